/*
 * Sets the task's result type to ResultItem: HttpRequestHelper.processJson parses a 200 body, and
 * mock runs take data from MockDataSources.getDatas. Both methods write a fixed log line first.
 */
package com.DrareLia.http.request.http;

import com.DrareLia.ResultItem;
import com.DrareLia.http.request.RequestCallBack;
import com.nostra13.universalimageloader.utils.L;

public class HttpResultItemAsyncTask extends HttpAsyncTask<ResultItem> {
	public HttpResultItemAsyncTask(int what, HttpRequestParams param, RequestCallBack<ResultItem> callBack) {
		super(what, param, callBack);
	}

	@Override
	protected ResultItem convert2Object(String reslutStr) {
		L.i("convert2Object", "convert2Object");
		return HttpRequestHelper.processJson(reslutStr);
	}

	@Override
	protected ResultItem mockDatas(int what, HttpRequestParams param) {
		L.i("mockDatas", "mockDatas");
		return MockDataSources.getDatas(what, param);
	}
}
