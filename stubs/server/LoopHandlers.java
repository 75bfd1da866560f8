package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;

import server.Server.Reply;
import server.Server.Request;

import static server.Records.*;

/**
 * Handlers of the home tab, group buying, used cars, a store's page and the upkeep entry: ads by
 * slot, hot brands, series with a group buy in a city, a series' group buy with its review figures,
 * used cars filtered, sorted and paged, a used car's details, favourites and collected stores
 * (both toggles), a store's page with the distance from the user, and the user's default car.
 */
public class LoopHandlers {

	static void register() {
		Handlers.MAP.put("advertisement_getByNameAPP", LoopHandlers::ads);
		Handlers.MAP.put("carBrand_getCarBrand", r -> Reply.ok(where("carBrands", b -> num(b, "hot") == 1)));
		Handlers.MAP.put("carSeries_getCarS", LoopHandlers::seriesOfCity);
		Handlers.MAP.put("carSeries_getByBrandOfGroupon", LoopHandlers::seriesOfBrand);
		Handlers.MAP.put("groupon_getGrouponByCarSeriesId", LoopHandlers::groupon);
		Handlers.MAP.put("usedCar_selectSort", LoopHandlers::usedCars);
		Handlers.MAP.put("usedCar_enterUsedCar", LoopHandlers::usedCar);
		Handlers.MAP.put("likeUsedCar_addLikeUsedCar", r -> toggle(r, "likeUsedCars", "usedCarId", "usedCar.id", "usedCars"));
		Handlers.MAP.put("garage_enterGarage", LoopHandlers::garage);
		Handlers.MAP.put("storesCollect_addStoresCollect", r -> toggle(r, "storesCollects", "garageId", "garage.id", "garages"));
		Handlers.MAP.put("likeCar_getPatientiaCar", LoopHandlers::defaultCar);
	}

	/** The ads of a slot (name); with query.currentPage, that page of them (an empty list past the end). */
	static Reply ads(Request r) {
		JsonArray ads = where("advertisements", a -> text(a, "name").equals(r.p("name")));
		return Reply.ok(r.p("query.currentPage").isEmpty() ? ads : page(ads, (int) number(r.p("query.currentPage"))));
	}

	/** The series with a group buy in the city (cityName), with their guide prices and sign-ups. */
	static Reply seriesOfCity(Request r) {
		JsonArray list = new JsonArray();
		for (JsonElement g : where("groupons", g -> sameCity(text(g, "cityName"), r.p("cityName")))) {
			list.add(Server.store.find("carSeries", "id", text(g.getAsJsonObject(), "carSeriesId")));
		}
		return Reply.ok(list);
	}

	/** The series of a brand (carBrandId) that have a group buy somewhere. */
	static Reply seriesOfBrand(Request r) {
		return Reply.ok(where("carSeries", s -> text(s, "carBrandId").equals(r.p("carBrandId"))
				&& Server.store.find("groupons", "carSeriesId", text(s, "id")) != null));
	}

	/**
	 * The group buy of a series (carSeriesId) in a city (cityName): its prices and end time, the
	 * series, the number of reviews, the averages of their grades and the latest review with its
	 * customer's name and head image.
	 */
	static Reply groupon(Request r) {
		JsonArray found = where("groupons", g -> text(g, "carSeriesId").equals(r.p("carSeriesId"))
				&& sameCity(text(g, "cityName"), r.p("cityName")));
		if (found.size() == 0) {
			return Reply.fail("该车系暂时没有团购活动");
		}
		JsonObject g = found.get(0).getAsJsonObject().deepCopy();
		g.add("series", Server.store.find("carSeries", "id", r.p("carSeriesId")));
		JsonArray reviews = newestFirst(where("grouponComments", c -> text(c, "grouponId").equals(text(g, "id"))));
		g.addProperty("commentNum", reviews.size());
		g.addProperty("avgGrade", average(reviews, "grade"));
		g.addProperty("avgPriGrade", average(reviews, "priGrade"));
		g.addProperty("avgSatGrade", average(reviews, "satGrade"));
		g.addProperty("avgSerGrade", average(reviews, "serGrade"));
		if (reviews.size() > 0) {
			JsonObject latest = reviews.get(0).getAsJsonObject().deepCopy();
			JsonObject customer = Server.store.find("customers", "id", text(latest, "customerId"));
			latest.addProperty("customerName", text(customer, "nickname"));
			latest.addProperty("headImage", text(customer, "headImage"));
			g.add("comment", latest);
		}
		return Reply.ok(g);
	}

