package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import server.Server.Reply;
import server.Server.Request;

import static server.Records.*;

/**
 * The backend stand-in's handlers for group-buy sign-up, car insurance requests and traffic
 * violations, on the records of Store (tables cars, groupons, carSeries, customers, applyInfos,
 * insuranceFirms, insuranceItems, insuranceQuotes, carTypes, plateProvinces, trafficCars).
 */
public class GrouponHandlers {

	static void register() {
		Handlers.MAP.put("car_getCarBySeries", r -> Reply.ok(list("cars", o -> text(o, "carSeriesId").equals(r.p("pageId")))));
		Handlers.MAP.put("applyInfo_saveApplyInfo", GrouponHandlers::saveApplyInfo);
		Handlers.MAP.put("insuranceFirm_getAll", r -> Reply.ok(list("insuranceFirms", o -> true)));
		Handlers.MAP.put("insurance_saveUserCar", GrouponHandlers::saveUserCar);
		Handlers.MAP.put("province_getCarType", r -> {
			JsonObject data = new JsonObject();
			data.add("carType", list("carTypes", o -> true));
			data.add("Province", list("plateProvinces", o -> true));
			return Reply.ok(data);
		});
		Handlers.MAP.put("illegal_to", GrouponHandlers::illegal);
	}

	/** The table's records that pass the filter, by id. */
	static JsonArray list(String table, Predicate<JsonObject> keep) {
		return sorted(where(table, keep), o -> num(o, "id"));
	}

	/**
	 * A sign-up for a group buy (groupon.id) by the customer (customerId): kept as the customer's
	 * application (state "报名成功") under the names the orders screens read (name, num, time, price,
	 * grouponPrice, image, buyCarTime, buyCarType, buyCarPhone, privilege), and one more sign-up
	 * counted on the series (its hot).
	 */
	static Reply saveApplyInfo(Request r) {
		JsonObject customer = Server.store.find("customers", "id", r.p("customerId"));
		JsonObject groupon = Server.store.find("groupons", "id", r.p("groupon.id"));
		if (customer == null) {
			return Reply.fail("请先登录");
		}
		if (groupon == null) {
			return Reply.fail("该团购活动不存在");
		}
		JsonObject series = Server.store.find("carSeries", "id", text(groupon, "carSeriesId"));
		String carName = r.p("applyInfo.carName");
		// The guide price: the chosen car's, else the series' lowest.
		double guide = series.get("minPrice").getAsDouble();
		for (JsonElement e : list("cars", o -> text(o, "carSeriesId").equals(text(series, "id")) && text(o, "name").equals(carName))) {
			guide = e.getAsJsonObject().get("price").getAsDouble();
		}
		JsonObject apply = new JsonObject();
		apply.addProperty("customerId", customer.get("id").getAsLong());
		apply.addProperty("grouponId", groupon.get("id").getAsLong());
		apply.addProperty("name", text(series, "name") + " " + carName);
		apply.addProperty("carName", carName);
		apply.addProperty("finish", "报名成功");
		apply.addProperty("time", now());
		apply.addProperty("price", String.format(Locale.CHINA, "%.2f万", guide));
		apply.addProperty("grouponPrice", String.format(Locale.CHINA, "%.2f万", groupon.get("minPrice").getAsDouble()));
		apply.addProperty("image", text(series, "image"));
		int newCar = Integer.parseInt(r.p("applyInfo.newCar"));
		int buyPlan = Integer.parseInt(r.p("applyInfo.buyPlan"));
		apply.addProperty("newCar", newCar);
		apply.addProperty("buyPlan", buyPlan);
		apply.addProperty("buyCarTime", buyPlan == 1 ? "一周内到店购车" : buyPlan == 0 ? "三十天内到店购车" : "");
		apply.addProperty("buyCarType", newCar == 1 ? "购买新车" : newCar == 0 ? "置换" : "");
		apply.addProperty("buyCarPhone", text(customer, "name"));
		apply.addProperty("privilege", r.p("applyInfo.privilege"));
		Server.store.add("applyInfos", apply);
		apply.addProperty("num", String.format("TG%s%04d", new SimpleDateFormat("yyyyMM").format(new Date()), apply.get("id").getAsLong()));
		series.addProperty("hot", series.get("hot").getAsInt() + 1);
		return Reply.ok(null);
	}

