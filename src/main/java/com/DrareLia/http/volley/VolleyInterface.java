/*
 * Subclasses implement Success and Error. SuccessListener and ErrorListener wrap them in Volley
 * listeners that pass the caller's request code `what` back with the result. The listeners are
 * kept in static fields shared by every instance. Each constructor call and each wrapper call
 * overwrites the listener stored by any earlier instance. Requests use the listener returned from
 * the call, not the field.
 */
package com.DrareLia.http.volley;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class VolleyInterface {
	public Context mContext;
	public static Response.Listener<JSONObject> scListener;
	public static Response.ErrorListener erListener;

	public VolleyInterface(Context context, Response.Listener<JSONObject> scListener, Response.ErrorListener erListener) {
		this.mContext = context;
		VolleyInterface.scListener = scListener;
		VolleyInterface.erListener = erListener;
	}

	public Response.Listener<JSONObject> SuccessListener(final int what) {
		scListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(final JSONObject response) {
				Success(what, response);
			}
		};
		return scListener;

	}

	public Response.ErrorListener ErrorListener(final int what) {
		erListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Error(what, error);
			}

		};
		return erListener;
	}

	public abstract void Success(int what, JSONObject response);

	public abstract void Error(int what, VolleyError error);

}