	/**
	 * Used cars. A customer's own (query.customerId) in any state, all at once; otherwise the
	 * listed ones (state 1) filtered by store (query.garageId), city (query.cityId), brand
	 * (query.carSeriesId, which carries a brand id) and the bands of price, mileage, age,
	 * displacement, country and source (each the picked label's index, -1 for any), sorted by
	 * query.sort and paged by query.currentPage. An empty page answers status 0.
	 */
	static Reply usedCars(Request r) {
		if (!r.p("query.customerId").isEmpty()) {
			return Reply.ok(usedCarRows(where("usedCars", c -> text(c, "customerId").equals(r.p("query.customerId")))));
		}
		JsonArray cars = where("usedCars", Records::listed);
		cars = filter(cars, r, "query.garageId", c -> text(c, "garageId"));
		cars = filter(cars, r, "query.cityId", c -> text(c, "cityId"));
		cars = filter(cars, r, "query.carSeriesId", c -> text(brand(c), "id"));
		cars = band(cars, r, "query.price", "price", 0, 5, 10, 15, 30, 1e9);
		cars = band(cars, r, "query.mileage", "mileage", 0, 1, 3, 6, 10, 1e9);
		cars = band(cars, r, "query.displacement", "displacement", 0, 1.0, 1.65, 2.05, 3.05, 1e9);
		cars = band(cars, r, "query.carAge", "carAge", 0, 1, 3, 6, 10, 1e9);
		cars = filter(cars, r, "query.country", c -> text(c, "country"));
		cars = filter(cars, r, "query.source", LoopHandlers::source);
		switch ((int) number(r.p("query.sort"))) {
		case 0: // 价格最低
			cars = sorted(cars, c -> num(c, "price"));
			break;
		case 1: // 最新发布
			cars = sorted(cars, c -> -time(text(c, "upTime")));
			break;
		case 2: // 车龄最短
			cars = sorted(cars, c -> age(c));
			break;
		case 3: // 里程最少
			cars = sorted(cars, c -> c.has("mileage") ? num(c, "mileage") : 1e9);
			break;
		case 4: // 资料最全
			cars = sorted(cars, c -> -c.entrySet().size() - (c.has("images") ? c.getAsJsonArray("images").size() : 0));
			break;
		default:
			break;
		}
		JsonArray page = page(cars, (int) number(r.p("query.currentPage")));
		return page.size() == 0 ? Reply.fail("没有数据") : Reply.ok(usedCarRows(page));
	}

	/**
	 * A used car's details (usedCar.id) for a customer (customer.id): the car, its seller (the
	 * store, or the customer who sells it), whether the customer likes it, its photos and up to
	 * three other cars of the same brand, or else of the nearest prices.
	 */
	static Reply usedCar(Request r) {
		JsonObject c = Server.store.find("usedCars", "id", r.p("usedCar.id"));
		if (c == null) {
			return Reply.fail("没有这辆车");
		}
		JsonObject d = c.deepCopy();
		d.addProperty("name", text(c, "bigName") + " " + text(c, "smallName"));
		d.addProperty("redPrice", text(c, "price"));
		d.addProperty("releaseTime", text(c, "upTime"));
		d.addProperty("source", source(c).isEmpty() ? "" : SOURCES[(int) Math.max(0, Math.min(3, number(source(c))))]);
		d.addProperty("isLike", like(r.p("customer.id"), "likeUsedCars", "usedCarId", text(c, "id")) == null ? 0 : 1);
		JsonObject garage = Server.store.find("garages", "id", text(c, "garageId"));
		if (garage != null) {
			d.addProperty("customerOrGarage", 1);
			d.addProperty("feetName", text(garage, "garageName"));
			d.addProperty("feetPhone", text(garage, "garagePhone"));
			d.addProperty("detailsName", text(garage, "garageName"));
			d.addProperty("detailsAddress", text(garage, "address"));
			d.addProperty("lat", num(garage, "latitude"));
			d.addProperty("lon", num(garage, "longitude"));
		} else {
			JsonObject seller = Server.store.find("customers", "id", text(c, "customerId"));
			d.addProperty("customerOrGarage", 0);
			d.addProperty("detailsName", seller == null ? "" : text(seller, "nickname"));
			d.addProperty("headImage", seller == null ? "" : text(seller, "headImage"));
		}
		d.add("images", imageRows(c));
		JsonArray others = where("usedCars", o -> o != c && listed(o));
		double price = num(c, "price");
		String brand = text(brand(c), "id");
		others = sorted(others, o -> (text(brand(o), "id").equals(brand) && !brand.isEmpty() ? 0 : 1e6) + Math.abs(num(o, "price") - price));
		JsonArray similar = new JsonArray();
		for (int i = 0; i < Math.min(3, others.size()); i++) {
			similar.add(others.get(i));
		}
		d.add("otherUsedCar", usedCarRows(similar));
		return Reply.ok(d);
	}

