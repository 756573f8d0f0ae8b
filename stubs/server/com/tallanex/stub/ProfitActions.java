package com.tallanex.stub;

import static com.tallanex.stub.StubServer.fail;
import static com.tallanex.stub.StubServer.objects;
import static com.tallanex.stub.StubServer.page;
import static com.tallanex.stub.StubServer.paged;
import static com.tallanex.stub.StubServer.row;
import static com.tallanex.stub.StubServer.rows;
import static com.tallanex.stub.StubServer.str;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Profit: details, queries, withdrawal, settings, bank cards. An agent's profit records are the profit
 * of its successful trades (交易分润) and its stored other profits ("profits"); its balance is their sum
 * less its withdrawals ("drawings"). An agent's withdrawal setting (drawRight "1") puts its balance in
 * the draw range of the agent above it. Days count from the stub's today.
 */
class ProfitActions {
	private static final String AGENT_INFO_ACTION = "pmsAgentInfoAction/", AGENT_BINDING_CARD_ACTION = "pmsAgentBindingcardInfoAction/";
	/** Profit types by the numbers the query screen sends. */
	private static final Map<String, String> TYPES = Map.of("0", "交易分润", "1", "提现分润", "2", "vip分润", "5", "预支分润", "7", "返现");

	static void register(StubServer s) {
		// An agent's withdrawals of the period (0 today, 1 yesterday, 7 or 30 days), newest first, and their sum.
		s.action(AGENT_INFO_ACTION + "drawingsDetail.action", req -> {
			String time = str(req, "agentTime");
			LocalDate now = HomeActions.today(s);
			List<JsonObject> rows = new ArrayList<>();
			BigDecimal sum = BigDecimal.ZERO;
			for (JsonObject d : objects(s, "drawings")) {
				LocalDate day = LocalDate.parse(str(d, "date").substring(0, 10));
				boolean in = "0".equals(time) ? day.equals(now) : "1".equals(time) ? day.equals(now.minusDays(1))
						: !time.matches("7|30") || !day.isBefore(now.minusDays(Integer.parseInt(time) - 1));
				if (!in || !str(d, "agentNumber").equals(str(req, "agentNumber"))) continue;
				JsonObject agent = s.find("agents", "agentNumber", str(d, "agentNumber"));
				String card = str(d, "cardNo");
				rows.add(row("name", str(agent, "shortName"), "agentNmber", str(d, "agentNumber"), "mercId", str(agent, "mercId"),
						"amount", str(d, "amount"), "time", str(d, "date"), "tail", "尾号" + card.substring(Math.max(card.length() - 4, 0))));
				sum = sum.add(new BigDecimal(str(d, "amount")));
			}
			rows.sort(Comparator.comparing((JsonObject r) -> str(r, "time")).reversed());
			JsonObject out = paged("drawing", rows, req);
			out.addProperty("amountSum", money(sum));
			out.addProperty("pageNum", str(req, "pageNum").isEmpty() ? 1 : Integer.parseInt(str(req, "pageNum")));
			return out;
		});

		// The agent's balance and the card it draws to (its first bound card).
		s.action(AGENT_INFO_ACTION + "drawingsShow.action", req -> {
			JsonObject agent = s.find("agents", "agentNumber", str(req, "agentNumber"));
			if (agent == null) return fail(1, "代理商不存在");
			JsonObject out = row("agentNumber", str(agent, "agentNumber"), "amount", money(balance(s, str(agent, "agentNumber"))));
			JsonObject card = s.find("cards", "agentNumber", str(agent, "agentNumber"));
			if (card != null) {
				String no = str(card, "clrMerc");
				out.addProperty("bankTail", str(card, "headquartersName") + "(" + no.substring(Math.max(no.length() - 4, 0)) + ")");
				out.addProperty("clrMerc", no);
			}
			return out;
		});

		// What the agent may draw: its own balance first, then those of the agents below it that allow it.
		s.action(AGENT_INFO_ACTION + "drawingsScope.action", req -> {
			if (s.find("agents", "agentNumber", str(req, "agentNumber")) == null) return fail(1, "代理商不存在");
			return paged("list", range(s, str(req, "agentNumber")), req);
		});

		// A withdrawal to one of the agent's cards: amount (when the agent's own balance is drawn) is the total
		// of the range the app chose, the other keys name the agents below whose whole balance is drawn with it.
		s.action("CashProfitAction/ForProfitToCash.action", req -> {
			JsonObject cash = req.has("cashprofit") ? req.getAsJsonObject("cashprofit") : new JsonObject();
			JsonObject card = s.find("cards", "clrMerc", str(cash, "cardNo"));
			if (card == null) return fail(1, "请选择银行卡");
			String owner = str(card, "agentNumber");
			// The login password that the app keeps confirms the withdrawal.
			if (!str(cash, "password").equals(str(s.find("agents", "agentNumber", owner), "password"))) return fail(1, "密码错误");
			List<String> range = new ArrayList<>();
			for (JsonObject r : range(s, owner)) range.add(str(r, "agentNumber"));
			Map<String, BigDecimal> drawn = new TreeMap<>();
			BigDecimal others = BigDecimal.ZERO;
			for (String key : cash.keySet()) {
				if (key.matches("password|amount|cardNo")) continue;
				if (key.equals(owner) || !range.contains(key)) return fail(1, "超出提现范围");
				drawn.put(key, balance(s, key));
				others = others.add(balance(s, key));
			}
			BigDecimal own = str(cash, "amount").isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(cash, "amount")).subtract(others);
			if (own.signum() < 0 || own.compareTo(balance(s, owner)) > 0) return fail(1, "提现金额超出可提余额");
			if (own.signum() > 0) drawn.put(owner, own);
			drawn.values().removeIf(v -> v.signum() == 0);
			if (drawn.isEmpty()) return fail(1, "可提金额为0");
			String now = HomeActions.today(s) + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
			drawn.forEach((agent, amount) -> s.list("drawings").add(row("agentNumber", agent, "cardNo", str(card, "clrMerc"), "amount", money(amount), "date", now)));
			return new JsonObject();
		});

