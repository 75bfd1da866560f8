/*
 * Returns the raw response body as the result without parsing, so source and result hold the same
 * text; mock runs read MockDataSources.getStringDatas.
 */
package com.DrareLia.http.request.http;

import com.DrareLia.http.request.RequestCallBack;

public class HttpStringAsyncTask extends HttpAsyncTask<String> {
    public HttpStringAsyncTask(int what, HttpRequestParams param, RequestCallBack<String> callBack){
        super(what, param, callBack);
    }

    @Override
    protected String convert2Object(String reslutStr){
        return reslutStr;
    }

    @Override
    protected String mockDatas(int what, HttpRequestParams param){
        return MockDataSources.getStringDatas(what, param);
    }
}
