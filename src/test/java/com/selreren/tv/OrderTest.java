/*
 * Robolectric tests that drive the order, comment, address and collection screens against the
 * backend started once in backend(), signing in as one of two seeded accounts before each
 * scenario. Each test opens a ContentActivity by its screen number (98 my orders, 99 order
 * details, 134 logistics, 103 comments, 96/97 addresses, 102 collections), waits with waitUntil
 * for asynchronous loads, then checks rows, toasts and the intents the screen starts. Some tests
 * create or change orders directly through http() before opening a screen, and read the server's
 * state back the same way afterwards. The private helpers at the end find a tab's order list and
 * its MyOrderBean rows by order number.
 */
package com.selreren.tv;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.Gson;
import com.selreren.tv.bean.MyOrderBean;
import com.selreren.tv.bean.OrderDetailBean;
import com.selreren.tv.bean.ReceiveAddressBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.fragment.Mall.GoodsDetailsFragment;
import com.selreren.tv.mvp.fragment.Mine.AllOrderFragment;
import com.selreren.tv.mvp.fragment.Mine.MineFragment;
import com.selreren.tv.mvp.fragment.Mine.NoEvaluateFragment;
import com.selreren.tv.mvp.fragment.Mine.NoGoodsReceiptFragment;
import com.selreren.tv.mvp.fragment.Mine.NoPaymentFragment;
import com.selreren.tv.mvp.im.ChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static com.selreren.tv.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O1-O5: orders by state, order actions and details, comments, addresses, collected goods. Each test has orders of its own. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Runs once for the whole class, so orders, comments and addresses created by one test stay on
     * the backend for the others; each test therefore looks its rows up by order number or
     * relative to a count taken first.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void myOrdersTabsListTheirStatesAndLoadTheNextPage() throws Exception {
        // This account has more than one page of orders in every tab, so each tab can first show
        // exactly 10 rows and then load more.
        signIn("13800000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(tab(main, 4, MineFragment.class).findViewById(R.id.mine_order));
        ContentActivity orders = start(next(main, 98));
        Class<?>[] tabs = {AllOrderFragment.class, NoPaymentFragment.class, NoGoodsReceiptFragment.class, NoEvaluateFragment.class};
        // Allowed state digits per tab, matched with contains, so the all tab accepts any of 1 to
        // 7 and the to-receive tab accepts 2 or 3; an order in state 3 passes there but would fail
        // the unpaid tab's "1".
        String[] states = {"1234567", "1", "23", "4"};
        for (int t = 0; t < tabs.length; t++) {
            RecyclerView rv = orderTab(orders, tabs[t]);
            // Ten rows is one full first page; scrolling to the end must then fetch a second page,
            // so the count has to grow beyond 10.
            waitUntil(() -> count(rv) == 10);
            scrollToEnd(rv);
            waitUntil(() -> count(rv) > 10);
            for (int i = 0; i < count(rv); i++) {
                assertTrue(states[t].contains(order(rv, i).getState()));
            }
        }
        // The first to-receive row is a fixed seeded order; its rendered texts show the
        // formatting: order number prefix, one item, "¥ " before the total and the freight as a
        // separate suffix.
        RecyclerView toReceive = orderTab(orders, NoGoodsReceiptFragment.class);
        View first = row(toReceive, 0);
        assertEquals("订单号 ： M20240202022", text(first, R.id.order_id));
        assertEquals("等待收货", text(first, R.id.order_state));
        assertEquals("共计1件商品 总计：", text(first, R.id.goods_num));
        assertEquals("¥ 35", text(first, R.id.money));
        assertEquals(" 含运费10元", text(first, R.id.freight));
        assertEquals("颜真卿楷书字帖", text(row(list(first, R.id.goods_list), 0), R.id.goods_name));
        // The customer-service button starts ChatActivity directly rather than a ContentActivity
        // screen, so it is read with getNextStartedActivity instead of next().
        click(first.findViewById(R.id.customer_service));
        Intent chat = shadowOf(orders).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx10000", chat.getStringExtra("userId"));
        // Tapping the row itself opens order details (screen 99) for that order number.
        click(first);
        assertEquals("M20240202022", next(orders, 99).getStringExtra("order_id"));
    }

    @Test
    public void allTabPaysCancelsAndDeletesAnOrder() throws Exception {
        signIn("13800000001");
        // Puts goods 104 into a pending order, then confirms it with postage 10; the returned
        // order_no identifies the new unpaid order for the rest of the test.
        http("api/mall/set_goods_order", "goods_id=104&number=1&kinds_id=");
        String no = http("api/Mall/set_confirm_order", "name=小明&phone=13800000001&address=北京市海淀区&remark="
                + "&send_bill=2&bill_name=&has_postage=2&postage=10").getAsJsonObject().get("order_no").getAsString();
        ContentActivity orders = open(98, "state", "0");
        RecyclerView all = orderTab(orders, AllOrderFragment.class);
        // The newest order is listed first, so the just-created one must reach index 0.
        waitUntil(() -> indexOf(all, no) == 0);
        click(row(all, 0).findViewById(R.id.order_pay_state));
        // Pay opens the payment screen (89) with the order number and the total; the total is 35,
        // the same figure the seeded to-receive row shows with its 10 freight.
        Intent pay = next(orders, 89);
        assertEquals(no, pay.getStringExtra("order_id"));
        assertEquals("35", pay.getStringExtra("total"));
        // Cancelling keeps the order in the all tab and only changes its state text; deleting it
        // afterwards removes it from the list and order_detail then returns null.
        click(row(all, 0).findViewById(R.id.order_state_btn));
        waitUntil(() -> "已取消".equals(text(row(all, 0), R.id.order_state)));
        assertEquals("订单已取消", toast());
        click(row(all, 0).findViewById(R.id.delete_order));
        waitUntil(() -> indexOf(all, no) < 0);
        assertNull(http("api/mall/order_detail", "order_no=" + no));
    }

    @Test
    public void cancellingAfterTheNextPageReloadsTheFirstPage() throws Exception {
        signIn("13800000004");
        // Two fresh unpaid orders; the second is newest and heads the unpaid tab, the first is
        // used later from the all tab.
        String first = newOrder();
        String second = newOrder();
        ContentActivity orders = open(98, "state", "1");
        RecyclerView unpaid = orderTab(orders, NoPaymentFragment.class);
        waitUntil(() -> count(unpaid) == 10 && indexOf(unpaid, second) == 0);
        scrollToEnd(unpaid);
        waitUntil(() -> count(unpaid) > 10);
        // Cancelling while two pages are loaded must reload only the first page: the cancelled
        // order leaves the unpaid tab and the count falls back to exactly 10, not to the loaded
        // count minus one.
        click(row(unpaid, 0).findViewById(R.id.order_state_btn));
        waitUntil(() -> indexOf(unpaid, second) < 0);
        assertEquals(10, count(unpaid));

        RecyclerView all = orderTab(orders, AllOrderFragment.class);
        waitUntil(() -> count(all) == 10);
        scrollToEnd(all);
        waitUntil(() -> count(all) > 10);
        // In the all tab a cancelled order stays visible, so the reload is seen as the count
        // returning to 10 while the first order shows the cancelled state.
        click(row(all, indexOf(all, first)).findViewById(R.id.order_state_btn));
        waitUntil(() -> count(all) == 10 && "已取消".equals(text(row(all, indexOf(all, first)), R.id.order_state)));
    }

    @Test
    public void aFailedNextPageIsShownAndAskedForAgain() throws Exception {
        UserBean me = signIn("13800000004");
        ContentActivity orders = open(98, "state", "3");
        RecyclerView rv = orderTab(orders, NoEvaluateFragment.class);
        waitUntil(() -> count(rv) == 10);
        // The token is swapped through reflection on the signed-in UserBean so the next-page
        // request fails with the login-expired toast; the valid token is put back before retrying.
        Field token = UserBean.class.getDeclaredField("token");
        token.setAccessible(true);
        String valid = me.getToken();
        token.set(me, "lapsed");
        scrollToEnd(rv);
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        token.set(me, valid);
        // Scrolling back to the top and letting frames run lets the list notice a fresh scroll to
        // the end; the retried page must then add the one extra order, making 11.
        rv.scrollToPosition(0);
        frames();
        scrollToEnd(rv);
        waitUntil(() -> count(rv) == 11);
    }

    @Test
    public void toReceiveTabConfirmsReceiptAndShowsLogistics() throws Exception {
        signIn("13800000001");
        ContentActivity orders = open(98, "state", "2");
        RecyclerView rv = orderTab(orders, NoGoodsReceiptFragment.class);
        waitUntil(() -> indexOf(rv, "M20240301001") >= 0);
        // Confirming receipt of this order is refused with a waiting-for-shipment toast, so it
        // stays in the list.
        click(row(rv, indexOf(rv, "M20240301001")).findViewById(R.id.confirm_goods));
        assertEquals("等待商家发货", toast());
        click(row(rv, indexOf(rv, "M20240303001")).findViewById(R.id.check_logistics));
        // The logistics screen is started only after an asynchronous step, so the test waits for a
        // started activity before reading it with next().
        waitUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        ContentActivity logistics = start(next(orders, 134));
        RecyclerView traces = list(logistics, R.id.logistics_info_recyclerview);
        waitUntil(() -> count(traces) == 2);
        assertEquals("已发货", text(logistics, R.id.zhuang_tai));
        assertEquals("中通快递", text(logistics, R.id.wu_liu_gong_si));
        assertEquals("ZTO1000000002", text(logistics, R.id.ding_dan_bian_hao));
        assertEquals("【湖州】快件已发往 北京", text(row(traces, 0), R.id.logistics_address_tv));
        // Rebinding the holder of row 0 with the data of row 1 checks that a reused row takes the
        // colour of a later trace rather than keeping the first row's styling.
        RecyclerView.ViewHolder reused = traces.findViewHolderForAdapterPosition(0);
        traces.getAdapter().bindViewHolder(reused, 1);
        assertEquals(0xFF666666, ((TextView) reused.itemView.findViewById(R.id.logistics_address_tv)).getCurrentTextColor());
        // This order can be confirmed: it leaves the to-receive tab and its server state becomes
        // 4, the state the to-evaluate tab lists.
        click(row(rv, indexOf(rv, "M20240302001")).findViewById(R.id.confirm_goods));
        waitUntil(() -> indexOf(rv, "M20240302001") < 0);
        assertEquals("已确认收货", toast());
        assertEquals("4", http("api/mall/order_detail", "order_no=M20240302001").getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void orderDetailsShowTheOrderAndTheStatesButton() throws Exception {
        signIn("13800000001");
        // A shipped order shows receiver, note, invoice title and logistics, and its state button
        // leads to the logistics screen with the waybill number.
        ContentActivity shipped = open(99, "order_id", "M20240303001");
        waitUntil(() -> "订单编号：M20240303001".equals(text(shipped, R.id.order_no)));
        assertEquals("收货人：小明", text(shipped, R.id.name));
        assertEquals("收货地址：北京市北京市海淀区中关村大街1号", text(shipped, R.id.address));
        assertEquals("工作日送货", text(shipped, R.id.et_message));
        assertEquals("免运费", text(shipped, R.id.freight));
        assertEquals("小明书法工作室", text(shipped, R.id.et_invoice_looked_up));
        assertEquals("物流公司：中通快递", text(shipped, R.id.logistics_company));
        assertEquals("运单编号：ZTO1000000002", text(shipped, R.id.waybill_no));
        assertEquals("¥ 128", text(shipped, R.id.total_price));
        RecyclerView goods = list(shipped, R.id.goods_list);
        waitUntil(() -> count(goods) == 1);
        click(row(goods, 0));
        assertEquals("105", next(shipped, 81).getStringExtra("goods_id"));
        click(shipped.findViewById(R.id.order_state));
        assertEquals("ZTO1000000002", next(shipped, 134).getStringExtra("kuaidi_code"));

        // An unpaid order has no invoice title and hides the logistics lines; its state button
        // reads pay and opens payment with a fractional total of 46.5.
        ContentActivity unpaid = open(99, "order_id", "M20240306001");
        waitUntil(() -> "付款".equals(text(unpaid, R.id.order_state)));
        assertEquals("无相关信息", text(unpaid, R.id.et_invoice_looked_up));
        assertEquals(View.GONE, unpaid.findViewById(R.id.logistics_company).getVisibility());
        click(unpaid.findViewById(R.id.order_state));
        assertEquals("46.5", next(unpaid, 89).getStringExtra("total"));

        // On a finished order the state button starts nothing, while the second button opens
        // logistics with that order's waybill number.
        ContentActivity done = open(99, "order_id", "M20240305001");
        waitUntil(() -> "已完成".equals(text(done, R.id.order_state)));
        click(done.findViewById(R.id.order_state));
        assertNull(shadowOf(done).getNextStartedActivity());
        click(done.findViewById(R.id.order_state_tow));
        assertEquals("SF1000000004", next(done, 134).getStringExtra("kuaidi_code"));
    }

    @Test
    public void orderDetailsOfAMissingOrderSayWhy() throws Exception {
        signIn("13800000001");
        // "M0" has no order behind it; after the not-found toast neither button may start a
        // screen.
        ContentActivity missing = open(99, "order_id", "M0");
        waitUntil(() -> "订单不存在".equals(toast()));
        click(missing.findViewById(R.id.order_state));
        click(missing.findViewById(R.id.order_state_tow));
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void orderScreensKeepWhatTheyShowAfterRotation() throws Exception {
        signIn("13800000004");
        // recreate stands in for rotation; every tab must still reach a full first page with
        // states matching the same per-tab digits as the first test.
        ContentActivity orders = recreate(open(98, "state", "1"));
        Class<?>[] tabs = {AllOrderFragment.class, NoPaymentFragment.class, NoGoodsReceiptFragment.class, NoEvaluateFragment.class};
        String[] states = {"1234567", "1", "23", "4"};
        for (int t = 0; t < tabs.length; t++) {
            RecyclerView rv = orderTab(orders, tabs[t]);
            waitUntil(() -> count(rv) == 10);
            for (int i = 0; i < count(rv); i++) {
                assertTrue(states[t].contains(order(rv, i).getState()));
            }
        }

        // Order details and logistics below use the other account's orders, so the user is
        // switched first.
        signIn("13800000001");
        ContentActivity details = recreate(open(99, "order_id", "M20240303001"));
        waitUntil(() -> "订单编号：M20240303001".equals(text(details, R.id.order_no)));

        // Logistics can be opened from extras alone; the company and state texts come from the
        // intent and survive recreation, and the two traces are loaded again.
        ContentActivity logistics = recreate(open(134, "gong_si_name", "中通快递", "kuaidi_State", "2",
                "kuaidi_code", "ZTO1000000002", "kuaidi_node", "ZTO"));
        assertEquals("中通快递", text(logistics, R.id.wu_liu_gong_si));
        assertEquals("已发货", text(logistics, R.id.zhuang_tai));
        waitUntil(() -> count(list(logistics, R.id.logistics_info_recyclerview)) == 2);

        // Only ids are set on these goods lines; the comment screen needs one row per parcelable
        // entry, so two entries give two rows.
        ArrayList<OrderDetailBean> goods = new ArrayList<>();
        for (String id : new String[]{"37", "38"}) {
            OrderDetailBean line = new OrderDetailBean();
            line.setId(id);
            goods.add(line);
        }
        ContentActivity comment = recreate(start(key(103, "order_id", "M20240304001").putParcelableArrayListExtra("goods_comments_bean", goods)));
        assertEquals(2, count(list(comment, R.id.goods_comments_rv)));

        // An address bean parsed from JSON is handed to the edit screen (type 2); the area text
        // joins province, city and district without spaces.
        ReceiveAddressBean address = new Gson().fromJson("{\"id\":\"1\",\"name\":\"小明\",\"phone\":\"13800000001\","
                + "\"province\":\"北京\",\"city\":\"北京市\",\"area\":\"海淀区\",\"address\":\"中关村大街1号\"}", ReceiveAddressBean.class);
        ContentActivity edit = recreate(start(key(97, "type", "2").putExtra("address_id", 1).putExtra("address_bean", address)));
        assertEquals("编辑地址", text(edit, R.id.tvTitle));
        assertEquals("北京北京市海淀区", text(edit, R.id.area));
    }

    @Test
    public void commentGoodsWithPicturesFromTheToEvaluateTab() throws Exception {
        signIn("13800000001");
        ContentActivity orders = open(98, "state", "3");
        RecyclerView rv = orderTab(orders, NoEvaluateFragment.class);
        waitUntil(() -> indexOf(rv, "M20240304001") >= 0);
        click(row(rv, indexOf(rv, "M20240304001")).findViewById(R.id.evaluation));
        ContentActivity comment = start(next(orders, 103));
        RecyclerView rows = list(comment, R.id.goods_comments_rv);
        assertEquals(2, count(rows));
        // Submitting with no text is rejected with a fill-in-the-comment toast, so the later
        // submit proves the filled rows are sent.
        click(comment.findViewById(R.id.tvRight));
        assertEquals("请填写评价内容", toast());
        ((EditText) row(rows, 0).findViewById(R.id.et_goods_content)).setText("笔很好用");
        ((RatingBar) row(rows, 0).findViewById(R.id.ratingbar)).setRating(4);
        click(row(rows, 0).findViewById(R.id.go_to_gallery));
        Intent picker = shadowOf(comment).getNextStartedActivity();
        assertEquals(BoxingActivity.class.getName(), picker.getComponent().getClassName());
        // A small temporary file is returned as the picker result; one picked path must give the
        // first row's media list exactly one item.
        File picture = File.createTempFile("comment", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Boxing.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(picture.getPath()))));
        assertEquals(1, ((RecyclerView) row(rows, 0).findViewById(R.id.media_recycle_view)).getAdapter().getItemCount());
        ((EditText) row(rows, 1).findViewById(R.id.et_goods_content)).setText("字帖印刷清晰");
        click(comment.findViewById(R.id.tvRight));
        // A successful submit finishes the screen, and the order's server state moves to 5.
        waitUntil(comment::isFinishing);
        assertEquals("评价成功", toast());
        assertEquals("5", http("api/mall/order_detail", "order_no=M20240304001").getAsJsonObject().get("state").getAsString());

        ContentActivity details = open(81, "goods_id", "101");
        // The comments are shown by the fragment inside the goods details screen; selecting tab
        // index 2 and running frames lets its comment list load.
        GoodsDetailsFragment f = (GoodsDetailsFragment) details.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        ((android.support.design.widget.TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(2).select();
        frames();
        RecyclerView comments = list(f.goodsFragment.getView(), R.id.comments_list);
        waitUntil(() -> count(comments) >= 3);
        // The newest comment is listed first, so row 0 must carry the text, four-star rating and
        // single picture just submitted.
        View newest = row(comments, 0);
        assertEquals("笔很好用", text(newest, R.id.content));
        assertEquals(4f, ((RatingBar) newest.findViewById(R.id.ratingbar)).getRating(), 0);
        assertEquals(1, ((RecyclerView) newest.findViewById(R.id.rv_img)).getAdapter().getItemCount());
    }

    @Test
    public void addressesAddSetDefaultEditAndDelete() throws Exception {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 96);
        // The controller is kept so the address list can be paused and resumed later, which is how
        // it reloads after the add and edit screens finish.
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        ContentActivity addresses = controller.get();
        RecyclerView rv = list(addresses, R.id.address_list);
        waitUntil(() -> count(rv) >= 2);
        int before = count(rv);
        click(addresses.findViewById(R.id.add_address));
        ContentActivity add = start(next(addresses, 97));
        // Validation runs in order: an empty form first reports the missing name, then with name,
        // phone and street filled it reports the missing area.
        click(add.findViewById(R.id.tvRight));
        waitUntil(() -> "请填写收货人姓名".equals(toast()));
        ((EditText) add.findViewById(R.id.et_name)).setText("小明同学");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000009");
        ((EditText) add.findViewById(R.id.details_address)).setText("复兴路5号");
        click(add.findViewById(R.id.tvRight));
        waitUntil(() -> "请选择所在地区".equals(toast()));
        click(add.findViewById(R.id.select_area));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the area popup without choosing anything accepts its preselected area,
        // asserted here as the Shanghai district text.
        click(withText(picker.getContentView(), "确定"));
        assertEquals("上海上海市虹口区", text(add, R.id.area));
        click(add.findViewById(R.id.tvRight));
        waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());

        controller.pause().resume();
        waitUntil(() -> count(rv) == before + 1);
        // The new address is appended after the existing ones, so its index equals the count taken
        // before adding.
        int mine = before;
        assertEquals("上海上海市虹口区复兴路5号", text(row(rv, mine), R.id.address));
        click(row(rv, mine));
        waitUntil(() -> "设置成功".equals(toast()));
        // Tapping a row makes it the default: its check image switches to the selected drawable
        // and the first row's to the unselected one.
        assertEquals(R.drawable.gwch_yxz3x, shadowOf(((ImageView) row(rv, mine).findViewById(R.id.check_img)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.gwch_wxz3x, shadowOf(((ImageView) row(rv, 0).findViewById(R.id.check_img)).getDrawable()).getCreatedFromResId());
        http("api/mall/set_goods_order", "goods_id=104&number=1&kinds_id=");
        // The confirm-order screen (88) must now prefill the new default address for a freshly
        // pending order.
        ContentActivity confirm = open(88);
        waitUntil(() -> "收货人：小明同学".equals(text(confirm, R.id.name)));
        assertEquals("收货地址： 上海上海市虹口区复兴路5号", text(confirm, R.id.address));
        http("api/Mall/goods_cart", "");

        click(row(rv, mine).findViewById(R.id.editor));
        ContentActivity edit = start(next(addresses, 97));
        assertEquals("小明同学", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("小明同学二");
        click(edit.findViewById(R.id.tvRight));
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        controller.pause().resume();
        // After editing, a resume reloads the list; only the name changes and the address text
        // stays the same.
        waitUntil(() -> "小明同学二".equals(text(row(rv, mine), R.id.name)));
        assertEquals("上海上海市虹口区复兴路5号", text(row(rv, mine), R.id.address));

        click(row(rv, mine).findViewById(R.id.delete));
        waitUntil(() -> count(rv) == before);
        assertEquals("删除成功", toast());
        // After deleting the added address, the server's first address reports is_default as "2".
        assertEquals("2", http("api/Mall/receive_address", "").getAsJsonArray().get(0).getAsJsonObject().get("is_default").getAsString());
    }

    @Test
    public void collectedGoodsShowInTwoColumnsAndPage() throws Exception {
        signIn("13800000001");
        ContentActivity details = open(81, "goods_id", "105");
        waitUntil(() -> "兼毫毛笔套装".equals(text(details, R.id.goods_name)));
        // Collecting goods 105 from its details screen makes it appear in the collection list,
        // shown in a two-column grid.
        click(details.findViewById(R.id.collection_ll));
        waitUntil(() -> "已收藏".equals(toast()));
        ContentActivity collected = open(102);
        RecyclerView rv = list(collected, R.id.collection_rv);
        waitUntil(() -> count(rv) >= 1);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals("兼毫毛笔套装", text(row(rv, 0), R.id.goods_name));
        click(row(rv, 0));
        assertEquals("105", next(collected, 81).getStringExtra("goods_id"));

        // The second account has more than ten collected goods, so scrolling to the end must load
        // exactly one more.
        signIn("13800000004");
        ContentActivity many = open(102);
        RecyclerView all = list(many, R.id.collection_rv);
        waitUntil(() -> count(all) == 10);
        scrollToEnd(all);
        waitUntil(() -> count(all) == 11);
    }

    // ---- helpers ----

    /** The order list of one tab of my orders. */
    private static RecyclerView orderTab(ContentActivity orders, Class<?> type) {
        // The my-orders screen hosts one fragment in fragmentContent whose child fragments are the
        // tabs; the tab is matched by class, not by position.
        Fragment host = orders.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return list(f.getView(), R.id.my_order_list);
            }
        }
        // Thrown with the tab's class name when no child fragment of that type exists.
        throw new AssertionError(type.getSimpleName());
    }

    /** A new unpaid order of the signed-in user; its order number. */
    private static String newOrder() throws Exception {
        // First call fills the pending order with goods 104; the second confirms it with postage
        // 10 and returns the new order number, which tests then look up in the unpaid tab.
        http("api/mall/set_goods_order", "goods_id=104&number=1&kinds_id=");
        return http("api/Mall/set_confirm_order", "name=小红&phone=13800000004&address=浙江省杭州市西湖区文三路8号&remark="
                + "&send_bill=2&bill_name=&has_postage=2&postage=10").getAsJsonObject().get("order_no").getAsString();
    }

    private static MyOrderBean.ListBean order(RecyclerView rv, int position) {
        // The adapter's item at that position is a MyOrderBean.ListBean, read directly rather than
        // from the row's views.
        return (MyOrderBean.ListBean) adapter(rv).getItem(position);
    }

    /**
     * Linear scan over the rows currently loaded; returns -1 when the order is not among them,
     * which tests use to detect removal.
     */
    private static int indexOf(RecyclerView rv, String orderNo) {
        for (int i = 0; i < count(rv); i++) {
            if (order(rv, i).getOrder_no().equals(orderNo)) {
                return i;
            }
        }
        return -1;
    }
}
