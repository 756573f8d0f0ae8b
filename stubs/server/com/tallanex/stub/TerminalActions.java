package com.tallanex.stub;

import static com.tallanex.stub.StubServer.fail;
import static com.tallanex.stub.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Terminals: inventory, termination, activation, over the stored "terminals": agentNumber holds one, handed on by
 * "from" ("" the company) on inDate in batch batchNo; mercId / bindDate the merchant it is bound to; activated /
 * activateDate and thawDate.
 */
class TerminalActions {
	private static final String[] STATES = {"可使用", "已使用", "不可使用"};

	static void register(StubServer s) {
		// The models in store.
		s.action("pmsAgentInfoAction/TerminalInventory.action", req -> {
			JsonArray list = new JsonArray();
			for (String model : new TreeSet<>(terminals(s, t -> true).stream().map(t -> str(t, "model")).toList())) {
				JsonObject item = new JsonObject();
				item.addProperty("model", model);
				list.add(item);
			}
			return reply("terminalTwo", list);
		});

		// The agent's terminals (of the state and model asked for) that came in (come) and were handed on to the agents
		// under it (enter) in the month agentTime (yyyy/MM).
		s.action("pmsAgentInfoAction/TerminalInventoryOne.action", req -> {
			String agent = str(req, "agentNumber");
			List<JsonObject> moved = terminals(s, t -> matches(t, req) && str(t, "inDate").startsWith(month(req)));
			JsonObject row = new JsonObject();
			row.addProperty("date", str(req, "agentTime"));
			row.addProperty("come", String.valueOf(moved.stream().filter(t -> str(t, "agentNumber").equals(agent)).count()));
			row.addProperty("enter", String.valueOf(moved.stream().filter(t -> str(t, "from").equals(agent)).count()));
			JsonArray terminal = new JsonArray();
			terminal.add(row);
			return reply("terminal", terminal);
		});

		// The terminals that the agent holds at the end of the month, of the state and model asked for, newest first.
		s.action("pmsAgentInfoAction/TerminalInventoryTwo.action", req -> {
			JsonObject agent = s.find("agents", "agentNumber", str(req, "agentNumber"));
			if (agent == null) return fail(1, "代理商不存在");
			List<JsonObject> held = terminals(s, t -> str(t, "agentNumber").equals(str(agent, "agentNumber")) && matches(t, req)
					&& str(t, "inDate").compareTo(month(req) + "-32") < 0);
			held.sort(Comparator.comparing((JsonObject t) -> str(t, "inDate")).reversed());
			JsonArray list = new JsonArray();
			for (JsonObject t : held) {
				JsonObject item = new JsonObject();
				item.addProperty("posSn", str(t, "sn"));
				item.addProperty("agentName", str(agent, "shortName"));
				item.addProperty("batchoutno", str(t, "batchNo"));
				item.addProperty("model", str(t, "model"));
				item.addProperty("status", STATES[Integer.parseInt(state(t))]);
				item.addProperty("date", str(t, "inDate"));
				list.add(item);
			}
			return reply("terminalTwo", StubServer.page(list, req));
		});

		// The bound terminals of the agent and the agents under it (of the one merchant when mercId is given), newest
		// binding first.
		s.action("pmsAgentInfoAction/terminalSelect.action", req -> {
			Set<String> tree = HomeActions.tree(s, str(req, "agentNumber"));
			if (tree.isEmpty()) return fail(1, "代理商不存在");
			String merc = str(req, "mercId");
			List<JsonObject> bound = terminals(s, t -> tree.contains(str(t, "agentNumber")) && !str(t, "mercId").isEmpty()
					&& (merc.isEmpty() || merc.equals(str(t, "mercId"))));
			bound.sort(Comparator.comparing((JsonObject t) -> str(t, "bindDate")).reversed());
			JsonArray list = new JsonArray();
			for (JsonObject t : bound) {
				JsonObject item = new JsonObject();
				item.addProperty("id", str(t, "sn"));
				item.addProperty("posSn", str(t, "sn"));
				item.addProperty("mercId", str(t, "mercId"));
				item.addProperty("mercName", str(s.find("merchants", "mercId", str(t, "mercId")), "mercName"));
				item.addProperty("agentName", str(s.find("agents", "agentNumber", str(t, "agentNumber")), "shortName"));
				item.addProperty("status", "正常工作");
				item.addProperty("date", str(t, "bindDate"));
				list.add(item);
			}
			return reply("terminalList", StubServer.page(list, req));
		});

		// Unbinding (id = the terminal's sn): the terminal leaves its merchant.
		s.action("pmsAgentInfoAction/terminalUpdate.action", req -> {
			JsonObject t = s.find("terminals", "sn", str(req, "id"));
			if (t == null) return fail(1, "终端不存在");
			if (str(t, "mercId").isEmpty()) return fail(1, "终端已解绑");
			t.addProperty("mercId", "");
			t.addProperty("bindDate", "");
			return new JsonObject();
		});

		// The days of the month agentTime (yyyy/MM) on which bound terminals of the agent and the agents under it were
		// activated (or, not activated yet, bound), newest first, each with the running totals of activated and thawed.
		s.action("pmsAgentInfoAction/ActivateThawedOne.action", req -> {
			List<JsonObject> bound = activation(s, req);
			TreeSet<String> days = new TreeSet<>(Comparator.reverseOrder());
			for (JsonObject t : bound) {
				if (day(t).startsWith(month(req))) days.add(day(t));
			}
			JsonArray list = new JsonArray();
			for (String day : days) {
				JsonObject item = new JsonObject();
				item.addProperty("date", day);
				item.addProperty("activation", String.valueOf(bound.stream().filter(t -> before(t, "activateDate", day)).count()));
				item.addProperty("thaw", String.valueOf(bound.stream().filter(t -> before(t, "thawDate", day)).count()));
				list.add(item);
			}
			return reply("terminal", list);
		});

		// The terminals of one of those days (agentTime yyyy-MM-dd) with their merchant, agent and states.
		s.action("pmsAgentInfoAction/ActivateThawedTow.action", req -> {
			JsonArray list = new JsonArray();
			for (JsonObject t : activation(s, req)) {
				if (!day(t).equals(str(req, "agentTime"))) continue;
				JsonObject agent = s.find("agents", "agentNumber", str(t, "agentNumber"));
				JsonObject item = new JsonObject();
				item.addProperty("mercId", str(t, "mercId"));
				item.addProperty("mercName", str(s.find("merchants", "mercId", str(t, "mercId")), "mercName"));
				item.addProperty("agentName", str(agent, "shortName"));
				item.addProperty("level", str(agent, "level") + "级");
				item.addProperty("activationType", "1".equals(str(t, "activated")) ? "已激活" : "未激活");
				item.addProperty("thawType", str(t, "thawDate").isEmpty() ? "未解冻" : "已解冻");
				list.add(item);
			}
			return reply("activate", StubServer.page(list, req));
		});
	}

