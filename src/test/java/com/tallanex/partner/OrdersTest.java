package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.partner.activity.MachineApplyActivity;
import com.tallanex.partner.activity.OrderEnsureActivity;
import com.tallanex.partner.activity.ScanPayActivity;
import com.tallanex.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ordering machines, addresses, my orders and paying by QR code. */
public class OrdersTest extends StubTestBase {

	/** A row of the list or grid, made by its adapter. */
	private static android.view.View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void applyForMachinesAndSubmitAnOrder() {
		login("A1001", "pass1234");
		// JobFragment's "机具申请" opens the apply screen with an empty bundle.
		MachineApplyActivity apply = start(MachineApplyActivity.class, new Intent().putExtras(new Bundle()));
		AdapterView<?> grid = apply.findViewById(R.id.grid_pos);
		waitUntil(() -> grid.getAdapter().getCount() == 2);
		click(row(grid, 1).findViewById(R.id.pos_Btn));
		OrderEnsureActivity ensure = start(OrderEnsureActivity.class, nextStarted(apply));
		waitUntil(() -> text(ensure, R.id.tv_pos_name).equals("电签POS机"));
		assertEquals("王明", text(ensure, R.id.tv_receiver_name_text));
		click(ensure.findViewById(R.id.plus));
		assertEquals("1089", text(ensure, R.id.tvew_total_money_show));

		click(ensure.findViewById(R.id.tv_pay_show));
		Dialog payStyle = ShadowDialog.getLatestDialog();
		click(payStyle.findViewById(R.id.rl_zhifubao));
		click(payStyle.findViewById(R.id.btn_next));
		Intent scan = nextStarted(ensure);
		assertEquals(ScanPayActivity.class.getName(), scan.getComponent().getClassName());
		assertEquals(2, scan.getIntExtra("type", 0));
		JsonObject order = stub.find("orders", "orderId", scan.getStringExtra("orderNum"));
		assertEquals("1", StubServer.str(order, "status"));
		assertEquals("11", StubServer.str(order, "num"));
		assertEquals("1089", StubServer.str(order, "factAmount"));
	}

	@Test
	public void anOrderNeedsAnAddress() {
		login("A2002", "pass2002");
		Intent apply = new Intent().putExtra("bundle", new Bundle());
		com.tallanex.partner.jsondto.PosDTO pos = new com.tallanex.partner.jsondto.PosDTO();
		pos.setName("传统POS机");
		apply.getBundleExtra("bundle").putSerializable("pos", pos);
		OrderEnsureActivity ensure = start(OrderEnsureActivity.class, apply);
		waitUntil(() -> text(ensure, R.id.tv_pos_name).equals("传统POS机"));
		assertEquals("请填写收货地址", text(ensure, R.id.tv_address_show));
		click(ensure.findViewById(R.id.tv_pay_show));
		assertEquals("请完善收货地址！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ensure).getNextStartedActivity());
	}
}
