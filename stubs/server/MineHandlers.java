package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Server.Reply;
import server.Server.Request;

import static server.Records.now;

/**
 * The user's own screens (Mine): nickname and head image, addresses, group-buy applications,
 * insurance quotes, messages, invite code, help, and the evaluation of maintenance and wash orders.
 * Lists are the requesting customer's records, newest first, Records.PAGE to a page.
 */
class MineHandlers {

	static void register() {
		Handlers.MAP.put("customer_updateNickname", MineHandlers::updateNickname);
		Handlers.MAP.put("customer_updateImage", MineHandlers::updateImage);
		Handlers.MAP.put("customer_getMyCodeAPP", MineHandlers::myCode);

		Handlers.MAP.put("addressManagement_queryCustomerAddress",
				r -> Reply.ok(array(sorted(mine("addresses", "customerId", r.p("customerId")), "id", false))));
		Handlers.MAP.put("addressManagement_addAddress", MineHandlers::addAddress);
		Handlers.MAP.put("addressManagement_updateIdAddress", MineHandlers::updateAddress);
		Handlers.MAP.put("addressManagement_deleteIdAddress", MineHandlers::deleteAddress);
		Handlers.MAP.put("addressManagement_sisabledAdress", MineHandlers::defaultAddress);

		Handlers.MAP.put("applyInfo_getApplyInfoToAPP", r -> Reply.ok(page(
				sorted(mine("applyInfos", "customerId", r.p("customer.id")), "time", true), r.p("query.currentPage"))));
		Handlers.MAP.put("applyInfo_enterOrder", MineHandlers::applyInfo);
		Handlers.MAP.put("applyInfo_completeEvaluate", r -> comment(r, "applyInfos", "applyInfo.id", "grouponComments", "grouponComment", -1));
		Handlers.MAP.put("commonInfo_get", r -> {
			JsonObject info = Server.store.find("commonInfos", "name", r.p("name"));
			return info == null ? Reply.fail("没有这条信息") : Reply.ok(info);
		});

		Handlers.MAP.put("userCar_getOrderByCustomerId", r -> Reply.ok(page(
				sorted(mine("insuranceQuotes", "customerId", r.p("customer.id")), "time", true), r.p("currentPage"))));
		Handlers.MAP.put("userCar_enterOrderByUserCarId", r -> record("insuranceQuotes", r.p("userCar.id"), "没有这条询价"));

		Handlers.MAP.put("push_pushQueryAPP", r -> Reply.ok(page(sorted(Server.store.table("messages"), "pushTime", true), r.p("currentPage"))));
		Handlers.MAP.put("serviceHelp_getServiceHelpAPP", r -> {
			JsonObject data = new JsonObject();
			data.add("phone", Server.store.find("commonInfos", "name", "servicePhone").get("value"));
			data.add("helps", Server.store.table("serviceHelps"));
			return Reply.ok(data);
		});

		Handlers.MAP.put("maintainOrder_goToEvaluate", r -> toRate("maintainOrders", r.p("maintainOrder.id")));
		Handlers.MAP.put("maintainOrder_completeEvaluate", r -> comment(r, "maintainOrders", "maintainOrder.id", "maintainComments", "maintainComment", 3));
		Handlers.MAP.put("washBeautyOrder_goToEvaluate", r -> toRate("washOrders", r.p("washBeautyOrder.id")));
		Handlers.MAP.put("washBeautyOrder_completeEvaluate", r -> comment(r, "washOrders", "washBeautyOrder.id", "carWashComments", "carWashComment", 3));
	}

