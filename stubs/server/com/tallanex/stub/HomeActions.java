package com.tallanex.stub;

import static com.tallanex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Home page: profit summary, charts, notices, messages, rankings. */
class HomeActions {

	static void register(StubServer s) {
		// Profit of the agent's tree (today, this month, all), its machines and the share activated.
		s.action("pmsAgentInfoAction/partnerPage.action", req -> {
			Set<String> tree = tree(s, str(req, "agentNumber"));
			String today = today(s).toString(), month = today.substring(0, 7);
			double day = 0, inMonth = 0, all = 0;
			for (JsonObject t : records(s, "transactions", tree)) {
				double profit = Double.parseDouble(str(t, "profit"));
				all += profit;
				if (str(t, "time").startsWith(month)) inMonth += profit;
				if (str(t, "time").startsWith(today)) day += profit;
			}
			List<JsonObject> machines = records(s, "terminals", tree);
			long active = machines.stream().filter(m -> "1".equals(str(m, "activated"))).count();
			double share = machines.isEmpty() ? 0 : 100.0 * active / machines.size();
			JsonObject out = new JsonObject();
			out.addProperty("day", money(day));
			out.addProperty("month", money(inMonth));
			out.addProperty("accumulative", money(all));
			out.addProperty("machinesGross", String.valueOf(machines.size()));
			out.addProperty("activated", String.format("%.1f%%", share));
			out.addProperty("nonactivated", String.format("%.1f%%", machines.isEmpty() ? 0 : 100 - share));
			return out;
		});

		// The home page's dynamic items: every notice, newest first.
		s.action("pmsAppNoticeAction/dynamic.action", req -> {
			JsonArray dynamic = new JsonArray();
			for (JsonObject n : notices(s, null)) {
				JsonObject item = new JsonObject();
				item.addProperty("type", str(n, "type"));
				String url = str(n, "videoUrl");
				item.addProperty("videoUrl", url.isEmpty() || url.startsWith("http") ? url : "http://127.0.0.1:" + s.port() + "/" + url);
				dynamic.add(item);
			}
			JsonObject out = new JsonObject();
			out.add("dynamic", dynamic);
			return out;
		});

		// The message list: the text notices (type 1), newest first.
		s.action("pmsAppNoticeAction/pmsAppNotice.action", req -> {
			JsonArray list = new JsonArray();
			for (JsonObject n : notices(s, "1")) {
				JsonObject item = new JsonObject();
				for (String f : new String[] {"id", "title", "content", "createTime"}) item.addProperty(f, str(n, f));
				list.add(item);
			}
			JsonObject out = new JsonObject();
			out.add("list", list);
			return out;
		});

		// A trend of the agent's tree: curveType 1 new merchants, 2 trade amount, 3 new agents; dateType 1 the
		// days of this month, 2 / 3 / 4 the last 3 / 6 / 12 months. today is today's value, dateCurve the sum.
		s.action("partnerAction/shareProfit.action", req -> {
			String agent = str(req, "agentNum"), curve = str(req, "curveType");
			Set<String> tree = tree(s, agent);
			LocalDate today = today(s);
			Map<String, Double> points = new LinkedHashMap<>();
			if ("1".equals(str(req, "dateType")) || str(req, "dateType").isEmpty()) {
				for (LocalDate d = today.withDayOfMonth(1); !d.isAfter(today); d = d.plusDays(1)) points.put(d.toString(), 0.0);
			} else {
				int months = Map.of("2", 3, "3", 6, "4", 12).getOrDefault(str(req, "dateType"), 3);
				for (int i = months - 1; i >= 0; i--) points.put(today.minusMonths(i).toString().substring(0, 7), 0.0);
			}
			double todayValue = 0;
			List<String[]> events = new ArrayList<>(); // date, value
			if ("1".equals(curve)) {
				for (JsonObject m : records(s, "merchants", tree)) events.add(new String[] {str(m, "createDate"), "1"});
			} else if ("2".equals(curve)) {
				for (JsonObject t : records(s, "transactions", tree)) events.add(new String[] {str(t, "time"), str(t, "amount")});
			} else {
				for (JsonElement e : s.list("agents")) {
					JsonObject a = e.getAsJsonObject();
					if (!str(a, "agentNumber").equals(agent) && tree.contains(str(a, "agentNumber"))) events.add(new String[] {str(a, "createDate"), "1"});
				}
			}
			for (String[] ev : events) {
				if (ev[0].isEmpty()) continue;
				double v = Double.parseDouble(ev[1]);
				if (ev[0].startsWith(today.toString())) todayValue += v;
				String key = points.containsKey(ev[0].substring(0, 10)) ? ev[0].substring(0, 10) : ev[0].substring(0, 7);
				if (points.containsKey(key)) points.put(key, points.get(key) + v);
			}
			JsonArray list = new JsonArray();
			double sum = 0;
			for (Map.Entry<String, Double> p : points.entrySet()) {
				JsonObject point = new JsonObject();
				point.addProperty("creationDate", p.getKey().replace("-", ""));
				point.addProperty("quantity", number(curve, p.getValue()));
				list.add(point);
				sum += p.getValue();
			}
			JsonObject out = new JsonObject();
			out.add("list", list);
			out.addProperty("today", number(curve, todayValue));
			out.addProperty("dateCurve", number(curve, sum));
			return out;
		});

		// This week's ranking of all agents (Monday to today): quantity "1" by trade amount, else by the
		// number of their merchants that traded (equal numbers by amount).
		s.action("pmsAgentInfoAction/charts.action", req -> {
			boolean trade = "1".equals(str(req, "quantity"));
			LocalDate today = today(s), monday = today.with(DayOfWeek.MONDAY);
			Map<String, Double> amounts = new LinkedHashMap<>();
			Map<String, Set<String>> merchants = new LinkedHashMap<>();
			for (JsonElement e : s.list("transactions")) {
				JsonObject t = e.getAsJsonObject();
				LocalDate day = LocalDate.parse(str(t, "time").substring(0, 10));
				if (day.isBefore(monday) || day.isAfter(today)) continue;
				amounts.merge(str(t, "agentNumber"), Double.parseDouble(str(t, "amount")), Double::sum);
				merchants.computeIfAbsent(str(t, "agentNumber"), k -> new HashSet<>()).add(str(t, "mercId"));
			}
			List<String> agents = new ArrayList<>(amounts.keySet());
			agents.sort((a, b) -> trade || merchants.get(a).size() == merchants.get(b).size()
					? Double.compare(amounts.get(b), amounts.get(a)) : merchants.get(b).size() - merchants.get(a).size());
			JsonArray list = new JsonArray();
			for (String number : agents) {
				JsonObject a = s.find("agents", "agentNumber", number);
				JsonObject item = new JsonObject();
				item.addProperty("agentName", a == null ? number : str(a, "shortName"));
				item.addProperty("agentLevel", a == null ? "" : "（" + str(a, "level") + "级）");
				item.addProperty("quantity", trade ? money(amounts.get(number)) : String.valueOf(merchants.get(number).size()));
				list.add(item);
			}
			JsonObject out = new JsonObject();
			out.add("responseDate", list);
			return out;
		});
	}

