package com.tallanex.stub;

import static com.tallanex.stub.StubServer.fail;
import static com.tallanex.stub.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/** Account: register, forgotten password, change password. */
class AccountActions {
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(StubServer s) {
		// A code for the phone and purpose (mark 0 register, 1 forgotten, 2 change password). There is
		// no SMS: the code stays in the store's captchas and in the stub's log.
		StubServer.Action captcha = req -> {
			String phone = str(req, "mobilePhone"), mark = str(req, "mark");
			boolean known = s.find("agents", "phone", phone) != null;
			if ("0".equals(mark) && known) return fail(1, "该手机号已注册");
			if (!"0".equals(mark) && !known) return fail(1, "该手机号未注册");
			s.list("captchas").remove(find(s, phone, mark));
			JsonObject c = new JsonObject();
			c.addProperty("mobilePhone", phone);
			c.addProperty("mark", mark);
			c.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
			s.list("captchas").add(c);
			StubServer.log("captcha for " + phone + " (mark " + mark + "): " + str(c, "code"));
			return new JsonObject();
		};
		s.action("pmsMessageAction/captchaValidation.action", captcha);
		s.action("ziLianYunFuAction/captchaValidation.action", captcha);

		s.action("pmsDictionaryAction/Mercgtop.action", req -> StubServer.copy(s.store.getAsJsonObject("industries")));

		// A new agent whose number is the phone; the password is the one that logs in.
		s.action("pmsMerchantInfoAction/merchantRegister.action", req -> {
			String phone = str(req, "mobilePhone");
			if (s.find("agents", "phone", phone) != null || s.find("agents", "agentNumber", phone) != null) {
				return fail(1, "该手机号已注册");
			}
			if (!takeCode(s, phone, "0", str(req, "messageAuthenticationCode"))) return fail(1, "验证码错误");
			JsonObject agent = new JsonObject();
			String[][] fields = {{"agentNumber", phone}, {"password", str(req, "password")}, {"mercId", "M" + phone},
					{"shortName", phone}, {"mercSts", "0"}, {"vipNumber", ""}, {"backReason", ""}, {"parent", ""},
					{"level", "1"}, {"phone", phone}, {"idNumber", ""}, {"mccCd", str(req, "mccCd")}};
			for (String[] f : fields) agent.addProperty(f[0], f[1]);
			s.list("agents").add(agent);
			return new JsonObject();
		});

		s.action("tSysUserAction/retrievePasswordValidationConfirm.action", confirm(s, "1"));
		s.action("pmsMerchantInfoAction/changePasswordValidationConfirm.action", confirm(s, "2"));

		// Only after a confirmed identity, once.
		s.action("tSysUserAction/changePassword.action", req -> {
			JsonObject agent = s.find("agents", "agentNumber", str(req, "agentNumber"));
			if (agent == null || agent.remove("resetAllowed") == null) return fail(1, "请先验证身份");
			agent.addProperty("password", str(req, "newPassword"));
			return new JsonObject();
		});
	}

	/** The agent's phone and identity number with the code sent for the mark allow one password change. */
	private static StubServer.Action confirm(StubServer s, String mark) {
		return req -> {
			JsonObject agent = s.find("agents", "agentNumber", str(req, "agentNumber"));
			if (agent == null) return fail(1, "代理商编号不存在");
			if (!str(agent, "phone").equals(str(req, "mobilePhone")) || !str(agent, "idNumber").equals(str(req, "crpIdNo"))) {
				return fail(1, "手机号码或身份证号与代理商不符");
			}
			if (!takeCode(s, str(req, "mobilePhone"), mark, str(req, "messageAuthenticationCode"))) return fail(1, "验证码错误");
			agent.addProperty("resetAllowed", true);
			return new JsonObject();
		};
	}

	private static JsonElement find(StubServer s, String phone, String mark) {
		for (JsonElement e : s.list("captchas")) {
			JsonObject c = e.getAsJsonObject();
			if (str(c, "mobilePhone").equals(phone) && str(c, "mark").equals(mark)) return c;
		}
		return null;
	}

	/** True, and the code used up, when it is the one last sent to the phone for the mark. */
	private static boolean takeCode(StubServer s, String phone, String mark, String code) {
		JsonElement c = find(s, phone, mark);
		return c != null && !code.isEmpty() && str(c.getAsJsonObject(), "code").equals(code) && s.list("captchas").remove(c);
	}
}
