package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.Server.Reply;
import server.Server.Request;

import static server.Records.*;

/**
 * The backend stand-in's handlers for the user's cars and their upkeep, the car, province and city
 * pickers, and selling a used car, on the records of Store (tables likeCars, maintainTracks,
 * manualItems, carSeries, cars, provinces, cities, usedCars, customers, smsCodes).
 * Photos sent with a car for sale are kept and served at the addresses its record holds.
 */
public class CarHandlers {

	static void register() {
		Handlers.MAP.put("likeCar_likeCarName", CarHandlers::likeCars);
		Handlers.MAP.put("likeCar_addLikeCar", CarHandlers::addLikeCar);
		Handlers.MAP.put("likeCar_updateLikePatientia", CarHandlers::makeDefault);
		Handlers.MAP.put("likeCar_removeLikeCar", CarHandlers::removeLikeCar);
		Handlers.MAP.put("maintainTrack_getHistory", CarHandlers::history);
		Handlers.MAP.put("maintainTrack_saveMaintainTrack", CarHandlers::saveTrack);
		Handlers.MAP.put("maintainance_getManual", CarHandlers::manual);
		Handlers.MAP.put("maintainance_getCitySort", r -> Reply.ok(byLetter("cities", "name")));
		Handlers.MAP.put("province_getProvinceSort", r -> Reply.ok(byLetter("provinces", "name")));
		Handlers.MAP.put("carSeries_getCarSeries", r -> Reply.ok(where("carSeries", o -> text(o, "carBrandId").equals(r.p("carBrandId")))));
		Handlers.MAP.put("car_getCarStyle", r -> Reply.ok(where("cars", o -> text(o, "carSeriesId").equals(r.p("pageId")))));
		Handlers.MAP.put("usedCar_sendMSM", r -> Handlers.sendMSM(r.p("usedCar.phone")));
		Handlers.MAP.put("usedCar_upUsedCar", CarHandlers::upUsedCar);
		Handlers.MAP.put("usedCar_goToEdit", CarHandlers::goToEdit);
		Handlers.MAP.put("usedCar_deleteUsedCarAPP", CarHandlers::deleteUsedCar);
		Handlers.MAP.put("usedCar_getMorePriceUsedCar", CarHandlers::samePrice);
	}

	/** The customer's (customerId) cars, each with its model (car); an empty list when none. */
	static Reply likeCars(Request r) {
		JsonArray list = new JsonArray();
		for (JsonElement e : where("likeCars", o -> text(o, "customerId").equals(r.p("customerId")))) {
			list.add(withCar(e.getAsJsonObject()));
		}
		return Reply.ok(list);
	}

	/**
	 * Adds a model (car.id) to the customer's (customer.id) cars, with the purchase date, mileage and
	 * plate when sent; the customer's first car becomes the default.
	 */
	static Reply addLikeCar(Request r) {
		if (Server.store.find("customers", "id", r.p("customer.id")) == null) {
			return Reply.fail("请先登录");
		}
		if (Server.store.find("cars", "id", r.p("car.id")) == null) {
			return Reply.fail("没有这款车型");
		}
		boolean first = where("likeCars", o -> text(o, "customerId").equals(r.p("customer.id"))).size() == 0;
		JsonObject car = new JsonObject();
		car.addProperty("customerId", Long.parseLong(r.p("customer.id")));
		car.addProperty("carId", Long.parseLong(r.p("car.id")));
		car.addProperty("patientia", first ? 1 : 0);
		car.addProperty("kilometre", r.p("likeCar.kilometre"));
		car.addProperty("licencePlate", r.p("likeCar.licencePlate"));
		car.addProperty("likeTime", date(r.p("likeCar.likeTime")));
		Server.store.add("likeCars", car);
		return Reply.ok(null);
	}

	/** Makes the car (likeCar.id) its customer's default and clears the flag on the others. */
	static Reply makeDefault(Request r) {
		JsonObject car = Server.store.find("likeCars", "id", r.p("likeCar.id"));
		if (car == null) {
			return Reply.fail("没有这辆车");
		}
		for (JsonElement e : where("likeCars", o -> text(o, "customerId").equals(text(car, "customerId")))) {
			e.getAsJsonObject().addProperty("patientia", e == car ? 1 : 0);
		}
		return Reply.ok(null);
	}

	/** Deletes the car (likeCar.id) and its records; when it was the default, the next car is. */
	static Reply removeLikeCar(Request r) {
		JsonObject car = Server.store.find("likeCars", "id", r.p("likeCar.id"));
		if (car == null) {
			return Reply.fail("没有这辆车");
		}
		Server.store.table("likeCars").remove(car);
		for (JsonElement e : where("maintainTracks", o -> text(o, "likeCarId").equals(text(car, "id")))) {
			Server.store.table("maintainTracks").remove(e);
		}
		JsonArray left = where("likeCars", o -> text(o, "customerId").equals(text(car, "customerId")));
		if (num(car, "patientia") == 1 && left.size() > 0) {
			left.get(0).getAsJsonObject().addProperty("patientia", 1);
		}
		return Reply.ok(null);
	}

