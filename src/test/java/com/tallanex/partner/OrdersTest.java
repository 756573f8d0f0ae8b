/*
 * Tests of ordering machines, managing addresses, the four order tabs, QR payment and transfer
 * vouchers, each checked in the UI and in the stub's stored records. row builds a fresh row view
 * from an adapter, and fill and done drive the address editor. myOrders and tab open the order
 * list and wait on one of its tab pages. idle runs the main looper in real time, because the QR
 * screen polls the payment on its own timer. Stub records are read back with stub.find and
 * StubServer.str to check what the screens sent.
 */
package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.partner.activity.EditMyAddressActivity;
import com.tallanex.partner.activity.FrogetPasswordActivity;
import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.HomePayActivity;
import com.tallanex.partner.activity.LineDownActivity;
import com.tallanex.partner.activity.MachineApplyActivity;
import com.tallanex.partner.activity.MyAddressActivity;
import com.tallanex.partner.activity.MyOrderListActivity;
import com.tallanex.partner.activity.OrderEnsureActivity;
import com.tallanex.partner.activity.PaySuccessActivity;
import com.tallanex.partner.activity.ScanPayActivity;
import com.tallanex.partner.fragment.OrderAllFragment;
import com.tallanex.partner.fragment.WaitDeliverFragment;
import com.tallanex.partner.fragment.WaitPayFragment;
import com.tallanex.partner.fragment.WaitReceiveFragment;
import com.tallanex.partner.jsondto.Address;
import com.tallanex.partner.jsondto.Order;
import com.tallanex.partner.jsondto.PosDTO;
import com.tallanex.partner.widget.TopBarView;
import com.tallanex.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ordering machines, addresses, my orders and paying by QR code. */
public class OrdersTest extends StubTestBase {

	/** A row of the list or grid, made by its adapter. */
	private static View row(AdapterView<?> list, int position) {
		// With a null convertView the adapter builds a new row each call, so the row reflects the
		// adapter's current data, not what was laid out earlier.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void applyForMachinesAndSubmitAnOrder() {
		HomeActivity home = homePage("A1001", "pass1234", 1);
		((GridView) home.findViewById(R.id.gv_head)).performItemClick(null, 7, 7); // 购POS机
		Intent intent = nextStarted(home);
		assertEquals(MachineApplyActivity.class.getName(), intent.getComponent().getClassName());
		MachineApplyActivity apply = start(MachineApplyActivity.class, intent);
		AdapterView<?> grid = apply.findViewById(R.id.grid_pos);
		// The second machine's buy button opens the confirm screen once both entries of the grid
		// have loaded.
		waitUntil(() -> grid.getAdapter().getCount() == 2);
		click(row(grid, 1).findViewById(R.id.pos_Btn));
		OrderEnsureActivity ensure = start(OrderEnsureActivity.class, nextStarted(apply));
		waitUntil(() -> text(ensure, R.id.tv_pos_name).equals("电签POS机"));
		assertEquals("王明", text(ensure, R.id.tv_receiver_name_text));
		click(ensure.findViewById(R.id.plus));
		// After one click on plus, the shown total is 1089, which matches the stored order's
		// quantity of 11 and factAmount.
		assertEquals("1089", text(ensure, R.id.tvew_total_money_show));

		click(ensure.findViewById(R.id.tv_pay_show));
		Dialog payStyle = ShadowDialog.getLatestDialog();
		click(payStyle.findViewById(R.id.rl_zhifubao));
		// Choosing the option behind rl_zhifubao and going on creates the order and opens the QR
		// screen with type 2.
		click(payStyle.findViewById(R.id.btn_next));
		Intent scan = nextStarted(ensure);
		assertEquals(ScanPayActivity.class.getName(), scan.getComponent().getClassName());
		assertEquals(2, scan.getIntExtra("type", 0));
		// The stored order is found through the orderNum extra and is still at status "1", unpaid.
		JsonObject order = stub.find("orders", "orderId", scan.getStringExtra("orderNum"));
		assertEquals("1", StubServer.str(order, "status"));
		assertEquals("11", StubServer.str(order, "num"));
		assertEquals("1089", StubServer.str(order, "factAmount"));
	}