	/**
	 * A car insurance request by the customer (customer.id): the car and the covers chosen (flag 0;
	 * -1 not chosen), the covers named and priced from insuranceItems, kept as the customer's quote
	 * under the names the quotes screens read (name, time, textName, carNum, price, garageName =
	 * the insurer, item, userCar).
	 */
	static Reply saveUserCar(Request r) {
		JsonObject customer = Server.store.find("customers", "id", r.p("customer.id"));
		if (customer == null) {
			return Reply.fail("请先登录");
		}
		JsonObject car = new JsonObject();
		for (String k : new String[] { "carUser", "phone", "carNumber", "carName", "insuranceTime", "address",
				"frameNumber", "engineNumber" }) {
			car.addProperty(k, r.p("userCar." + k));
		}
		JsonArray items = new JsonArray();
		double price = 0;
		for (JsonElement e : list("insuranceItems", o -> r.p("insurance." + text(o, "key")).equals("0"))) {
			JsonObject item = new JsonObject();
			item.add("name", e.getAsJsonObject().get("name"));
			items.add(item);
			price += e.getAsJsonObject().get("price").getAsDouble();
		}
		JsonObject quote = new JsonObject();
		quote.addProperty("customerId", customer.get("id").getAsLong());
		quote.addProperty("name", r.p("insurance.name") + "报价");
		quote.addProperty("time", now());
		quote.addProperty("textName", r.p("userCar.carUser"));
		quote.addProperty("carNum", r.p("userCar.carNumber"));
		quote.addProperty("price", String.format(Locale.CHINA, "%.0f", price));
		quote.addProperty("garageName", r.p("insurance.name"));
		quote.add("item", items);
		quote.add("userCar", car);
		Server.store.add("insuranceQuotes", quote);
		return Reply.ok(null);
	}

	/**
	 * The violations of the car with that plate (prefix and number), plate type, frame and engine
	 * numbers, newest first. This service's own shape: status 0 with the car under result, else its
	 * status and message.
	 */
	static Reply illegal(Request r) {
		for (JsonElement e : Server.store.table("trafficCars")) {
			JsonObject car = e.getAsJsonObject();
			if (text(car, "lsprefix").equals(r.p("lsprefix")) && text(car, "lsnum").equalsIgnoreCase(r.p("lsnum"))
					&& text(car, "lstype").equals(r.p("lstype")) && text(car, "frameno").equalsIgnoreCase(r.p("frameno"))
					&& text(car, "engineno").equalsIgnoreCase(r.p("engineno"))) {
				List<JsonObject> rows = new ArrayList<>();
				car.getAsJsonArray("list").forEach(v -> rows.add(v.getAsJsonObject()));
				rows.sort(Comparator.comparing((JsonObject v) -> text(v, "time")).reversed());
				JsonArray list = new JsonArray();
				rows.forEach(list::add);
				JsonObject result = new JsonObject();
				result.add("lsprefix", car.get("lsprefix"));
				result.add("lsnum", car.get("lsnum"));
				result.add("list", list);
				return own(0, "查询成功", result);
			}
		}
		return own(1, "没有查询到该车辆的信息，请核对车牌号、车架号和发动机号", null);
	}

	/** {"status", "msg", "result"}, non-ASCII as \\u escapes as Reply.json writes them. */
	static Reply own(int status, String msg, JsonObject result) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("msg", msg);
		if (result != null) {
			o.add("result", result);
		}
		return Reply.json(o);
	}
}
