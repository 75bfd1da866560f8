package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.Server.Reply;
import server.Server.Request;

import static server.Records.*;

/**
 * Handlers of the Mine tab's orders and favourites, the stores tab and the upkeep booking: the
 * customer's maintenance, wash and product orders by state with the actions that move them and
 * the rating of a received product order, the collected stores and used cars, stores filtered, sorted and paged around the user, the upkeep
 * plan for a car model and mileage, the upkeep stores with their prices for a weekday, a store's
 * packages, and the upkeep order made from one of them.
 */
public class StartHandlers {

	/** The garage services the stores tab filters by (its type codes) and their names in allService. */
	private static final int[] SERVICE_CODES = { 4, 8, 16, 32 };
	private static final String[] SERVICE_NAMES = { "二手车交易", "汽车保养", "汽车清洗", "汽车用品" };

	static void register() {
		// Maintenance orders: 0 to pay, 1 to serve, 2 in service, 3 to rate, 4 done, 5 refunding, 6 refunded.
		Handlers.MAP.put("maintainOrder_getAllOrderAPP", r -> list(r, "maintainOrders", "query.customerId", "query.state"));
		Handlers.MAP.put("maintainOrder_enterOrderAPP", r -> one(r, "maintainOrders", "maintainOrder.id"));
		Handlers.MAP.put("maintainOrder_deleteOrderAPP", r -> delete(r, "maintainOrders", "maintainOrder.id", 0, 4, 6));
		Handlers.MAP.put("maintainOrder_canselOrder", r -> move(r, "maintainOrders", "maintainOrder.id", 1, 5));
		Handlers.MAP.put("maintainOrder_confirmComple", r -> move(r, "maintainOrders", "maintainOrder.id", 2, 3));
		Handlers.MAP.put("maintainOrder_goToPay", r -> pay(r, "maintainOrders", "maintainOrder.id"));
		// Wash and beauty orders: the same states.
		Handlers.MAP.put("washBeautyOrder_getAllOrder", r -> list(r, "washOrders", "query.customerId", "query.state"));
		Handlers.MAP.put("washBeautyOrder_enterOrder", r -> one(r, "washOrders", "washBeautyOrder.id"));
		Handlers.MAP.put("washBeautyOrder_deleteOrderAPP", r -> delete(r, "washOrders", "washBeautyOrder.id", 0, 4, 6));
		Handlers.MAP.put("washBeautyOrder_canselOrder", r -> move(r, "washOrders", "washBeautyOrder.id", 1, 5));
		Handlers.MAP.put("washBeautyOrder_confirmComplete", r -> move(r, "washOrders", "washBeautyOrder.id", 2, 3));
		Handlers.MAP.put("washBeautyOrder_goToPay", r -> pay(r, "washOrders", "washBeautyOrder.id"));
		// Product orders: 0 to pay, 1 to send, 2 to receive, 3 to rate, 4 return asked, 5 returning, 6 done, 7 returned.
		Handlers.MAP.put("carProduct_getAllOrder", r -> list(r, "productOrders", "productQuery.customerId", "productQuery.state"));
		Handlers.MAP.put("carProduct_enterProderOrder", r -> one(r, "productOrders", "productOrder.id"));
		Handlers.MAP.put("carProduct_deleteProductOrderFromAPP", r -> delete(r, "productOrders", "productOrder.id", 0, 6, 7));
		Handlers.MAP.put("productOrder_canselOrder", r -> move(r, "productOrders", "productOrder.id", 1, 4));
		Handlers.MAP.put("carProduct_confirmGetProduct", r -> move(r, "productOrders", "productOrder.id", 2, 3));
		Handlers.MAP.put("carProduct_orderToPay", r -> pay(r, "productOrders", "productOrder.id"));
		Handlers.MAP.put("carProduct_goToEvaluate", r -> {
			JsonObject o = Server.store.find("productOrders", "id", r.p("productOrder.id"));
			return o == null || num(o, "state") != 3 ? Reply.fail("该订单不能评价") : Reply.ok(view("productOrders", o));
		});
		Handlers.MAP.put("carProduct_completeEvaluate", StartHandlers::rateProducts);

		Handlers.MAP.put("storesCollect_queryIdStores", StartHandlers::collectedStores);
		Handlers.MAP.put("storesCollect_deleteStoresCollect", r -> unlink(r, "storesCollects", "storesCollectIds"));
		Handlers.MAP.put("likeUsedCar_likeUsedCarByCustomer", StartHandlers::collectedCars);
		Handlers.MAP.put("likeUsedCar_likeUsedCarDelete", r -> unlink(r, "likeUsedCars", "likeUsedCarIds"));

		Handlers.MAP.put("choose_getGarageForGarage", StartHandlers::garages);
		Handlers.MAP.put("maintainance_getMaintananceToAPP", StartHandlers::plan);
		Handlers.MAP.put("garage_getGarageSort", StartHandlers::upkeepGarages);
		Handlers.MAP.put("maintainance_getOrder", r -> {
			JsonObject u = Server.store.find("garageUpkeeps", "garageId", r.p("garageId"));
			return u == null ? Reply.fail("该门店暂无保养套餐") : Reply.ok(packages(r, u, number(r.p("isDiscount")) == 0));
		});
		Handlers.MAP.put("maintainOrder_addMaintainOrder", StartHandlers::addMaintainOrder);
	}

