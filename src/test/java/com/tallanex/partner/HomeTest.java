package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallanex.partner.activity.MessageDetailActivity;
import com.tallanex.partner.activity.MessageListActivity;
import com.tallanex.partner.activity.RankingListActivity;
import com.tallanex.partner.fragment.NewTradeFragment;
import com.tallanex.partner.jsondto.MsgListInfo;
import com.tallanex.partner.jsondto.RankListInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home page's screens; the stub's today is 2026-08-12 (stubs/data.json). */
public class HomeTest extends StubTestBase {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void tradeTrendSwitchesAgentAndPeriod() {
		login("A1001", "pass1234");
		// The trend page as the home page's pager holds it.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		NewTradeFragment trend = new NewTradeFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trend).commitNow();
		View page = trend.getView();
		Spinner agents = page.findViewById(R.id.sp_newtrade);
		waitUntil(() -> agents.getAdapter() != null && agents.getAdapter().getCount() == 6 && "21000.00".equals(text(page, R.id.month_add)));
		assertEquals("全部", agents.getAdapter().getItem(0));
		assertEquals("6850.00", text(page, R.id.today_add));

		int hangzhou = 0;
		while (!"杭州代理".equals(agents.getAdapter().getItem(hangzhou))) hangzhou++;
		agents.setSelection(hangzhou);
		waitUntil(() -> "8200.00".equals(text(page, R.id.month_add)));
		assertEquals("3350.00", text(page, R.id.today_add));

		click(page.findViewById(R.id.one_year));
		assertEquals("一年新增交易量：", text(page, R.id.text_new02));
		waitUntil(() -> "14100.00".equals(text(page, R.id.month_add)));
	}

	@Test
	public void messageListOpensAMessageAndMarksItRead() {
		login("A1001", "pass1234");
		// As the home page's message icon opens it.
		MessageListActivity messages = start(MessageListActivity.class, new Intent());
		ListView list = messages.findViewById(R.id.msg_list);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		MsgListInfo newest = (MsgListInfo) list.getAdapter().getItem(0);
		assertEquals("系统升级通知", newest.getTitle());
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.dot).getVisibility());

		list.performItemClick(null, 0, 0);
		Intent open = nextStarted(messages);
		assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
		MessageDetailActivity detail = start(MessageDetailActivity.class, open);
		assertEquals("系统升级通知", text(detail.getWindow().getDecorView(), R.id.detail_title));
		assertEquals("2026-08-11 09:00:00", text(detail.getWindow().getDecorView(), R.id.detail_date));
		assertEquals("     " + newest.getContent(), text(detail.getWindow().getDecorView(), R.id.detail_content));
		assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.dot).getVisibility());
	}

	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			RankListInfo row = (RankListInfo) adapter.getItem(i);
			out.add(row.getNumber() + " " + row.getAgentName() + row.getAgentLevel() + " " + row.getQuantity());
		}
		return out;
	}

	@Test
	public void rankingsListAgentsInOrder() {
		login("A1001", "pass1234");
		// As the work page's ranking entry opens it (JobFragment.intentTo).
		Intent intent = new Intent();
		intent.putExtras(new Bundle());
		RankingListActivity ranking = start(RankingListActivity.class, intent);
		ListView trade = ranking.findViewById(R.id.lv_trade);
		waitUntil(() -> trade.getAdapter() != null);
		assertEquals(List.of("1 宁波代理（2级） 7700.00", "2 杭州代理（2级） 6300.00", "3 西湖服务站（3级） 1000.00",
				"4 温州代理（2级） 800.00"), names(trade));

		click(ranking.findViewById(R.id.ranking_right));
		shadowOf(Looper.getMainLooper()).idle();
		ListView active = ranking.findViewById(R.id.lv_active);
		waitUntil(() -> active.getAdapter() != null);
		assertEquals(List.of("1 杭州代理（2级） 2", "2 宁波代理（2级） 1", "3 西湖服务站（3级） 1", "4 温州代理（2级） 1"), names(active));
	}
}
