/*
 * Runs the profit screens end to end against the stub server. Each test logs in through the
 * StubTestBase helpers, taps through to a screen, and builds that screen from the intent its
 * caller fired. It then runs the main looper until the asynchronous request has filled a list, and
 * asserts on row views it inflates itself. A screen opened for a result is acted on and its result
 * handed back with result(), so the caller's onActivityResult runs. Some tests edit the stub store
 * while the test runs, so later requests see the new data.
 */
package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tallanex.partner.activity.AddCardActivity;
import com.tallanex.partner.activity.BindingCardActivity;
import com.tallanex.partner.activity.DrawRangeActivity;
import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.ProfitDetailsActivity;
import com.tallanex.partner.activity.ProfitDrawActivity;
import com.tallanex.partner.activity.ProfitDrawSetting;
import com.tallanex.partner.activity.ProfitSelectDetailsActivity;
import com.tallanex.partner.activity.ProfitSelectedActivity;
import com.tallanex.partner.jsondto.ProfitDrawSettingListInfo;
import com.tallanex.partner.widget.PullToRefreshLayout;
import com.tallanex.partner.widget.TopBarView;
import com.tallanex.partner.widget.XExpandableListView;
import com.tallanex.stub.StubServer;

import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profit screens, opened from the home page (drawing, settings) or the work page (query). */
public class ProfitTest extends StubTestBase {

