/*
 * Tests the terminal screens: inventory, unbinding and the daily activation list. Each screen is
 * reached through the StubTestBase helpers, by a work-page grid item or a home-page button. The
 * tests then drive spinners, a month picker and swipe-menu buttons, and read counts and row
 * objects from the adapters. Some tests change the stub store while a screen is open and wait for
 * the next request to show the change.
 */
package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.TerminalInventoryActivity;
import com.tallanex.partner.activity.TerminalTerminationActivity;
import com.tallanex.partner.activity.ThawActivity;
import com.tallanex.partner.jsondto.TerminalInventoryDTO;
import com.tallanex.partner.jsondto.TerminalTerminationListInfo;
import com.tallanex.partner.jsondto.ThawTwoListInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The terminal jobs, opened from the work page's grid (activation: from the home page). */
public class TerminalTest extends StubTestBase {


	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The rows of a list with the header and footer of its pull-to-refresh. */
	private static int rows(ListView list) {
		// Gives -1 before any adapter exists, so a wait for 0 rows cannot pass before the first
		// load. It subtracts the pull header and footer, so data row i is adapter item i + 1.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - 2;
	}

	private static void select(Spinner spinner, String item) {
		Adapter adapter = spinner.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Adapter items must equal the given text. Setting the selection fires the screen's
			// listener and its request; without a match the selection stays as it was.
			if (item.equals(adapter.getItem(i))) spinner.setSelection(i);
		}
	}

	/** Picks a month in the screen's date picker and confirms it. */
	private static void pickMonth(View opener, int year, int month) {
		click(opener);
		DatePickerDialog picker = null;
		// The last DatePickerDialog in the shown list wins, so an older picker left open is
		// skipped.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DatePickerDialog) picker = (DatePickerDialog) d;
		// DatePicker months count from 0, so month 8 becomes 7; the day is fixed to the 1st.
		picker.updateDate(year, month - 1, 1);
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void inventoryCountsByAgentAndModelAndFollowsATerminalHandedOn() {
		TerminalInventoryActivity screen = fromGrid("A1001", "pass1234", 4, TerminalInventoryActivity.class);
		ListView list = screen.findViewById(R.id.list_refresh_info);
		Spinner models = screen.findViewById(R.id.spinner_trans_state);
		Spinner agents = screen.findViewById(R.id.spinner_level);
		// Three rows for the default agent, and three models in the model spinner.
		waitUntil(() -> rows(list) == 3 && models.getCount() == 3);
		// The agent spinner starts on the logged-in agent.
		assertEquals("华东总代", agents.getSelectedItem());
		select(agents, "杭州代理");
		waitUntil(() -> rows(list) == 6);

		// The in and out counts below are those of the picked month.
		pickMonth(screen.findViewById(R.id.Rl_date), 2026, 8);
		waitUntil(() -> "2026/08".equals(text(screen, R.id.date)));
		assertEquals("终端入库：1", text(screen, R.id.terminal_in));
		assertEquals("终端出库：4", text(screen, R.id.terminal_out));

		select(models, "V50");
		waitUntil(() -> "终端出库：1".equals(text(screen, R.id.terminal_out)) && rows(list) == 1);
		// Item 1 is the first data row, behind the pull header.
		TerminalInventoryDTO held = (TerminalInventoryDTO) list.getAdapter().getItem(1);
		assertEquals("SN10003 已使用", held.getPosSn() + " " + held.getStatus());

		// The company hands A1001's terminal in stock on to 杭州代理.
		JsonObject terminal = stub.find("terminals", "sn", "SN10007");
		// The stub answers requests on other threads while the screen is open, so the four fields
		// are changed under the store's monitor.
		synchronized (stub.store) {
			terminal.addProperty("agentNumber", "A2001");
			terminal.addProperty("from", "A1001");
			terminal.addProperty("inDate", "2026-08-12");
			terminal.addProperty("batchNo", "PC20260812001");
		}
		select(screen.findViewById(R.id.spinner_trans_type), "可使用");
		// The wait needs all three at once: the in count drops to 0 while the list still shows the
		// handed-on terminal.
		waitUntil(() -> "终端入库：0".equals(text(screen, R.id.terminal_in)) && rows(list) == 1
				&& "SN10007".equals(((TerminalInventoryDTO) list.getAdapter().getItem(1)).getPosSn()));
		assertEquals("终端出库：1", text(screen, R.id.terminal_out));
		held = (TerminalInventoryDTO) list.getAdapter().getItem(1);
		// The row now carries the new owner's name with the batch number and in date written
		// above.
		assertEquals("杭州代理 PC20260812001 2026-08-12 可使用", held.getAgentName() + " " + held.getBatchoutno() + " "
				+ held.getDate() + " " + held.getStatus());

		select(screen.findViewById(R.id.spinner_trans_type), "不可使用");
		waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		// With no matching terminals the screen shows a toast and hides the list.
		assertEquals(View.GONE, list.getVisibility());
	}

	/** Taps the swipe menu's 解绑 button of a row. */
	private static void unbind(ListView list, int row) {
		// row + 1 skips the pull header; child 1 of the row view is the swipe menu, and its child
		// 0 is the unbind button.
		ViewGroup view = (ViewGroup) list.getAdapter().getView(row + 1, null, list);
		click(((ViewGroup) view.getChildAt(1)).getChildAt(0));
	}

	@Test
	public void anUnboundTerminalLeavesTheMerchantsList() {
		TerminalTerminationActivity screen = fromGrid("B10001", "pass0001", 6, TerminalTerminationActivity.class);
		ListView list = screen.findViewById(R.id.refresh_lv);
		// The merchants list starts with two terminals.
		waitUntil(() -> rows(list) == 2);

		((EditText) screen.findViewById(R.id.et_mer)).setText("8630000001");
		View search = screen.findViewById(2131165835);
		// The raw id is checked against R.id.tv_search, so a change of resource ids fails here and
		// not in a later click.
		assertEquals(R.id.tv_search, search.getId());
		click(search);
		waitUntil(() -> rows(list) == 1);
		TerminalTerminationListInfo row = (TerminalTerminationListInfo) list.getAdapter().getItem(1);
		assertEquals("白云餐馆 SN30001 正常工作", row.getMercName() + " " + row.getPosSn() + " " + row.getStatus());

		unbind(list, 0);
		waitUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
		// The stub store shows the terminal with its merchant cleared.
		assertEquals("", stub.find("terminals", "sn", "SN30001").get("mercId").getAsString());
		// Read without waiting: the row leaves the list as soon as the success toast has shown.
		assertEquals(0, rows(list));

		click(search);
		// Searching the same merchant again finds nothing now.
		waitUntil(() -> rows(list) == 0);
		((EditText) screen.findViewById(R.id.et_mer)).setText("");
		click(search);
		// An empty merchant field lists all that remain, and only SN30002 is left.
		waitUntil(() -> rows(list) == 1);
		assertEquals("SN30002", ((TerminalTerminationListInfo) list.getAdapter().getItem(1)).getPosSn());
	}

	@Test
	public void onlyAGeneralAgentMayUnbind() {
		TerminalTerminationActivity screen = fromGrid("A1001", "pass1234", 6, TerminalTerminationActivity.class);
		ListView list = screen.findViewById(R.id.refresh_lv);
		// This agent sees ten terminals.
		waitUntil(() -> rows(list) == 10);
		String sn = ((TerminalTerminationListInfo) list.getAdapter().getItem(1)).getPosSn();
		unbind(list, 0);
		// Read at once, without waiting: the refusal is shown within the click.
		assertEquals("只有总代可以解绑", ShadowToast.getTextOfLatestToast());
		// The terminal keeps its merchant on the server.
		assertTrue(!stub.find("terminals", "sn", sn).get("mercId").getAsString().isEmpty());
	}

	@Test
	public void activationByDayForTheChosenAgentAndState() {
		HomeActivity home = homePage("A1001", "pass1234", 0);
		ThawActivity screen = open(home, home.findViewById(R.id.check_active), ThawActivity.class);
		Spinner agents = screen.findViewById(R.id.spinner_agent);
		// Waits until the agent spinner is filled and iv is shown, before the month and agent are
		// chosen.
		waitUntil(() -> agents.getAdapter() != null && screen.findViewById(R.id.iv).getVisibility() == View.VISIBLE);
		pickMonth(screen.findViewById(R.id.select_time), 2026, 8);
		select(agents, "杭州代理");
		// Two day groups come back, and the first already holds its one merchant.
		waitUntil(() -> screen.findViewById(R.id.list_thaw_info).getVisibility() == View.VISIBLE
				&& screen.getExpandableListAdapter().getGroupCount() == 2 && screen.getExpandableListAdapter().getChildrenCount(0) == 1);
		ExpandableListAdapter days = screen.getExpandableListAdapter();
		View head = days.getGroupView(0, true, null, null);
		assertEquals("2026-08-11 累计激活：5 累计解冻：3", ((TextView) head.findViewById(R.id.thaw_date)).getText() + " "
				+ ((TextView) head.findViewById(R.id.thaw_activation)).getText() + " " + ((TextView) head.findViewById(R.id.thaw_thaw)).getText());
		// getChild gives the row's data object, so the fields are read without inflating views.
		ThawTwoListInfo merchant = (ThawTwoListInfo) days.getChild(0, 0);
		assertEquals("龙井茶庄 杭州代理 2级 未激活 未解冻", merchant.getMercName() + " " + merchant.getAgentName() + " "
				+ merchant.getLevel() + " " + merchant.getActivationType() + " " + merchant.getThawType());

		// Opening the second day loads that day's merchants under it; the first day keeps its own.
		settle();
		ExpandableListView dayList = screen.getExpandableListView();
		// The flat position counts group 0 and its expanded child before group 1, so the header of
		// day two is what gets clicked.
		dayList.performItemClick(null, dayList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
		// Waits for day two's merchants to load under it.
		settle();
		assertEquals("钱塘水果行 龙井茶庄", ((ThawTwoListInfo) days.getChild(1, 0)).getMercName() + " "
				+ ((ThawTwoListInfo) days.getChild(0, 0)).getMercName());

		// Filtering by this activation state leaves one day with one merchant.
		select(screen.findViewById(R.id.spinner_thaw), "已激活");
		waitUntil(() -> days.getGroupCount() == 1 && days.getChildrenCount(0) == 1
				&& "钱塘水果行".equals(((ThawTwoListInfo) days.getChild(0, 0)).getMercName()));
		assertEquals("西湖服务站 3级 已激活", ((ThawTwoListInfo) days.getChild(0, 0)).getAgentName() + " "
				+ ((ThawTwoListInfo) days.getChild(0, 0)).getLevel() + " " + ((ThawTwoListInfo) days.getChild(0, 0)).getActivationType());
	}
}
