package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.Server.Reply;
import server.Server.Request;

import static server.Records.*;

/**
 * Handlers of the car-wash and beauty stores, the repair garages, the stores' comments, the
 * merchant application, the regions and brands of the filters, Discover (categories, articles, likes and
 * comments), the review lists of a group buy and a product, and the charge the pay screens hand to
 * the payment screen. Distances are kilometres from the position the request sends.
 */
public class StoreHandlers {

	/** The order tables pay_getChargeToApp looks an order number up in. */
	private static final String[] ORDER_TABLES = { "washOrders", "maintainOrders", "productOrders" };

	static void register() {
		Handlers.MAP.put("province_getProvinces", r -> Reply.ok(Server.store.table("provinces")));
		Handlers.MAP.put("city_getCitysByProvince", r -> Reply.ok(where("cities", c -> text(c, "provinceId").equals(r.p("provinceId")))));

		Handlers.MAP.put("choose_getGarageAndBeautyWash", StoreHandlers::washStores);
		Handlers.MAP.put("garage_getGarageAndCarWash", StoreHandlers::washStore);
		Handlers.MAP.put("washBeautyOrder_saveOrder", StoreHandlers::saveWashOrder);
		Handlers.MAP.put("pay_getChargeToApp", StoreHandlers::charge);
		Handlers.MAP.put("carWashComment_getAllComment", r -> paged(washComments(r.p("garageId")), r.p("query.currentPage")));

		Handlers.MAP.put("carBrand_getSortAndroid", r -> Reply.ok(brandsByLetter()));
		Handlers.MAP.put("choose_getGarage", StoreHandlers::repairGarages);
		Handlers.MAP.put("choose_getGarageById", StoreHandlers::repairGarage);
		Handlers.MAP.put("garage_getAllComment", r -> {
			JsonObject g = Server.store.find("garages", "id", r.p("garage.id"));
			return paged(newestFirst(g == null || !g.has("comments") ? new JsonArray() : g.getAsJsonArray("comments")),
					r.p("query.currentPage"));
		});
		Handlers.MAP.put("garageApply_joinGarage", StoreHandlers::joinGarage);

		Handlers.MAP.put("titleBar_getTitleBarToAPP", r -> Reply.ok(Server.store.table("titleBars")));
		Handlers.MAP.put("article_getArticleToAPP", r -> pageList(where("articles",
				a -> text(a, "titleBarId").equals(r.p("query.titleBarId"))), r.p("query.currentPage")));
		Handlers.MAP.put("good_isGood", r -> Reply.ok(new JsonPrimitive(like(r) == null ? "0" : "1")));
		Handlers.MAP.put("good_addGood", StoreHandlers::toggleGood);
		Handlers.MAP.put("comment_getCommentAPP", r -> pageList(newestFirst(withCustomers(where("articleComments",
				c -> text(c, "articleId").equals(r.p("query.articleId"))))), r.p("query.currentPage")));
		Handlers.MAP.put("comment_addCommentFromAPP", StoreHandlers::addArticleComment);

		Handlers.MAP.put("groupon_getAllComment", r -> paged(newestFirst(withCustomers(where("grouponComments",
				c -> text(c, "grouponId").equals(r.p("groupon.id"))))), r.p("query.currentPage")));
		Handlers.MAP.put("productComment_getProductCommentAPP", r -> paged(newestFirst(withCustomers(where("productComments",
				c -> text(c, "productId").equals(r.p("query.productId"))))), r.p("query.currentPage")));
	}

