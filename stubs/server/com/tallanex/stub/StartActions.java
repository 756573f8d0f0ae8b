package com.tallanex.stub;

import static com.tallanex.stub.StubServer.fail;
import static com.tallanex.stub.StubServer.str;

import com.google.gson.JsonObject;
import com.tallanex.partner.utils.MyMd5;

/** The start: start-page ad, version check and login. */
class StartActions {

	static void register(StubServer s) {
		s.action("pmsAppNoticeAction/startPage.action", req -> StubServer.copy(s.store.getAsJsonObject("startPage")));

		// The newest version of the app type and version type asked for; the app compares its id.
		s.action("PmsVersionUpgradeAction/queryviewKyMerchantinfo.action", req -> {
			JsonObject newest = null;
			for (var e : s.list("versions")) {
				JsonObject v = e.getAsJsonObject();
				if (str(v, "merchantType").equals(str(req, "merchantType")) && str(v, "versionType").equals(str(req, "versionType"))
						&& (newest == null || v.get("versionId").getAsInt() > newest.get("versionId").getAsInt())) {
					newest = v;
				}
			}
			return newest == null ? fail(1, "无版本信息") : StubServer.copy(newest);
		});

		// Login by agent number (creationName) and the MD5 of the password.
		s.action("pmsMerchantInfoAction/merchantLogin.action", req -> {
			JsonObject agent = s.find("agents", "agentNumber", str(req, "creationName"));
			if (agent == null || !MyMd5.getMD5Code(str(agent, "password")).equals(str(req, "password"))) {
				return fail(1, "用户名或密码错误");
			}
			JsonObject out = new JsonObject();
			for (String f : new String[] {"agentNumber", "mercId", "shortName", "mercSts", "vipNumber", "backReason"}) {
				out.addProperty(f, str(agent, f));
			}
			out.addProperty("creationName", str(agent, "agentNumber"));
			out.addProperty("url", str(s.store.getAsJsonObject("startPage"), "url"));
			return out;
		});
	}
}