	/** Logs in and opens the screen from the home page: the profit drawing button, or the top bar's settings button. */
	private static <T extends Activity> T fromHome(Class<T> screen) {
		HomeActivity home = start(HomeActivity.class, login("A1001", "pass1234"));
		TopBarView bar = home.findViewById(R.id.topbar);
		// Any class other than ProfitDrawSetting is reached through the profit_draw button. The
		// check on the next line fails if that button opens something else.
		click(screen == ProfitDrawSetting.class ? bar.mIvRight : home.findViewById(R.id.profit_draw));
		Intent intent = nextStarted(home);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	private static ListAdapter rows(View list) {
		// Accepts a bare ListView or a pull-to-refresh wrapper around one. Any other view ends in
		// a ClassCastException.
		ListView view = list instanceof ListView ? (ListView) list : (ListView) ((PullToRefreshBase<?>) list).getRefreshableView();
		ListAdapter adapter = view.getAdapter();
		// A list with header or footer views wraps its adapter. Unwrapping counts positions from
		// the data rows, so getView(0) is the first data row. Through list.getAdapter(), the same
		// row is position 1 behind the pull header.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String toast() {
		// The latest toast of the whole test, not only of the last step. Where a request answers
		// later, the tests wait for an expected text rather than reading it once.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Finishes the screen started for a result and hands its result to the screen that started it. */
	private static void result(Activity caller, Intent started, Activity callee) {
		// The callee must already have set its result. The caller then receives the callee's
		// result code and data exactly as it would from the system.
		shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	@Test
	public void detailsListTheAgentsWithdrawalsOfToday() {
		ProfitDrawActivity draw = fromHome(ProfitDrawActivity.class);
		click(((TopBarView) draw.findViewById(R.id.topbar)).mTvRight);
		ProfitDetailsActivity details = start(ProfitDetailsActivity.class, nextStarted(draw));
		View list = details.findViewById(R.id.list_details);
		// The details arrive from a request on a worker thread, so the adapter is null or empty
		// until the looper has delivered the answer.
		waitUntil(() -> rows(list) != null && rows(list).getCount() > 0);
		View row = rows(list).getView(0, null, null);
		assertEquals("华东总代", text(row, R.id.agent_name));
		assertEquals("20.00", text(row, R.id.tv_profit));
		assertEquals("尾号0001", text(row, R.id.tv_shortnum));
		// The running total is read from the whole window, outside the list rows.
		assertEquals("20.00", text(details.getWindow().getDecorView(), R.id.profit_pile));
	}

	@Test
	public void queryShowsTodaysProfitAndItsShareByMerchantAndOrder() {
		// Page 1 of the home pager is the work page, which holds the grid.
		HomeActivity home = homePage("A2001", "pass2001", 1);
		((GridView) home.findViewById(R.id.gv_head)).performItemClick(null, 0, 0); // 分润查询
		Intent intent = nextStarted(home);
		assertEquals(ProfitSelectedActivity.class.getName(), intent.getComponent().getClassName());
		ProfitSelectedActivity query = start(ProfitSelectedActivity.class, intent);
		XExpandableListView list = query.findViewById(R.id.expandable_listview);
		// Waits for the adapter and for the screen to expand group 0 by itself, because the group
		// and child views below are read without expanding anything.
		waitUntil(() -> list.getExpandableListAdapter() != null && list.isGroupExpanded(0));
		ExpandableListAdapter profit = list.getExpandableListAdapter();
		assertEquals("1.80", text(profit.getGroupView(0, true, null, null), R.id.MerchantVolume));
		View child = profit.getChildView(0, 0, true, null, null);
		assertEquals("杭州代理(A2001)", text(child, R.id.agentName));
		assertEquals("交易分润", text(child, R.id.description));

		// At the end of the list a pull asks for page 2, which is empty; the row on screen still opens.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		PullToRefreshLayout refresh = query.findViewById(R.id.refresh_view);
		// Down at y 500 and up at y 100 drags 400 pixels upward, which is the pull that asks for
		// the next page.
		refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
		refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
		// Lets the layout's delayed refresh steps run before settle waits on the request they
		// send.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		settle();
		// Taps flat position 1 with the first child's view; the screen starts the share screen,
		// carrying the agent number read below.
		list.performItemClick(child, 1, 0);
		Intent share = nextStarted(query);
		assertEquals("A2001", share.getStringExtra("agentnum"));
		// Ten copies, for i from 10 to 19, give ids T0110 to T0119; with T0017 that makes eleven
		// orders. They are added before the share screen starts, so its first request sees all
		// eleven.
		for (int i = 10; i < 20; i++) { // ten more orders of the merchant: 11 in all, on two pages
			// deepCopy gives each order its own object; adding one object ten times would leave
			// every entry with the last orderId.
			JsonObject more = stub.find("transactions", "orderId", "T0017").deepCopy();
			more.addProperty("orderId", "T01" + i);
			stub.list("transactions").add(more);
		}
		ProfitSelectDetailsActivity details = start(ProfitSelectDetailsActivity.class, share);
		waitUntil(() -> details.getExpandableListAdapter() != null && details.getExpandableListAdapter().getChildrenCount(0) > 0);
		ExpandableListAdapter merchants = details.getExpandableListAdapter();
		assertEquals("龙井茶庄(8620000002)", text(merchants.getGroupView(0, true, null, null), R.id.quantity));
		assertEquals("T0017", text(merchants.getChildView(0, 0, true, null, null), R.id.orderNum));
		// Ten of the eleven orders fit on page one.
		assertEquals(10, merchants.getChildrenCount(0));

		// A pull from the end shows the second page.
		PullToRefreshBase<?> pull = details.findViewById(R.id.expandable_listview);
		pullUp(pull, (ListView) pull.getRefreshableView());
		// The adapter captured above is reused, and after the pull group 0 holds only page two's
		// single order, so the page replaces the earlier rows.
		waitUntil(() -> merchants.getChildrenCount(0) == 1);
		assertEquals("T0119", text(merchants.getChildView(0, 0, true, null, null), R.id.orderNum));
	}

	@Test
	public void drawingTheChosenRangeEmptiesItsBalancesAndIsNotRepeated() {
		ProfitDrawActivity draw = fromHome(ProfitDrawActivity.class);
		// The bank card label is filled by a request; confirming before it arrives would test an
		// unloaded screen.
		waitUntil(() -> "工商银行(0001)".equals(text(draw.getWindow().getDecorView(), R.id.bankcard)));
		click(draw.findViewById(R.id.confirm_draw));
		// Checked at once, without waiting: with no range chosen, the zero amount is refused on
		// the screen itself.
		assertEquals("可提金额为0", toast());

		click(draw.findViewById(R.id.draw_range));
		Intent rangeIntent = nextStarted(draw);
		DrawRangeActivity range = start(DrawRangeActivity.class, rangeIntent);
		// The cast is unchecked; getRefreshableView gives the inner ListView that carries the pull
		// header.
		ListView list = ((PullToRefreshBase<ListView>) range.findViewById(R.id.lv)).getRefreshableView();
		waitUntil(() -> rows(list) != null && rows(list).getCount() == 2);
		for (int i = 1; i <= 2; i++) {
			// Positions 1 and 2 of the wrapped adapter are the two data rows, since position 0 is
			// the pull header.
			View row = list.getAdapter().getView(i, null, list);
			list.performItemClick(row, i, i);
		}
		// The sum label adds the balances of both ticked rows.
		assertEquals("56.77元", text(range.getWindow().getDecorView(), R.id.tv_sum));
		click(range.findViewById(R.id.confirm_range));
		result(draw, rangeIntent, range);
		// The range's sum becomes the amount to draw once the result is received.
		assertEquals("56.77", text(draw.getWindow().getDecorView(), R.id.cashout));

		click(draw.findViewById(R.id.confirm_draw));
		waitUntil(() -> "提款成功".equals(toast()));
		// The same amount again now exceeds the balance, because the first drawing emptied the
		// chosen rows on the server.
		click(draw.findViewById(R.id.confirm_draw));
		waitUntil(() -> "提现金额超出可提余额".equals(toast()));

		// Reusing the range intent opens a fresh screen that reloads the balances from the server.
		DrawRangeActivity after = start(DrawRangeActivity.class, rangeIntent);
		View lv = after.findViewById(R.id.lv);
		waitUntil(() -> rows(lv) != null && rows(lv).getCount() == 2);
		assertEquals("0.00元", text(rows(lv).getView(0, null, null), R.id.personal_profit));
		assertEquals("0.00元", text(rows(lv).getView(1, null, null), R.id.personal_profit));

		// A pull from the top stays on page 1; a pull from the end asks for page 2, which A1001's range of two doesn't fill.
		lv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
		lv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 500, 0));
		settle();
		lv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
		lv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
		// Page 2 is empty and replaces the two rows, so the count falls to 0.
		waitUntil(() -> rows(lv).getCount() == 0);

		// Check all, tick the second row on and off, uncheck all: no row is chosen.
		DrawRangeActivity none = start(DrawRangeActivity.class, rangeIntent);
		ListView noneList = ((PullToRefreshBase<ListView>) none.findViewById(R.id.lv)).getRefreshableView();
		waitUntil(() -> rows(noneList) != null && rows(noneList).getCount() == 2);
		click(none.findViewById(R.id.iv_select));
		// After checking all, the second data row, wrapped position 2, is ticked.
		assertTrue(((CheckBox) noneList.getAdapter().getView(2, null, noneList).findViewById(R.id.selected)).isChecked());
		// Two taps toggle the row back to the state that check all gave it.
		for (int k = 0; k < 2; k++) noneList.performItemClick(noneList.getAdapter().getView(2, null, noneList), 2, 2);
		click(none.findViewById(R.id.iv_select));
		click(none.findViewById(R.id.confirm_range));
		// With no row chosen, confirming sets no result intent.
		assertNull(shadowOf(none).getResultIntent());
	}

	@Test
	public void tappingAnAgentsSettingSwitchesItsWithdrawalRight() {
		ProfitDrawSetting setting = fromHome(ProfitDrawSetting.class);
		ListView list = ((PullToRefreshBase<ListView>) setting.findViewById(R.id.lv_profit)).getRefreshableView();
		// Three agents come back from the settings request.
		waitUntil(() -> rows(list) != null && rows(list).getCount() == 3);
		assertEquals("宁波代理", ((ProfitDrawSettingListInfo) rows(list).getItem(1)).getName());
		// Wrapped position 2 is the same agent as unwrapped item 1, one place behind the pull
		// header.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		waitUntil(() -> "修改成功".equals(toast()));
		// The type changes only after the list reloads from the server, so the test waits rather
		// than reading once.
		waitUntil(() -> "1".equals(((ProfitDrawSettingListInfo) rows(list).getItem(1)).getType()));
	}

	@Test
	public void anAddedCardIsListedAndChosenForTheWithdrawal() {
		ProfitDrawActivity draw = fromHome(ProfitDrawActivity.class);
		click(draw.findViewById(R.id.bankcard));
		Intent cardsIntent = nextStarted(draw);
		BindingCardActivity cards = start(BindingCardActivity.class, cardsIntent);
		View list = cards.findViewById(R.id.refresh_lv);
		// One card is bound before the test adds another.
		waitUntil(() -> rows(list) != null && rows(list).getCount() == 1);

		click(cards.findViewById(R.id.addbank));
		Intent addIntent = nextStarted(cards);
		AddCardActivity add = start(AddCardActivity.class, addIntent);
		click(add.findViewById(R.id.saveBtn));
		// Saving an empty form is refused on the screen, so the toast is read at once.
		assertEquals("请输入银行卡号", toast());

		((EditText) add.findViewById(R.id.cardNumOne)).setText("6217000000000002000");
		((EditText) add.findViewById(R.id.realName)).setText("张三");
		click(add.findViewById(R.id.layout_area));
		// Confirms the area dialog with its preselected choice.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
		chooseBank(add, 3);
		assertEquals("建设银行", text(add.getWindow().getDecorView(), R.id.bank_name));
		click(add.findViewById(R.id.saveBtn));
		// The form finishes only after the server accepts the card.
		waitUntil(add::isFinishing);
		assertEquals("添加成功", toast());
		// The stub store now holds the new card under its number, with the name typed into the
		// form.
		assertEquals("张三", StubServer.str(stub.find("cards", "clrMerc", "6217000000000002000"), "name"));

		result(cards, addIntent, add);
		// The card list reloads once it gets the add screen's result, and now holds two cards.
		waitUntil(() -> rows(list).getCount() == 2);
		ListView lv = (ListView) list;
		// Wrapped position 2 is the second data row, the card just added.
		lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
		assertEquals("6217000000000002000", shadowOf(cards).getResultIntent().getStringExtra("cardNum"));
		result(draw, cardsIntent, cards);
		// The label joins the bank name with the card number's last four digits;
		// 6217000000000002000 ends in 2000.
		assertEquals("建设银行(2000)", text(draw.getWindow().getDecorView(), R.id.bankcard));
	}
}