	/**
	 * A customer's (customer.id) link to a record (the id in param): made when absent, status 1;
	 * removed when present, status 2.
	 */
	static Reply toggle(Request r, String table, String key, String param, String target) {
		if (r.p("customer.id").isEmpty() || Server.store.find("customers", "id", r.p("customer.id")) == null) {
			return Reply.fail("请先登录");
		}
		if (Server.store.find(target, "id", r.p(param)) == null) {
			return Reply.fail("没有这条记录");
		}
		JsonObject link = like(r.p("customer.id"), table, key, r.p(param));
		if (link != null) {
			Server.store.table(table).remove(link);
			return Reply.json(2, "取消成功", null);
		}
		link = new JsonObject();
		link.addProperty(key, (long) number(r.p(param)));
		link.addProperty("customerId", (long) number(r.p("customer.id")));
		Server.store.add(table, link);
		return Reply.ok(null);
	}

	/**
	 * A store's page (garageId) for a user at longitude/latitude (customerId, if logged in): its
	 * details, services and phones, the platform's phone, the km to it, whether the user collected
	 * it, its latest comment, average grade and number of comments.
	 */
	static Reply garage(Request r) {
		JsonObject g = Server.store.find("garages", "id", r.p("garageId"));
		if (g == null) {
			return Reply.fail("没有门店相关信息");
		}
		JsonObject d = g.deepCopy();
		d.remove("comments");
		d.addProperty("time", text(g, "shopTime"));
		d.addProperty("garageImage", text(g, "image"));
		d.addProperty("fatherPhone", text(Server.store.find("commonInfos", "name", "platformPhone"), "value"));
		d.addProperty("distance", distance(r, g));
		d.addProperty("like", like(r.p("customerId"), "storesCollects", "garageId", text(g, "id")) == null ? 0 : 1);
		JsonArray comments = newestFirst(g.has("comments") ? g.getAsJsonArray("comments") : new JsonArray());
		d.addProperty("commentNum", comments.size());
		d.addProperty("avgGrade", average(comments, "grade"));
		if (comments.size() > 0) {
			d.add("comment", comments.get(0));
		}
		return Reply.ok(d);
	}

	/** The customer's (customerId) default car with its model; data is absent when there is none. */
	static Reply defaultCar(Request r) {
		for (JsonElement e : Server.store.table("likeCars")) {
			JsonObject l = e.getAsJsonObject();
			if (text(l, "customerId").equals(r.p("customerId")) && num(l, "patientia") == 1) {
				JsonObject d = l.deepCopy();
				d.add("car", Server.store.find("cars", "id", text(l, "carId")));
				return Reply.ok(d);
			}
		}
		return Reply.ok(null);
	}

	/** A used car's source code: its own, or 3 (个人车源) for a customer's car that names none; "" when unknown. */
	private static String source(JsonObject c) {
		return c.has("source") ? text(c, "source") : c.has("customerId") && !c.has("garageId") ? "3" : "";
	}

	/** The brand of a used car through its model (carId) and series; an empty object when unknown. */
	private static JsonObject brand(JsonObject usedCar) {
		JsonObject car = Server.store.find("cars", "id", text(usedCar, "carId"));
		JsonObject series = car == null ? null : Server.store.find("carSeries", "id", text(car, "carSeriesId"));
		JsonObject brand = series == null ? null : Server.store.find("carBrands", "id", text(series, "carBrandId"));
		return brand == null ? new JsonObject() : brand;
	}

	/** Years since the car's licence date (upLicenceTime); unknown dates count as very old. */
	private static double age(JsonObject c) {
		long t = time(text(c, "upLicenceTime"));
		return t == 0 ? 1e9 : (System.currentTimeMillis() - t) / (365.25 * 24 * 3600 * 1000);
	}

	/** The link of the customer to the record, or null. */
	private static JsonObject like(String customerId, String table, String key, String id) {
		for (JsonElement e : Server.store.table(table)) {
			JsonObject o = e.getAsJsonObject();
			if (!customerId.isEmpty() && text(o, "customerId").equals(customerId) && text(o, key).equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** Keeps the rows whose value equals the parameter, unless the parameter is absent or -1. */
	private static JsonArray filter(JsonArray rows, Request r, String param, Function<JsonObject, String> value) {
		String want = r.p(param);
		if (want.isEmpty() || number(want) < 0) {
			return rows;
		}
		return where(rows, o -> value.apply(o).equals(String.valueOf((long) number(want))));
	}

	/** Keeps the rows whose field lies in band i (bounds[i] up to bounds[i+1]), i the parameter; -1 keeps all. */
	private static JsonArray band(JsonArray rows, Request r, String param, String field, double... bounds) {
		int i = (int) number(r.p(param).isEmpty() ? "-1" : r.p(param));
		if (i < 0 || i >= bounds.length - 1) {
			return rows;
		}
		return where(rows, o -> {
			if (!o.has(field) && !field.equals("carAge")) {
				return false;
			}
			double v = field.equals("carAge") ? age(o) : num(o, field);
			return v >= bounds[i] && v < bounds[i + 1];
		});
	}
}