	/** The stub's today: the store's "today" (yyyy-MM-dd), so that the data's dates stay current. */
	static LocalDate today(StubServer s) {
		return s.store.has("today") ? LocalDate.parse(str(s.store, "today")) : LocalDate.now();
	}

	/** The agent and every agent under it, at any depth; empty for an unknown agent. */
	static Set<String> tree(StubServer s, String agent) {
		Set<String> tree = new HashSet<>();
		for (JsonObject a : WorkActions.network(s, agent)) tree.add(str(a, "agentNumber"));
		return tree;
	}

	/** The records of the list whose agentNumber is in the set. */
	static List<JsonObject> records(StubServer s, String key, Set<String> agents) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : s.list(key)) {
			if (agents.contains(str(e.getAsJsonObject(), "agentNumber"))) out.add(e.getAsJsonObject());
		}
		return out;
	}

	/** The notices of the type (all when null), newest first. */
	private static List<JsonObject> notices(StubServer s, String type) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : s.list("notices")) {
			if (type == null || type.equals(str(e.getAsJsonObject(), "type"))) out.add(e.getAsJsonObject());
		}
		out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
		return out;
	}

	private static String money(double v) {
		return String.format("%.2f", v);
	}

	/** Amounts (trade curve) with cents, counts as whole numbers. */
	private static String number(String curve, double v) {
		return "2".equals(curve) ? money(v) : String.valueOf(Math.round(v));
	}
}
