/*
 * Tests of the home activity's pages against the stub data. They cover the home page's profit
 * totals and machine pie chart, the trade-trend child fragment with its agent spinner and period
 * switch, the message list and detail, and the rankings opened from the work page's grid. text
 * reads a TextView's string, homeFragment finds the HomeFragment among the activity's fragments,
 * and names flattens a ranking list's rows into comparable strings. Data loads asynchronously, so
 * checks wait with waitUntil, and the main looper's clock is advanced for the chart animation and
 * spinner layout.
 */
package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.MessageDetailActivity;
import com.tallanex.partner.activity.MessageListActivity;
import com.tallanex.partner.activity.RankingListActivity;
import com.tallanex.partner.fragment.HomeFragment;
import com.tallanex.partner.fragment.NewTradeFragment;
import com.tallanex.partner.jsondto.MsgListInfo;
import com.tallanex.partner.jsondto.RankListInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The home page and its screens (rankings: from the work page); the stub's today is 2026-08-12 (stubs/data.json). */
public class HomeTest extends StubTestBase {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The home page (every page has a top bar). */
	private static Fragment homeFragment(HomeActivity home) {
		// The first HomeFragment found wins; if there is none, an AssertionError fails the test
		// with a plain message instead of a later null pointer.
		for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return f;
		throw new AssertionError("no home page");
	}

