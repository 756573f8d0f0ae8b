package com.tallanex.stub;

import static com.tallanex.stub.StubServer.fail;
import static com.tallanex.stub.StubServer.objects;
import static com.tallanex.stub.StubServer.paged;
import static com.tallanex.stub.StubServer.row;
import static com.tallanex.stub.StubServer.rows;
import static com.tallanex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Work page: agents, merchants, transactions, merchant rates, all under pmsAgentInfoAction/.
 * Periods count back from today; an agent's network is the agent and all agents below it.
 */
class WorkActions {
	private static final String AGENT_INFO_ACTION = "pmsAgentInfoAction/";
	/** Trade types and states by the numbers the app sends (its spinner positions). */
	private static final String[] TYPES = {"", "秒刷", "闪购", "提款", "扫码", "扫码提款"};
	private static final String[] STATES = {"", "处理中", "交易成功", "交易失败"};
	private static final Map<String, String> MERC_STATES = Map.of("10", "未实名", "30", "认证中", "60", "已认证");

	static void register(StubServer s) {
		// Terminals activated in the agent's network: today, this month, in all.
		s.action(AGENT_INFO_ACTION + "activation.action", req -> {
			List<String> network = numbers(network(s, str(req, "agentNumber")));
			String today = HomeActions.today(s).toString();
			int day = 0, month = 0, all = 0;
			for (JsonObject t : objects(s, "terminals")) {
				String at = str(t, "activateDate");
				if (at.isEmpty() || !network.contains(str(t, "agentNumber"))) continue;
				all++;
				if (at.startsWith(today)) day++;
				if (at.startsWith(today.substring(0, 7))) month++;
			}
			JsonObject out = new JsonObject();
			out.addProperty("today", String.valueOf(day));
			out.addProperty("month", String.valueOf(month));
			out.addProperty("cumulative", String.valueOf(all));
			return out;
		});

		// The agent levels found in the agent's network.
		s.action(AGENT_INFO_ACTION + "gradeLevel.action", req -> {
			List<JsonObject> network = network(s, str(req, "agentNumber"));
			if (network.isEmpty()) return fail(1, "代理商不存在");
			JsonArray levels = new JsonArray();
			for (JsonObject level : objects(s, "agentLevels")) {
				if (network.stream().anyMatch(a -> str(a, "level").equals(str(level, "value")))) levels.add(level);
			}
			JsonObject out = new JsonObject();
			out.add("agentLevel", levels);
			return out;
		});

		// The agents of the network, of one level when asked.
		s.action(AGENT_INFO_ACTION + "drawingsAgent.action", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject a : network(s, str(req, "agentNumber"))) {
				if (str(req, "agentlevel").isEmpty() || str(req, "agentlevel").equals(str(a, "level"))) {
					rows.add(row("agentNumber", str(a, "agentNumber"), "agentName", str(a, "shortName")));
				}
			}
			return rows("list", rows);
		});

		// Agents directly below an agent that joined in the period: their count and trade volume, then the agents.
		s.action(AGENT_INFO_ACTION + "agentInformationOne.action", req -> {
			List<JsonObject> joined = joined(s, req);
			List<String> numbers = numbers(joined);
			LocalDate from = sinceDateType(s, str(req, "dateType"));
			List<JsonObject> title = new ArrayList<>();
			if (!joined.isEmpty()) {
				title.add(row("quantity", String.valueOf(joined.size()), "MerchantVolume",
						volume(s, t -> numbers.contains(str(t, "agentNumber")) && !date(t).isBefore(from))));
			}
			return rows("title", title);
		});
		s.action(AGENT_INFO_ACTION + "agentInformationTwo.action", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject a : joined(s, req)) {
				rows.add(row("agentName", str(a, "shortName"), "agentNumber", str(a, "agentNumber"), "agentType", str(a, "agentType"),
						"phone", str(a, "phone"), "customArea", str(a, "area"), "date", str(a, "createDate")));
			}
			return paged("gentInformation", rows, req);
		});
		s.action(AGENT_INFO_ACTION + "agentDetails.action", req -> {
			JsonObject a = s.find("agents", "agentNumber", str(req, "agentNum"));
			if (a == null) return fail(1, "代理商不存在");
			return row("agentNumber", str(a, "agentNumber"), "agentName", str(a, "legalName"), "corporationIdenNumber", str(a, "idNumber"),
					"phone", str(a, "phone"), "bankAccountNumber", str(a, "bankAccount"), "agentType", str(a, "agentType"),
					"agentLevel", levelName(s, str(a, "level")), "agentAddress", str(a, "address"), "customArea", str(a, "area"),
					"agentCreatePerson", str(a, "createPerson"), "agentCreateDate", str(a, "createDate"));
		});

		// An agent's merchants of the period by day (today, a week) or by month, then those of one day or month.
		s.action(AGENT_INFO_ACTION + "merchantTitle.action", req -> {
			String time = str(req, "agentTime");
			boolean byDay = "0".equals(time) || "7".equals(time);
			LocalDate from = byDay ? days(s, time)
					: time.isEmpty() ? LocalDate.MIN : HomeActions.today(s).withDayOfMonth(1).minusMonths(Integer.parseInt(time));
			TreeMap<String, Integer> groups = new TreeMap<>(Comparator.reverseOrder());
			for (JsonObject m : merchants(s, req)) {
				if (!date(m).isBefore(from)) groups.merge(str(m, "date").substring(0, byDay ? 10 : 7), 1, Integer::sum);
			}
			List<JsonObject> title = new ArrayList<>();
			groups.forEach((key, n) -> title.add(row("quantity", key, "MerchantVolume", String.valueOf(n))));
			return rows("title", title);
		});
		// The app reads a row's mercName as the merchant number it asks the details for, and shows mercId as its name.
		s.action(AGENT_INFO_ACTION + "merchantMessage.action", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject m : merchants(s, req)) {
				if (!str(m, "date").startsWith(str(req, "agentTime"))) continue;
				rows.add(row("mercId", str(m, "shortName"), "mercName", str(m, "mercId"), "level", str(m, "level"),
						"agentName", agentName(s, str(m, "agentNumber")), "mercSts", MERC_STATES.get(str(m, "mercSts")), "date", str(m, "date")));
			}
			return paged("list", rows, req);
		});
		s.action(AGENT_INFO_ACTION + "merchantDetails.action", req -> {
			JsonObject m = s.find("merchants", "mercId", str(req, "mercId"));
			if (m == null) return fail(1, "商户不存在");
			JsonObject agent = s.find("agents", "agentNumber", str(m, "agentNumber"));
			List<String> sns = new ArrayList<>();
			for (JsonObject t : objects(s, "terminals")) {
				if (str(t, "mercId").equals(str(m, "mercId"))) sns.add(str(t, "sn"));
			}
			return row("mercId", str(m, "mercId"), "mercName", str(m, "shortName"), "bussing", str(m, "bussing"),
					"agentName", str(agent, "shortName"), "agengNumber", str(m, "agentNumber"), "agentLevel", levelName(s, str(agent, "level")),
					"creationDate", str(m, "date"), "mercSts", MERC_STATES.get(str(m, "mercSts")), "mercLevel", str(m, "level"),
					"status", str(m, "vipStatus"), "openTime", str(m, "vipOpen"), "closeTime", str(m, "vipClose"),
					"posNumber", String.join(",", sns), "headquartersbank", str(m, "legalName"), "mercPhone", str(m, "phone"));
		});

		// Merchants of the period that have no terminal bound yet: their count and trade volume, then the merchants.
		s.action(AGENT_INFO_ACTION + "PendingMerchantOne.action", req -> {
			List<String> ids = new ArrayList<>();
			for (JsonObject m : pending(s, req)) ids.add(str(m, "mercId"));
			return rows("title", List.of(row("quantity", String.valueOf(ids.size()), "MerchantVolume",
					volume(s, t -> ids.contains(str(t, "mercId"))))));
		});
		s.action(AGENT_INFO_ACTION + "PendingMerchantTwo.action", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject m : pending(s, req)) {
				rows.add(row("mercId", nameNo(m), "agentName", agentName(s, str(m, "agentNumber")), "phone", str(m, "phone"), "date", str(m, "date")));
			}
			return paged("list", rows, req);
		});

		// An agent's merchants without trades for one or two months (mNameNo 0, 1) or by last month's volume
		// (3: none; 4 with mLevel 0, 1, 2: below 2000, 2000 to 30000, above 30000); each row carries the count.
		s.action(AGENT_INFO_ACTION + "silentMerchantInfo.action", req -> {
			LocalDate now = HomeActions.today(s);
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject m : objects(s, "merchants")) {
				if (!str(m, "agentNumber").equals(str(req, "aName"))) continue;
				Predicate<JsonObject> ofMerc = t -> str(t, "mercId").equals(str(m, "mercId"));
				BigDecimal v = new BigDecimal(volume(s, ofMerc.and(t -> date(t).isAfter(now.minusMonths(1)))));
				String code = str(req, "mNameNo"), level = str(req, "mLevel");
				boolean silent = "0".equals(code) || "1".equals(code)
						? objects(s, "transactions").stream().noneMatch(ofMerc.and(t -> date(t).isAfter(now.minusMonths(code.equals("0") ? 1 : 2))))
						: "3".equals(code) ? v.signum() == 0
						: "4".equals(code) && ("0".equals(level) ? v.signum() > 0 && v.compareTo(new BigDecimal(2000)) < 0
								: "1".equals(level) ? v.compareTo(new BigDecimal(2000)) >= 0 && v.compareTo(new BigDecimal(30000)) <= 0
								: "2".equals(level) && v.compareTo(new BigDecimal(30000)) > 0);
				if (silent) {
					rows.add(row("mNameNo", nameNo(m), "mLevel", str(m, "level"), "aName", agentName(s, str(m, "agentNumber")),
							"mshortName", str(m, "shortName"), "mercSts", MERC_STATES.get(str(m, "mercSts")), "creationDate", str(m, "date")));
				}
			}
			for (JsonObject r : rows) r.addProperty("count", String.valueOf(rows.size()));
			return paged("responseDate", rows, req);
		});

		// An agent's trades of the last days, by type and state: their count and volume, then the trades, newest first.
		s.action(AGENT_INFO_ACTION + "TransactionQueryOne.action", req -> {
			List<JsonObject> trades = trades(s, req);
			BigDecimal sum = BigDecimal.ZERO;
			for (JsonObject t : trades) sum = sum.add(new BigDecimal(str(t, "amount")));
			return rows("title", List.of(row("quantity", String.valueOf(trades.size()), "MerchantVolume", money(sum))));
		});
		s.action(AGENT_INFO_ACTION + "TransactionQueryTwo.action", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject t : trades(s, req)) {
				JsonObject m = s.find("merchants", "mercId", str(t, "mercId"));
				rows.add(row("orderid", str(t, "orderId"), "mercId", nameNo(m), "agentName", agentName(s, str(t, "agentNumber")),
						"description", TYPES[Integer.parseInt(str(t, "type"))] + " " + str(t, "amount") + "元",
						"status", STATES[Integer.parseInt(str(t, "status"))], "date", str(t, "date")));
			}
			return paged("list", rows, req);
		});
		s.action(AGENT_INFO_ACTION + "TransactionQueryDetails.action", req -> {
			JsonObject t = s.find("transactions", "orderId", str(req, "orderId"));
			if (t == null || !str(req, "mercId").isEmpty() && !str(req, "mercId").equals(str(t, "mercId"))) return fail(1, "交易不存在");
			return row("orderId", str(t, "orderId"), "tradeType", TYPES[Integer.parseInt(str(t, "type"))], "amount", str(t, "amount"),
					"status", STATES[Integer.parseInt(str(t, "status"))], "poundage", str(t, "fee"), "creditCardNumber", str(t, "card"),
					"posSn", str(t, "sn"));
		});

		// Merchants' rates, by part of the name; the choices of a rate type; a rate change within those choices.
		s.action(AGENT_INFO_ACTION + "MerchantRateInfo.action", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject m : objects(s, "merchants")) {
				if (!str(m, "shortName").contains(str(req, "mercName"))) continue;
				JsonObject agent = s.find("agents", "agentNumber", str(m, "agentNumber"));
				JsonObject r = StubServer.copy(m.getAsJsonObject("rates"));
				r.addProperty("mNameNo", nameNo(m));
				r.addProperty("level", str(m, "level"));
				r.addProperty("aNameLe", str(agent, "shortName") + " " + levelName(s, str(agent, "level")));
				rows.add(r);
			}
			return paged("responseDate", rows, req);
		});
		s.action(AGENT_INFO_ACTION + "selectMerchantRate.action", req -> {
			JsonObject rates = s.store.getAsJsonObject("rates");
			if (!rates.has(str(req, "rate"))) return fail(1, "费率类型不存在");
			JsonObject out = new JsonObject();
			out.add("retData", rates.get(str(req, "rate")).deepCopy());
			return out;
		});
		s.action(AGENT_INFO_ACTION + "updateMerchantRate.action", req -> {
			JsonObject m = s.find("merchants", "mercId", str(req, "merc_id"));
			if (m == null) return fail(1, "商户不存在");
			JsonArray choices = s.store.getAsJsonObject("rates").getAsJsonArray(str(req, "businessType"));
			if (choices == null || !choices.contains(req.get("rate"))) return fail(1, "费率不在可选范围内");
			m.getAsJsonObject("rates").addProperty(str(req, "businessType"), str(req, "rate"));
			return row("retMessage", "修改成功");
		});
	}

	/** The agent and all agents below it; empty for an unknown agent. */
	static List<JsonObject> network(StubServer s, String agentNumber) {
		List<JsonObject> out = new ArrayList<>();
		JsonObject me = s.find("agents", "agentNumber", agentNumber);
		if (me != null) out.add(me);
		for (int i = 0; i < out.size(); i++) {
			for (JsonObject a : objects(s, "agents")) {
				if (str(a, "parent").equals(str(out.get(i), "agentNumber"))) out.add(a);
			}
		}
		return out;
	}

	private static List<String> numbers(List<JsonObject> agents) {
		List<String> out = new ArrayList<>();
		for (JsonObject a : agents) out.add(str(a, "agentNumber"));
		return out;
	}

	/** Agents directly below agentNum that joined in the dateType period. */
	private static List<JsonObject> joined(StubServer s, JsonObject req) {
		List<JsonObject> out = new ArrayList<>();
		LocalDate from = sinceDateType(s, str(req, "dateType"));
		for (JsonObject a : objects(s, "agents")) {
			if (!str(req, "agentNum").isEmpty() && str(a, "parent").equals(str(req, "agentNum")) && !LocalDate.parse(str(a, "createDate")).isBefore(from)) out.add(a);
		}
		return out;
	}

	/** The agent's merchants in the state asked for (all states when none), newest first. */
	private static List<JsonObject> merchants(StubServer s, JsonObject req) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject m : objects(s, "merchants")) {
			if (str(m, "agentNumber").equals(str(req, "agentNumber")) && (str(req, "status").isEmpty() || str(req, "status").equals(str(m, "mercSts")))) out.add(m);
		}
		out.sort(Comparator.comparing((JsonObject m) -> str(m, "date")).reversed());
		return out;
	}

	private static List<JsonObject> pending(StubServer s, JsonObject req) {
		List<JsonObject> out = new ArrayList<>();
		LocalDate from = days(s, str(req, "agentTime"));
		for (JsonObject m : merchants(s, req)) {
			if (!date(m).isBefore(from) && s.find("terminals", "mercId", str(m, "mercId")) == null) out.add(m);
		}
		return out;
	}

	private static List<JsonObject> trades(StubServer s, JsonObject req) {
		List<JsonObject> out = new ArrayList<>();
		LocalDate from = days(s, str(req, "agentTime"));
		for (JsonObject t : objects(s, "transactions")) {
			if (str(t, "agentNumber").equals(str(req, "agentNumber")) && !date(t).isBefore(from)
					&& (str(req, "type").isEmpty() || str(req, "type").equals(str(t, "type")))
					&& (str(req, "status").isEmpty() || str(req, "status").equals(str(t, "status")))) out.add(t);
		}
		out.sort(Comparator.comparing((JsonObject t) -> str(t, "date")).reversed());
		return out;
	}

	/** The volume of the successful trades that match. */
	private static String volume(StubServer s, Predicate<JsonObject> which) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject t : objects(s, "transactions")) {
			if ("2".equals(str(t, "status")) && which.test(t)) sum = sum.add(new BigDecimal(str(t, "amount")));
		}
		return money(sum);
	}

	private static String money(BigDecimal sum) {
		return sum.signum() == 0 ? "0" : sum.setScale(2).toPlainString();
	}

	/** The day of a record's date (its first ten characters, yyyy-MM-dd). */
	private static LocalDate date(JsonObject o) {
		return LocalDate.parse(str(o, "date").substring(0, 10));
	}

	/** From the day n - 1 days back (0 and 1: today); no bound when n is missing. */
	private static LocalDate days(StubServer s, String n) {
		return n.isEmpty() ? LocalDate.MIN : HomeActions.today(s).minusDays(Math.max(Integer.parseInt(n) - 1, 0));
	}

	/** dateType 1 to 6: today, this week, a month, a quarter, half a year, a year. */
	private static LocalDate sinceDateType(StubServer s, String type) {
		LocalDate now = HomeActions.today(s);
		switch (type) {
			case "1": return now;
			case "2": return now.with(DayOfWeek.MONDAY);
			case "3": return now.minusMonths(1);
			case "4": return now.minusMonths(3);
			case "5": return now.minusMonths(6);
			case "6": return now.minusYears(1);
			default: return LocalDate.MIN;
		}
	}

	private static String agentName(StubServer s, String agentNumber) {
		return str(s.find("agents", "agentNumber", agentNumber), "shortName");
	}

	private static String levelName(StubServer s, String level) {
		return str(s.find("agentLevels", "value", level), "name");
	}

	/** A merchant as the lists show it: name and number, the number in brackets. */
	private static String nameNo(JsonObject m) {
		return str(m, "shortName") + "(" + str(m, "mercId") + ")";
	}
}
