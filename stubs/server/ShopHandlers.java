package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server.Reply;
import server.Server.Request;

/**
 * Handlers of the car-articles shop: the goods' kinds (productTypes, a parentId of 0 for the
 * first level), brands (productBrands) and goods (carProducts) listed, sorted and paged; a
 * product with its store, its comments (productComments) and the customer's cart count; a
 * store's goods page; the cart, kept per customer (shoppingCartItems); the default delivery
 * address (addresses); and the orders made by buying one product or checking out the cart
 * (productOrders, one per store, state 0 = to pay). An order's payPrice is its goods' total plus
 * the delivery fee: POSTAGE by express (postType 快递), INSTALL when fitted at the store.
 */
public class ShopHandlers {

	/** Goods per page. */
	static final int PAGE = 4;
	static final double POSTAGE = 10;
	static final double INSTALL = 50;

	static void register() {
		Handlers.MAP.put("carProduct_getProductTypeName", r -> Reply.ok(types("0")));
		Handlers.MAP.put("carProduct_getSecondProductTypeName", r -> Reply.ok(types(r.p("productId"))));
		Handlers.MAP.put("productBrand_getBrandAPP", r -> Reply.ok(Server.store.table("productBrands")));
		Handlers.MAP.put("carProduct_getThreeFromPTN", ShopHandlers::goods);
		Handlers.MAP.put("carProduct_enterProduct", ShopHandlers::product);
		Handlers.MAP.put("carProduct_enterGarageFromProduct", ShopHandlers::storeGoods);
		Handlers.MAP.put("shoppingCart_selectMyShoppingCart", r -> Reply.ok(cart(r.p("customer.id"))));
		Handlers.MAP.put("shoppingCart_appendToShoppingCart", ShopHandlers::addToCart);
		Handlers.MAP.put("shoppingCart_changeNum", ShopHandlers::changeNum);
		Handlers.MAP.put("shoppingCart_deleteToShoppingCart", ShopHandlers::deleteFromCart);
		Handlers.MAP.put("carProduct_getDefaultAddress", ShopHandlers::defaultAddress);
		Handlers.MAP.put("carProduct_buyOneProduct", ShopHandlers::buyOne);
		Handlers.MAP.put("carProduct_goToPay", ShopHandlers::buyCart);
	}

	/** The kinds under a parent kind (0: the first level), as {id, name}. */
	static JsonArray types(String parentId) {
		JsonArray rows = new JsonArray();
		for (JsonObject t : rows("productTypes")) {
			if (text(t, "parentId").equals(parentId)) {
				JsonObject row = new JsonObject();
				row.add("id", t.get("id"));
				row.add("name", t.get("name"));
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * Goods of a kind (query.productTypeId) or of a store (query.garageId), of a brand
	 * (query.productBrandId; -1 or none: any), sorted by query.sort (1 most sold first, 2 cheapest
	 * first, 4 dearest first, otherwise as listed) and paged (query.currentPage; 0 reads as 1).
	 */
	static Reply goods(Request r) {
		return Reply.ok(page(filtered(r.p("query.productTypeId"), r.p("query.garageId"), r.p("query.productBrandId"),
				r.p("query.sort")), r.p("query.currentPage")));
	}

	static List<JsonObject> filtered(String type, String garage, String brand, String sort) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject p : rows("carProducts")) {
			if ((type.isEmpty() || text(p, "productTypeId").equals(type)) && (garage.isEmpty() || text(p, "garageId").equals(garage))
					&& (brand.isEmpty() || number(brand) < 0 || text(p, "productBrandId").equals(brand))) {
				out.add(p);
			}
		}
		Comparator<JsonObject> by = null;
		switch (sort) {
		case "1":
			by = Comparator.comparingDouble(p -> -num(p, "num"));
			break;
		case "2":
			by = Comparator.comparingDouble(p -> num(p, "price"));
			break;
		case "4":
			by = Comparator.comparingDouble(p -> -num(p, "price"));
			break;
		default:
			break;
		}
		if (by != null) {
			out.sort(by);
		}
		return out;
	}

	/** One page of goods as the grids show them: {id, name, price, num, images (the first picture)}. */
	static JsonArray page(List<JsonObject> goods, String currentPage) {
		int page = Math.max(1, (int) number(currentPage));
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * PAGE; i < Math.min(goods.size(), page * PAGE); i++) {
			JsonObject p = goods.get(i);
			JsonObject row = new JsonObject();
			row.add("id", p.get("id"));
			row.add("name", p.get("name"));
			row.add("price", p.get("price"));
			row.addProperty("num", (long) num(p, "num"));
			row.addProperty("images", firstImage(p));
			rows.add(row);
		}
		return rows;
	}

