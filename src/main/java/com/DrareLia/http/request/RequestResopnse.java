package com.DrareLia.http.request;

/** What an HttpAsyncTask hands its callback: the request code, the reply, or an error code. */
public class RequestResopnse<T> {
	private int what;
	private T results;
	private String source;
	private String errorCode;

	public int getWhat() {
		return what;
	}

	public void setWhat(int what) {
		this.what = what;
	}

	public T getResults() {
		return results;
	}

	public void setResults(T results) {
		this.results = results;
	}

	/** The reply body as received. */
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/** A CommonError name, or null when the request succeeded. */
	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public boolean isError() {
		return errorCode != null;
	}
}