	/** The customer's orders of a kind, newest first; the state parameter -1 (or none) means every state. */
	static Reply list(Request r, String table, String customerParam, String stateParam) {
		String state = r.p(stateParam);
		JsonArray rows = new JsonArray();
		for (JsonElement e : sorted(Server.store.table(table), o -> -num(o, "id"))) {
			JsonObject o = e.getAsJsonObject();
			if (text(o, "customerId").equals(r.p(customerParam)) && (state.isEmpty() || number(state) < 0 || text(o, "state").equals(state))) {
				rows.add(view(table, o));
			}
		}
		return Reply.ok(rows);
	}

	static Reply one(Request r, String table, String idParam) {
		JsonObject o = Server.store.find(table, "id", r.p(idParam));
		return o == null ? Reply.fail("订单不存在") : Reply.ok(view(table, o));
	}

	/** Deletes the order when its state allows it. */
	static Reply delete(Request r, String table, String idParam, int... states) {
		JsonObject o = Server.store.find(table, "id", r.p(idParam));
		if (o == null || Arrays.stream(states).noneMatch(s -> s == num(o, "state"))) {
			return Reply.fail("该订单不能删除");
		}
		Server.store.table(table).remove(o);
		return Reply.ok(null);
	}

	/** Moves the order from one state to the next (cancel, confirm). */
	static Reply move(Request r, String table, String idParam, int from, int to) {
		JsonObject o = Server.store.find(table, "id", r.p(idParam));
		if (o == null || num(o, "state") != from) {
			return Reply.fail("订单状态已改变");
		}
		o.addProperty("state", to);
		return Reply.ok(null);
	}

	/** The order number and the amount to pay of an order awaiting payment. */
	static Reply pay(Request r, String table, String idParam) {
		JsonObject o = Server.store.find(table, "id", r.p(idParam));
		if (o == null || num(o, "state") != 0) {
			return Reply.fail("订单不能支付");
		}
		JsonObject v = view(table, o);
		JsonObject d = new JsonObject();
		d.add("orderNum", v.get("orderNum"));
		d.add("payPrice", v.get("payPrice"));
		return Reply.ok(d);
	}