	/**
	 * A product (productId) with its store, its comments' average grade, count and latest one, and
	 * how many lines the customer (customer.id) has in the cart.
	 */
	static Reply product(Request r) {
		JsonObject p = Server.store.find("carProducts", "id", r.p("productId"));
		if (p == null) {
			return Reply.fail("商品不存在");
		}
		JsonObject g = Server.store.find("garages", "id", text(p, "garageId"));
		JsonObject d = p.deepCopy();
		d.remove("content");
		d.addProperty("num", (long) num(p, "num"));
		d.addProperty("garageName", text(g, "garageName"));
		d.addProperty("garagePhone", text(g, "garagePhone"));
		d.addProperty("garageImage", text(g, "image"));
		d.addProperty("garageGrade", text(g, "grade"));
		List<JsonObject> comments = new ArrayList<>();
		double grades = 0;
		for (JsonObject c : rows("productComments")) {
			if (text(c, "productId").equals(text(p, "id"))) {
				comments.add(c);
				grades += num(c, "grade");
			}
		}
		d.addProperty("commentNum", comments.size());
		d.addProperty("avgGrade", comments.isEmpty() ? "" : String.valueOf(Math.round(grades / comments.size() * 10) / 10.0));
		if (!comments.isEmpty()) {
			comments.sort(Comparator.comparing(c -> text(c, "commentTime")));
			JsonObject last = comments.get(comments.size() - 1);
			JsonObject who = Server.store.find("customers", "id", text(last, "customerId"));
			JsonObject comment = new JsonObject();
			comment.addProperty("customerName", text(who, "nickname"));
			comment.addProperty("headImage", text(who, "headImage"));
			comment.addProperty("content", text(last, "content"));
			d.add("comment", comment);
		}
		d.addProperty("shoppingCartNum", String.valueOf(lines(r.p("customer.id")).size()));
		return Reply.ok(d);
	}

	/**
	 * A store's goods page (query.garageId): the store, its km from the user (long1, lat1) and the
	 * first page of its goods.
	 */
	static Reply storeGoods(Request r) {
		JsonObject g = Server.store.find("garages", "id", r.p("query.garageId"));
		if (g == null) {
			return Reply.fail("门店不存在");
		}
		JsonObject d = new JsonObject();
		d.add("garageId", g.get("id"));
		d.add("garageName", g.get("garageName"));
		d.add("garageImage", g.get("image"));
		d.add("garageGrade", g.get("grade"));
		d.add("orderNum", g.get("orderNum"));
		d.add("garageTime", g.get("shopTime"));
		d.add("garageAddress", g.get("address"));
		d.add("garagephone", g.get("garagePhone"));
		d.addProperty("distance", km(number(r.p("lat1")), number(r.p("long1")), num(g, "latitude"), num(g, "longitude")));
		d.add("goods", page(filtered("", text(g, "id"), "", "0"), "1"));
		return Reply.ok(d);
	}

