/*
 * Drives the mall screens end to end under Robolectric against one backend started for the whole
 * class: the mall tab, category and search screens, goods details, the spec sheet, the cart, order
 * confirmation, payment and the result screen. Each test signs in with a phone number and builds
 * MainActivity or a ContentActivity. It then taps views and polls with waitUntil until
 * asynchronous loads land. It checks the intents that were started and queries the backend over
 * http to confirm server state. Prices checked on screen are traced from unit prices, counts and
 * freight.
 */
package com.selreren.tv;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.pingplusplus.android.PaymentActivity;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.fragment.Mall.GoodsCommentsListFragment;
import com.selreren.tv.mvp.fragment.Mall.GoodsDetailsFragment;
import com.selreren.tv.mvp.fragment.Mall.MallHomeFragment;
import com.selreren.tv.mvp.fragment.Mall.ShoppingCartFragment;
import com.selreren.tv.mvp.im.ChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.selreren.tv.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1-M6: mall tab, categories, search, details, spec sheet, cart, confirm → pay → result. Cart tests use users of their own. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * Runs once before any test, so all tests share a single backend rather than each starting
     * their own.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * The goods grid fills asynchronously, so it must reach all 11 rows before its two-column
     * layout and first price are checked.
     */
    @Test
    public void mallTabShowsBannerCategoriesAndGoods() throws Exception {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mall = tab(main, 1, MallHomeFragment.class);
        RecyclerView goods = list(mall, R.id.rv_mall_list);
        waitUntil(() -> count(goods) == 11);
        assertEquals(2, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());
        assertEquals("RMB  58", text(row(goods, 0), R.id.goods_price));
        assertEquals(3, count(list(mall, R.id.goods_class)));
        ViewPager banner = find(mall.findViewById(R.id.convenientBanner), ViewPager.class);
        assertEquals(2, banner.getAdapter().getCount());
        // Clicks each banner page the ViewPager has laid out as a child; the loop uses
        // getChildCount, not the adapter count, so only attached pages are clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            click(banner.getChildAt(i));
        }
        // Drains every started intent into "key_fragment goods_id key_url" strings, so the check
        // does not depend on click order; a missing extra shows as 0 or null.
        List<String> opened = new ArrayList<>();
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(i.getIntExtra("key_fragment", 0) + " " + i.getStringExtra("goods_id") + " " + i.getStringExtra("key_url"));
        }
        // One banner entry opens goods 103 with no URL, the other opens key 3 with a page URL and
        // no goods id.
        assertTrue(opened.toString(), opened.contains("81 103 null") && opened.contains("3 null http://shop.example/page/season"));
        // Category row 2 carries class_id "3" into the screen it opens.
        click(row(list(mall, R.id.goods_class), 2));
        assertEquals("3", next(main, 85).getStringExtra("class_id"));
        // Tapping goods row 1 opens details for goods 102.
        click(row(goods, 1));
        assertEquals("102", next(main, 81).getStringExtra("goods_id"));
        // Tapping the search field only starts the next screen; no text is sent with it.
        click(mall.findViewById(R.id.etKey));
        next(main, 83);
        SwipeRefreshLayout refresh = mall.findViewById(R.id.refresh);
        // SwipeRefreshLayout keeps its listener in a private field, and setRefreshing does not
        // call it, so the test reads mListener by reflection and calls onRefresh as a pull gesture
        // would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The spinner must be on right after onRefresh and go off once the reload ends with the
        // same 11 goods, so the count does not grow on refresh.
        assertTrue(refresh.isRefreshing());
        waitUntil(() -> !refresh.isRefreshing() && count(goods) == 11);
    }

    @Test
    public void categoriesGoodsListAndSearch() throws Exception {
        signIn("13800000001");
        ContentActivity classes = open(85, "class_id", "1");
        RecyclerView top = list(classes, R.id.level_one);
        RecyclerView grid = list(classes, R.id.goods_rv);
        // Opened with class_id 1, the screen marks top row 0 as selected and shows that class's 2
        // goods.
        waitUntil(() -> count(grid) == 2 && count(top) == 3);
        assertEquals("文房四宝", text(classes, R.id.class_name));
        assertEquals(View.VISIBLE, row(top, 0).findViewById(R.id.selected_v).getVisibility());
        click(row(top, 1));
        waitUntil(() -> "乐器".equals(text(classes, R.id.class_name)) && count(grid) == 1);
        assertEquals(View.VISIBLE, row(top, 1).findViewById(R.id.selected_v).getVisibility());
        // After recreation the selected class 乐器 and its single goods must come back instead of a
        // reset to the first class.
        ContentActivity rotated = recreate(classes);
        waitUntil(() -> "乐器".equals(text(rotated, R.id.class_name)) && count(list(rotated, R.id.goods_rv)) == 1);
        click(row(list(rotated, R.id.goods_rv), 0));
        // The goods list screen is itself recreated before use, so its 2 rows must also load after
        // a restore.
        ContentActivity goodsList = recreate(start(next(rotated, 133)));
        RecyclerView rows = list(goodsList, R.id.goods_list_rv);
        waitUntil(() -> count(rows) == 2);
        assertEquals("练习古筝", text(row(rows, 0), R.id.goods_list_name));
        assertEquals("RMB 1280", text(row(rows, 0), R.id.goods_list_jiage));
        click(row(rows, 0));
        assertEquals("103", next(goodsList, 81).getStringExtra("goods_id"));

        ContentActivity search = open(83);
        // A search with an empty key is refused with a toast; once a key is typed, the results
        // list fills with 3 matches.
        click(search.findViewById(R.id.tvRight));
        assertEquals("搜索关键字不能为空", toast());
        ((EditText) search.findViewById(R.id.etKey)).setText("毛笔");
        click(search.findViewById(R.id.tvRight));
        RecyclerView found = list(search, R.id.easyRecyclerView);
        waitUntil(() -> count(found) == 3);
        assertEquals("羊毫毛笔", text(row(found, 2), R.id.goods_name));
    }

    @Test
    public void goodsDetailsTabsCommentsCollectAndService() throws Exception {
        signIn("13800000001");
        ContentActivity details = open(81, "goods_id", "101");
        waitUntil(() -> "狼毫毛笔".equals(text(details, R.id.goods_name)));
        assertEquals("RMB  58", text(details, R.id.goods_price));
        assertEquals(2, find(details.findViewById(R.id.convenientBanner), ViewPager.class).getAdapter().getCount());
        GoodsDetailsFragment f = (GoodsDetailsFragment) details.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        // Both web tabs load URLs built from the goods id, here 101 appended as /goods_id/101 to
        // the text-image and param paths.
        assertEquals("http://shop.example/api/Mall/goods_text_image/goods_id/101", url(f.twFragment));
        assertEquals("http://shop.example/api/Mall/goods_param/goods_id/101", url(f.csFragment));
        ((TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(2).select();
        frames();
        RecyclerView comments = list(f.goodsFragment.getView(), R.id.comments_list);
        waitUntil(() -> count(comments) >= 2);
        // The test reads the last row, whose comment has a 5-star rating and two images.
        View first = row(comments, count(comments) - 1);
        assertEquals("笔锋饱满，写小楷很顺手", text(first, R.id.content));
        assertEquals(5f, ((RatingBar) first.findViewById(R.id.ratingbar)).getRating(), 0);
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_img)).getAdapter().getItemCount());

        // Tapping collection_ll twice toggles collecting: the icon switches between the two
        // drawables, and the backend's is_collect reads 1 after the first tap and 2 after the
        // second.
        ImageView icon = details.findViewById(R.id.collection_img);
        click(details.findViewById(R.id.collection_ll));
        waitUntil(() -> "已收藏".equals(toast()));
        assertEquals(R.drawable.shpxq_yshc3x, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(1, http("api/Mall/goods_info", "goods_id=101").getAsJsonObject().get("is_collect").getAsInt());
        click(details.findViewById(R.id.collection_ll));
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.shpxq_wshc3x);
        assertEquals(2, http("api/Mall/goods_info", "goods_id=101").getAsJsonObject().get("is_collect").getAsInt());

        // Customer service opens ChatActivity with the service account's id and display name as
        // extras.
        click(details.findViewById(R.id.customer_service_ll));
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx10000", chat.getStringExtra("userId"));
        assertEquals("客服小美", chat.getStringExtra("username"));

        // After recreation the comments page is looked up among the shown fragment's children, not
        // through f, which belongs to the destroyed activity.
        ContentActivity rotated = recreate(details);
        waitUntil(() -> "狼毫毛笔".equals(text(rotated, R.id.goods_name)));
        Fragment page = shown(rotated).getChildFragmentManager().getFragments().stream()
                .filter(GoodsCommentsListFragment.class::isInstance).findFirst().get();
        waitUntil(() -> count(list(page.getView(), R.id.comments_list)) >= 2);
        // Opens the spec sheet and then recreates the activity while it is showing.
        click(rotated.findViewById(R.id.add_to_cart));
        ContentActivity again = recreate(rotated);
        frames();
        assertNull("a restored sheet has no host listener and closes", again.getSupportFragmentManager().findFragmentByTag("ParamChooseSheetFragment"));
    }

    @Test
    public void specSheetFollowsOptionsAndCountThenAddsToCart() throws Exception {
        signIn("13800000003");
        ContentActivity details = open(81, "goods_id", "103");
        waitUntil(() -> "练习古筝".equals(text(details, R.id.goods_name)));
        click(details.findViewById(R.id.add_to_cart));
        // The sheet opens with the base price 1280 before any option is chosen.
        View sheet = sheet(details);
        assertEquals("￥ 1280", text(sheet, R.id.price));
        // Picking 原木色, then 红木色, then 含琴架 reaches a combination with no stock, so the sheet toasts
        // sold out and disables the action button.
        choose(sheet, "原木色");
        choose(sheet, "红木色");
        choose(sheet, "含琴架");
        waitUntil(() -> "该商品已售完".equals(toast()));
        assertFalse(sheet.findViewById(R.id.btn_action).isEnabled());
        // Switching back to 原木色 reaches a stocked combination priced 1400.00, and the button is
        // enabled again.
        choose(sheet, "原木色");
        waitUntil(() -> "￥ 1400.00".equals(text(sheet, R.id.price)) && sheet.findViewById(R.id.btn_action).isEnabled());
        // Each plus tap multiplies the unit price by the count: 2 × 1400.00 = 2800.00.
        click(sheet.findViewById(R.id.jia));
        waitUntil(() -> "￥ 2800.00".equals(text(sheet, R.id.price)) && "2".equals(text(sheet, R.id.num)));
        click(sheet.findViewById(R.id.jia));
        waitUntil(() -> "3".equals(text(sheet, R.id.num)));
        // A fourth tap is refused because stock is 3, so the count added to the cart stays 3.
        click(sheet.findViewById(R.id.jia));
        waitUntil(() -> "该商品库存仅剩 3 件".equals(toast()));
        click(sheet.findViewById(R.id.btn_action));
        waitUntil(() -> "加入购物车成功".equals(toast()));
        // The cart row must hold number 3, stock 3 and total 4200, which is 3 × 1400.
        assertTrue(http("api/Mall/goods_cart", "").toString().contains("\"number\":\"3\",\"stock\":\"3\",\"total_price\":\"4200\""));
    }

    @Test
    public void buyNowStagesTheChoiceForConfirmOrder() throws Exception {
        signIn("13800000003");
        ActivityController<ContentActivity> screen = Robolectric.buildActivity(ContentActivity.class, key(81, "goods_id", "101")).setup();
        ContentActivity details = screen.get();
        waitUntil(() -> "狼毫毛笔".equals(text(details, R.id.goods_name)));
        click(details.findViewById(R.id.buy_now));
        View sheet = sheet(details);
        // Tapping plus before any option is chosen only shows a toast.
        click(sheet.findViewById(R.id.jia));
        assertEquals("请选择商品属性", toast());
        choose(sheet, "中楷");
        // Pausing and resuming between choosing 中楷 and tapping plus checks that the choice
        // survives the lifecycle; 2 × 68.00 gives 136.00.
        screen.pause().resume();
        idle();
        click(sheet.findViewById(R.id.jia));
        waitUntil(() -> "￥ 136.00".equals(text(sheet, R.id.price)));
        click(sheet.findViewById(R.id.btn_action));
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        // The action button stages the choice and starts the confirm screen, which lists one goods
        // row with count 2 and spec 中楷.
        ActivityController<ContentActivity> confirmScreen = Robolectric.buildActivity(ContentActivity.class, next(details, 88)).setup();
        ContentActivity confirm = confirmScreen.get();
        RecyclerView goods = list(confirm, R.id.goods_list);
        waitUntil(() -> count(goods) == 1);
        assertEquals("共2件商品  总共：", text(confirm, R.id.number));
        assertEquals("规格： 中楷", text(row(goods, 0), R.id.spec));
        // Staging other goods on the backend and then pausing and resuming the confirm screen
        // shows that it reloads the staged order on resume; goods 102 with an empty kinds_id shows
        // no spec.
        http("api/mall/set_goods_order", "goods_id=102&number=1&kinds_id=");
        confirmScreen.pause().resume();
        waitUntil(() -> "安徽宣纸 50张".equals(text(row(goods, 0), R.id.goods_name)));
        assertEquals("", text(row(goods, 0), R.id.spec));
    }

    @Test
    public void cartCountsChecksTotalsSettlesAndDeletes() throws Exception {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = tab(main, 2, ShoppingCartFragment.class);
        RecyclerView rows = list(cart, R.id.cart_rv);
        // Row 0 starts checked at 2 × ¥68, giving ¥136, while row 1 is not counted in the total.
        waitUntil(() -> count(rows) == 2);
        assertEquals("规格:中楷", text(row(rows, 0), R.id.spec));
        assertEquals("¥ 68", text(row(rows, 0), R.id.price));
        assertEquals("2", text(row(rows, 0), R.id.num));
        assertEquals("¥ 136", text(cart, R.id.total_price));
        // Raising an uncounted row leaves the total alone. Tapping the row adds it at 2 × 25 = 50,
        // giving 186, and check_all turns to the selected drawable.
        click(row(rows, 1).findViewById(R.id.jia));
        waitUntil(() -> "2".equals(text(row(rows, 1), R.id.num)));
        assertEquals("¥ 136", text(cart, R.id.total_price));
        click(row(rows, 1));
        waitUntil(() -> "¥ 186".equals(text(cart, R.id.total_price)));
        assertEquals(R.drawable.gwch_yxz3x, shadowOf(((ImageView) cart.findViewById(R.id.check_all)).getDrawable()).getCreatedFromResId());
        // Lowering row 1 to 1 takes off one unit of 25: 186 − 25 = 161.
        click(row(rows, 1).findViewById(R.id.jian));
        waitUntil(() -> "¥ 161".equals(text(cart, R.id.total_price)) && "1".equals(text(row(rows, 1), R.id.num)));
        // future_generations toggles every row: the first tap drops the total to ¥0, the second
        // brings back ¥161.
        click(cart.findViewById(R.id.future_generations));
        waitUntil(() -> "¥ 0".equals(text(cart, R.id.total_price)));
        click(cart.findViewById(R.id.future_generations));
        waitUntil(() -> "¥ 161".equals(text(cart, R.id.total_price)));
        // In normal mode the bottom button settles and opens the confirm screen. After editor it
        // reads 删除 and deletes, leaving the empty-cart view and an empty list on the backend.
        click(cart.findViewById(R.id.settlement_or_delete));
        next(main, 88);
        click(cart.findViewById(R.id.editor));
        assertEquals("删除", text(cart, R.id.settlement_or_delete));
        click(cart.findViewById(R.id.settlement_or_delete));
        waitUntil(() -> cart.findViewById(R.id.kong_ll).getVisibility() == View.VISIBLE && count(list(cart, R.id.kong_rv)) > 0);
        assertEquals("删除成功", toast());
        assertEquals(0, http("api/Mall/goods_cart", "").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void cartCountStaysWithinStockAndConfirmAsksForAnAddress() throws Exception {
        signIn("13800000002");
        // The cart is seeded on the backend with 2 of goods 103 in kinds 5,4 before the main
        // screen loads.
        http("api/Mall/to_goods_cart", "goods_id=103&number=2&kinds_id=5,4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = tab(main, 2, ShoppingCartFragment.class);
        RecyclerView rows = list(cart, R.id.cart_rv);
        waitUntil(() -> count(rows) == 1);
        // Plus is refused at count 2 with 库存不足. Minus then goes to 1, and a further minus is
        // refused, keeping the floor of one.
        click(row(rows, 0).findViewById(R.id.jia));
        waitUntil(() -> "库存不足".equals(toast()));
        click(row(rows, 0).findViewById(R.id.jian));
        waitUntil(() -> "1".equals(text(row(rows, 0), R.id.num)));
        click(row(rows, 0).findViewById(R.id.jian));
        waitUntil(() -> "不能少于一件".equals(toast()));
        assertEquals("1", text(row(rows, 0), R.id.num));
        // This user has no address, so the confirm screen shows 请添加地址 and refuses to settle, while
        // all_address starts the next screen.
        click(cart.findViewById(R.id.settlement_or_delete));
        ContentActivity confirm = start(next(main, 88));
        waitUntil(() -> "请添加地址".equals(text(confirm, R.id.name)));
        click(confirm.findViewById(R.id.settlement));
        assertEquals("请选择收货地址", toast());
        click(confirm.findViewById(R.id.all_address));
        next(confirm, 96);
    }

    @Test
    public void confirmOrderPaysThroughPingppAndShowsTheResult() throws Exception {
        signIn("13800000004");
        http("api/Mall/to_goods_cart", "goods_id=102&number=1&kinds_id=");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = tab(main, 2, ShoppingCartFragment.class);
        // Goods 102 is the only cart row, so the total is its price, ¥36.5.
        waitUntil(() -> "¥ 36.5".equals(text(cart, R.id.total_price)));
        click(cart.findViewById(R.id.settlement_or_delete));
        // Built through create and start only, the confirm screen is tapped before resume, while
        // no address is set, so settlement is refused; resuming then lets the address and totals
        // load.
        ActivityController<ContentActivity> early = Robolectric.buildActivity(ContentActivity.class, next(main, 88)).create().start();
        click(early.get().findViewById(R.id.settlement));
        assertEquals("请选择收货地址", toast());
        ContentActivity confirm = early.resume().visible().get();
        // The amount due adds freight 10 to the goods: 36.5 + 10 = 46.50.
        waitUntil(() -> "¥ 46.50".equals(text(confirm, R.id.money)));
        assertEquals("收货人：小红", text(confirm, R.id.name));
        assertEquals("收货地址： 浙江省杭州市西湖区文三路8号", text(confirm, R.id.address));
        assertEquals("运费 10", text(confirm, R.id.order_pei_song_fang_shi));
        assertEquals("共1件商品  总共：", text(confirm, R.id.number));
        // Settling finishes the confirm screen and starts the pay screen with the new order number
        // and the total "46.50" as text.
        click(confirm.findViewById(R.id.settlement));
        waitUntil(confirm::isFinishing);
        Intent payIntent = next(confirm, 89);
        String orderNo = payIntent.getStringExtra("order_id");
        assertEquals("46.50", payIntent.getStringExtra("total"));
        ContentActivity pay = recreate(start(payIntent));
        assertEquals("¥ 46.50", text(pay, R.id.total));
        // Tapping rl_zfb starts PaymentActivity with a charge JSON whose order_no matches the
        // order and whose amount is 4650, that is 46.50 × 100.
        click(pay.findViewById(R.id.rl_zfb));
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent charge = shadowOf(pay).getNextStartedActivity();
        String json = charge.getStringExtra(PaymentActivity.EXTRA_CHARGE);
        assertTrue(json, json.contains("\"order_no\":\"" + orderNo + "\"") && json.contains("\"amount\":\"4650\""));
        // The result PaymentActivity returns is fed back to the pay screen, which treats it as a
        // cancel. A toast appears, the result screen shows 订单未支付 with the order number, and
        // mall_order with state=1 still lists the order.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
        shadowOf(pay).receiveResult(charge, Activity.RESULT_OK, shadowOf(payment).getResultIntent());
        assertEquals("取消支付", toast());
        ContentActivity result = start(next(pay, 146));
        assertEquals("订单未支付", text(result, R.id.pay_result));
        assertEquals("订单编号：" + orderNo, text(result, R.id.pay_order_no));
        assertTrue(http("api/mall/mall_order", "state=1&p=1&pagesize=10").toString().contains(orderNo));

        // Paying again through rl_wx uses channel wx; a pay_result of success finishes the pay
        // screen, and the result screen shows 支付成功.
        click(pay.findViewById(R.id.rl_wx));
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent again = shadowOf(pay).getNextStartedActivity();
        assertTrue(again.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"channel\":\"wx\""));
        shadowOf(pay).receiveResult(again, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertTrue(pay.isFinishing());
        assertEquals("支付成功", text(start(next(pay, 146)), R.id.pay_result));
    }

    // ---- helpers ----

    private static String url(Fragment web) {
        // Reads the URL last loaded into the fragment's webView from Robolectric's WebView shadow,
        // which records the URL it was asked to load.
        return shadowOf((WebView) web.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The spec sheet the details screen shows. */
    private static View sheet(ContentActivity details) {
        // frames() runs first so the fragment added by the tap has a view; the lookup uses the
        // same tag that is checked after recreation.
        frames();
        return details.getSupportFragmentManager().findFragmentByTag("ParamChooseSheetFragment").getView();
    }

    /** Taps an option of the spec sheet. */
    private static void choose(View sheet, String option) {
        // The tappable option is the parent of the view showing the option's text, so the click
        // goes to that parent.
        click((View) withText(sheet, option).getParent());
    }
}