	/**
	 * Stores that wash (their allService holds 汽车清洗) in the city (cityId; -1 or 0 any), with
	 * the km from the user (longitude, latitude), their cheapest wash grade's normal and discount
	 * price and their wash order count; sorted by chooseOne (2 nearest, 3 best grade, otherwise as
	 * stored) and paged (currentPage).
	 */
	static Reply washStores(Request r) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : inCity(offering("汽车清洗"), r.p("cityId"))) {
			JsonObject g = e.getAsJsonObject();
			JsonArray washes = sorted(where("carWashes", w -> text(w, "garageId").equals(text(g, "id"))), w -> num(w, "discountPrice"));
			JsonObject row = new JsonObject();
			row.add("id", g.get("id"));
			row.add("name", g.get("garageName"));
			row.add("grade", g.get("grade"));
			row.add("address", g.get("address"));
			row.add("image", g.get("image"));
			row.addProperty("ordersNum", where("washOrders", o -> text(o, "garageId").equals(text(g, "id"))).size());
			if (washes.size() > 0) {
				row.add("normalPrice", washes.get(0).getAsJsonObject().get("price"));
				row.add("price", washes.get(0).getAsJsonObject().get("discountPrice"));
			}
			row.addProperty("distance", distance(r, g));
			rows.add(row);
		}
		return paged(sortedBy(rows, r.p("chooseOne")), r.p("currentPage"));
	}

	/**
	 * A wash store (garageId): the store, the platform's phone, its wash grades (carWash) and
	 * beauty items (carBeauty), and its comments' count, average grade and newest one.
	 */
	static Reply washStore(Request r) {
		JsonObject g = Server.store.find("garages", "id", r.p("garageId"));
		if (g == null) {
			return Reply.fail("没有门店相关信息");
		}
		JsonObject garage = new JsonObject();
		garage.add("id", g.get("id"));
		garage.add("name", g.get("garageName"));
		garage.add("phone", g.get("garagePhone"));
		garage.add("longitude", g.get("longitude"));
		garage.add("latitude", g.get("latitude"));
		garage.add("address", g.get("address"));
		garage.add("shopTime", g.get("shopTime"));
		garage.addProperty("ordersNum", where("washOrders", o -> text(o, "garageId").equals(text(g, "id"))).size());
		JsonObject d = new JsonObject();
		d.add("garage", garage);
		d.addProperty("fatherPhone", text(Server.store.find("commonInfos", "name", "platformPhone"), "value"));
		d.add("carWash", where("carWashes", w -> text(w, "garageId").equals(text(g, "id"))));
		d.add("carBeauty", where("carBeauties", b -> text(b, "garageId").equals(text(g, "id"))));
		JsonArray comments = washComments(text(g, "id"));
		d.addProperty("commentNum", comments.size());
		d.addProperty("avgGrade", average(comments, "grade"));
		if (comments.size() > 0) {
			d.add("comment", comments.get(0));
		}
		return Reply.ok(d);
	}

	/**
	 * Makes a wash and beauty order awaiting payment for the customer (customer.id) at the store
	 * (garage.id): the wash grade (carWash.id, one of the store's) and the beauty items (beautyIds,
	 * "1,2", the store's). It keeps what the order screens read: the store's and the customer's
	 * name and phone, the item names (content), the price and the amount to pay (discount
	 * prices). data is the order: its number, the amount, the wash grade and the beauty items.
	 */
	static Reply saveWashOrder(Request r) {
		JsonObject customer = Server.store.find("customers", "id", r.p("customer.id"));
		JsonObject g = Server.store.find("garages", "id", r.p("garage.id"));
		if (customer == null) {
			return Reply.fail("请先登录");
		}
		JsonObject wash = Server.store.find("carWashes", "id", r.p("carWash.id"));
		if (g == null || wash == null || !text(wash, "garageId").equals(text(g, "id"))) {
			return Reply.fail("请选择洗车项目");
		}
		JsonArray beauty = new JsonArray(), content = new JsonArray();
		content.add(wash.get("name"));
		double price = num(wash, "price"), pay = num(wash, "discountPrice");
		List<String> ids = Arrays.asList(r.p("beautyIds").split(","));
		for (JsonElement e : where("carBeauties", b -> text(b, "garageId").equals(text(g, "id")) && ids.contains(text(b, "id")))) {
			beauty.add(item(e.getAsJsonObject()));
			content.add(e.getAsJsonObject().get("name"));
			price += num(e.getAsJsonObject(), "price");
			pay += num(e.getAsJsonObject(), "discountPrice");
		}
		Date now = new Date();
		JsonObject o = new JsonObject();
		o.addProperty("customerId", (long) num(customer, "id"));
		o.addProperty("garageId", (long) num(g, "id"));
		o.add("garageName", g.get("garageName"));
		o.add("garageAddress", g.get("address"));
		o.add("garagePhone", g.get("garagePhone"));
		o.addProperty("fatherPhone", text(Server.store.find("commonInfos", "name", "platformPhone"), "value"));
		o.add("customerName", customer.get("nickname"));
		o.add("customerPhone", customer.get("name"));
		o.addProperty("state", 0);
		o.addProperty("orderNum", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(now));
		o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now));
		o.add("wash", item(wash));
		o.add("beauty", beauty);
		o.add("content", content);
		o.addProperty("price", money(price));
		o.addProperty("totalPrice", money(price));
		o.addProperty("payPrice", money(pay));
		Server.store.add("washOrders", o);
		return Reply.ok(o);
	}

	/**
	 * The charge of an order awaiting payment, found by its number (pp.order_no; orderNum or num)
	 * in the order tables, or of the shop orders of one cart checkout (payNum): its amount (in
	 * fen, from the order's payPrice, summed over a checkout's orders; the amount asked,
	 * pp.amount, for an order that keeps none), the channel (pp.channel: wx, alipay, upacp),
	 * subject and body. The reply is the charge itself, not wrapped; the charges are kept.
	 */
	static Reply charge(Request r) {
		JsonObject order = null;
		for (String table : ORDER_TABLES) {
			for (String key : new String[] { "orderNum", "num" }) {
				order = order != null ? order : Server.store.find(table, key, r.p("pp.order_no"));
			}
		}
		// A cart checked out over several stores is paid by the number its shop orders share (payNum).
		for (JsonElement e : order == null ? Server.store.table("productOrders") : new JsonArray()) {
			JsonObject o = e.getAsJsonObject();
			if (!r.p("pp.order_no").isEmpty() && text(o, "payNum").equals(r.p("pp.order_no")) && num(o, "state") == 0) {
				JsonObject all = order == null ? new JsonObject() : order;
				all.addProperty("state", 0);
				all.addProperty("payPrice", num(all, "payPrice") + num(o, "payPrice"));
				order = all;
			}
		}
		if (order == null || num(order, "state") != 0) {
			return Reply.fail("订单不能支付");
		}
		if (!Arrays.asList("wx", "alipay", "upacp").contains(r.p("pp.channel"))) {
			return Reply.fail("不支持的支付方式");
		}
		JsonObject c = new JsonObject();
		c.addProperty("object", "charge");
		c.addProperty("order_no", r.p("pp.order_no"));
		c.addProperty("amount", Math.round(number(order.has("payPrice") ? text(order, "payPrice") : r.p("pp.amount")) * 100));
		c.addProperty("currency", "cny");
		c.addProperty("channel", r.p("pp.channel"));
		c.addProperty("subject", r.p("pp.subject"));
		c.addProperty("body", r.p("pp.body"));
		c.addProperty("paid", false);
		JsonObject reply = Server.store.add("charges", c).deepCopy();
		reply.addProperty("id", "ch_" + text(c, "id"));
		return new Reply(200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Repair garages (allService holds 汽车维修) in the city (cityId; -1 or 0 any) serving the
	 * brand (brandId; 0 any), with the km from the user (longitude, latitude); sorted by chooseOne
	 * (1 4S stores first, 2 nearest, 3 best grade, 4 repair shops first) and paged (currentPage).
	 */
	static Reply repairGarages(Request r) {
		long brand = (long) number(r.p("brandId"));
		JsonArray rows = new JsonArray();
		for (JsonElement e : inCity(offering("汽车维修"), r.p("cityId"))) {
			JsonObject g = e.getAsJsonObject();
			if (brand <= 0 || g.has("brandIds") && g.getAsJsonArray("brandIds").contains(new JsonPrimitive(brand))) {
				rows.add(garageRow(r, g));
			}
		}
		return paged(sortedBy(rows, r.p("chooseOne")), r.p("currentPage"));
	}

	/** The car brands grouped by their initial (index), the groups in letter order, each with its brands (list). */
	static JsonArray brandsByLetter() {
		JsonArray groups = new JsonArray();
		for (JsonElement e : sorted(Server.store.table("carBrands"), b -> text(b, "index").isEmpty() ? 0 : text(b, "index").charAt(0))) {
			JsonObject b = e.getAsJsonObject();
			JsonObject last = groups.size() == 0 ? null : groups.get(groups.size() - 1).getAsJsonObject();
			if (last == null || !text(last, "index").equals(text(b, "index"))) {
				last = new JsonObject();
				last.add("index", b.get("index"));
				last.add("list", new JsonArray());
				groups.add(last);
			}
			last.getAsJsonArray("list").add(b);
		}
		return groups;
	}

	/**
	 * A repair garage (garageId) under the keys its page reads: sales (its offer), name, address,
	 * shoptime, phone, image, adimage and position. No user position is sent, so no distance.
	 */
	static Reply repairGarage(Request r) {
		JsonObject g = Server.store.find("garages", "id", r.p("garageId"));
		if (g == null) {
			return Reply.fail("没有门店相关信息");
		}
		JsonObject d = new JsonObject();
		d.add("id", g.get("id"));
		d.add("sales", g.get("dicsountMessage"));
		d.add("name", g.get("garageName"));
		d.add("address", g.get("address"));
		d.add("shoptime", g.get("shopTime"));
		d.add("phone", g.get("garagePhone"));
		d.add("longitude", g.get("longitude"));
		d.add("latitude", g.get("latitude"));
		d.add("image", g.get("image"));
		d.add("adimage", g.get("adImage"));
		return Reply.ok(d);
	}

	/** Keeps a merchant's application (garageApply.*); every field must be filled. */
	static Reply joinGarage(Request r) {
		JsonObject a = new JsonObject();
		for (String k : new String[] { "cityName", "garageName", "brand", "address", "linkman", "phone" }) {
			if (r.p("garageApply." + k).trim().isEmpty()) {
				return Reply.fail("请填写完整的申请信息");
			}
			a.addProperty(k, r.p("garageApply." + k));
		}
		Server.store.add("garageApplies", a);
		return Reply.ok(null);
	}

	/** Likes the article (articleId) for the customer (customerId), or takes the like back: data "1" liked, "0" not. */
	static Reply toggleGood(Request r) {
		if (Server.store.find("customers", "id", r.p("customerId")) == null || Server.store.find("articles", "id", r.p("articleId")) == null) {
			return Reply.fail("点赞失败");
		}
		JsonObject like = like(r);
		if (like != null) {
			Server.store.table("goods").remove(like);
			return Reply.ok(new JsonPrimitive("0"));
		}
		JsonObject g = new JsonObject();
		g.addProperty("customerId", (long) number(r.p("customerId")));
		g.addProperty("articleId", (long) number(r.p("articleId")));
		Server.store.add("goods", g);
		return Reply.ok(new JsonPrimitive("1"));
	}

	/** Keeps the customer's (customerId) comment on the article (articleId); data is the message shown. */
	static Reply addArticleComment(Request r) {
		if (Server.store.find("customers", "id", r.p("customerId")) == null || Server.store.find("articles", "id", r.p("articleId")) == null) {
			return Reply.fail("发表失败");
		}
		if (r.p("comment.content").trim().isEmpty()) {
			return Reply.fail("说点什么吧");
		}
		JsonObject c = new JsonObject();
		c.addProperty("articleId", (long) number(r.p("articleId")));
		c.addProperty("customerId", (long) number(r.p("customerId")));
		c.addProperty("content", r.p("comment.content"));
		c.addProperty("commentTime", r.p("comment.commentTime"));
		Server.store.add("articleComments", c);
		return Reply.ok(new JsonPrimitive("评论成功"));
	}

	/** The customer's like of the article, or null. */
	private static JsonObject like(Request r) {
		JsonArray l = where("goods", g -> text(g, "customerId").equals(r.p("customerId")) && text(g, "articleId").equals(r.p("articleId")));
		return l.size() == 0 ? null : l.get(0).getAsJsonObject();
	}

	/**
	 * A wash store's comments, newest first: those kept for its wash orders (carWashComments,
	 * by garageId or through orderId), each with the customer's name and head image and a grade
	 * (the mean of its price, satisfaction and service stars when it has none of its own).
	 */
	private static JsonArray washComments(String garageId) {
		JsonArray out = new JsonArray();
		for (JsonElement e : withCustomers(Server.store.table("carWashComments"))) {
			JsonObject c = e.getAsJsonObject();
			JsonObject order = Server.store.find("washOrders", "id", text(c, "orderId"));
			if ((c.has("garageId") ? text(c, "garageId") : text(order, "garageId")).equals(garageId)) {
				if (!c.has("grade")) {
					c.addProperty("grade", (num(c, "price") + num(c, "satisfaction") + num(c, "service")) / 3);
				}
				out.add(c);
			}
		}
		return newestFirst(out);
	}

	/** Copies of the rows, each with its customer's (customerId) customerName, nickName and headImage. */
	private static JsonArray withCustomers(JsonArray rows) {
		JsonArray out = new JsonArray();
		for (JsonElement e : rows) {
			JsonObject c = e.getAsJsonObject().deepCopy();
			JsonObject customer = Server.store.find("customers", "id", text(c, "customerId"));
			if (customer != null) {
				c.add("customerName", customer.get("nickname"));
				c.add("nickName", customer.get("nickname"));
				c.add("headImage", customer.get("headImage"));
			}
			out.add(c);
		}
		return out;
	}

	/** The stores whose allService holds the service. */
	private static JsonArray offering(String service) {
		return where("garages", g -> g.has("allService") && g.getAsJsonArray("allService").toString().contains("\"" + service + "\""));
	}

	/** The stores in the city; -1, 0 or none means every city. */
	private static JsonArray inCity(JsonArray garages, String cityId) {
		JsonArray out = new JsonArray();
		for (JsonElement e : garages) {
			if (number(cityId) <= 0 || text(e.getAsJsonObject(), "cityId").equals(cityId)) {
				out.add(e);
			}
		}
		return out;
	}

	/** Page n (from 1; 0 counts as 1) of the rows as data; an empty page answers status 0. */
	private static Reply paged(JsonArray rows, String n) {
		JsonArray page = page(rows, (int) number(n));
		return page.size() == 0 ? Reply.fail("没有更多数据") : Reply.ok(page);
	}

	/** Page n of the rows as data.pageList; an empty page answers status 0. */
	private static Reply pageList(JsonArray rows, String n) {
		JsonArray page = page(rows, (int) number(n));
		if (page.size() == 0) {
			return Reply.fail("没有更多数据");
		}
		JsonObject d = new JsonObject();
		d.add("pageList", page);
		return Reply.ok(d);
	}

	private static JsonObject item(JsonObject o) {
		JsonObject i = new JsonObject();
		for (String k : new String[] { "id", "name", "price", "discountPrice" }) {
			i.add(k, o.get(k));
		}
		return i;
	}
}
