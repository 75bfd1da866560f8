/*
 * Turns a Volley error into a short Toast for the user. A NetworkError shows only the no-network
 * message. Every other error first logs its subtype, and a ServerError also shows its own message.
 * It then shows a second message chosen from the HTTP status: 500 and 404 get their own text, and
 * any other status gets the generic text.
 */
package com.DrareLia.http.volley;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * http错误处理
 * 
 */
public class VolleyErrorUtil {
	public static void ErrorUtile(Context context, VolleyError error) {
		if (error instanceof NetworkError) {
			System.out.println("NetworkError:");
			Toast.makeText(context, "没有连接到网络!", 100).show();
		} else {
			if (error instanceof ServerError) {
				Toast.makeText(context, "服务器异常", 100).show();
			} else if (error instanceof AuthFailureError) {
				System.out.println("AuthFailureError:");

			} else if (error instanceof ParseError) {
				System.out.println("ParseError:");

			} else if (error instanceof NoConnectionError) {
				System.out.println("NoConnectionError:");

			} else if (error instanceof TimeoutError) {
				System.out.println("TimeoutError");
			}
			// networkResponse is null when no HTTP response arrived, as with many timeouts.
			// Reading statusCode then throws, and the catch shows the generic network message
			// instead.
			try {
				System.out.println("VolleyErrorUtil:" + error);

				System.out.println("VolleyErrorUtil:" + error.networkResponse.statusCode);
				switch (error.networkResponse.statusCode) {
				case 500:

					Toast.makeText(context, "500,服务器不知道到哪儿去了", 100).show();
					break;
				case 404:

					Toast.makeText(context, "404,网络异常", 100).show();
					break;

				default:

					Toast.makeText(context, "网络异常", 100).show();
					break;
				}
			} catch (Exception e) {
				Toast.makeText(context, "网络异常", 100).show();
			}
		}

	}
}