	@Test
	public void anOrderNeedsAnAddress() {
		login("A2002", "pass2002");
		// The confirm screen reads a PosDTO serialized under "pos" inside the bundle extra named
		// "bundle".
		Intent apply = new Intent().putExtra("bundle", new Bundle());
		PosDTO pos = new PosDTO();
		pos.setName("传统POS机");
		apply.getBundleExtra("bundle").putSerializable("pos", pos);
		OrderEnsureActivity ensure = start(OrderEnsureActivity.class, apply);
		waitUntil(() -> text(ensure, R.id.tv_pos_name).equals("传统POS机"));
		// A2002 has no address in the stub, so the placeholder text shows and paying is refused
		// with a toast.
		assertEquals("请填写收货地址", text(ensure, R.id.tv_address_show));
		click(ensure.findViewById(R.id.tv_pay_show));
		assertEquals("请完善收货地址！", ShadowToast.getTextOfLatestToast());
		// A refused payment starts no screen.
		assertNull(shadowOf(ensure).getNextStartedActivity());
	}

	/** Opens the editor and fills its fields, the area through its dialog. */
	private static EditMyAddressActivity fill(Intent intent, String name, String detail) {
		EditMyAddressActivity edit = start(EditMyAddressActivity.class, intent);
		((EditText) edit.findViewById(R.id.tv_receiver_name)).setText(name);
		((EditText) edit.findViewById(R.id.tv_receiver_phone)).setText("13900000009");
		((EditText) edit.findViewById(R.id.tv_area_detail)).setText(detail);
		click(edit.findViewById(R.id.rl_province_city));
		// The area dialog is accepted with its default choice, which fills province and city.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
		return edit;
	}

	/** The top bar's "完成". */
	private static void done(EditMyAddressActivity edit) {
		click(((TopBarView) edit.findViewById(R.id.topbar)).getmTvRight());
	}

	@Test
	public void addEditAndDeleteAnAddress() {
		login("A1001", "pass1234");
		MyAddressActivity list = start(MyAddressActivity.class, new Intent());
		AdapterView<?> rows = list.findViewById(R.id.common_listview_show);
		waitUntil(() -> rows.getAdapter().getCount() == 1);

		click(((TopBarView) list.findViewById(R.id.topbar)).getmIvRight());
		// Adding starts the editor for a result; the same intent is reused for both attempts
		// below.
		Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
		done(fill(add, "", "鄞州区1号"));
		// An empty receiver name is refused with a toast, so fill starts a fresh editor for the
		// second attempt.
		assertEquals("发货人姓名不能为空", ShadowToast.getTextOfLatestToast());
		EditMyAddressActivity added = fill(add, "赵六", "鄞州区1号");
		// The new address is made the default before saving.
		click(added.findViewById(R.id.tv_set_moren));
		done(added);
		waitUntil(added::isFinishing);
		// The editor's result is passed back by hand with its own result code, and that result
		// makes the list reload.
		shadowOf(list).receiveResult(add, shadowOf(added).getResultCode(), null);
		waitUntil(() -> rows.getAdapter().getCount() == 2);
		Address first = (Address) rows.getAdapter().getItem(0);
		assertEquals("赵六", first.getName());
		// The list shows the default address first, and its city is the editor's province and city
		// joined with no separator.
		assertEquals(text(added, R.id.marea_province) + text(added, R.id.marea_city), first.getCity());

		// Row 1 is the address that was there before, now second behind the new default.
		click(row(rows, 1).findViewById(R.id.tv_edit));
		Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
		EditMyAddressActivity changed = fill(edit, "王明", "文三路200号");
		done(changed);
		waitUntil(changed::isFinishing);
		shadowOf(list).receiveResult(edit, shadowOf(changed).getResultCode(), null);
		waitUntil(() -> ((Address) rows.getAdapter().getItem(1)).getAddress().equals("文三路200号"));

		// Deleting the default makes the one left the default.
		click(row(rows, 0).findViewById(R.id.tv_delete));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		waitUntil(() -> rows.getAdapter().getCount() == 1 && ((Address) rows.getAdapter().getItem(0)).getStatus().equals("1"));
		// The stub has removed the deleted record and kept the edited address under id 1.
		assertNull(stub.find("addresses", "name", "赵六"));
		assertEquals("文三路200号", StubServer.str(stub.find("addresses", "id", "1"), "address"));
	}

