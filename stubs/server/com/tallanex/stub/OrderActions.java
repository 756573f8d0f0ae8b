package com.tallanex.stub;

import static com.tallanex.stub.StubServer.copy;
import static com.tallanex.stub.StubServer.fail;
import static com.tallanex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * Orders, addresses and QR payments over the store's products, orders, addresses, payments and
 * lineDownAccounts. Order status: 1 wait pay, 2 wait deliver, 3 wait receive, 4 done, 5 closed,
 * 6 voucher in review, 7 voucher rejected. The payment side is a billing service: an order or a QR
 * payment stays unpaid until the store says otherwise (an order past status 1, a payment with
 * paid true), and nothing here says so: only test code marks one paid.
 */
class OrderActions {

	static void register(StubServer s) {
		// The machines on offer and the agent's addresses, the default first.
		s.action("pmsOrderMainAction/machineApplication.action", req -> {
			if (s.find("agents", "agentNumber", str(req, "agent_no")) == null) return fail(1, "代理商不存在");
			JsonObject out = new JsonObject();
			out.add("product", s.list("products").deepCopy());
			out.add("merchantAddress", addresses(s, str(req, "agent_no")));
			return out;
		});

		// A new order waiting for payment; the amount is the product's price times the number.
		s.action("pmsOrderMainAction/submitOrder.action", req -> {
			JsonObject product = s.find("products", "id", str(req, "id"));
			if (product == null) return fail(1, "商品不存在");
			if (s.find("agents", "agentNumber", str(req, "agentNo")) == null) return fail(1, "代理商不存在");
			if (str(req, "tgName").isEmpty() || str(req, "tgMobile").isEmpty() || str(req, "tgAddress").isEmpty()) {
				return fail(1, "请完善收货地址！");
			}
			int num = str(req, "num").matches("\\d{1,4}") ? Integer.parseInt(str(req, "num")) : 0;
			if (num < 10) return fail(1, "10台起订");
			JsonObject order = new JsonObject();
			String id = String.valueOf(nextId(s.list("orders")));
			order.addProperty("id", id);
			order.addProperty("orderId", "DD" + (100000 + Integer.parseInt(id)));
			order.addProperty("agentNo", str(req, "agentNo"));
			order.addProperty("productName", str(product, "name"));
			order.addProperty("num", String.valueOf(num));
			order.addProperty("factAmount", String.valueOf(Integer.parseInt(str(product, "price")) * num));
			order.addProperty("status", "1");
			for (String f : new String[] {"tgName", "tgMobile", "tgAddress", "deliveryMethod", "type"}) order.addProperty(f, str(req, f));
			s.list("orders").add(order);
			return payReply(s, str(order, "orderId"));
		});

		// Paying an order that waits for payment, by the chosen way.
		s.action("pmsOrderMainAction/obligation.action", req -> {
			JsonObject order = order(s, req);
			if (order == null) return fail(1, "订单不存在");
			if (!str(order, "status").equals("1")) return fail(1, "该订单不是待付款订单");
			order.addProperty("type", str(req, "type"));
			return payReply(s, str(order, "orderId"));
		});

		// The agent's orders, newest first: all, or those of one status (type 1, 2 or 3).
		s.action("pmsOrderMainAction/myOrder.action", req -> {
			JsonArray out = new JsonArray();
			JsonArray orders = s.list("orders");
			for (int i = orders.size() - 1; i >= 0; i--) {
				JsonObject o = orders.get(i).getAsJsonObject();
				if (str(o, "agentNo").equals(str(req, "agent_no")) && (str(req, "type").isEmpty() || str(o, "status").equals(str(req, "type")))) {
					out.add(copy(o));
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("orderMain", out);
			return reply;
		});

		// type 3 deletes a done or closed order, 4 confirms receipt, 5 cancels an unpaid order.
		s.action("pmsOrderMainAction/confirmReceipt.action", req -> {
			JsonObject order = order(s, req);
			if (order == null) return fail(1, "订单不存在");
			String type = str(req, "type"), status = str(order, "status");
			if (type.equals("3") && (status.equals("4") || status.equals("5"))) {
				s.list("orders").remove(order);
			} else if (type.equals("4") && status.equals("3")) {
				order.addProperty("status", "4");
			} else if (type.equals("5") && (status.equals("1") || status.equals("6"))) {
				order.addProperty("status", "5");
			} else {
				return fail(1, "订单状态不允许该操作");
			}
			return new JsonObject();
		});

		// Whether an order (or a QR payment) has been paid; the QR screen asks until it has.
		s.action("pmsOrderMainAction/paymentInquiry.action", req -> {
			JsonObject order = s.find("orders", "orderId", str(req, "orderNum"));
			JsonObject payment = s.find("payments", "orderNum", str(req, "orderNum"));
			boolean paid = order != null && str(order, "agentNo").equals(str(req, "agentNo"))
					&& !Arrays.asList("1", "5", "6", "7").contains(str(order, "status"))
					|| payment != null && str(payment, "paid").equals("true");
			return paid ? new JsonObject() : fail(1, "未支付");
		});

		// QR payments of an amount: WeChat, Alipay, and a recharge of the balance; each starts unpaid.
		for (String action : new String[] {"pmsNoCardTransInfoAction/weChatNocardInfo.action",
				"pmsNoCardTransInfoAction/AlipayNocardInfo.action", "pmsVipTransInfoAction/recharge.action"}) {
			s.action(action, req -> {
				if (!str(req, "payAmount").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(str(req, "payAmount")) <= 0) {
					return fail(1, "金额有误");
				}
				JsonObject payment = copy(req);
				payment.addProperty("orderNum", "QR" + (100000 + s.list("payments").size() + 1));
				payment.addProperty("action", action);
				payment.addProperty("paid", "false");
				s.list("payments").add(payment);
				return payReply(s, str(payment, "orderNum"));
			});
		}

		// The account an offline transfer goes to (type 1 bank, 2 Alipay).
		s.action("pmsOrderMainAction/lineDownAccount.action", req -> {
			JsonObject account = s.find("lineDownAccounts", "type", str(req, "type"));
			return account == null ? fail(1, "暂不支持该转账方式") : copy(account);
		});

		// The voucher of an offline transfer: the order waits for its review.
		s.action("pmsOrderMainAction/lineDownPay.action", req -> {
			JsonObject order = s.find("orders", "orderId", str(req, "orderNum"));
			if (order == null || !str(order, "agentNo").equals(str(req, "agent_no"))) return fail(1, "订单不存在");
			if (!str(order, "status").equals("1") && !str(order, "status").equals("7")) return fail(1, "订单状态不允许该操作");
			if (str(req, "voucher").isEmpty()) return fail(1, "请上传转账凭证");
			order.addProperty("status", "6");
			order.addProperty("type", str(req, "type"));
			order.addProperty("voucher", str(req, "voucher"));
			return fail(0, "凭证已提交，请等待审核");
		});

		s.action("pmsMerchantAddressAction/selectAddress.action", req -> {
			JsonObject reply = new JsonObject();
			reply.add("merchantAddress", addresses(s, str(req, "agent_no")));
			return reply;
		});

		s.action("pmsMerchantAddressAction/insertAddress.action", req -> {
			if (s.find("agents", "agentNumber", str(req, "agent_no")) == null) return fail(1, "代理商不存在");
			JsonObject address = new JsonObject();
			address.addProperty("id", String.valueOf(nextId(s.list("addresses"))));
			address.addProperty("agentNo", str(req, "agent_no"));
			JsonObject reply = saveAddress(s, address, req, "添加成功");
			if (reply.get("retCode").getAsInt() == 0) s.list("addresses").add(address);
			return reply;
		});

		s.action("pmsMerchantAddressAction/updateAddress.action", req -> {
			JsonObject address = s.find("addresses", "id", str(req, "id"));
			if (address == null || !str(address, "agentNo").equals(str(req, "agent_no"))) return fail(1, "地址不存在");
			return saveAddress(s, address, req, "修改成功");
		});

		s.action("pmsMerchantAddressAction/deleteAddress.action", req -> {
			JsonObject address = s.find("addresses", "id", str(req, "id"));
			if (address == null) return fail(1, "地址不存在");
			s.list("addresses").remove(address);
			return fail(0, "删除成功");
		});
	}

	/** The agent's addresses, the default ("1") first. */
	private static JsonArray addresses(StubServer s, String agent) {
		JsonArray out = new JsonArray();
		for (String status : new String[] {"1", "0"}) {
			for (JsonElement e : s.list("addresses")) {
				JsonObject a = e.getAsJsonObject();
				if (str(a, "agentNo").equals(agent) && str(a, "status").equals("1") == status.equals("1")) out.add(copy(a));
			}
		}
		return out;
	}

	/** Writes the request's fields into the address; a new default clears the agent's other one. */
	private static JsonObject saveAddress(StubServer s, JsonObject address, JsonObject req, String message) {
		for (String f : new String[] {"name", "mobile", "city", "address"}) {
			if (str(req, f).isEmpty()) return fail(1, "收货地址信息不完整");
		}
		for (String f : new String[] {"name", "mobile", "city", "address"}) address.addProperty(f, str(req, f));
		address.addProperty("status", str(req, "status").equals("1") ? "1" : "0");
		if (str(address, "status").equals("1")) {
			for (JsonElement e : s.list("addresses")) {
				JsonObject a = e.getAsJsonObject();
				if (a != address && str(a, "agentNo").equals(str(address, "agentNo"))) a.addProperty("status", "0");
			}
		}
		return fail(0, message);
	}

	/** The order of the request's id that belongs to its agent, or null. */
	private static JsonObject order(StubServer s, JsonObject req) {
		JsonObject order = s.find("orders", "id", str(req, "id"));
		return order != null && str(order, "agentNo").equals(str(req, "agent_no")) ? order : null;
	}

	/** The order number and the QR code's link to pay it. */
	private static JsonObject payReply(StubServer s, String orderNum) {
		JsonObject reply = new JsonObject();
		reply.addProperty("orderNum", orderNum);
		reply.addProperty("codeUrl", "http://127.0.0.1:" + s.port() + "/pay/" + orderNum);
		return reply;
	}

	private static int nextId(JsonArray list) {
		int max = 0;
		for (JsonElement e : list) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
		return max + 1;
	}
}
