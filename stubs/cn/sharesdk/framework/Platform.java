// Stand-in for ShareSDK's platform (the SDK and the WeChat/QZone apps cannot be had here).
// share() hands the content to nothing outside: it checks that there is something to share and
// reports back on the main thread through the listener, as the SDK does: onComplete with the shared
// fields, or onError when neither a text, a title nor an address is given.
package cn.sharesdk.framework;

import java.util.HashMap;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

	public static final int ACTION_SHARE = 9;

	private PlatformActionListener listener;

	public abstract String getName();

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(final ShareParams params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (params.getText() == null && params.getTitle() == null && params.getUrl() == null) {
					listener.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
					return;
				}
				HashMap<String, Object> result = new HashMap<String, Object>(params.values);
				result.put("platform", getName());
				listener.onComplete(Platform.this, ACTION_SHARE, result);
			}
		});
	}

	public static class ShareParams {

		final HashMap<String, Object> values = new HashMap<String, Object>();

		private String get(String key) {
			return (String) values.get(key);
		}

		public void setTitle(String title) {
			values.put("title", title);
		}

		public String getTitle() {
			return get("title");
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public String getText() {
			return get("text");
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public String getImageUrl() {
			return get("imageUrl");
		}

		public void setComment(String comment) {
			values.put("comment", comment);
		}

		public void setSite(String site) {
			values.put("site", site);
		}

		public String getSite() {
			return get("site");
		}

		public void setSiteUrl(String siteUrl) {
			values.put("siteUrl", siteUrl);
		}

		public String getSiteUrl() {
			return get("siteUrl");
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public String getUrl() {
			return get("url");
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}
	}
}