	/** My orders, opened from the person page's "我的订单". */
	private static MyOrderListActivity myOrders() {
		HomeActivity home = homePage("A1001", "pass1234", 2);
		// Position 2 is the person page, whose QueryOrder row opens the order list.
		return open(home, home.findViewById(R.id.QueryOrder), MyOrderListActivity.class);
	}

	/** Opens the tab; gives its page's list once it shows that many orders and no reload runs. */
	private static AdapterView<?> tab(MyOrderListActivity orders, int tab, Class<?> page, int count) {
		click(orders.findViewById(tab));
		Fragment fragment = null;
		// The last fragment of the page class is the one used; a missing one fails with a null
		// pointer on the next line.
		for (Fragment f : orders.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) fragment = f;
		AdapterView<?> list = fragment.getView().findViewById(R.id.common_listview_show);
		waitUntil(() -> list.getAdapter().getCount() == count);
		// settle lets any reload end, so the returned list does not change under the caller.
		settle();
		return list;
	}

	private static Order order(AdapterView<?> list, int position) {
		return (Order) list.getAdapter().getItem(position);
	}

	@Test
	public void theFourOrderTabs() {
		MyOrderListActivity orders = myOrders();
		assertEquals("DD100005", order(tab(orders, R.id.id_active_merchant_ll, OrderAllFragment.class, 5), 0).getOrderId());
		assertEquals("DD100005", order(tab(orders, R.id.id_order_message_ll, WaitPayFragment.class, 1), 0).getOrderId());
		assertEquals("DD100003", order(tab(orders, R.id.id_super_notice_ll, WaitDeliverFragment.class, 1), 0).getOrderId());
		// The button on the only row of the wait-receive tab confirms receipt, which empties that
		// tab.
		AdapterView<?> receive = tab(orders, R.id.id_os_notice_ll, WaitReceiveFragment.class, 1);
		click(row(receive, 0).findViewById(R.id.tv_see_transport));
		waitUntil(() -> receive.getAdapter().getCount() == 0);
		AdapterView<?> all = tab(orders, R.id.id_active_merchant_ll, OrderAllFragment.class, 5);
		// Back on the all tab, the received order shows as done at position 3.
		assertEquals("已完成", ((TextView) row(all, 3).findViewById(R.id.tv_order_type)).getText().toString());
	}

