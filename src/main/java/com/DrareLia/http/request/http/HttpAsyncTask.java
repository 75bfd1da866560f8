/*
 * Runs one HTTP request off the UI thread and hands the outcome to a RequestCallBack on the UI
 * thread. doInBackground either asks the subclass's mockDatas for a result, or builds a GET or
 * POST through HttpRequestHelper and executes it. On status 200 it reads the body as UTF-8 and
 * passes it to the subclass's convert2Object; other statuses and exceptions become CommonError
 * names stored as the error code. onPostExecute then calls onError or onScuess, and after either
 * one calls onComplete. The client field is static, so every instance shares it, and stopNetWork
 * acts on whichever client was created last.
 */
package com.DrareLia.http.request.http;

import android.os.AsyncTask;
import android.widget.Toast;

import com.DrareLia.MSysApplication;
import com.DrareLia.http.request.RequestCallBack;
import com.DrareLia.http.request.RequestResopnse;
import com.DrareLia.http.request.type.CommonError;
import com.DrareLia.http.request.type.HttpMethod;
import com.DrareLia.drarelia.R;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public abstract class HttpAsyncTask<T> extends AsyncTask<Void, Void, RequestResopnse<T>> {

	private RequestCallBack<T> callBack;
	private HttpRequestParams param;
	private RequestResopnse<T> resopnse;
	/**
	 * Request identifier; it is copied into the response and passed to mockDatas.
	 */
	private int what = 0;
	/**
	 * Static, so a new request replaces the client an earlier task created.
	 */
	private static HttpClient client;

	public HttpAsyncTask(int what, HttpRequestParams param,
			RequestCallBack<T> callBack) {

		this.param = param;
		this.callBack = callBack;
		this.what = what;
	}

	@Override
	protected RequestResopnse<T> doInBackground(Void... params) {
		resopnse = new RequestResopnse<T>();
		resopnse.setWhat(what);

		// The mock branch never touches the network, so it sets neither a source nor an error
		// code.
		if (param.isMockDatas()) {
			resopnse.setResults(mockDatas(what, param));

		} else {
			try {
				client = new DefaultHttpClient();
				// Uses the JVM proxy system properties when they are set; the port defaults to 80
				// if http.proxyPort is missing.
				if (System.getProperty("http.proxyHost") != null) client.getParams().setParameter(org.apache.http.conn.params.ConnRoutePNames.DEFAULT_PROXY, new org.apache.http.HttpHost(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80)));
				// The connect and read timeouts are both 1000 * 60 = 60000 ms.
				client.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 1000 * 60); // 设置请求超时
				client.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 1000 * 60);
				HttpUriRequest request;

				// Any method other than GET is built as a POST.
				if (param.getMethod() == HttpMethod.GET) {
					request = HttpRequestHelper.buildHttGet(param);
				} else {
					request = HttpRequestHelper.buildHttPost(param);
				}

				HttpResponse response = client.execute(request);
				// Only 200 counts as success; for example 204 falls through to the final else and
				// becomes NETWORK_ERROR.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String reslutStr = EntityUtils.toString(response.getEntity(), "UTF-8");

					resopnse.setSource(reslutStr);
					resopnse.setResults(convert2Object(reslutStr));
				}
				else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_UNAUTHORIZED) { // 验证失败

					resopnse.setErrorCode(CommonError.AUTH_ERROR.name());

				} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_INTERNAL_SERVER_ERROR) { // 服务器错误
					resopnse.setErrorCode(CommonError.NETWORK_ERROR.name());

				} else {
					resopnse.setErrorCode(CommonError.NETWORK_ERROR.name());
				}
				client.getConnectionManager().shutdown();
			} catch (Exception e) {
					// Any exception lands here, including timeouts and failures inside
					// convert2Object; in that last case the source was already set before the
					// error code.
					resopnse.setErrorCode(CommonError.REQUEST_ERROR.name());
					client.getConnectionManager().shutdown();
					e.printStackTrace();
			}

		}

		return resopnse;

	}

	/**
	 * Because client is static, this shuts down the most recently created client, even if another
	 * task created it.
	 */
	public void stopNetWork() {
		if (client != null) {
			client.getConnectionManager();
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * 数据模拟
	 */
	protected abstract T mockDatas(int what, HttpRequestParams params);

	/**
	 * Called on the background thread with the body of a 200 response.
	 */
	protected abstract T convert2Object(String responseStr);

	@Override
	protected void onPostExecute(RequestResopnse<T> result) {
		super.onPostExecute(result);
		if (callBack != null && result != null) {
			if (result.isError()) {
				// Only network and request errors show the toast; AUTH_ERROR reaches onError
				// silently.
				if ( CommonError.NETWORK_ERROR.name().equals(
						result.getErrorCode())
						|| CommonError.REQUEST_ERROR.name().equals(
								result.getErrorCode())) {
					Toast.makeText(
							MSysApplication.getmContext(),
							MSysApplication.getmContext().getString(R.string.network_err),
							Toast.LENGTH_LONG).show();
				}
				callBack.onError(result);

			} else {
				callBack.onScuess(result);
			}
			// Runs after onError or onScuess, so it fires once for every non-null result.
			callBack.onComplete(result);
		}
	}

}