	/**
	 * An order as the screens read it: the record, with what it leaves out taken from its store
	 * (garageId), its customer (customerId) and the platform's phone; wash items as plain names
	 * (content), product counts and totals, and the product order's id as productOrderId.
	 */
	static JsonObject view(String table, JsonObject o) {
		JsonObject v = o.deepCopy();
		JsonObject g = Server.store.find("garages", "id", text(o, "garageId"));
		JsonObject c = Server.store.find("customers", "id", text(o, "customerId"));
		fill(v, "garageName", text(g, "garageName"));
		fill(v, "name", text(v, "garageName"));
		fill(v, "garageAddress", text(g, "address"));
		fill(v, "garagePhone", text(g, "garagePhone"));
		fill(v, "fatherPhone", text(Server.store.find("commonInfos", "name", "platformPhone"), "value"));
		fill(v, "customerName", text(c, "nickname"));
		fill(v, "customerPhone", text(c, "name"));
		fill(v, "num", text(v, "orderNum"));
		if (table.equals("washOrders") && !v.has("content")) {
			JsonArray content = new JsonArray();
			if (v.has("wash") && v.get("wash").isJsonObject()) {
				content.add(text(v.getAsJsonObject("wash"), "name"));
			}
			if (v.has("beauty") && v.get("beauty").isJsonArray()) {
				v.getAsJsonArray("beauty").forEach(b -> content.add(text(b.getAsJsonObject(), "name")));
			}
			v.add("content", content);
		}
		if (table.equals("productOrders")) {
			v.add("productOrderId", v.get("id"));
			double total = 0, count = 0;
			for (JsonElement e : v.has("productOrderItem") ? v.getAsJsonArray("productOrderItem") : new JsonArray()) {
				total += num(e.getAsJsonObject(), "price") * num(e.getAsJsonObject(), "num");
				count += num(e.getAsJsonObject(), "num");
			}
			fill(v, "totalPrice", money(total));
			fill(v, "allNums", String.valueOf((long) count));
			fill(v, "payPrice", money(total + num(v, "postageOrInstall")));
		}
		fill(v, "totalPrice", text(v, "payPrice"));
		fill(v, "price", text(v, "payPrice"));
		return v;
	}

	/**
	 * Rates a received product order of the customer (customer.id): each product of it gets the
	 * comment (productComment.content, with the price, satisfaction and service stars; the
	 * satisfaction is its grade), and the order is done (state 6).
	 */
	static Reply rateProducts(Request r) {
		JsonObject o = Server.store.find("productOrders", "id", r.p("productOrder.id"));
		if (o == null || num(o, "state") != 3 || !text(o, "customerId").equals(r.p("customer.id"))) {
			return Reply.fail("该订单不能评价");
		}
		if (r.p("productComment.content").trim().isEmpty()) {
			return Reply.fail("请填写评论内容");
		}
		JsonObject customer = Server.store.find("customers", "id", r.p("customer.id"));
		for (JsonElement e : o.getAsJsonArray("productOrderItem")) {
			JsonObject c = new JsonObject();
			c.add("productId", e.getAsJsonObject().get("productId"));
			c.add("orderId", o.get("id"));
			c.add("customerId", o.get("customerId"));
			c.addProperty("customerName", text(customer, "nickname"));
			c.addProperty("content", r.p("productComment.content"));
			for (String star : new String[] { "price", "satisfaction", "service" }) {
				c.addProperty(star, (long) number(r.p("productComment." + star)));
			}
			c.addProperty("grade", (long) number(r.p("productComment.satisfaction")));
			c.addProperty("commentTime", now());
			Server.store.add("productComments", c);
		}
		o.addProperty("state", 6);
		return Reply.ok(null);
	}

