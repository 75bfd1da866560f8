package com.DrareLia;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrareLia.comm.android.CommonUtils;
import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Helpers of the screens: the stored login, dates, texts, window and view sizes. */
public class BeanUtils {

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Stores the customer of a login (or nickname) reply, whose data is the customer record:
	 * {id, name (the phone number), nickname, headImage, password (the SMS code it logged in with)}.
	 * A reply without a password keeps the stored code, with which MineActivity logs in again.
	 */
	public static void saveUserMessage(ResultItem reply) {
		ResultItem data = reply.getItem("data");
		if (data == null) {
			return;
		}
		User user = new User();
		user.setId(data.getString("id"));
		user.setMobile(data.getString("name"));
		user.setUserName(data.getString("nickname"));
		user.setImage(data.getString("headImage"));
		String code = data.getString("password");
		user.setCode(code.length() > 0 ? code : UserHelper.getUserInfo().getCode());
		UserHelper.updateRegistUserInfo(user);
	}

	/** Whether the text is a mobile number; if not, says so in a toast. */
	public static boolean isConform(Context context, String phone) {
		if (CommonUtils.isMobileNO(phone)) {
			return true;
		}
		CommonUtils.toast(context, "请填写正确的手机号码");
		return false;
	}

	/** Dims (alpha below 1) or restores (1) the activity's window, behind a pop-up. */
	public static void backgroundAlpha(float alpha, Activity activity) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = alpha;
		if (alpha < 1) {
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		window.setAttributes(lp);
	}

	/** A server time as "yyyy-MM-dd HH:mm". */
	public static String toDate(String time) {
		return formatTime(time, "yyyy-MM-dd HH:mm");
	}

	/** A server time as "yyyy-MM-dd". */
	public static String toDate_(String time) {
		return formatTime(time, "yyyy-MM-dd");
	}

	/**
	 * Server times come as milliseconds since 1970 or as "yyyy-MM-dd[ HH:mm[:ss]]" text; anything
	 * else is shown as it came.
	 */
	private static String formatTime(String time, String pattern) {
		if (time == null) {
			return "";
		}
		String t = time.trim();
		java.util.Date date = null;
		if (t.matches("\\d{9,}")) {
			date = new java.util.Date(Long.parseLong(t));
		} else {
			for (String p : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" }) {
				try {
					date = new SimpleDateFormat(p, Locale.CHINA).parse(t);
					break;
				} catch (ParseException e) {
					// next pattern
				}
			}
		}
		return date == null ? time : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** The text with [start, end) in textColor on bgColor. */
	public static CharSequence bgcolorSpan(String text, int textColor, int bgColor, int start, int end) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new BackgroundColorSpan(bgColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/** The strings joined with commas ("" for none). */
	public static String addComma_(List<String> list) {
		return TextUtils.join(",", list);
	}

	/** The ids joined with commas ("" for none). */
	public static String _addComma(List<Integer> list) {
		return TextUtils.join(",", list);
	}

	/**
	 * One cell of the maintenance table, a ninth of the screen high and a quarter wide: a TextView
	 * becomes the cell itself; any other view (a LinearLayout) holds the text centred in it. The
	 * text gets the background drawable (none if 0), the colour resource and the size in sp.
	 */
	public static View CreateView(Context context, View view, String text, int bgDrawable,
			int colorRes, int textSp) {
		int width = ScreenUtils.getScreenWidth(context) / 4;
		int height = ScreenUtils.getScreenHeight(context) / 9;
		TextView textView = view instanceof TextView ? (TextView) view : new TextView(context);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(context.getResources().getColor(colorRes));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
		if (bgDrawable != 0) {
			textView.setBackgroundResource(bgDrawable);
		}
		if (view == textView) {
			textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			return textView;
		}
		int side = (int) (32 * ScreenUtils.getMetric(context));
		view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		if (view instanceof LinearLayout) {
			((LinearLayout) view).setGravity(Gravity.CENTER);
		}
		((ViewGroup) view).addView(textView, new ViewGroup.LayoutParams(side, side));
		return view;
	}

	/** Today's Calendar.DAY_OF_WEEK (1 = Sunday). */
	public static int getWeek() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	/** The weekday character ("日", "一" ... "六") of a Calendar.DAY_OF_WEEK number. */
	public static String getWeek(String dayOfWeekNo) {
		return WEEK[(Integer.parseInt(dayOfWeekNo.trim()) + 6) % 7];
	}

	public static int getDate_Day() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** This month, 1-12. */
	public static int getDate_Month() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getDate_Year() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** Downloads the image at the address into the image folder and returns the file's path. */
	public static String DownFile(String url) throws Exception {
		File file = new File(FileUtils.getImageCachePath(), "down_" + Integer.toHexString(url.hashCode()) + ".jpg");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
		return file.getPath();
	}

	/** Screens without a title bar; call before setContentView. */
	public static void hideTite(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Lays the grid out as one row of count cells, each a fifth of the screen wide.
	 */
	public static void Gridview(Context context, GridView gridView, int count) {
		int cell = ScreenUtils.getScreenWidth(context) / 5;
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(cell * count, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		params.width = cell * count;
		gridView.setLayoutParams(params);
		gridView.setColumnWidth(cell);
		gridView.setHorizontalSpacing(0);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(count);
	}
}