	/** Runs the main looper for a while: the QR screen asks for the payment on its own clock. */
	private static void idle(long millis) throws InterruptedException {
		// Real time passes in 20 ms sleeps while idle runs whatever the screen's timer has posted
		// to the main looper in between.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aQrPaymentStaysUnpaidUntilTheStoreSaysPaid() throws Exception {
		MyOrderListActivity orders = myOrders();
		AdapterView<?> waitPay = tab(orders, R.id.id_order_message_ll, WaitPayFragment.class, 1);
		click(row(waitPay, 0).findViewById(R.id.tv_see_transport));
		// The pay dialog is dismissed once after a choice and opened again before going on; the QR
		// screen then gets type 1.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_zhifubao));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
		click(row(waitPay, 0).findViewById(R.id.tv_see_transport));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_next));
		Intent scan = nextStarted(orders);
		assertEquals(1, scan.getIntExtra("type", 0));
		ScanPayActivity pay = start(ScanPayActivity.class, scan);
		// The price on the QR screen is the stored order's amount, shown with two decimals.
		assertEquals("¥1485.00", text(pay, R.id.wxprice));
		idle(17000); // the first ask comes after 15 s
		// While the stub order is unpaid, the polls start no screen.
		assertNull(shadowOf(pay).getNextStartedActivity());

		stub.find("orders", "orderId", "DD100005").addProperty("status", "2"); // the billing side's word
		Intent success = nextStarted(pay);
		assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
		// Once a poll reads status "2", the QR screen opens the success screen and finishes.
		assertTrue(pay.isFinishing());
		PaySuccessActivity done = start(PaySuccessActivity.class, success);
		assertEquals("1485元", text(done, R.id.pay_money));
		assertEquals("DD100005", text(done, R.id.order_num));
	}

	@Test
	public void comingBackToTheQrScreenKeepsOneStatusPoll() throws Exception {
		AtomicInteger asked = new AtomicInteger();
		// The inquiry action is replaced so it counts each call and always answers unpaid, which
		// keeps the screen polling.
		stub.action("pmsOrderMainAction/paymentInquiry.action", req -> {
			asked.incrementAndGet();
			return StubServer.fail(1, "未支付");
		});
		Intent scan = new Intent().putExtra("mPayMoney", "10").putExtra("type", 1).putExtra("codeUrl", "weixin://pay").putExtra("orderNum", "DD100005");
		// setup takes the screen through create, start and resume, so one poll is already
		// scheduled before the two pause and resume rounds.
		ActivityController<ScanPayActivity> screen = Robolectric.buildActivity(ScanPayActivity.class, scan).setup();
		screen.pause().resume().pause().resume();
		idle(7000); // a return waits 5 s before it asks
		// Two returns to the screen still leave only one inquiry within 7 s, so a return does not
		// stack another poll.
		assertEquals(1, asked.get());
		screen.get().finish();
	}

	@Test
	public void aRejectedVoucherIsSentAgain() throws Exception {
		MyOrderListActivity orders = myOrders();
		AdapterView<?> all = tab(orders, R.id.id_active_merchant_ll, OrderAllFragment.class, 5);
		click(row(all, 1).findViewById(R.id.tv_see_transport)); // 重新上传
		LineDownActivity transfer = start(LineDownActivity.class, nextStarted(orders));
		// The bank account shows first, and rl_zfb switches the shown account to the other one.
		waitUntil(() -> text(transfer, R.id.tv_bank_txt).startsWith("6222"));
		click(transfer.findViewById(R.id.rl_zfb));
		waitUntil(() -> text(transfer, R.id.tv_bank_txt).equals("pay@partner.localhost"));
		click(transfer.findViewById(R.id.btn_confirm));
		// Confirming without a voucher is refused with a toast.
		assertEquals("请上传转账凭证", ShadowToast.getTextOfLatestToast());

		click(transfer.findViewById(R.id.rl_photo));
		// A real 40 by 60 PNG is written to a temp file so the screen can read the picked voucher
		// from its Uri.
		File photo = File.createTempFile("voucher", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// rl_photo starts a picker, and its result is answered with the file's Uri as data.
		shadowOf(transfer).receiveResult(shadowOf(transfer).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		click(transfer.findViewById(R.id.btn_confirm));
		assertEquals(MyOrderListActivity.class.getName(), nextStarted(transfer).getComponent().getClassName());
		JsonObject order = stub.find("orders", "orderId", "DD100004");
		// The stored order moves to status "6" and type "2" once the voucher is sent.
		assertEquals("6", StubServer.str(order, "status"));
		assertEquals("2", StubServer.str(order, "type"));
	}

	@Test
	public void homePayOpensTheBill() {
		HomePayActivity pay = PersonTest.homePay("A1001", "pass1234");
		// The top bar's right text on the pay screen opens the FrogetPasswordActivity screen.
		click(((TopBarView) pay.findViewById(R.id.topbar)).getmTvRight());
		assertEquals(FrogetPasswordActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
		pay.finish(); // its location tip, 38 s later, is for a screen still open
	}
}
