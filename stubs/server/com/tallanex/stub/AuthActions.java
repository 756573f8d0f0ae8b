package com.tallanex.stub;

import static com.tallanex.stub.StubServer.fail;
import static com.tallanex.stub.StubServer.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallanex.partner.utils.HttpEncode;

import java.util.Base64;
import java.util.Map;

/**
 * Real-name authentication. Records in "realNameAuth": {agentNumber, photos: {file name: base64},
 * then the submitted data}; the agent's mercSts (what login reports) is 10 before, 30 once submitted.
 */
class AuthActions {
	static final String[] PHOTOS = {"hand.jpg", "positive.jpg", "reverse.jpg", "cardpositive.jpg", "cardreverse.jpg"};
	static final String[] DATA = {"shortName", "merc_name", "crpIdTyp", "crpIdNo", "email", "provinceId", "cityId",
			"creditCard", "headquartersName", "bankCode", "bankCardNumber", "bdlat", "bdlng", "address"};

	static void register(StubServer s) {
		// A credit card: a number of 15 to 19 digits whose start is a known credit card BIN.
		s.action("pmsMerchantInfoAction/validateXYKType.action", req -> {
			String card = str(req, "creditCard");
			if (!card.matches("\\d{15,19}")) return fail(1, "卡号格式不正确");
			for (var e : s.list("cardBins")) {
				JsonObject bin = e.getAsJsonObject();
				if (card.startsWith(str(bin, "bin"))) {
					return "CC".equals(str(bin, "cardType")) ? new JsonObject() : fail(1, "该卡不是信用卡");
				}
			}
			return fail(1, "不支持的卡号");
		});

		// The photos first (mobilePhone names the agent); a new upload starts the agent's record anew.
		s.upload("loan/upload", (fields, files) -> {
			JsonObject req = JsonParser.parseString(new HttpEncode().parseDecode(fields.get("requestData"))).getAsJsonObject();
			JsonObject agent = s.find("agents", "agentNumber", str(req, "mobilePhone"));
			if (agent == null) return fail(1, "用户不存在");
			for (String name : PHOTOS) {
				if (!files.containsKey(name)) return fail(1, "照片不全");
			}
			JsonObject photos = new JsonObject();
			for (Map.Entry<String, byte[]> f : files.entrySet()) {
				photos.addProperty(f.getKey(), Base64.getEncoder().encodeToString(f.getValue()));
			}
			JsonObject record = record(s, str(agent, "agentNumber"));
			for (String f : DATA) record.remove(f);
			record.add("photos", photos);
			return new JsonObject();
		});

		// The data for the upload that waits for it: stored, and the agent's state moves to 30 (checking).
		s.action("pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action", req -> {
			JsonObject record = null;
			for (var e : s.list("realNameAuth")) {
				JsonObject r = e.getAsJsonObject();
				if (r.has("photos") && !r.has("crpIdNo")) record = r;
			}
			if (record == null) return fail(1, "请先上传认证照片");
			for (String f : DATA) record.addProperty(f, str(req, f));
			JsonObject agent = s.find("agents", "agentNumber", str(record, "agentNumber"));
			agent.addProperty("mercSts", "30");
			agent.addProperty("backReason", "");
			return new JsonObject();
		});

		s.action("pmsMerchantInfoAction/searchRealNameAuthenticationInformation.action", req -> {
			JsonObject record = s.find("realNameAuth", "agentNumber", str(req, "mobilePhone"));
			if (record == null || !record.has("crpIdNo")) return fail(1, "未提交实名认证信息");
			JsonObject out = new JsonObject();
			for (String f : DATA) out.addProperty(f, str(record, f));
			return out;
		});
	}

	/** The agent's record, made when missing. */
	private static JsonObject record(StubServer s, String agentNumber) {
		JsonObject record = s.find("realNameAuth", "agentNumber", agentNumber);
		if (record == null) {
			record = new JsonObject();
			record.addProperty("agentNumber", agentNumber);
			s.list("realNameAuth").add(record);
		}
		return record;
	}
}