	/** The customer's cart lines, oldest first. */
	static List<JsonObject> lines(String customerId) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject l : rows("shoppingCartItems")) {
			if (!customerId.isEmpty() && text(l, "customerId").equals(customerId)) {
				out.add(l);
			}
		}
		return out;
	}

	/** The customer's cart grouped by store: {garageId, garageName, products[]}. */
	static JsonArray cart(String customerId) {
		Map<String, JsonObject> stores = new LinkedHashMap<>();
		for (JsonObject l : lines(customerId)) {
			JsonObject p = Server.store.find("carProducts", "id", text(l, "productId"));
			if (p == null) {
				continue;
			}
			JsonObject store = stores.computeIfAbsent(text(p, "garageId"), id -> {
				JsonObject s = new JsonObject();
				s.add("garageId", p.get("garageId"));
				s.addProperty("garageName", text(Server.store.find("garages", "id", id), "garageName"));
				s.add("products", new JsonArray());
				return s;
			});
			JsonObject row = new JsonObject();
			row.add("shoppingCartItemId", l.get("id"));
			row.add("productId", p.get("id"));
			row.add("productNum", l.get("productNum"));
			row.add("productPrice", p.get("price"));
			row.add("productName", p.get("name"));
			row.addProperty("productImage", firstImage(p));
			store.getAsJsonArray("products").add(row);
		}
		JsonArray out = new JsonArray();
		stores.values().forEach(out::add);
		return out;
	}

	/** Puts productNum of a product (product.id) in the customer's cart: a new line, or more of a line. */
	static Reply addToCart(Request r) {
		String customerId = r.p("customer.id");
		long n = (long) number(r.p("productNum"));
		if (Server.store.find("customers", "id", customerId) == null || Server.store.find("carProducts", "id", r.p("product.id")) == null || n < 1) {
			return Reply.fail("添加购物车失败");
		}
		for (JsonObject l : lines(customerId)) {
			if (text(l, "productId").equals(r.p("product.id"))) {
				l.addProperty("productNum", (long) num(l, "productNum") + n);
				return Reply.ok(null);
			}
		}
		JsonObject l = new JsonObject();
		l.addProperty("customerId", (long) number(customerId));
		l.addProperty("productId", (long) number(r.p("product.id")));
		l.addProperty("productNum", n);
		Server.store.add("shoppingCartItems", l);
		return Reply.ok(null);
	}

	/** Changes a cart line's (shoppingCartItem.id) quantity by changeNum; it stays at least 1. */
	static Reply changeNum(Request r) {
		JsonObject l = Server.store.find("shoppingCartItems", "id", r.p("shoppingCartItem.id"));
		long n = l == null ? 0 : (long) (num(l, "productNum") + number(r.p("changeNum")));
		if (n < 1) {
			return Reply.fail("数量不能再减少");
		}
		l.addProperty("productNum", n);
		return Reply.ok(null);
	}

	/** Deletes the customer's (customer.id) cart lines whose ids items lists ("1,2"). */
	static Reply deleteFromCart(Request r) {
		List<String> ids = java.util.Arrays.asList(r.p("items").split(","));
		List<JsonObject> gone = new ArrayList<>();
		for (JsonObject l : lines(r.p("customer.id"))) {
			if (ids.contains(text(l, "id"))) {
				gone.add(l);
			}
		}
		if (gone.isEmpty()) {
			return Reply.fail("删除失败");
		}
		gone.forEach(l -> Server.store.table("shoppingCartItems").remove(l));
		return Reply.ok(null);
	}

	/** The customer's (customerId) default address as the order screens read it. */
	static Reply defaultAddress(Request r) {
		for (JsonObject a : rows("addresses")) {
			if (text(a, "customerId").equals(r.p("customerId")) && num(a, "default") == 1) {
				JsonObject d = new JsonObject();
				d.add("customerAddressId", a.get("id"));
				d.add("customerName", a.get("name"));
				d.add("customerPhone", a.get("phone"));
				d.add("customerAddress", a.get("address"));
				return Reply.ok(d);
			}
		}
		return Reply.fail("没有默认地址");
	}

	/**
	 * Buys num of a product (product.id) from its store for the customer (customer.id), delivered
	 * to the address (customerAddressId) by express (productOrder.postOrInstall 0) or fitted at the
	 * store (1), with a message (productOrder.message). data: orderNum, payPrice, totalPrice, postage.
	 */
	static Reply buyOne(Request r) {
		JsonObject p = Server.store.find("carProducts", "id", r.p("product.id"));
		long n = (long) number(r.p("num"));
		JsonObject address = address(r);
		if (p == null || n < 1 || address == null || !text(p, "garageId").equals(r.p("garageId"))) {
			return Reply.fail("下单失败");
		}
		JsonArray items = new JsonArray();
		items.add(item(p, n));
		JsonObject order = order(r.p("customer.id"), text(p, "garageId"), address, items, r.p("productOrder.postOrInstall"),
				r.p("productOrder.message"), newNumber());
		return Reply.ok(payment(order.get("orderNum").getAsString(), java.util.Collections.singletonList(order)));
	}

	/**
	 * Checks out cart lines (goodsAndNumAndItemId "productId:num:cartItemId,…") for the customer
	 * (customerId) to the address (customerAddressId): one order per store, with the store's
	 * message and delivery from garageIdMessageAndPost ("garageId:message:post,…"); the lines leave
	 * the cart. With one store the order's number is paid; with more, their common payNum.
	 */
	static Reply buyCart(Request r) {
		String customerId = r.p("customerId");
		JsonObject address = address(r);
		Map<String, JsonArray> byStore = new LinkedHashMap<>();
		List<JsonObject> used = new ArrayList<>();
		for (String part : r.p("goodsAndNumAndItemId").split(",")) {
			String[] f = part.split(":");
			JsonObject l = f.length < 3 ? null : Server.store.find("shoppingCartItems", "id", f[2].trim());
			JsonObject p = l == null ? null : Server.store.find("carProducts", "id", text(l, "productId"));
			if (p == null || !text(l, "customerId").equals(customerId) || !text(p, "id").equals(f[0].trim()) || number(f[1]) < 1) {
				return Reply.fail("下单失败");
			}
			byStore.computeIfAbsent(text(p, "garageId"), k -> new JsonArray()).add(item(p, (long) number(f[1])));
			used.add(l);
		}
		Map<String, String[]> notes = new LinkedHashMap<>();
		for (String part : r.p("garageIdMessageAndPost").split(",")) {
			String[] f = (part + " ").split(":", 3);
			if (f.length == 3) {
				notes.put(f[0].trim(), new String[] { f[1].trim(), f[2].trim() });
			}
		}
		if (address == null || byStore.isEmpty()) {
			return Reply.fail("下单失败");
		}
		String payNum = newNumber();
		List<JsonObject> orders = new ArrayList<>();
		for (Map.Entry<String, JsonArray> e : byStore.entrySet()) {
			String[] note = notes.getOrDefault(e.getKey(), new String[] { "", "" });
			orders.add(order(customerId, e.getKey(), address, e.getValue(), note[1], note[0], payNum));
		}
		used.forEach(l -> Server.store.table("shoppingCartItems").remove(l));
		return Reply.ok(payment(orders.size() == 1 ? text(orders.get(0), "orderNum") : payNum, orders));
	}

	/** The customer's address that the order names (customerAddressId), or null. */
	static JsonObject address(Request r) {
		JsonObject a = Server.store.find("addresses", "id", r.p("customerAddressId"));
		String customerId = r.p("customer.id").isEmpty() ? r.p("customerId") : r.p("customer.id");
		return a != null && text(a, "customerId").equals(customerId) ? a : null;
	}

	static JsonObject item(JsonObject p, long n) {
		JsonObject i = new JsonObject();
		i.add("productId", p.get("id"));
		i.add("name", p.get("name"));
		i.add("price", p.get("price"));
		i.addProperty("num", n);
		i.addProperty("image", firstImage(p));
		return i;
	}

	/** Adds an order of the store to pay (state 0); post "1" is fitting at the store, anything else express. */
	static JsonObject order(String customerId, String garageId, JsonObject address, JsonArray items, String post, String message,
			String payNum) {
		double total = 0;
		for (JsonElement e : items) {
			total += num(e.getAsJsonObject(), "price") * num(e.getAsJsonObject(), "num");
		}
		boolean install = post.equals("1");
		JsonObject o = new JsonObject();
		o.addProperty("customerId", (long) number(customerId));
		o.addProperty("garageId", (long) number(garageId));
		o.addProperty("garageName", text(Server.store.find("garages", "id", garageId), "garageName"));
		o.addProperty("state", 0);
		o.addProperty("orderNum", newNumber());
		o.addProperty("payNum", payNum);
		o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		o.addProperty("postType", install ? "预约到店安装" : "快递");
		o.addProperty("postageOrInstall", install ? INSTALL : POSTAGE);
		o.addProperty("message", message);
		o.addProperty("customerName", text(address, "name"));
		o.addProperty("customerPhone", text(address, "phone"));
		o.addProperty("customerAddress", text(address, "address"));
		o.addProperty("totalPrice", total);
		o.addProperty("payPrice", total + (install ? INSTALL : POSTAGE));
		o.add("productOrderItem", items);
		return Server.store.add("productOrders", o);
	}

	/** What the order screens hand to the pay screen: the number to pay and the sums of the orders. */
	static JsonObject payment(String orderNum, List<JsonObject> orders) {
		double total = 0, fees = 0;
		for (JsonObject o : orders) {
			total += num(o, "totalPrice");
			fees += num(o, "postageOrInstall");
		}
		JsonObject d = new JsonObject();
		d.addProperty("orderNum", orderNum);
		d.addProperty("totalPrice", money(total));
		d.addProperty("postage", money(fees));
		d.addProperty("payPrice", money(total + fees));
		return d;
	}

	/** A new order number: the time and a running count. */
	private static long count;

	static String newNumber() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++count % 10000);
	}

	static String firstImage(JsonObject p) {
		JsonArray images = p.has("images") ? p.getAsJsonArray("images") : new JsonArray();
		return images.size() == 0 ? "" : images.get(0).getAsString();
	}

	static List<JsonObject> rows(String table) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : Server.store.table(table)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	static String text(JsonObject o, String key) {
		JsonElement v = o == null ? null : o.get(key);
		if (v == null || !v.isJsonPrimitive()) {
			return "";
		}
		JsonPrimitive p = v.getAsJsonPrimitive();
		return p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble()) ? String.valueOf(p.getAsLong()) : p.getAsString();
	}

	static double num(JsonObject o, String key) {
		return number(text(o, key));
	}

	static double number(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String money(double d) {
		return String.format("%.2f", d);
	}

	/** Kilometres between two points, one decimal. */
	static double km(double lat1, double lon1, double lat2, double lon2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
	}
}
