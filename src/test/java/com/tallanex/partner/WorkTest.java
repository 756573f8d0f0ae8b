/*
 * Robolectric tests that log an agent in against the stub server, open the work page or one of the
 * query screens, wait for the screen's asynchronous load, and then assert on the texts, counts and
 * intents it shows. The private helpers do four jobs: move stored records to the store's "today"
 * date, read the HTML a detail WebView was given, unwrap a pull-to-refresh list's adapter, and
 * drag a picker dialog's wheel. Each test that needs a record dated today moves it before opening
 * any screen, so the first query already sees it.
 */
package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tallanex.partner.activity.AgentInfoActivity;
import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.MerDetailInfoActivity;
import com.tallanex.partner.activity.MerInfoActivity;
import com.tallanex.partner.activity.MerchantRateActivity;
import com.tallanex.partner.activity.PendingMerchantActivity;
import com.tallanex.partner.activity.SilentMerActivity;
import com.tallanex.partner.activity.TransInfoActivity;
import com.tallanex.partner.fragment.JobFragment;
import com.tallanex.partner.widget.RateDialog;
import com.tallanex.partner.widget.TimeDialog;
import com.tallanex.partner.widget.TopBarView;
import com.tallanex.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The work page (JobFragment) and the query screens it opens (AgentInfoActivity: from the person page). */
public class WorkTest extends StubTestBase {