	/** The customer's (customerId) collected stores, each with the store's fields and the link's id. */
	static Reply collectedStores(Request r) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : Server.store.table("storesCollects")) {
			JsonObject l = e.getAsJsonObject();
			JsonObject g = Server.store.find("garages", "id", text(l, "garageId"));
			if (g != null && text(l, "customerId").equals(r.p("customerId"))) {
				JsonObject row = new JsonObject();
				for (String k : new String[] { "id", "garageName", "image", "address", "grade", "orderNum" }) {
					row.add(k, g.get(k));
				}
				row.add("storesCollectId", l.get("id"));
				rows.add(row);
			}
		}
		return Reply.ok(rows);
	}

	/** The customer's (customerId) collected used cars, each with the car's fields and the link's id. */
	static Reply collectedCars(Request r) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : Server.store.table("likeUsedCars")) {
			JsonObject l = e.getAsJsonObject();
			JsonObject u = Server.store.find("usedCars", "id", text(l, "usedCarId"));
			if (u != null && text(l, "customerId").equals(r.p("customerId"))) {
				JsonObject row = withKmYear(u);
				int source = (int) num(u, "source");
				row.addProperty("resouce", u.has("source") && source >= 0 && source < SOURCES.length ? SOURCES[source] : "");
				row.add("likeUsedCarId", l.get("id"));
				row.add("usedCarId", u.get("id"));
				rows.add(row);
			}
		}
		return Reply.ok(rows);
	}

	/** Removes the links whose ids the parameter lists ("1,2"); none listed is a failure. */
	static Reply unlink(Request r, String table, String idsParam) {
		List<String> ids = Arrays.asList(r.p(idsParam).split(","));
		JsonArray links = Server.store.table(table);
		int before = links.size();
		for (int i = links.size() - 1; i >= 0; i--) {
			if (ids.contains(text(links.get(i).getAsJsonObject(), "id"))) {
				links.remove(i);
			}
		}
		return links.size() == before ? Reply.fail("请选择要删除的收藏") : Reply.ok(null);
	}

	/**
	 * Stores for the stores tab and the store search: by service (4, 8, 16, 32; 0 any), city
	 * (cityId; 0 or -1 any), brand (brandId; 0 any) and name (garageName, a part of it), with the
	 * km from the user (longitude, latitude); sorted by chooseOne (1 4S first, 2 nearest, 3 best
	 * grade, 4 repair shops first; otherwise as stored) and paged (currentPage).
	 */
	static Reply garages(Request r) {
		int service = (int) number(r.p("service"));
		long city = (long) number(r.p("cityId"));
		long brand = (long) number(r.p("brandId"));
		String name = r.p("garageName");
		JsonArray rows = new JsonArray();
		for (JsonElement e : Server.store.table("garages")) {
			JsonObject g = e.getAsJsonObject();
			if ((service <= 0 || offers(g, service)) && (city <= 0 || num(g, "cityId") == city)
					&& (brand <= 0 || holds(g.getAsJsonArray("brandIds"), brand)) && text(g, "garageName").contains(name)) {
				rows.add(garageRow(r, g));
			}
		}
		return Reply.ok(page(sortedBy(rows, r.p("chooseOne")), (int) number(r.p("currentPage"))));
	}

	/** Whether the store offers the service of that type code (its allService names). */
	private static boolean offers(JsonObject g, int code) {
		for (int i = 0; i < SERVICE_CODES.length; i++) {
			if (SERVICE_CODES[i] == code && g.has("allService")) {
				for (JsonElement s : g.getAsJsonArray("allService")) {
					if (text(s.getAsJsonObject(), "name").equals(SERVICE_NAMES[i])) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The upkeep plan of a car model (carId) at a mileage: the items due at the nearest 5,000 km
	 * (list, by name), the 4S price of their original parts ("2") and the platform's price ("3").
	 */
	static Reply plan(Request r) {
		JsonArray due = due(r);
		if (due == null || due.size() == 0) {
			return Reply.fail("暂无保养方案");
		}
		JsonObject d = new JsonObject();
		d.add("list", due);
		d.addProperty("2", money(sum(due, "oemPrice")));
		d.addProperty("3", money(sum(due, "price")));
		return Reply.ok(d);
	}

	/** The upkeep items due for the car model (carId) at the mileage; null for an unknown model. */
	private static JsonArray due(Request r) {
		if (Server.store.find("cars", "id", r.p("carId")) == null) {
			return null;
		}
		long at = Math.round(number(r.p("mileage")) / 5000) * 5000;
		JsonArray due = new JsonArray();
		for (JsonElement e : Server.store.table("maintainItems")) {
			if (at > 0 && at % (long) num(e.getAsJsonObject(), "interval") == 0) {
				due.add(e);
			}
		}
		return due;
	}

	/**
	 * Stores that do upkeep, for the car (carId) at the mileage on a weekday (day, "day1" Monday to
	 * "day7"): in the user's city (cityName) or only the store garageId (other than -1), nearest to
	 * the user (long1, lat1) first, paged (currentPage). obj2 is the store with its service hours and
	 * pick-up price, obj1 the ordinary price (day1) and the discount-hours price that weekday (day2).
	 */
	static Reply upkeepGarages(Request r) {
		JsonObject city = null;
		for (JsonElement e : Server.store.table("cities")) {
			if (sameCity(text(e.getAsJsonObject(), "name"), r.p("cityName"))) {
				city = e.getAsJsonObject();
			}
		}
		JsonArray rows = new JsonArray();
		for (JsonElement e : Server.store.table("garageUpkeeps")) {
			JsonObject u = e.getAsJsonObject();
			JsonObject g = Server.store.find("garages", "id", text(u, "garageId"));
			boolean here = number(r.p("garageId")) > 0 ? text(u, "garageId").equals(r.p("garageId"))
					: city == null || text(g, "cityId").equals(text(city, "id"));
			if (g == null || !here) {
				continue;
			}
			JsonObject store = new JsonObject();
			store.add("id", g.get("id"));
			store.add("name", g.get("garageName"));
			store.add("address", g.get("address"));
			store.add("image", g.get("image"));
			store.addProperty("distance", km(number(r.p("lat1")), number(r.p("long1")), num(g, "latitude"), num(g, "longitude")));
			for (String k : new String[] { "ordinaryTime", "discountTime", "driverPrice" }) {
				store.add(k, u.get(k));
			}
			JsonArray ordinary = packages(r, u, false), discount = packages(r, u, true);
			JsonObject prices = new JsonObject();
			prices.add("day1", ordinary.size() == 0 ? null : ordinary.get(ordinary.size() - 1).getAsJsonObject().get("price"));
			prices.add("day2", discount.size() == 0 ? null : discount.get(discount.size() - 1).getAsJsonObject().get("price"));
			JsonObject row = new JsonObject();
			row.add("obj1", prices);
			row.add("obj2", store);
			rows.add(row);
		}
		return Reply.ok(page(sorted(rows, o -> num(o.getAsJsonObject("obj2"), "distance")), (int) number(r.p("currentPage"))));
	}

	/**
	 * A store's upkeep packages for the car (carId) at the mileage: original parts first (the app
	 * sends isOem 1 for it), then brand parts; each item with its price and parts (list). In the
	 * discount hours the store's rate for the weekday (day) applies.
	 */
	private static JsonArray packages(Request r, JsonObject upkeep, boolean discount) {
		JsonArray due = due(r);
		JsonArray out = new JsonArray();
		if (due == null || due.size() == 0) {
			return out;
		}
		double rate = discount && upkeep.getAsJsonObject("discounts").has(r.p("day")) ? num(upkeep.getAsJsonObject("discounts"), r.p("day")) : 1;
		String[][] kinds = { { "原厂配件套餐", "oemPrice" }, { "品牌配件套餐", "price" } };
		for (String[] kind : kinds) {
			JsonArray items = new JsonArray();
			double total = 0;
			for (JsonElement e : due) {
				JsonObject i = e.getAsJsonObject();
				JsonObject item = new JsonObject();
				item.add("name", i.get("name"));
				item.addProperty("price", money(num(i, kind[1]) * rate));
				JsonArray parts = new JsonArray();
				for (JsonElement p : i.getAsJsonArray("parts")) {
					JsonObject part = new JsonObject();
					part.add("name", p);
					parts.add(part);
				}
				item.add("list", parts);
				items.add(item);
				total += number(text(item, "price"));
			}
			JsonObject pack = new JsonObject();
			pack.addProperty("name", kind[0]);
			pack.addProperty("price", money(total));
			pack.add("itemList", items);
			out.add(pack);
		}
		return out;
	}

	/**
	 * Makes an upkeep order awaiting payment: the package (isOem 1 original parts, else brand parts)
	 * at the store's price for the weekday (day; isDiscount 0 the discount hours), plus the store's
	 * pick-up price when a pick-up (doorToDoor) is asked. data is its number and amount.
	 */
	static Reply addMaintainOrder(Request r) {
		JsonObject customer = Server.store.find("customers", "id", r.p("customer.id"));
		JsonObject upkeep = Server.store.find("garageUpkeeps", "garageId", r.p("garageId"));
		JsonObject car = Server.store.find("cars", "id", r.p("carId"));
		if (customer == null) {
			return Reply.fail("请先登录");
		}
		if (upkeep == null || car == null) {
			return Reply.fail("该门店暂无保养套餐");
		}
		JsonArray packs = packages(r, upkeep, number(r.p("isDiscount")) == 0);
		if (packs.size() == 0) {
			return Reply.fail("暂无保养方案");
		}
		JsonObject pack = packs.get(number(r.p("isOem")) == 1 ? 0 : 1).getAsJsonObject();
		boolean pickUp = !r.p("doorToDoor.getAddress").isEmpty();
		JsonObject o = new JsonObject();
		o.addProperty("customerId", (long) num(customer, "id"));
		o.addProperty("garageId", (long) number(r.p("garageId")));
		o.addProperty("state", 0);
		o.addProperty("orderNum", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(new Date()));
		o.add("car", car.get("name"));
		o.addProperty("carNumber", r.p("maintainOrder.carNumber"));
		o.addProperty("mileage", r.p("mileage"));
		o.addProperty("maintainTime", r.p("maintainOrder.maintainTime"));
		o.addProperty("customerName", r.p("maintainOrder.carUser"));
		o.addProperty("customerPhone", r.p("maintainOrder.phone"));
		o.addProperty("time", now());
		JsonArray items = new JsonArray();
		for (JsonElement e : pack.getAsJsonArray("itemList")) {
			JsonObject item = new JsonObject();
			item.add("name", e.getAsJsonObject().get("name"));
			item.addProperty("type", text(pack, "name"));
			items.add(item);
		}
		o.add("maintainOrderItem", items);
		if (pickUp) {
			JsonObject door = new JsonObject();
			for (String k : new String[] { "driverTime", "phone", "city", "getAddress", "driverAddress" }) {
				door.addProperty(k, r.p("doorToDoor." + k));
			}
			o.add("doorToDoor", door);
		}
		o.addProperty("payPrice", money(num(pack, "price") + (pickUp ? num(upkeep, "driverPrice") : 0)));
		Server.store.add("maintainOrders", o);
		JsonObject d = new JsonObject();
		d.add("orderNum", o.get("orderNum"));
		d.add("payPrice", o.get("payPrice"));
		return Reply.ok(d);
	}

	private static void fill(JsonObject o, String key, String value) {
		if (!o.has(key) || text(o, key).isEmpty()) {
			o.addProperty(key, value);
		}
	}

	private static boolean holds(JsonArray a, long id) {
		if (a != null) {
			for (JsonElement e : a) {
				if (e.getAsLong() == id) {
					return true;
				}
			}
		}
		return false;
	}

	private static double sum(JsonArray rows, String key) {
		double s = 0;
		for (JsonElement e : rows) {
			s += num(e.getAsJsonObject(), key);
		}
		return s;
	}
}
