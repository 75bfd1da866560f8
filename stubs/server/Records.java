package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import server.Server.Request;

/**
 * The record helpers the area handlers share: fields as text and numbers, the rows of a table that
 * pass a filter, sorting, paging, times, amounts, distances and the rows of the lists.
 */
class Records {

	/** Rows per page of the paged lists. */
	static final int PAGE = 5;

	static final String[] SOURCES = { "4S店试驾新车", "厂家质保车", "商家质保车", "个人车源" };

	static String text(JsonObject o, String key) {
		return o == null || !o.has(key) || !o.get(key).isJsonPrimitive() ? "" : o.get(key).getAsString();
	}

	static double num(JsonObject o, String key) {
		return number(text(o, key));
	}

	static boolean isNumber(String s) {
		return s.trim().matches("\\d+(\\.\\d+)?");
	}

	static double number(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static JsonArray where(String table, Predicate<JsonObject> keep) {
		return where(Server.store.table(table), keep);
	}

	static JsonArray where(JsonArray rows, Predicate<JsonObject> keep) {
		JsonArray out = new JsonArray();
		for (JsonElement e : rows) {
			if (keep.test(e.getAsJsonObject())) {
				out.add(e);
			}
		}
		return out;
	}

	static JsonArray sorted(JsonArray rows, ToDoubleFunction<JsonObject> key) {
		List<JsonObject> list = new ArrayList<>();
		rows.forEach(e -> list.add(e.getAsJsonObject()));
		list.sort(Comparator.comparingDouble(key));
		JsonArray out = new JsonArray();
		list.forEach(out::add);
		return out;
	}

	/** Rows by chooseOne: 1 4S stores first, 2 nearest, 3 best grade, 4 repair shops first, otherwise as stored. */
	static JsonArray sortedBy(JsonArray rows, String chooseOne) {
		switch ((int) number(chooseOne)) {
		case 1:
			return sorted(rows, o -> num(o, "type") * 1e6 + num(o, "distance"));
		case 2:
			return sorted(rows, o -> num(o, "distance"));
		case 3:
			return sorted(rows, o -> -num(o, "grade"));
		case 4:
			return sorted(rows, o -> -num(o, "type") * 1e6 + num(o, "distance"));
		default:
			return rows;
		}
	}

	static JsonArray newestFirst(JsonArray rows) {
		return sorted(rows, c -> -time(text(c, "commentTime")));
	}

	/** Page n (from 1; 0 counts as 1) of PAGE rows; an empty list past the end. */
	static JsonArray page(JsonArray rows, int n) {
		JsonArray out = new JsonArray();
		for (int i = (Math.max(n, 1) - 1) * PAGE; i < Math.min(rows.size(), Math.max(n, 1) * PAGE); i++) {
			out.add(rows.get(i));
		}
		return out;
	}

	/** Now as "yyyy-MM-dd HH:mm:ss". */
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}

	/** Milliseconds of a "yyyy-MM-dd[ HH:mm:ss]" time, 0 when there is none. */
	static long time(String s) {
		for (String p : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" }) {
			try {
				return new SimpleDateFormat(p, Locale.ROOT).parse(s).getTime();
			} catch (ParseException e) {
				// next pattern
			}
		}
		return 0;
	}

	/** An amount as text, without decimals when whole ("30", "29.5"). */
	static String money(double v) {
		double c = Math.round(v * 100) / 100.0;
		return c == Math.rint(c) ? String.valueOf((long) c) : String.valueOf(c);
	}

	/** The average of a field over the rows as text with one decimal, "0.0" for none. */
	static String average(JsonArray rows, String field) {
		double sum = 0;
		for (JsonElement e : rows) {
			sum += num(e.getAsJsonObject(), field);
		}
		return String.format(Locale.ROOT, "%.1f", rows.size() == 0 ? 0 : sum / rows.size());
	}

	/** Kilometres between two points (great circle), two decimals; 0 without the user's position. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		if (lat1 == 0 && lng1 == 0) {
			return 0;
		}
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return Math.round(6371.0 * 2 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
	}

	/** Kilometres from the request's position (latitude, longitude) to the store. */
	static double distance(Request r, JsonObject g) {
		return km(number(r.p("latitude")), number(r.p("longitude")), num(g, "latitude"), num(g, "longitude"));
	}

	/** A store's row in the store lists, with the km from the request's position. */
	static JsonObject garageRow(Request r, JsonObject g) {
		JsonObject row = new JsonObject();
		for (String k : new String[] { "id", "garageName", "grade", "orderNum", "address", "image", "type" }) {
			row.add(k, g.get(k));
		}
		row.addProperty("distance", distance(r, g));
		return row;
	}

	/** Cities compare without a closing 市 ("成都市" is "成都"). */
	static boolean sameCity(String a, String b) {
		return !a.isEmpty() && a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
	}

	/** A used car is listed once published (state 1); the seeded ones carry no state and are listed. */
	static boolean listed(JsonObject o) {
		return !o.has("state") || num(o, "state") == 1;
	}

	/** A copy of the used car with kmYear (licence year and mileage), as the list rows read it. */
	static JsonObject withKmYear(JsonObject car) {
		JsonObject c = car.deepCopy();
		String licence = text(c, "upLicenceTime");
		String mileage = c.has("mileage") ? text(c, "mileage") + "万公里" : "";
		c.addProperty("kmYear", licence.length() >= 4 ? licence.substring(0, 4) + "年/" + mileage : mileage);
		return c;
	}

	/** List rows of used cars: each record with kmYear. */
	static JsonArray usedCarRows(JsonArray cars) {
		JsonArray rows = new JsonArray();
		cars.forEach(e -> rows.add(withKmYear(e.getAsJsonObject())));
		return rows;
	}

	/** The car's photo addresses (images) as the details screens read them: [{image}]. */
	static JsonArray imageRows(JsonObject car) {
		JsonArray images = new JsonArray();
		for (JsonElement url : car.has("images") ? car.getAsJsonArray("images") : new JsonArray()) {
			JsonObject image = new JsonObject();
			image.add("image", url);
			images.add(image);
		}
		return images;
	}
}