	/** The maintenance records of a car (likeCar.id), latest first, each with the car (likeCar). */
	static Reply history(Request r) {
		JsonObject car = Server.store.find("likeCars", "id", r.p("likeCar.id"));
		if (car == null) {
			return Reply.fail("没有这辆车");
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : sorted(where("maintainTracks", o -> text(o, "likeCarId").equals(text(car, "id"))),
				o -> -Double.parseDouble(text(o, "data").replace("-", "")))) {
			JsonObject t = e.getAsJsonObject().deepCopy();
			t.add("likeCar", withCar(car));
			list.add(t);
		}
		return list.size() == 0 ? Reply.fail("暂无保养轨迹") : Reply.ok(list);
	}

	/** Keeps a maintenance record of a car (likeCar.id): date, mileage, amount and items done. */
	static Reply saveTrack(Request r) {
		if (Server.store.find("likeCars", "id", r.p("likeCar.id")) == null) {
			return Reply.fail("没有这辆车");
		}
		String day = date(r.p("maintainTrack.data"));
		if (day.isEmpty() || !isNumber(r.p("maintainTrack.mileage")) || !isNumber(r.p("maintainTrack.price"))
				|| r.p("maintainTrack.content").isEmpty()) {
			return Reply.fail("保存失败");
		}
		JsonObject t = new JsonObject();
		t.addProperty("likeCarId", Long.parseLong(r.p("likeCar.id")));
		t.addProperty("data", day);
		t.addProperty("mileage", r.p("maintainTrack.mileage"));
		t.addProperty("price", r.p("maintainTrack.price"));
		t.addProperty("content", r.p("maintainTrack.content"));
		Server.store.add("maintainTracks", t);
		return Reply.ok(null);
	}

	/**
	 * The handbook of a model (carId): a row per maintenance item, in the handbook's order, of 60
	 * marks for 5,000 to 300,000 km, 1 where the item's interval comes round.
	 */
	static Reply manual(Request r) {
		if (Server.store.find("cars", "id", r.p("carId")) == null) {
			return Reply.fail("没有这款车型");
		}
		JsonArray rows = new JsonArray();
		for (JsonElement e : where("manualItems", o -> true)) {
			long interval = (long) num(e.getAsJsonObject(), "interval");
			JsonArray row = new JsonArray();
			for (int j = 1; j <= 60; j++) {
				row.add(j * 5000L % interval == 0 ? 1 : 0);
			}
			rows.add(row);
		}
		return Reply.ok(rows);
	}

