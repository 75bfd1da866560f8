/*
 * Holds a request's outcome: a result code that stays -1 until assigned, a message, a URL and the
 * result text.
 */
package com.DrareLia.http.upload;

import android.text.Html;

import java.io.Serializable;

/**
 * <p>
 * @说明 返回结果
 * </p>
 * 
 */
public class HttpStringResult implements Serializable {
	private static final long serialVersionUID = -3499016800119861019L;
	public int resCode = -1;
	public String result;
	public String msg;
	public String url;

	public void setErrorMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(String data) {
		// Html.fromHtml drops the tags and decodes entities, so result keeps only plain text.
		this.result = Html.fromHtml(data).toString(); //去掉html代码
	}
}
