/*
 * Robolectric tests that drive the registration, forgotten-password, change-password and login
 * screens against the stub from StubTestBase. Each screen is started by hand from the intent the
 * previous one fired, which is taken with nextStarted. Asynchronous results are awaited with
 * waitUntil on adapters, toasts or the stub's store.
 */
package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallanex.partner.activity.FrogetPasswordActivity;
import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.LoginActivity;
import com.tallanex.partner.activity.RePassWordActivity;
import com.tallanex.partner.activity.RegisterActivity;
import com.tallanex.partner.activity.UpdatePswActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends StubTestBase {

	/**
	 * Sets the text directly; no key events or focus changes are sent.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The code that the stub keeps for the phone (it sends no SMS), once the request has run. */
	private String code(String phone) {
		// A one-slot array, because the lambda can only write through an effectively final
		// reference.
		String[] code = new String[1];
		waitUntil(() -> {
			// Scans under the store's lock. If the phone has several codes, the last match wins.
			synchronized (stub.store) {
				for (JsonElement e : stub.list("captchas")) {
					JsonObject c = e.getAsJsonObject();
					if (c.get("mobilePhone").getAsString().equals(phone)) code[0] = c.get("code").getAsString();
				}
			}
			return code[0] != null;
		});
		return code[0];
	}

	private FrogetPasswordActivity openForgotten() {
		LoginActivity login = start(LoginActivity.class, null);
		click(login.findViewById(R.id.forgetPassword));
		// Robolectric only records the intent the login screen fired, so the test starts the
		// activity from it.
		return start(FrogetPasswordActivity.class, nextStarted(login));
	}

	/** Sets the new password twice and completes; gives the screen. */
	private static RePassWordActivity complete(Intent intent, String one, String two) {
		RePassWordActivity re = start(RePassWordActivity.class, intent);
		type(re, R.id.user_newpassword, one);
		type(re, R.id.user_repassword, two);
		click(re.findViewById(R.id.completeBtn));
		return re;
	}

	private static void loginFails(String agent, String password) {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.usernameEdit, agent);
		type(login, R.id.passwordEdit, password);
		click(login.findViewById(R.id.loginBtn));
		// Waits for the toast instead of asserting at once, because the reply arrives
		// asynchronously.
		waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registeredAgentLogsIn() {
		LoginActivity login = start(LoginActivity.class, null);
		click(login.findViewById(R.id.registerBtn));
		RegisterActivity register = start(RegisterActivity.class, nextStarted(login));
		Spinner groups = register.findViewById(R.id.sp_select01), details = register.findViewById(R.id.sp_select02);
		// The seven groups arrive asynchronously, so the adapter is awaited before selecting one.
		waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 7);
		groups.setSelection(0);
		// Picking group 0 must load two details and toast 5499. Picking detail 1 then toasts 5411,
		// which is later found stored as mccCd.
		waitUntil(() -> details.getAdapter().getCount() == 2 && "5499".equals(ShadowToast.getTextOfLatestToast()));
		details.setSelection(1);
		waitUntil(() -> "5411".equals(ShadowToast.getTextOfLatestToast()));
		type(register, R.id.usernameEdit, "13900000099");
		click(register.findViewById(R.id.verifiedBtn));
		// The code can only be read from the store after verifiedBtn has sent its request.
		type(register, R.id.verifiedEdit, code("13900000099"));
		type(register, R.id.passwordOneEdit, "abc12345");
		type(register, R.id.passwordTwoEdit, "abc12345");
		click(register.findViewById(R.id.tv_agree));
		click(register.findViewById(R.id.registerBtn));
		// Registering returns to the login screen, and the new agent is stored with the chosen
		// detail's code.
		assertEquals(LoginActivity.class.getName(), nextStarted(register).getComponent().getClassName());
		assertEquals("5411", stub.find("agents", "agentNumber", "13900000099").get("mccCd").getAsString());
		login("13900000099", "abc12345");
	}

	@Test
	public void forgottenPasswordThenTheNewOneLogsIn() {
		FrogetPasswordActivity forget = openForgotten();
		type(forget, R.id.usernameEdit, "13800000002");
		click(forget.findViewById(R.id.verifiedBtn));
		type(forget, R.id.agentNumEdit, "A2001");
		type(forget, R.id.userIdCardEdit, "330100198502020022");
		type(forget, R.id.verifiedEdit, code("13800000002"));
		click(forget.findViewById(R.id.nextBtn));
		Intent next = nextStarted(forget);
		// The agent number is handed to the next screen as the agentnum extra.
		assertEquals("A2001", next.getStringExtra("agentnum"));
		RePassWordActivity re = complete(next, "newpass21", "newpass21");
		assertEquals(LoginActivity.class.getName(), nextStarted(re).getComponent().getClassName());
		login("A2001", "newpass21");
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneFails() {
		HomeActivity home = homePage("A2002", "pass2002", 2);
		UpdatePswActivity update = open(home, home.findViewById(R.id.updataPsw), UpdatePswActivity.class);
		assertEquals("A2002", ((TextView) update.findViewById(R.id.agent_num)).getText().toString());
		type(update, R.id.mobilephone, "13800000003");
		click(update.findViewById(R.id.verifiedBtn));
		type(update, R.id.corporationId, "330200198703030033");
		type(update, R.id.verifiedEdit, code("13800000003"));
		click(update.findViewById(R.id.saveBtn));
		RePassWordActivity re = complete(nextStarted(update), "newpass22", "newpass22");
		// Takes the login intent that completing fired, so the old password is then tried on a
		// fresh login screen.
		nextStarted(re);
		loginFails("A2002", "pass2002");
		login("A2002", "newpass22");
	}

	@Test
	public void wrongCaptchaIsRefusedByTheServer() {
		FrogetPasswordActivity forget = openForgotten();
		type(forget, R.id.usernameEdit, "13800000002");
		click(forget.findViewById(R.id.verifiedBtn));
		// Picks a code that is sure to differ from the real one: a real 000000 gives 111111, and
		// anything else gives 000000.
		String wrong = code("13800000002").equals("000000") ? "111111" : "000000";
		type(forget, R.id.agentNumEdit, "A2001");
		type(forget, R.id.userIdCardEdit, "330100198502020022");
		type(forget, R.id.verifiedEdit, wrong);
		click(forget.findViewById(R.id.nextBtn));
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// Nothing was started, so the refusal leaves the user on this screen.
		assertNull(shadowOf(forget).getNextStartedActivity());
	}

	@Test
	public void weakOrMismatchedPasswordIsCaughtBeforeAnyRequest() {
		// The intent is built directly with agentnum, because these checks run before any request
		// and need no earlier screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RePassWordActivity.class).putExtra("agentnum", "A2001");
		// The all-digit 123456 is refused by the format check, and its toast is there at once
		// without waiting.
		RePassWordActivity re = complete(intent, "123456", "123456");
		assertEquals("密码只能输入6-18位字母和数字的组合", ShadowToast.getTextOfLatestToast());
		re = complete(intent, "newpass21", "newpass12");
		// Two different entries give the password_equals message.
		assertEquals(re.getString(R.string.password_equals), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(re).getNextStartedActivity());
	}

	@Test
	public void emptyAgentNumberIsCaughtBeforeAnyRequest() {
		FrogetPasswordActivity forget = openForgotten();
		type(forget, R.id.usernameEdit, "13800000002");
		// A code is typed without requesting one and the agent number is left empty. The local
		// check refuses this, and no next screen starts.
		type(forget, R.id.verifiedEdit, "123456");
		type(forget, R.id.userIdCardEdit, "330100198502020022");
		click(forget.findViewById(R.id.nextBtn));
		assertEquals("代理商编号不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(forget).getNextStartedActivity());
	}
}