		// The withdrawal settings of the agents directly below; a change of one of them.
		s.action(AGENT_INFO_ACTION + "selectshow.action", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject a : objects(s, "agents")) {
				if (str(a, "parent").equals(str(req, "agentNumber"))) {
					rows.add(row("agentNumber", str(a, "agentNumber"), "name", str(a, "shortName"), "type", right(a)));
				}
			}
			JsonObject out = paged("list", rows, req);
			out.addProperty("pageNum", str(req, "pageNum").isEmpty() ? "1" : str(req, "pageNum"));
			return out;
		});
		s.action(AGENT_INFO_ACTION + "updateJurisdiction.action", req -> {
			JsonObject a = s.find("agents", "agentNumber", str(req, "agentNumber"));
			if (a == null || str(a, "parent").isEmpty()) return fail(1, "代理商不存在");
			if (!str(req, "type").matches("[01]")) return fail(1, "设置有误");
			a.addProperty("drawRight", str(req, "type"));
			return new JsonObject();
		});

		// Profit query: the agent's profit records of the period (1 today, 7 / 30 days, 2 a quarter, 3 half a
		// year, 4 a year) and type; their count and sum, then their sums by day and type, newest first.
		s.action(AGENT_INFO_ACTION + "RunTheQueryOne.action", req -> {
			List<JsonObject> records = profits(s, req);
			List<JsonObject> title = new ArrayList<>();
			if (!records.isEmpty()) title.add(row("quantity", String.valueOf(records.size()), "MerchantVolume", money(sum(records))));
			return rows("title", title);
		});
		s.action(AGENT_INFO_ACTION + "RunTheQueryTwo.action", req -> {
			Map<String, List<JsonObject>> groups = new TreeMap<>(Comparator.reverseOrder());
			for (JsonObject p : profits(s, req)) groups.computeIfAbsent(str(p, "date") + "|" + str(p, "type"), k -> new ArrayList<>()).add(p);
			JsonObject agent = s.find("agents", "agentNumber", str(req, "agentNumber"));
			List<JsonObject> rows = new ArrayList<>();
			groups.forEach((key, records) -> rows.add(row("agentName", str(agent, "shortName") + "(" + str(agent, "agentNumber") + ")",
					"description", TYPES.get(key.substring(key.indexOf('|') + 1)), "date", key.substring(0, key.indexOf('|')),
					"standardRate", "", "amount", money(sum(records)))));
			return paged("list", rows, req);
		});

		// Share details of one row of the query (agent, type by name, day): by merchant, then the merchant's orders.
		s.action(AGENT_INFO_ACTION + "ShareDetailsOne.action", req -> {
			Map<String, List<JsonObject>> groups = new TreeMap<>();
			for (JsonObject p : shares(s, req)) groups.computeIfAbsent(str(p, "mercId"), k -> new ArrayList<>()).add(p);
			List<JsonObject> title = new ArrayList<>();
			groups.forEach((mercId, records) -> title.add(row("quantity",
					str(s.find("merchants", "mercId", mercId), "shortName") + "(" + mercId + ")", "MerchantVolume", money(sum(records)))));
			return paged("title", title, req);
		});
		s.action(AGENT_INFO_ACTION + "ShareDetailsTwo.action", req -> {
			List<JsonObject> title = new ArrayList<>();
			for (JsonObject p : shares(s, req)) {
				if (str(p, "mercId").equals(str(req, "mercId"))) {
					title.add(row("orderNum", str(p, "orderId"), "type", TYPES.get(str(p, "type")), "money", str(p, "amount")));
				}
			}
			return paged("title", title, req);
		});

		// Bank cards: the agent's cards, a new card, the banks a card may be of.
		s.action(AGENT_BINDING_CARD_ACTION + "selectBank.action", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject c : objects(s, "cards")) {
				if (str(c, "agentNumber").equals(str(req, "agentNumber"))) rows.add(row("clrMerc", str(c, "clrMerc"), "headquartersName", str(c, "headquartersName")));
			}
			return rows("list", rows);
		});
		s.action(AGENT_BINDING_CARD_ACTION + "insertBank.action", req -> {
			String agent = str(req, "agentNumber"), no = str(req, "bankCardNumber");
			if (s.find("agents", "agentNumber", agent) == null) return fail(1, "代理商不存在");
			if (!no.matches("\\d{15,19}")) return fail(1, "银行卡号有误");
			JsonObject bank = s.find("banks", "bankid", str(req, "bankCode"));
			if (bank == null) return fail(1, "请选择开户银行");
			for (JsonObject c : objects(s, "cards")) {
				if (str(c, "clrMerc").equals(no)) return fail(1, "该卡已绑定");
			}
			s.list("cards").add(row("agentNumber", agent, "clrMerc", no, "headquartersName", str(bank, "bankname"), "bankCode", str(bank, "bankid"),
					"provinceId", str(req, "provinceId"), "cityId", str(req, "cityId"), "name", str(req, "name")));
			return new JsonObject();
		});
		s.action(AGENT_BINDING_CARD_ACTION + "searchBankList.action", req -> {
			JsonObject out = new JsonObject();
			out.add("list", page(s.list("banks").deepCopy(), req));
			return out;
		});
	}

	private static String right(JsonObject agent) {
		return "1".equals(str(agent, "drawRight")) ? "1" : "0";
	}

	/** The agent's profit records: its successful trades' profit, then its stored other profits. */
	private static List<JsonObject> records(StubServer s, String agentNumber) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject t : objects(s, "transactions")) {
			if (str(t, "agentNumber").equals(agentNumber) && "2".equals(str(t, "status"))) {
				out.add(row("mercId", str(t, "mercId"), "orderId", str(t, "orderId"), "type", "0", "amount", str(t, "profit"),
						"date", str(t, "date").substring(0, 10)));
			}
		}
		for (JsonObject p : objects(s, "profits")) {
			if (str(p, "agentNumber").equals(agentNumber)) out.add(p);
		}
		return out;
	}

	/** The agent's profit less its withdrawals. */
	private static BigDecimal balance(StubServer s, String agentNumber) {
		BigDecimal sum = sum(records(s, agentNumber));
		for (JsonObject d : objects(s, "drawings")) {
			if (str(d, "agentNumber").equals(agentNumber)) sum = sum.subtract(new BigDecimal(str(d, "amount")));
		}
		return sum;
	}

	/** The draw range rows: the agent itself, then the agents directly below it that allow it. */
	private static List<JsonObject> range(StubServer s, String agentNumber) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject a : objects(s, "agents")) {
			boolean self = str(a, "agentNumber").equals(agentNumber);
			if (self || str(a, "parent").equals(agentNumber) && "1".equals(right(a))) {
				JsonObject r = row("agentNumber", str(a, "agentNumber"), "name", str(a, "shortName"),
						"balance", money(balance(s, str(a, "agentNumber"))), "profitType", self ? "个人分润" : "下级分润");
				if (self) rows.add(0, r);
				else rows.add(r);
			}
		}
		return rows;
	}

	private static List<JsonObject> profits(StubServer s, JsonObject req) {
		String time = str(req, "agentTime");
		LocalDate now = HomeActions.today(s);
		LocalDate from = "1".equals(time) ? now : "7".equals(time) ? now.minusDays(6) : "30".equals(time) ? now.minusDays(29)
				: "2".equals(time) ? now.minusMonths(3) : "3".equals(time) ? now.minusMonths(6) : "4".equals(time) ? now.minusYears(1) : LocalDate.MIN;
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject p : records(s, str(req, "agentNumber"))) {
			if (!LocalDate.parse(str(p, "date")).isBefore(from) && (str(req, "type").isEmpty() || str(req, "type").equals(str(p, "type")))) out.add(p);
		}
		return out;
	}

	private static List<JsonObject> shares(StubServer s, JsonObject req) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject p : records(s, str(req, "agentNumber"))) {
			if (TYPES.get(str(p, "type")).equals(str(req, "type"))
					&& (str(req, "agentTime").isEmpty() || str(p, "date").equals(str(req, "agentTime")))) out.add(p);
		}
		return out;
	}

	private static BigDecimal sum(List<JsonObject> records) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject p : records) sum = sum.add(new BigDecimal(str(p, "amount")));
		return sum;
	}

	private static String money(BigDecimal sum) {
		return sum.setScale(2).toPlainString();
	}
}