	/** The work page's own view (every page has a top bar). */
	private static View workPage(HomeActivity home) {
		// Returns the view of the first JobFragment the fragment manager holds; a home page
		// without one fails the test here rather than with a null view later.
		for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof JobFragment) return f.getView();
		throw new AssertionError("no work page");
	}

	/** Moves a stored record (agent, merchant, trade) to today. */
	private void today(String key, String field, String value, String dateField) {
		String day = StubServer.str(stub.store, "today");
		// Trade records keep a date and a time, the others a bare day: for a store day D, a
		// transaction gets "D 10:00:00" and an agent or merchant gets "D".
		stub.find(key, field, value).addProperty(dateField, "transactions".equals(key) ? day + " 10:00:00" : day);
	}

	private static String page(MerDetailInfoActivity detail) {
		WebView web = detail.findViewById(R.id.tv_detail);
		// The detail screen fills its WebView only after its query returns, so this waits for a
		// first loadDataWithBaseURL call and then returns the HTML of the latest one.
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private static ListAdapter rows(View pullList) {
		ListAdapter adapter = ((ListView) ((PullToRefreshBase<?>) pullList).getRefreshableView()).getAdapter();
		// The pull-to-refresh list adds a header row, so its ListView may hold a
		// HeaderViewListAdapter; unwrapping it gives the screen's own adapter, whose count and
		// positions leave that header out. This returns null while no adapter is set, which
		// callers wait past.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Drags the dialog's wheel by rows (up: positive) and confirms. */
	private static void pick(Dialog dialog, int rows) {
		View wheel = dialog.findViewById(R.id.province);
		// One wheel row is a fifth of the wheel's height once it is laid out, otherwise 40dp; at
		// density 2 with no layout, that is 80 px.
		float row = wheel.getHeight() > 0 ? wheel.getHeight() / 5f : 40 * wheel.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		// A down at y 500 and an up at y 500 - rows * row, with no moves between; for rows 3 and a
		// 40 px row the finger ends at y 380, three rows higher, and then the dialog's confirm
		// button is clicked.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - rows * row, 0));
		click(dialog.findViewById(R.id.sure));
	}

	@Test
	public void theWorkPageCountsTheNetworksActivationsOfTodayTheMonthAndInAll() {
		// A1001's network: SN10005 activated today, SN10004 and SN10008 this month, 11 terminals with a date in all.
		HomeActivity home = homePage("A1001", "pass1234", 1);
		View page = workPage(home);
		// The counters start empty, so the test waits for the total before reading all three.
		waitUntil(() -> !text(page, R.id.total_profit).isEmpty());
		// Joining the three texts asserts them together, so a failure shows all three counts at
		// once; the month's 3 includes today's 1.
		assertEquals("1 3 11", text(page, R.id.total_profit) + " " + text(page, R.id.now_profit) + " " + text(page, R.id.old_profit));
	}

	@Test
	public void agentsJoinedTodayListUnderTheChosenAgentAndOpenTheirDetails() {
		// Moves agent A2002's join date to today before login, so the query behind the agent
		// screen finds it.
		today("agents", "agentNumber", "A2002", "createDate");
		HomeActivity home = homePage("A1001", "pass1234", 2);
		AgentInfoActivity screen = open(home, home.findViewById(R.id.AgentInfo), AgentInfoActivity.class);
		// Waits until group 0 has a child, since the adapter can be set before the answer arrives;
		// the count is then asserted to be exactly one.
		waitUntil(() -> screen.getExpandableListAdapter() != null && screen.getExpandableListAdapter().getChildrenCount(0) > 0);
		ExpandableListAdapter agents = screen.getExpandableListAdapter();
		assertEquals(1, agents.getChildrenCount(0));
		View child = agents.getChildView(0, 0, true, null, null);
		assertEquals("宁波代理", text(child, R.id.agentName));

		ExpandableListView list = screen.getExpandableListView();
		// In the expandable list's flat positions, group 0's row is 0 and its first child is 1, so
		// this clicks A2002's row, which must start the detail screen.
		list.performItemClick(child, 1, 0);
		Intent detail = nextStarted(screen);
		assertEquals("A2002", detail.getStringExtra("agentNum"));
		// The captured intent is handed to a freshly started MerDetailInfoActivity, whose page
		// must contain the expected name.
		assertTrue(page(start(MerDetailInfoActivity.class, detail)).contains("赵六"));
	}

	@Test
	public void merchantsOfTodayGroupUnderTheDayAndOpenTheMerchantsDetails() {
		// Moves merchant 8610000001 to today, so it appears under today's group on the merchant
		// screen.
		today("merchants", "mercId", "8610000001", "date");
		HomeActivity home = homePage("A1001", "pass1234", 1);
		TopBarView bar = workPage(home).findViewById(R.id.topbar);
		// The merchant screen opens from the right-hand text of the work page's top bar.
		MerInfoActivity screen = open(home, bar.getmTvRight(), MerInfoActivity.class);
		waitUntil(() -> screen.getExpandableListAdapter() != null && screen.getExpandableListAdapter().getChildrenCount(0) > 0);
		ExpandableListAdapter groups = screen.getExpandableListAdapter();
		// The group row's time text must equal the store's today string exactly.
		assertEquals(StubServer.str(stub.store, "today"), text(groups.getGroupView(0, true, null, null), R.id.tv_time));
		assertEquals("总部便利店", text(groups.getChildView(0, 0, true, null, null), R.id.tv_mer_name));

		// A null view is enough for performItemClick here; position 1 is the first child under
		// group 0, the merchant just moved.
		screen.getExpandableListView().performItemClick(null, 1, 0);
		String page = page(start(MerDetailInfoActivity.class, nextStarted(screen)));
		// The detail must show both the merchant number and the serial of its terminal.
		assertTrue(page.contains("8610000001") && page.contains("SN00000001"));
	}

	@Test
	public void pendingMerchantsAreThoseOfThePeriodWithoutTerminal() {
		// Two merchants of A2001 move to today, but only 8610010003 may count as pending, so the
		// screen must drop 8610010001 by something other than its date.
		today("merchants", "mercId", "8610010001", "date");
		today("merchants", "mercId", "8610010003", "date");
		HomeActivity home = homePage("A2001", "pass2001", 1);
		PendingMerchantActivity screen = open(home, home.findViewById(R.id.no_bind_mer), PendingMerchantActivity.class);
		View search = screen.findViewById(R.id.rl_search);
		// Waits for the search row to become visible before the count is read; clicking it then
		// loads the list.
		waitUntil(() -> search.getVisibility() == View.VISIBLE);
		assertEquals("1", text(screen.getWindow().getDecorView(), R.id.quantity));
		click(search);
		View list = screen.findViewById(R.id.list_refresh_info);
		waitUntil(() -> rows(list) != null);
		assertEquals(1, rows(list).getCount());
		// A row's text joins the merchant name and number as "name(number)".
		assertEquals("龙井小馆(8610010003)", text(rows(list).getView(0, null, null), R.id.tv_merc_id));
		// Position 0 is the pull-to-refresh header.
		((PullToRefreshBase<ListView>) list).getRefreshableView().performItemClick(null, 1, 0);
		// Tapping a pending merchant starts an intent whose data is that merchant's phone number
		// as a tel: URI.
		assertEquals("tel:13900000013", nextStarted(screen).getDataString());
	}

	@Test
	public void silentMerchantsFollowThePeriodPickedInTheTimeDialog() {
		today("transactions", "orderId", "T100000002", "date");
		SilentMerActivity screen = fromGrid("A2001", "pass2001", 2, SilentMerActivity.class);
		waitUntil(() -> screen.getExpandableListAdapter() != null && screen.getExpandableListAdapter().getChildrenCount(0) > 0);
		// Before any pick, the first group counts 2 silent merchants.
		assertEquals("2", text(screen.getExpandableListAdapter().getGroupView(0, true, null, null), R.id.tv_amount));

		click(screen.findViewById(R.id.select_time));
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimeDialog);
		// Dragging three rows up selects the period whose label the select-time text must then
		// show.
		pick(ShadowDialog.getLatestDialog(), 3);
		assertEquals("月交易量2千以下", text(screen.getWindow().getDecorView(), R.id.select_time));
		// The group total and the child count change only after a new query, so the test waits for
		// both together before reading the one merchant left.
		waitUntil(() -> "1".equals(text(screen.getExpandableListAdapter().getGroupView(0, true, null, null), R.id.tv_amount))
				&& screen.getExpandableListAdapter().getChildrenCount(0) == 1);
		assertEquals("西湖茶馆", text(screen.getExpandableListAdapter().getChildView(0, 0, true, null, null), R.id.mshortName));
	}

	@Test
	public void todaysTradesAddUpAndOpenTheTradeDetails() {
		today("transactions", "orderId", "T100000002", "date");
		today("transactions", "orderId", "T100000003", "date");
		TransInfoActivity screen = fromGrid("A2001", "pass2001", 1, TransInfoActivity.class);
		View list = screen.findViewById(R.id.list_mer_info);
		// The list and the total can arrive separately; waiting on both keeps the later asserts
		// from reading a half-filled screen.
		waitUntil(() -> rows(list) != null && "3438.00".equals(text(screen.getWindow().getDecorView(), R.id.cumulative_amount)));
		assertEquals("3", text(screen.getWindow().getDecorView(), R.id.quanity));
		assertEquals(3, rows(list).getCount());

		ListView trades = (ListView) ((PullToRefreshBase<?>) list).getRefreshableView();
		// Scrolled to its end, the list is pulled up for page 2, which is empty.
		pullUp(list, trades);
		settle();
		// Page 2 comes back empty, so the count must stay at 3, neither growing nor cleared.
		assertEquals(3, rows(list).getCount());
		// Position 1 skips the pull-to-refresh header and clicks the first trade, whose intent
		// must carry merchant 8610010001.
		trades.performItemClick(null, 1, 0);
		Intent detail = nextStarted(screen);
		assertEquals("8610010001", detail.getStringExtra("mercId"));
		String page = page(start(MerDetailInfoActivity.class, detail));
		assertTrue(page.contains("T100000002") && page.contains("闪购"));
	}

	@Test
	public void aRateDraggedPastTheWheelsEndSetsTheLastChoiceAndShowsOnTheNextQuery() {
		MerchantRateActivity screen = fromGrid("A1001", "pass1234", 3, MerchantRateActivity.class);
		View list = screen.findViewById(R.id.list_refresh_info);
		EditText name = screen.findViewById(R.id.et_mer);
		name.setText("西湖茶馆");
		click(screen.findViewById(R.id.btn_seach));
		waitUntil(() -> rows(list) != null && rows(list).getCount() == 1);
		View row = rows(list).getView(0, null, null);
		assertEquals("0.55", text(row, R.id.tv_shan));

		click(row.findViewById(R.id.tv_shan));
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RateDialog);
		// The drag goes ten rows, past the wheel's end, so the wheel must settle on its last
		// choice, which the next query shows as 0.60.
		pick(ShadowDialog.getLatestDialog(), 10);
		settle();
		// A down at y 100 and an up at y 500 on the pull-to-refresh view pull the list down for a
		// fresh query, whose row must then show the rate set in the dialog.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 500, 0));
		waitUntil(() -> "0.60".equals(text(rows(list).getView(0, null, null), R.id.tv_shan)));
	}

	@Test
	public void aSearchThatFindsNoMerchantHidesTheListAndSaysSo() {
		MerchantRateActivity screen = fromGrid("A1001", "pass1234", 3, MerchantRateActivity.class);
		((EditText) screen.findViewById(R.id.et_mer)).setText("没有这家店");
		click(screen.findViewById(R.id.btn_seach));
		// A search with no match shows this toast and hides the whole list view, not only its
		// rows.
		waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, screen.findViewById(R.id.list_refresh_info).getVisibility());
	}
}