	/** The records of the table whose key holds the value (compared as text). */
	static List<JsonObject> mine(String table, String key, String value) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : Server.store.table(table)) {
			JsonElement v = e.getAsJsonObject().get(key);
			if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	static List<JsonObject> sorted(Iterable<JsonElement> records, String key, boolean descending) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : records) {
			list.add(e.getAsJsonObject());
		}
		return sorted(list, key, descending);
	}

	static List<JsonObject> sorted(List<JsonObject> list, String key, boolean descending) {
		Comparator<JsonObject> by = Comparator.comparing(o -> o.has(key) ? o.get(key).getAsString() : "");
		if (key.equals("id")) {
			by = Comparator.comparingLong(o -> o.get("id").getAsLong());
		}
		list.sort(descending ? by.reversed() : by);
		return list;
	}

	static JsonArray array(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		list.forEach(a::add);
		return a;
	}

	/** Page n (from 1; a missing or bad number is page 1) of the records; past the end, none. */
	static JsonArray page(List<JsonObject> list, String n) {
		return Records.page(array(list), n.matches("\\d+") ? Integer.parseInt(n) : 1);
	}

	static Reply record(String table, String id, String missing) {
		JsonObject o = Server.store.find(table, "id", id);
		return o == null ? Reply.fail(missing) : Reply.ok(o);
	}

	/** Sets the nickname of the customer with that phone; data is the customer, as the login gives it. */
	static Reply updateNickname(Request r) {
		JsonObject customer = Server.store.find("customers", "name", r.p("customer.name"));
		if (customer == null || r.p("customer.nickname").trim().isEmpty()) {
			return Reply.fail("修改昵称失败");
		}
		customer.addProperty("nickname", r.p("customer.nickname").trim());
		return Reply.ok(customer);
	}

	/**
	 * Takes the image file sent as "image" for the customer; the image gets a new address, kept as
	 * the customer's headImage; data is that address.
	 */
	static Reply updateImage(Request r) {
		JsonObject customer = Server.store.find("customers", "id", r.p("customer.id"));
		List<byte[]> image = r.files.get("image");
		if (customer == null || image == null || image.get(0).length == 0) {
			return Reply.fail("修改头像失败");
		}
		String url = "http://203.0.113.10:8888/bmw/image/head/" + r.p("customer.id") + "-" + System.currentTimeMillis() + ".png";
		customer.addProperty("headImage", url);
		return Reply.ok(new JsonPrimitive(url));
	}

	/** The customer's invite code and the address of its image, made on the first request and kept. */
	static Reply myCode(Request r) {
		JsonObject customer = Server.store.find("customers", "id", r.p("customer.id"));
		if (customer == null) {
			return Reply.fail("没有邀请码");
		}
		if (!customer.has("inviteCode")) {
			String code = String.format("DL%06d", customer.get("id").getAsLong());
			customer.addProperty("inviteCode", code);
			customer.addProperty("codeImage", "http://203.0.113.10:8888/bmw/image/code/" + code + ".png");
		}
		JsonObject data = new JsonObject();
		data.add("code", customer.get("inviteCode"));
		data.add("codeImage", customer.get("codeImage"));
		return Reply.ok(data);
	}

	static boolean filled(Request r, String... keys) {
		for (String k : keys) {
			if (r.p(k).trim().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	static void fill(JsonObject address, Request r) {
		address.addProperty("name", r.p("addressManagement.name"));
		address.addProperty("phone", r.p("addressManagement.phone"));
		address.addProperty("address", r.p("addressManagement.address"));
	}

	/** A new address of the customer; the customer's first address is the default. */
	static Reply addAddress(Request r) {
		if (Server.store.find("customers", "id", r.p("customerId")) == null
				|| !filled(r, "addressManagement.name", "addressManagement.phone", "addressManagement.address")) {
			return Reply.fail("新增失败");
		}
		JsonObject address = new JsonObject();
		address.addProperty("customerId", Long.parseLong(r.p("customerId")));
		fill(address, r);
		address.addProperty("default", mine("addresses", "customerId", r.p("customerId")).isEmpty() ? 1 : 0);
		return Reply.ok(Server.store.add("addresses", address));
	}

	static Reply updateAddress(Request r) {
		JsonObject address = Server.store.find("addresses", "id", r.p("addressManagement.id"));
		if (address == null || !filled(r, "addressManagement.name", "addressManagement.phone", "addressManagement.address")) {
			return Reply.fail("修改失败");
		}
		fill(address, r);
		return Reply.ok(address);
	}

	/** Deletes the address; when it was the default, the customer's oldest other address becomes it. */
	static Reply deleteAddress(Request r) {
		JsonObject address = Server.store.find("addresses", "id", r.p("addressManagement.id"));
		if (address == null) {
			return Reply.fail("删除失败");
		}
		Server.store.table("addresses").remove(address);
		List<JsonObject> rest = sorted(mine("addresses", "customerId", address.get("customerId").getAsString()), "id", false);
		if (address.get("default").getAsInt() == 1 && !rest.isEmpty()) {
			rest.get(0).addProperty("default", 1);
		}
		return Reply.ok(null);
	}

	/** Makes the address its customer's default, and the customer's others not. */
	static Reply defaultAddress(Request r) {
		JsonObject address = Server.store.find("addresses", "id", r.p("addressManagement.id"));
		if (address == null) {
			return Reply.fail("修改默认失败");
		}
		for (JsonObject o : mine("addresses", "customerId", address.get("customerId").getAsString())) {
			o.addProperty("default", o == address ? 1 : 0);
		}
		return Reply.ok(null);
	}

	/** An application with the names its details screen reads: carName (else name), orderNum, joinTime, price (the group price). */
	static Reply applyInfo(Request r) {
		JsonObject o = Server.store.find("applyInfos", "id", r.p("applyInfo.id"));
		if (o == null) {
			return Reply.fail("没有订单详情");
		}
		JsonObject data = o.deepCopy();
		if (!o.has("carName")) {
			data.add("carName", o.get("name"));
		}
		data.add("orderNum", o.get("num"));
		data.add("joinTime", o.get("time"));
		data.add("price", o.get("grouponPrice"));
		return Reply.ok(data);
	}

	/** An order waiting for its evaluation (state 3). */
	static Reply toRate(String table, String id) {
		JsonObject o = Server.store.find(table, "id", id);
		return o == null || o.get("state").getAsInt() != 3 ? Reply.fail("该订单不能评价") : Reply.ok(o);
	}

	/**
	 * Keeps the customer's comment (content and the three stars: price, satisfaction, service) on
	 * their record; when rateState is not -1 the record must be in that state and moves to the next
	 * (an order to rate becomes done).
	 */
	static Reply comment(Request r, String table, String idParam, String comments, String prefix, int rateState) {
		JsonObject o = Server.store.find(table, "id", r.p(idParam));
		String customer = r.p("customer.id");
		if (o == null || !o.get("customerId").getAsString().equals(customer) || o.has("evaluated")
				|| rateState != -1 && o.get("state").getAsInt() != rateState) {
			return Reply.fail("评论失败");
		}
		if (!filled(r, prefix + ".content")) {
			return Reply.fail("请填写评论内容");
		}
		JsonObject c = new JsonObject();
		c.addProperty("orderId", o.get("id").getAsLong());
		c.addProperty("customerId", Long.parseLong(customer));
		c.addProperty("content", r.p(prefix + ".content"));
		for (String star : new String[] { "price", "satisfaction", "service" }) {
			c.addProperty(star, r.p(prefix + "." + star).matches("[0-5]") ? Integer.parseInt(r.p(prefix + "." + star)) : 0);
		}
		// What the review lists read: the group buy or store, the time, and the grades under their keys.
		for (String key : new String[] { "grouponId", "garageId" }) {
			if (o.has(key)) {
				c.add(key, o.get(key));
			}
		}
		c.addProperty("commentTime", now());
		c.addProperty("priGrade", c.get("price").getAsInt());
		c.addProperty("satGrade", c.get("satisfaction").getAsInt());
		c.addProperty("serGrade", c.get("service").getAsInt());
		c.addProperty("grade", Math.round((c.get("price").getAsInt() + c.get("satisfaction").getAsInt() + c.get("service").getAsInt()) / 3f));
		Server.store.add(comments, c);
		o.addProperty("evaluated", 1);
		if (rateState != -1) {
			o.addProperty("state", rateState + 1);
		}
		return Reply.ok(null);
	}
}