	@Test
	public void theHomePageShowsTheAgentsProfitAndMachines() {
		// A2001 and A3001 under it: profit T0017 + T0020 today, T0009, T0012, T0013, T0015 too this month,
		// A2001's six older trades too in all; 7 terminals, 5 of them activated.
		HomeActivity home = homePage("A2001", "pass2001", 0);
		View page = homeFragment(home).getView();
		// The test waits until the machine count is shown, then reads all four values in one go.
		waitUntil(() -> !text(page, R.id.jiju_sum).isEmpty());
		// The three profit values are joined with no separator, and the machine count follows
		// after a space.
		assertEquals("2.01 4.92 9.44 7台", text(page, R.id.profit_sum) + text(page, R.id.month_profit)
				+ text(page, R.id.sum_profit) + " " + text(page, R.id.jiju_sum));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pie's opening animation
		// A Canvas subclass records each string the pie chart draws onto a 400 by 400 bitmap, so
		// the slice labels can be checked without reading pixels.
		List<String> drawn = new ArrayList<>();
		page.findViewById(R.id.chart1).draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});
		// 5 activated of 7 terminals gives 5/7 = 0.714, shown as 71.4%, and the other 2 give 2/7 =
		// 0.286, shown as 28.6%.
		assertEquals(List.of("已激活 71.4%", "未激活 28.6%"), drawn);
	}

	@Test
	public void tradeTrendSwitchesAgentAndPeriod() {
		HomeActivity home = homePage("A1001", "pass1234", 0);
		click(home.findViewById(R.id.new_trade));
		Fragment trend = null;
		// The trend page is a child fragment of the home page, so it is looked up in the home
		// fragment's child manager and not the activity's.
		for (Fragment f : homeFragment(home).getChildFragmentManager().getFragments()) if (f instanceof NewTradeFragment) trend = f;
		View page = trend.getView();
		Spinner agents = page.findViewById(R.id.sp_newtrade);
		// The spinner fills asynchronously; it is ready once it has 6 entries, entry 0 being the
		// all-agents entry, and the all-agents month total has arrived.
		waitUntil(() -> agents.getAdapter() != null && agents.getAdapter().getCount() == 6 && "21000.00".equals(text(page, R.id.month_add)));
		assertEquals("全部", agents.getAdapter().getItem(0));
		assertEquals("6850.00", text(page, R.id.today_add));

		int hangzhou = 0;
		while (!"杭州代理".equals(agents.getAdapter().getItem(hangzhou))) hangzhou++;
		agents.setSelection(hangzhou);
		// Choosing an agent reloads both the month and the today total for that agent alone.
		waitUntil(() -> "8200.00".equals(text(page, R.id.month_add)));
		assertEquals("3350.00", text(page, R.id.today_add));

		click(page.findViewById(R.id.one_year));
		// The period label changes at once on the click, while the value arrives later.
		assertEquals("一年新增交易量：", text(page, R.id.text_new02));
		waitUntil(() -> "14100.00".equals(text(page, R.id.month_add)));

		// Back on the trend after another tab, the chosen agent stays.
		click(home.findViewById(R.id.new_merchant));
		click(home.findViewById(R.id.new_trade));
		settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the spinner's next layout
		settle();
		assertEquals("杭州代理", agents.getSelectedItem());
		assertEquals("14100.00", text(page, R.id.month_add));
	}

	@Test
	public void messageListOpensAMessageAndMarksItRead() {
		HomeActivity home = homePage("A1001", "pass1234", 0);
		// The home page's top bar button with id top_back_btn opens the message list.
		MessageListActivity messages = open(home, homeFragment(home).getView().findViewById(R.id.top_back_btn), MessageListActivity.class);
		ListView list = messages.findViewById(R.id.msg_list);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		MsgListInfo newest = (MsgListInfo) list.getAdapter().getItem(0);
		assertEquals("系统升级通知", newest.getTitle());
		// The newest message starts unread, with its dot visible.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.dot).getVisibility());

		// performItemClick with a null view calls the list's item listener for position 0.
		list.performItemClick(null, 0, 0);
		Intent open = nextStarted(messages);
		assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
		MessageDetailActivity detail = start(MessageDetailActivity.class, open);
		assertEquals("系统升级通知", text(detail.getWindow().getDecorView(), R.id.detail_title));
		assertEquals("2026-08-11 09:00:00", text(detail.getWindow().getDecorView(), R.id.detail_date));
		// The detail shows the content prefixed with five spaces.
		assertEquals("     " + newest.getContent(), text(detail.getWindow().getDecorView(), R.id.detail_content));
		// A newly built row for the same item hides the dot, so opening the message changed the
		// item's read state in the list's data.
		assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.dot).getVisibility());
	}

	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			RankListInfo row = (RankListInfo) adapter.getItem(i);
			// Each entry reads number, name with level, and quantity; the level text carries its
			// own brackets, so name and level are joined directly.
			out.add(row.getNumber() + " " + row.getAgentName() + row.getAgentLevel() + " " + row.getQuantity());
		}
		return out;
	}

	@Test
	public void rankingsListAgentsInOrder() {
		HomeActivity home = homePage("A1001", "pass1234", 1);
		((GridView) home.findViewById(R.id.gv_head)).performItemClick(null, 8, 8); // 排行榜
		Intent intent = nextStarted(home);
		assertEquals(RankingListActivity.class.getName(), intent.getComponent().getClassName());
		// The ranking screen is started by the test from the intent the grid click produced.
		RankingListActivity ranking = start(RankingListActivity.class, intent);
		ListView trade = ranking.findViewById(R.id.lv_trade);
		waitUntil(() -> trade.getAdapter() != null);
		assertEquals(List.of("1 宁波代理（2级） 7700.00", "2 杭州代理（2级） 6300.00", "3 西湖服务站（3级） 1000.00",
				"4 温州代理（2级） 800.00"), names(trade));

		click(ranking.findViewById(R.id.ranking_right));
		// Running the main looper's pending tasks lets the tab switch finish before the second
		// list is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ListView active = ranking.findViewById(R.id.lv_active);
		waitUntil(() -> active.getAdapter() != null);
		// The active list is ordered by activated count, highest first, which gives an order
		// different from the trade list.
		assertEquals(List.of("1 杭州代理（2级） 2", "2 宁波代理（2级） 1", "3 西湖服务站（3级） 1", "4 温州代理（2级） 1"), names(active));
	}
}
