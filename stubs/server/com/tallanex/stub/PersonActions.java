package com.tallanex.stub;

import static com.tallanex.stub.StubServer.fail;
import static com.tallanex.stub.StubServer.str;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

/** Person page: info, agent info, feedback, log upload. */
class PersonActions {

	static void register(StubServer s) {
		// The agent's own record, under the names the app's personal-info reply uses.
		s.action("pmsAgentInfoAction/personageMessage.action", req -> {
			JsonObject agent = s.find("agents", "agentNumber", str(req, "agentNumber"));
			if (agent == null) return fail(1, "代理商不存在");
			JsonObject out = new JsonObject();
			String[][] fields = {{"agentNumber", "agentNumber"}, {"agentName", "legalName"}, {"agentAddress", "address"}, {"agentLevel", "level"},
					{"phone", "phone"}, {"corporationIdenNumber", "idNumber"}, {"customArea", "area"}, {"bankAccountNumber", "bankAccount"}};
			for (String[] f : fields) {
				out.addProperty(f[0], str(agent, f[1]));
			}
			return out;
		});

		// The service counselor; the request carries nothing.
		s.action("commonAction/getAgentInfo.action", req -> StubServer.copy(s.store.getAsJsonObject("counselor")));

		// Kept in the store's feedbacks, in the order they came.
		s.action("pmsAgentInfoAction/merchantFeedback.action", req -> {
			if (s.find("agents", "agentNumber", str(req, "agentNumber")) == null) return fail(1, "代理商不存在");
			if (str(req, "opinon").isEmpty()) return fail(1, "反馈内容为空");
			JsonObject feedback = new JsonObject();
			feedback.addProperty("agentNumber", str(req, "agentNumber"));
			feedback.addProperty("opinon", str(req, "opinon"));
			s.list("feedbacks").add(feedback);
			return new JsonObject();
		});

		// The zipped log (ActionOfUrl puts it beside the actions); kept in the store's mobileLogs.
		s.upload("LKLM_STEWARD/fileMobileLog", (fields, files) -> {
			if (files.isEmpty()) return fail(1, "没有收到文件");
			for (Map.Entry<String, byte[]> file : files.entrySet()) {
				byte[] zip = file.getValue();
				if (zip.length < 4 || zip[0] != 'P' || zip[1] != 'K') return fail(1, file.getKey() + "不是zip文件");
				JsonObject log = new JsonObject();
				log.addProperty("name", file.getKey());
				log.addProperty("zip", Base64.getEncoder().encodeToString(zip));
				s.list("mobileLogs").add(log);
			}
			return new JsonObject();
		});
	}
}
