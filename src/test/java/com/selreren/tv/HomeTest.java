/*
 * Robolectric tests that drive the home tab of MainActivity and several ContentActivity screens
 * against a backend started once for the class. Each test begins signed in as the seed user.
 * Screens are picked by the int extra "key_fragment", so most checks click a view and then read
 * that number and the other extras from the next started intent. Results are read from view text,
 * toasts, list counts and backend replies fetched through TestSupport. Rotation checks rebuild a
 * screen with TestSupport.recreate and expect what it shows to survive from its extras.
 */
package com.selreren.tv;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.selreren.tv.bean.VideoDetailsBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.activity.MediaController2;
import com.selreren.tv.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.selreren.tv.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H1-H6: the home tab, famous-teacher classes, video details, search, collected videos, web page
 * and small program.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs once before any test, so the backend, and any state a test changes in it, is shared by
     * every test in the class.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * Each test starts signed in as the seed phone; a test that needs another account signs in
     * again, as the pay-and-rating test does.
     */
    @Before
    public void signedIn() throws Exception {
        signIn(SEED_PHONE);
    }

    // ---- helpers ----

    /** A pull on a SwipeRefreshLayout: its listener runs as after a drag past the threshold. */
    private static void pull(View view) throws Exception {
        SwipeRefreshLayout refresh = find(view, SwipeRefreshLayout.class);
        // SwipeRefreshLayout offers no public way to run its listener, so the private field
        // mListener is read by reflection; with no listener set the value read is null and the
        // call below throws.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Refreshing is switched on before the listener runs, so the view is in the state that a
        // real drag past the threshold leaves it in.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
    }

    // ---- H1 home tab ----

    @Test
    public void homeTabShowsBannerLivesAndPagedVideos() throws Exception {
        // setup() runs create, start and resume, so the home tab begins its loads at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner);
        ViewPager pager = find(banner, ViewPager.class);
        RecyclerView lives = main.findViewById(R.id.live_recycler);
        RecyclerView videos = main.findViewById(R.id.video_recycler);
        // Waits for the first loads: three banner pages, two live rooms and a first page of ten
        // videos.
        TestSupport.waitUntil(() -> pager.getAdapter().getCount() == 3 && count(lives) == 2 && count(videos) == 10);
        // Values are saved to preferences under "kefuname" and "hxkefuname"; the second is read
        // straight after this wait, so it must be written no later than the first.
        TestSupport.waitUntil(() -> "客服小美".equals(SPUtils.getString(main, "kefuname")));
        assertEquals("hx10000", SPUtils.getString(main, "hxkefuname"));
        // The video list is laid out in two columns.
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        // Most watched room first; newest video first.
        assertEquals("古筝指法讲解", ((TextView) row(lives, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("二胡基础运弓", ((TextView) row(videos, 0).findViewById(R.id.tvTitle)).getText().toString());

        // Advancing the main looper by four seconds lets the banner turn by itself; landing on
        // page 1 means exactly one automatic turn happened in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());

        NestedScrollView scroll = main.findViewById(R.id.nested_scroll_view);
        // NestedScrollView clamps scrollTo to its content, so this large value reaches the bottom,
        // which asks for the next video page.
        scroll.scrollTo(0, Integer.MAX_VALUE / 2);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, Integer.MAX_VALUE / 2);   // the bottom again before page 2 has come
        // Page two adds two videos, taking the count from 10 to 12.
        TestSupport.waitUntil(() -> count(videos) >= 12);
        // The pause and idle give a second, duplicate page-two load time to land; the count
        // staying at 12 shows that reaching the bottom twice loaded the page once.
        Thread.sleep(500);
        idle();
        assertEquals("page 2 is added once", 12, count(videos));

        // The more link opens screen 37, the famous-teacher class screen tested below.
        TestSupport.click(main.findViewById(R.id.tvMore));
        assertEquals(37, next(main).getIntExtra("key_fragment", 0));
    }

    @Test
    public void bannerTapOpensItsPageAndLiveRowOpensTheRoom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = find(main.findViewById(R.id.convenientBanner), ViewPager.class);
        RecyclerView lives = main.findViewById(R.id.live_recycler);
        TestSupport.waitUntil(() -> pager.getAdapter().getCount() == 3 && count(lives) == 2);
        // The pager can hold neighbouring pages as children too; only the child whose left edge
        // equals the current scroll offset is the page on show, so only that one is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                TestSupport.click(pager.getChildAt(i));
            }
        }
        // Screen 3 is the web page, given the banner's link and title as extras.
        Intent web = next(main);
        assertEquals(3, web.getIntExtra("key_fragment", 0));
        assertEquals("http://show.example/page/term", web.getStringExtra("key_url"));
        assertEquals("新学期课程上线", web.getStringExtra("key_title"));

        TestSupport.click(row(lives, 0));
        // The room intent is started some time after the click, so the wait polls with peek, which
        // leaves the intent in place for next() to take.
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent room = next(main);
        // Screen 1 is the live room, opened for anchor uid 10003.
        assertEquals(1, room.getIntExtra("key_fragment", 0));
        assertEquals("10003", room.getStringExtra("key_uid"));

        EMClient.getInstance().logout(true);   // chat client disconnected: the room opens after the login
        TestSupport.click(row(lives, 0));
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("10003", next(main).getStringExtra("key_uid"));
    }

    // ---- H2 famous-teacher class ----

    @Test
    public void teacherClassOpensTypesAndMoreVideosPage() throws Exception {
        // Screen 37 shows class types in a horizontal list in its first row and course sections in
        // the rows after it.
        ContentActivity classes = open(37);
        RecyclerView outer = list(classes.findViewById(R.id.easyRecyclerView));
        // The inner lists get their adapters after the outer row is bound, so the wait checks that
        // the first row's inner list has an adapter, not merely that the row exists.
        TestSupport.waitUntil(() -> {
            RecyclerView.ViewHolder top = outer.findViewHolderForAdapterPosition(0);
            return top != null && ((RecyclerView) top.itemView.findViewById(R.id.rc_hlist)).getAdapter() != null;
        });
        RecyclerView types = outer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rc_hlist);
        assertEquals(3, count(types));
        RecyclerView sections = row(outer, 1).findViewById(R.id.rc_hlist);
        assertEquals(3, sections.getAdapter().getItemCount());

        // The first type opens the more-videos screen 148 with LIVE_TYPE "1", the second opens the
        // grouped screen 149, and the right-hand icon opens search, screen 7.
        TestSupport.click(row(types, 0));
        Intent more = next(classes);
        assertEquals(148, more.getIntExtra("key_fragment", 0));
        assertEquals("1", more.getStringExtra("LIVE_TYPE"));
        TestSupport.click(row(types, 1));
        Intent grouped = next(classes);
        assertEquals(149, grouped.getIntExtra("key_fragment", 0));
        TestSupport.click(classes.findViewById(R.id.ivRight));
        assertEquals(7, next(classes).getIntExtra("key_fragment", 0));

        // The grouped screen shows two course groups, the first holding four courses in its inner
        // list.
        ContentActivity groups = start(grouped);
        RecyclerView courses = list(groups.findViewById(R.id.easyRecyclerView));
        TestSupport.waitUntil(() -> count(courses) == 2);
        assertEquals("古筝", ((TextView) row(courses, 0).findViewById(R.id.typename)).getText().toString());
        assertEquals(4, ((RecyclerView) row(courses, 0).findViewById(R.id.rc_list)).getAdapter().getItemCount());
        // The title is taken before recreation and compared afterwards, so the rebuilt screen must
        // show the same title.
        String groupTitle = text(groups, R.id.tvTitle);
        ContentActivity regrouped = TestSupport.recreate(groups);
        assertEquals("a rotation keeps the title", groupTitle, text(regrouped, R.id.tvTitle));
        RecyclerView keptCourses = list(regrouped.findViewById(R.id.easyRecyclerView));
        TestSupport.waitUntil(() -> count(keptCourses) == 2);
        assertEquals("古筝", ((TextView) row(keptCourses, 0).findViewById(R.id.typename)).getText().toString());

        // Opens the more-videos screen directly with type "3" and a title, the same kinds of
        // extras that a type tap supplies.
        ContentActivity all = open(148, "LIVE_TYPE", "3", "LIVE_TITLE", "全部课程");
        assertEquals("全部课程", text(all, R.id.tvTitle));
        RecyclerView grid = list(all.findViewById(R.id.easyRecyclerView));
        TestSupport.waitUntil(() -> count(grid) == 10);
        // The row fetched here is the last one and its result is unused; reaching the end of the
        // list is what asks for page two, which takes the count from 10 to 12.
        row(grid, grid.getAdapter().getItemCount() - 1);
        TestSupport.waitUntil(() -> count(grid) == 12);
        row(grid, 0);   // a pull starts at the top
        // A pull reloads from the first page, so the count returns to 10 rather than growing.
        pull(all.findViewById(R.id.easyRecyclerView));
        TestSupport.waitUntil(() -> count(grid) == 10);
        TestSupport.click(row(grid, 0));
        // After the reload the first course is video 612, passed on as the string extra
        // "video_id".
        assertEquals("612", next(all).getStringExtra("video_id"));

        // The recreated screen loads its first page again and must open the same first video, so
        // the type it loads by is kept.
        ContentActivity turned = TestSupport.recreate(all);
        assertEquals("a rotation keeps the title", "全部课程", text(turned, R.id.tvTitle));
        RecyclerView keptGrid = list(turned.findViewById(R.id.easyRecyclerView));
        TestSupport.waitUntil(() -> count(keptGrid) == 10);
        TestSupport.click(row(keptGrid, 0));
        assertEquals("612", next(turned).getStringExtra("video_id"));
    }

    // ---- H3 video details ----

    @Test
    public void videoDetailsPlayCommentReplyCollectFollowAndBack() throws Exception {
        // Screen 39 is the video details page, chosen by the string extra "video_id".
        ContentActivity activity = open(39, "video_id", "602");
        TestSupport.waitUntil(() -> "行书连笔技巧".equals(text(activity, R.id.v_name)));
        assertEquals("行书的连笔与牵丝，如何写得流畅而不乱。", text(activity, R.id.v_autograph));
        assertEquals("王老师", text(activity, R.id.my_video_nickname));
        // The score is read from the backend's details reply rather than fixed here, and the label
        // must show it after the prefix "评分：".
        String mark = data("api/Home/video_detail", ME + "&video_id=602").getAsJsonObject().get("mark").getAsString();
        assertEquals("评分：" + mark, text(activity, R.id.my_video_pf));

        // Play, then pause and resume from the player's control bar.
        TestSupport.click(activity.findViewById(R.id.fab));
        // The play button loads the video's own address into the player and starts it.
        PLVideoTextureView player = activity.findViewById(R.id.vtv);
        assertEquals("http://video.example/602.mp4", player.getVideoPath());
        assertTrue(player.isPlaying());
        assertEquals("16:9 outside full mode", 3, player.getDisplayAspectRatio());
        // A touch down on the player brings up its MediaController2 bar; the play-pause control is
        // reached as the first child of the bar's first child, so a change to that layout breaks
        // this lookup.
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View playPause = ((ViewGroup) ((ViewGroup) find(player, MediaController2.class).getChildAt(0))).getChildAt(0);
        TestSupport.click(playPause);
        assertFalse(player.isPlaying());
        TestSupport.click(playPause);
        assertTrue(player.isPlaying());

        // A comment, then a reply to it.
        RecyclerView comments = list(activity.findViewById(R.id.easyRecyclerView));
        // The count is taken before posting, so the check holds whatever comments the seed data
        // already has.
        int before = count(comments);
        EditText input = activity.findViewById(R.id.ex_comments);
        input.setText("请问用什么纸练习？");
        TestSupport.click(activity.findViewById(R.id.reply));
        TestSupport.waitUntil(() -> count(comments) == before + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Tapping a comment turns the next post into a reply to that comment's author, as the
        // input hint shows.
        TestSupport.click(row(comments, 0));
        assertEquals("回复 小明", input.getHint().toString());
        input.setText("元书纸就可以");
        TestSupport.click(activity.findViewById(R.id.reply));
        // A reply is nested under its comment rather than added as a row, so the wait reads the
        // first adapter item's reply list, and the row count stays one above the count taken
        // earlier.
        TestSupport.waitUntil(() -> {
            VideoDetailsBean.CommentBean first = (VideoDetailsBean.CommentBean) ((RecyclerArrayAdapter<?>) comments.getAdapter()).getItem(0);
            return first.getResponse().size() == 1;
        });
        assertEquals(before + 1, count(comments));
        // The reply line shows the author and the reply text split by " : ".
        assertEquals("小明 : 元书纸就可以", ((TextView) row(comments, 0).findViewById(R.id.comments_tv)).getText().toString());

        // Collect and uncollect; the collected list follows.
        String count = text(activity, R.id.tv_sc_count);
        // The count is kept as text; collecting changes it and uncollecting must bring back the
        // same text.
        TestSupport.click(activity.findViewById(R.id.tv_sc_img));
        TestSupport.waitUntil(() -> !count.equals(text(activity, R.id.tv_sc_count)));
        assertEquals(activity.getString(R.string.collect_yes), ShadowToast.getTextOfLatestToast());
        // The backend's collected list is checked by searching its raw JSON for the video id
        // field, so the match relies on that exact quoting with no spaces.
        assertTrue(TestSupport.post("api/Member/collect_video", ME).contains("\"video_id\":\"602\""));
        TestSupport.click(activity.findViewById(R.id.tv_sc_img));
        TestSupport.waitUntil(() -> count.equals(text(activity, R.id.tv_sc_count)));
        assertFalse(TestSupport.post("api/Member/collect_video", ME).contains("\"video_id\":\"602\""));

        // Follow toggles the author (小明 follows 王老师 in the seed) and back again.
        TestSupport.click(activity.findViewById(R.id.guanzhu));
        TestSupport.waitUntil(() -> "关注".equals(text(activity, R.id.guanzhu)));
        TestSupport.click(activity.findViewById(R.id.guanzhu));
        TestSupport.waitUntil(() -> "已关注".equals(text(activity, R.id.guanzhu)));

        // Back leaves full screen first, then closes.
        TestSupport.click(activity.findViewById(R.id.iv_full_screen));
        // Full screen hides the chat panel. The first back leaves full mode and shows the panel
        // again without finishing, and only a second back finishes. Idling the main looper runs
        // any work the back press posted.
        assertEquals(View.GONE, activity.findViewById(R.id.llRoomChat).getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llRoomChat).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoDetailsKeepTheirVideoOnRotation() {
        // Rotating after the details have loaded must keep the video id, so playing from the
        // rebuilt screen still plays video 602.
        ContentActivity first = open(39, "video_id", "602");
        TestSupport.waitUntil(() -> "行书连笔技巧".equals(text(first, R.id.v_name)));
        ContentActivity activity = TestSupport.recreate(first);
        TestSupport.waitUntil(() -> "行书连笔技巧".equals(text(activity, R.id.v_name)));
        TestSupport.click(activity.findViewById(R.id.fab));
        PLVideoTextureView player = activity.findViewById(R.id.vtv);
        assertEquals("http://video.example/602.mp4", player.getVideoPath());
        assertTrue(player.isPlaying());
    }

    @Test
    public void emptyCommentMissingVideoAndEndedRoomAreRefused() throws Exception {
        ContentActivity activity = open(39, "video_id", "603");
        RecyclerView comments = list(activity.findViewById(R.id.easyRecyclerView));
        TestSupport.waitUntil(() -> "隶书蚕头燕尾".equals(text(activity, R.id.v_name)));
        int before = count(comments);
        ((EditText) activity.findViewById(R.id.ex_comments)).setText("   ");
        // A text made only of spaces counts as empty, so it is refused with a toast and no comment
        // row appears.
        TestSupport.click(activity.findViewById(R.id.reply));
        assertEquals(activity.getString(R.string.video_comment_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, count(comments));

        // An unknown id is answered with an error shown as a toast; the wait polls for it because
        // the reply comes later.
        open(39, "video_id", "999");
        TestSupport.waitUntil(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- H4 search ----

    @Test
    public void searchListsTutorsAndKeepsHistory() {
        // Screen 7 is search, with a results list and a history list on the same page.
        ContentActivity activity = open(7);
        EditText key = activity.findViewById(R.id.etKey);
        RecyclerView results = list(activity.findViewById(R.id.easyRecyclerView));
        RecyclerView history = list(activity.findViewById(R.id.easyRecyclerView_history));

        // A blank keyword is refused before any search and, as the history count shows, is not
        // stored.
        key.setText("  ");
        TestSupport.click(activity.findViewById(R.id.tvSearch));
        assertEquals(activity.getString(R.string.tips_search_keywords_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, history.getAdapter().getItemCount());

        // "古筝" matches one tutor and "老师" matches two, so each search replaces the earlier
        // results.
        key.setText("古筝");
        TestSupport.click(activity.findViewById(R.id.tvSearch));
        TestSupport.waitUntil(() -> count(results) == 1);
        assertEquals("李老师", ((TextView) row(results, 0).findViewById(R.id.name)).getText().toString());
        key.setText("老师");
        TestSupport.click(activity.findViewById(R.id.tvSearch));
        TestSupport.waitUntil(() -> count(results) == 2);

        // Emptying the field shows the history panel. Both searches are kept, newest first, and
        // clearing the history empties it and hides the clear button.
        key.setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history).getVisibility());
        assertEquals(2, count(history));
        assertEquals("老师", ((RecyclerArrayAdapter<?>) history.getAdapter()).getItem(0));
        TestSupport.click(activity.findViewById(R.id.bt_clear_history));
        assertEquals(0, count(history));
        assertEquals(View.GONE, activity.findViewById(R.id.bt_clear_history).getVisibility());

        // Text that was typed but not searched must survive recreation.
        key.setText("古筝");
        EditText kept = TestSupport.recreate(activity).findViewById(R.id.etKey);
        assertEquals("a rotation keeps what was typed", "古筝", kept.getText().toString());
    }

    // ---- H5 collected videos ----

    @Test
    public void collectedVideoShowsInMyCollectionAndOpens() throws Exception {
        // Collects video 605 from its details page and waits until the backend's collected list
        // holds it.
        ContentActivity details = open(39, "video_id", "605");
        TestSupport.waitUntil(() -> "毛笔的选择".equals(text(details, R.id.v_name)));
        TestSupport.click(details.findViewById(R.id.tv_sc_img));
        TestSupport.waitUntil(() -> TestSupport.post("api/Member/collect_video", ME).contains("\"video_id\":\"605\""));

        // Screen 20 is the collected-videos grid, two columns wide, with the video just collected
        // first.
        ContentActivity activity = open(20);
        RecyclerView grid = list(activity.findViewById(R.id.easyRecyclerView));
        TestSupport.waitUntil(() -> count(grid) >= 1);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("毛笔的选择", ((TextView) row(grid, 0).findViewById(R.id.tvTitle)).getText().toString());
        // A tapped item opens details screen 39 for its own video id.
        TestSupport.click(row(grid, 0));
        Intent open = next(activity);
        assertEquals(39, open.getIntExtra("key_fragment", 0));
        assertEquals("605", open.getStringExtra("video_id"));
        // Calls the home collect endpoint for 605 once more. The backend is shared by all tests in
        // the class, so whatever this leaves carries into later tests.
        TestSupport.post("api/Home/collect_video", ME + "&video_id=605");
    }

    // ---- H6 web page and small program ----

    @Test
    public void webPageAndSmallProgram() {
        // The web page screen takes its title and address from extras. The shadow WebView reports
        // the last address loaded, and the same address must be loaded again after recreation.
        ContentActivity web = open(3, "key_title", "新学期课程上线", "key_url", "http://show.example/page/term",
                "goods_details_type", "2");
        assertEquals("新学期课程上线", text(web, R.id.tvTitle));
        assertEquals("http://show.example/page/term", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        ContentActivity turned = TestSupport.recreate(web);
        assertEquals("a rotation keeps the title", "新学期课程上线", text(turned, R.id.tvTitle));
        assertEquals("http://show.example/page/term", shadowOf((WebView) turned.findViewById(R.id.webView)).getLastLoadedUrl());

        // Screen 150 is the small-program menu; its entries open the teacher classes (37) and
        // screens 121 and 120.
        ContentActivity small = open(150);
        assertEquals("小程序", text(small, R.id.tvTitle));
        TestSupport.click(small.findViewById(R.id.tv_teacher_class));
        assertEquals(37, next(small).getIntExtra("key_fragment", 0));
        TestSupport.click(small.findViewById(R.id.tv_tutor_tui));
        assertEquals(121, next(small).getIntExtra("key_fragment", 0));
        TestSupport.click(small.findViewById(R.id.tv_request_class));
        assertEquals(120, next(small).getIntExtra("key_fragment", 0));
    }

    @Test
    public void payResultAndRatingKeepTheirOrderAndTutorOnRotation() throws Exception {
        // The pay result is recreated before any check, so status "1" must still show the success
        // text, and the order number must come from the kept extras.
        ContentActivity paid = TestSupport.recreate(open(146, "order_id", "2018010100001", "status", "1"));
        assertEquals("支付成功", text(paid, R.id.pay_result));
        assertEquals("订单编号：2018010100001", text(paid, R.id.pay_order_no));

        // The rating screen 136 for tutor 9103 is opened by a different account, and its rating is
        // refused because that account is not the tutor's student.
        signIn("13800000004");
        ContentActivity rating = TestSupport.recreate(open(136, "teachId", "9103"));
        TestSupport.click(rating.findViewById(R.id.zhidian_comments_ok));
        TestSupport.waitUntil(() -> "您还不是该导师的学员，不能评分".equals(ShadowToast.getTextOfLatestToast()));
    }
}