	/**
	 * Keeps a car the customer (customer.id) sells: a new one, or, with usedCar.id, the customer's
	 * own one changed. state 0 is a draft, 1 is sent for review; publishing needs the model (car.id)
	 * and the city (city.id). The photos (files "images") replace the car's photos and are served
	 * at the addresses kept in its images.
	 */
	static Reply upUsedCar(Request r) {
		String customerId = r.p("customer.id");
		if (Server.store.find("customers", "id", customerId) == null) {
			return Reply.fail("请先登录");
		}
		JsonObject model = Server.store.find("cars", "id", r.p("car.id"));
		JsonObject city = Server.store.find("cities", "id", r.p("city.id"));
		int state = (int) number(r.p("usedCar.state"));
		if (state == 1 && (model == null || city == null)) {
			return Reply.fail(model == null ? "请选择车辆信息" : "请选择地区");
		}
		JsonObject c = Server.store.find("usedCars", "id", r.p("usedCar.id"));
		if (c != null && !text(c, "customerId").equals(customerId)) {
			return Reply.fail("没有这辆车");
		}
		if (c == null) {
			c = Server.store.add("usedCars", new JsonObject());
			c.addProperty("customerId", Long.parseLong(customerId));
		}
		c.addProperty("state", state);
		c.addProperty("carId", model == null ? -1 : model.get("id").getAsLong());
		c.addProperty("cityId", city == null ? -1 : city.get("id").getAsLong());
		JsonObject series = model == null ? null : Server.store.find("carSeries", "id", text(model, "carSeriesId"));
		c.addProperty("bigName", series == null ? "" : text(series, "name"));
		c.addProperty("smallName", model == null ? "" : text(model, "name"));
		c.addProperty("detailsName", r.p("usedCar.name"));
		c.addProperty("phone", r.p("usedCar.phone"));
		c.addProperty("vin", r.p("usedCar.vin"));
		c.addProperty("carColour", r.p("usedCar.carColour"));
		c.addProperty("transferFeeNum", r.p("usedCar.transferNumber"));
		c.addProperty("transferFee", (int) number(r.p("usedCar.transferFee")));
		c.addProperty("detailsSpeak", r.p("usedCar.postscript"));
		c.addProperty("detailsAddress", r.p("usedCar.detailedAddress"));
		c.addProperty("upLicenceTime", date(r.p("usedCar.upLicenceTime")));
		c.addProperty("stateInspectionTime", date(r.p("usedCar.stateInspectionTime")));
		c.addProperty("insuranceTime", date(r.p("usedCar.insuranceTime")));
		c.addProperty("charterTime", date(r.p("usedCar.charterTime")));
		if (isNumber(r.p("usedCar.mileage"))) {
			c.addProperty("mileage", number(r.p("usedCar.mileage")));
		}
		if (isNumber(r.p("usedCar.price"))) {
			c.addProperty("price", number(r.p("usedCar.price")));
		}
		c.addProperty("upTime", now());
		JsonArray images = new JsonArray();
		List<byte[]> photos = r.files.get("images");
		for (int i = 0; photos != null && i < photos.size(); i++) {
			String path = "image/usedcar/upload/" + text(c, "id") + "-" + System.nanoTime() + ".jpg";
			byte[] bytes = photos.get(i);
			Handlers.MAP.put(path, q -> new Reply(200, "image/jpeg", bytes));
			images.add("http://203.0.113.10:8888/bmw/" + path);
		}
		c.add("images", images);
		c.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : model == null ? "" : text(model, "image"));
		return Reply.ok(null);
	}

	/**
	 * A car the customer (customer.id) sells (usedCar.id), as the edit form and the details screen
	 * read it: its model's name, the city with its province, and its photos as images[]{image}.
	 */
	static Reply goToEdit(Request r) {
		JsonObject c = Server.store.find("usedCars", "id", r.p("usedCar.id"));
		if (c == null || !text(c, "customerId").equals(r.p("customer.id"))) {
			return Reply.fail("没有这辆车");
		}
		JsonObject d = c.deepCopy();
		d.addProperty("name", (text(c, "bigName") + " " + text(c, "smallName")).trim());
		JsonObject city = Server.store.find("cities", "id", text(c, "cityId"));
		JsonObject province = city == null ? null : Server.store.find("provinces", "id", text(city, "provinceId"));
		d.addProperty("city", city == null ? "" : (text(city, "name") + " " + text(province, "name")).trim());
		d.add("images", imageRows(c));
		return Reply.ok(d);
	}

	static Reply deleteUsedCar(Request r) {
		JsonObject c = Server.store.find("usedCars", "id", r.p("usedCar.id"));
		if (c == null) {
			return Reply.fail("没有这辆车");
		}
		Server.store.table("usedCars").remove(c);
		return Reply.ok(null);
	}

	/** Listed cars nearest to a price (query.selectPrice, in 万), nearest first, paged by query.currentPage. */
	static Reply samePrice(Request r) {
		double price = number(r.p("query.selectPrice"));
		return Reply.ok(usedCarRows(page(sorted(where("usedCars", Records::listed), o -> Math.abs(num(o, "price") - price)),
				(int) number(r.p("query.currentPage")))));
	}

	/** The car with its model (car: id, name, image). */
	private static JsonObject withCar(JsonObject likeCar) {
		JsonObject d = likeCar.deepCopy();
		JsonObject model = Server.store.find("cars", "id", text(likeCar, "carId"));
		d.add("car", model == null ? new JsonObject() : model);
		return d;
	}

	/** The table's records with an index letter, grouped by it in letter order: {index, list[]}. */
	private static JsonArray byLetter(String table, String... keys) {
		Map<String, JsonArray> groups = new TreeMap<>();
		for (JsonElement e : where(table, o -> !text(o, "index").isEmpty())) {
			JsonObject o = e.getAsJsonObject();
			JsonObject child = new JsonObject();
			child.add("id", o.get("id"));
			for (String k : keys) {
				child.add(k, o.get(k));
			}
			groups.computeIfAbsent(text(o, "index"), k -> new JsonArray()).add(child);
		}
		JsonArray data = new JsonArray();
		for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
			JsonObject group = new JsonObject();
			group.addProperty("index", g.getKey());
			group.add("list", g.getValue());
			data.add(group);
		}
		return data;
	}

	/**
	 * A picked date ("2015-3-7" or "2015-03-07", or a month "2015-3", or a shown one "2015-03-07
	 * 00:00") as "yyyy-MM-dd" ("yyyy-MM"); "" when it is not one.
	 */
	private static String date(String s) {
		String[] p = s.trim().split(" ")[0].split("-");
		if (p.length < 2 || p.length > 3 || !String.join("", p).matches("\\d{1,8}")) {
			return "";
		}
		String month = String.format("%04d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]));
		return p.length == 2 ? month : month + String.format("-%02d", Integer.parseInt(p[2]));
	}
}
