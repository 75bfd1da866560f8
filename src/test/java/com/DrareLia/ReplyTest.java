package com.DrareLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.DrareLia.comm.java.BeanUtils;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.volley.RequestCallBack;
import com.loopj.android.http.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Server replies as the screens read them. */
@RunWith(RobolectricTestRunner.class)
public class ReplyTest {

	@Test
	public void replyKeysReadWithTheirConversions() {
		ResultItem r = BeanUtils.getResultItemByJson("{\"status\":1,\"msg\":null,\"data\":{\"id\":\"7\","
				+ "\"price\":12.5,\"grade\":\"4.5\",\"car\":{\"name\":\"A4\"},\"images\":[{\"image\":\"a.png\"}],"
				+ "\"tags\":[\"x\",2]}}");
		assertEquals(1, r.getIntValue("status"));
		assertEquals("", r.getString("msg"));
		ResultItem data = r.getItem("data");
		assertEquals(7, data.getIntValue("id"));
		assertEquals("12.5", data.getString("price"));
		assertEquals(12.5, data.getDoubleValue("price"), 0);
		assertEquals(4.5f, data.getFloatValue("grade"), 0);
		assertEquals("A4", data.getItem("car").getString("name"));
		assertEquals("a.png", data.getItems("images").get(0).getString("image"));
		// A scalar array element reads through toString: "x" stays x, and the number 2 reads "2",
		// not "2.0".
		assertEquals("x", data.getItems("tags").get(0).toString());
		assertEquals("2", data.getItems("tags").get(1).toString());

		ResultItem other = new ResultItem();
		other.addValue("id", 9);
		other.addValue("extra", "e");
		// appendValues overwrites keys already present (id 7 becomes 9) and adds new ones.
		data.appendValues(other);
		assertEquals(9, data.getIntValue("id"));
		assertEquals("e", data.getString("extra"));
	}

	@Test
	public void absentKeysAndBadBodiesReadEmpty() {
		ResultItem r = BeanUtils.getResultItemByJson("{\"status\":0}");
		assertEquals("", r.getString("none"));
		assertEquals(0, r.getIntValue("none"));
		assertEquals(0, r.getIntValue(""));
		// An absent object is null, but an absent list is empty rather than null.
		assertNull(r.getItem("data"));
		assertTrue(r.getItems("data").isEmpty());
		// A null body, an empty one, an HTML error page and a top-level JSON array all give status
		// 0 and no data.
		for (String body : new String[] { null, "", "<html>502</html>", "[1,2]" }) {
			ResultItem bad = BeanUtils.getResultItemByJson(body);
			assertEquals(0, bad.getIntValue("status"));
			assertTrue(bad.getItems("data").isEmpty());
		}
	}

	@Test
	public void aRequestWithNoReplyStillAnswersItsCaller() throws Exception {
		final List<String> errors = new ArrayList<String>();
		// Sent to a loopback address on port 1, where the request gets no reply.
		HttpHelper.CommunalRequest(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/bmw/x",
				new RequestParams(), new RequestCallBack<ResultItem>() {
					@Override
					public void onScuess(int what, ResultItem resultItem) {
					}

					@Override
					public void onError(int what, String res) {
						errors.add(what + " " + res);
					}
				}, 42);
		// Polls up to 300 times 100 ms, about 30 s, idling the main looper each time because the
		// callback is delivered there; it stops at the first error.
		for (int i = 0; i < 300 && errors.isEmpty(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		// The what value 42 comes back unchanged alongside the screens' network-failure message.
		assertEquals("[42 网络连接失败，请检查网络]", errors.toString());
	}
}