	private static List<JsonObject> terminals(StubServer s, Predicate<JsonObject> which) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : s.list("terminals")) {
			if (which.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
		}
		return out;
	}

	/** "0" 可使用 (in stock), "1" 已使用 (bound to a merchant). */
	private static String state(JsonObject t) {
		return str(t, "mercId").isEmpty() ? "0" : "1";
	}

	/** The request's status and model filters (none when not given). */
	private static boolean matches(JsonObject t, JsonObject req) {
		return (str(req, "status").isEmpty() || str(req, "status").equals(state(t)))
				&& (str(req, "model").isEmpty() || str(req, "model").equals(str(t, "model")));
	}

	/** The request's month agentTime (yyyy/MM) as the store writes it (yyyy-MM). */
	private static String month(JsonObject req) {
		return str(req, "agentTime").replace('/', '-');
	}

	/** The bound terminals under the request's agent, thaw "1" the activated ones, "0" the others. */
	private static List<JsonObject> activation(StubServer s, JsonObject req) {
		Set<String> tree = HomeActions.tree(s, str(req, "agentNumber"));
		String thaw = str(req, "thaw");
		return terminals(s, t -> tree.contains(str(t, "agentNumber")) && !str(t, "mercId").isEmpty()
				&& (thaw.isEmpty() || thaw.equals("1".equals(str(t, "activated")) ? "1" : "0")));
	}

	/** The day a bound terminal shows under: its activation, or its binding while not activated. */
	private static String day(JsonObject t) {
		return "1".equals(str(t, "activated")) ? str(t, "activateDate") : str(t, "bindDate");
	}

	private static boolean before(JsonObject t, String field, String day) {
		return !str(t, field).isEmpty() && str(t, field).compareTo(day) <= 0;
	}

	private static JsonObject reply(String key, JsonArray list) {
		JsonObject out = new JsonObject();
		out.add(key, list);
		return out;
	}
}
