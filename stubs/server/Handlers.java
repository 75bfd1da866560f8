package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import server.Server.Handler;
import server.Server.Reply;
import server.Server.Request;

/**
 * The backend stand-in's handlers (see Server), one per path after /bmw/: what the backend did for
 * each request, done on the records of Store. Areas add theirs to MAP.
 */
public class Handlers {

	public static final Map<String, Handler> MAP = new HashMap<>();

	private static final Random RANDOM = new Random();

	static {
		// Presence reports: no user is sent; each is kept as the state it reports.
		MAP.put("onlineReport_online", r -> report("online"));
		MAP.put("onlineReport_offline", r -> report("offline"));
		MAP.put("customer_sendMSM", r -> sendMSM(r.p("customer.name")));
		MAP.put("customer_loginAPP", Handlers::login);

		// Web pages the app opens, each built from the record its parameter names.
		page("advertisement_getWebpageAPP", "advertisements", "id", "id", "title", "content");
		page("article_getArticleWebpage", "articles", "articleId", "id", "name", "content");
		page("commonInfo_getWebpageAPP", "commonInfos", "name", "name", "title", "value");
		page("carSeries_prameter", "carSeries", "seriesId", "id", "name", "parameter");
		page("carSeries_evaluating", "carSeries", "seriesId", "id", "name", "evaluating");
		page("carProduct_goodsDetails", "carProducts", "productId", "id", "name", "content");
		page("usedCar_details", "usedCars", "usedCarId", "id", "bigName", "detailsSpeak");
		GrouponHandlers.register();
		MineHandlers.register();
		StoreHandlers.register();
		CarHandlers.register();
		ShopHandlers.register();
		LoopHandlers.register();
		StartHandlers.register();
	}

	private static void page(String path, String table, String param, String key, String title, String text) {
		MAP.put(path, r -> {
			JsonObject o = Server.store.find(table, key, r.p(param));
			return o == null ? Reply.html(404, "没有这个页面", path + "?" + param + "=" + r.p(param))
					: Reply.html(200, o.get(title).getAsString(), o.get(text).getAsString());
		});
	}

	static Reply report(String state) {
		JsonObject o = new JsonObject();
		o.addProperty("state", state);
		Server.store.add("onlineReports", o);
		return Reply.ok(null);
	}

	/** Makes a six-digit code for the phone (a user's or a seller's) and keeps it; data is the code, which the login screen compares. */
	static Reply sendMSM(String phone) {
		if (!phone.matches("1\\d{10}")) {
			return Reply.fail("手机号码不正确");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		JsonObject sms = Server.store.find("smsCodes", "name", phone);
		if (sms == null) {
			sms = new JsonObject();
			sms.addProperty("name", phone);
			Server.store.add("smsCodes", sms);
		}
		sms.addProperty("code", code);
		return Reply.ok(new JsonPrimitive(code));
	}

	/**
	 * Logs in with the phone (customer.name) and the code sent to it (customer.password); the app
	 * logs in again later with the code it stored, so the customer's last code passes too. The first
	 * login creates the customer. data is the customer, under the keys of the request and of
	 * BeanUtils.saveUserMessage: id, name (the phone), nickname, headImage, password (the code).
	 */
	static Reply login(Request r) {
		String phone = r.p("customer.name");
		String code = r.p("customer.password");
		JsonObject sms = Server.store.find("smsCodes", "name", phone);
		JsonObject customer = Server.store.find("customers", "name", phone);
		boolean sent = sms != null && sms.get("code").getAsString().equals(code);
		boolean kept = customer != null && customer.has("password") && customer.get("password").getAsString().equals(code);
		if (code.isEmpty() || !sent && !kept) {
			return Reply.fail("验证码不正确");
		}
		if (customer == null) {
			customer = new JsonObject();
			customer.addProperty("name", phone);
			customer.addProperty("nickname", "车主" + phone.substring(phone.length() - 4));
			customer.add("headImage", Server.store.find("commonInfos", "name", "defaultHeadImage").get("value"));
			Server.store.add("customers", customer);
		}
		customer.addProperty("password", code);
		return Reply.ok(customer);
	}
}
