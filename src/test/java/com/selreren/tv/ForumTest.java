/*
 * Drives the forum screens end to end under Robolectric against a backend started once for the
 * class, comparing what the lists show with what the same backend returns for direct queries.
 * Every test signs in first, then opens a screen. It waits for requests with waitUntil and frames,
 * and then checks rows, started intents and toasts. Posts written by one test stay on the backend
 * for the next, so new content carries System.nanoTime and counts are read from the backend rather
 * than fixed. nextPageFailsThenLoads also changes the shared static user, and puts its token back
 * before returning.
 */
package com.selreren.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selreren.tv.bean.BBsHomeBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.selreren.tv.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1-B5: the forum tab, module posts, post details, publishing and my posts, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void signedIn() throws Exception {
        // Runs before every test, so each test starts signed in with SEED_PHONE, whichever test
        // ran before it.
        signIn(SEED_PHONE);
    }

    // ---- helpers ----

    static BBsHomeBean backendPosts(String path, String more) throws Exception {
        // Queries the backend directly as uid 10001 with the current token, page 1 with 10 posts
        // per page. The more argument appends extra parameters, and the tests pass &pagesize=1000
        // through it to count all posts at once.
        return new Gson().fromJson(data(path, "uid=10001&token=" + token() + "&p=1&pagesize=10" + more), BBsHomeBean.class);
    }

    /** Answers the picker as the Boxing stand-in does, with two pictures of 2000x1500. */
    static void pickPictures(ContentActivity a) throws Exception {
        // Tapping the gallery button must start Boxing's picker for a result; the test then
        // answers that request itself.
        TestSupport.click(a.findViewById(R.id.go_to_gallery));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BoxingActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        // Two real JPEG files of 2000x1500 are written, so the code that scales them later has
        // actual pixels to read.
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("pick", ".jpg");
            Bitmap b = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(f.getPath());
        }
        // The paths go back under Boxing.EXTRA_RESULT, and the screen takes its picks from that
        // result.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Boxing.EXTRA_RESULT, paths));
        // frames() lets the screen process the result before the caller checks the picture list.
        frames();
    }

    /** Scrolls to the end while the user's token is wrong, so the next page fails, then again with it right. */
    private static void nextPageFailsThenLoads(RecyclerView rv, int total) throws Exception {
        // token is private on UserBean, so reflection swaps it on the shared user object that
        // requests are built from.
        Field token = UserBean.class.getDeclaredField("token");
        token.setAccessible(true);
        Object kept = token.get(user);
        token.set(user, "expired");
        // With the bad token, the next-page request fails and the expired-login toast appears.
        scrollToEnd(rv);
        TestSupport.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The token is restored before anything else, so later requests, and later tests, use the
        // right one.
        token.set(user, kept);
        // Scrolling far up and back down gives the list a fresh arrival at its end, so it asks for
        // the page again.
        rv.scrollBy(0, -100000);
        frames();
        scrollToEnd(rv);
        // Waiting for the full total shows that the failed page was asked for again and that all
        // remaining pages loaded.
        TestSupport.waitUntil(() -> adapter(rv).getCount() == total);
    }

    // ---- jobs ----

    @Test
    public void forumTabShowsBannerTopicsModulesAndPagedPosts() throws Exception {
        // Builds MainActivity and selects tab index 3, where rv_bbs_list lives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        frames();
        RecyclerView rv = list(main, R.id.rv_bbs_list);
        // The first page holds 10 posts, the same page size backendPosts asks for.
        TestSupport.waitUntil(() -> adapter(rv).getCount() == 10);
        BBsHomeBean expected = backendPosts("api/Topical/index", "");
        frames();
        // Rows 0 to 2 are the banner, the hot-topic header and the module strip, so the first post
        // is row 3.
        assertEquals(expected.getList().get(0).getContent(), text(row(rv, 3), R.id.content));
        assertEquals(main.getString(R.string.hot_topic), ((TextView) row(rv, 1)).getText().toString());
        RecyclerView modules = (RecyclerView) row(rv, 2);
        assertEquals(2, modules.getAdapter().getItemCount());

        ConvenientBanner<?> banner = (ConvenientBanner<?>) row(rv, 0);
        ViewGroup pages = find(banner, android.support.v4.view.ViewPager.class);
        // Banner pages are real ViewPager children, so clicking them runs the banner's own click
        // handling; each of the two pages starts a different screen with its own extras.
        TestSupport.click(pages.getChildAt(0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(3, web.getIntExtra("key_fragment", 0));
        assertEquals("http://show.example/page/rules", web.getStringExtra("key_url"));
        TestSupport.click(pages.getChildAt(1));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(36, home.getIntExtra("key_fragment", 0));
        assertEquals("10003", home.getStringExtra("user_id"));

        // The first module opens its screen with module id 1 and its title as extras.
        TestSupport.click(modules.findViewHolderForAdapterPosition(0).itemView);
        Intent module = shadowOf(main).getNextStartedActivity();
        assertEquals(86, module.getIntExtra("key_fragment", 0));
        assertEquals("1", module.getStringExtra("bbs_module_id"));
        assertEquals("书法交流", module.getStringExtra("key_title"));

        // Counting with pagesize=1000 gives the full total, which must exceed one page of 10 for
        // paging to be tested.
        int total = backendPosts("api/Topical/index", "&pagesize=1000").getList().size();
        assertTrue(total > 10);
        nextPageFailsThenLoads(rv, total);

        // tvRight sits in the list's parent view, not in the list itself, so it is looked up from
        // there.
        TestSupport.click(((View) main.findViewById(R.id.rv_bbs_list).getParent()).findViewById(R.id.tvRight));
        assertEquals(87, shadowOf(main).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }

    @Test
    public void modulePostsArePagedAndOpenTheirDetails() throws Exception {
        // The header title comes from the key_title extra.
        ContentActivity a = open(86, "bbs_module_id", "1", "key_title", "书法交流");
        assertEquals("书法交流", text(a.findViewById(android.R.id.content), R.id.tvTitle));
        RecyclerView rv = list(a, R.id.erv_module_list);
        TestSupport.waitUntil(() -> adapter(rv).getCount() == 10);
        BBsHomeBean all = backendPosts("api/Topical/module_posts", "&module_id=1&pagesize=1000");
        // Paging here uses the same fail-then-recover scroll as the forum tab, with the module's
        // own total.
        nextPageFailsThenLoads(rv, all.getList().size());
        assertTrue(all.getList().size() > 10);

        // Row 0 here is a post, since this list has no header rows, and it carries that post's id
        // to the details screen.
        TestSupport.click(row(rv, 0));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(80, details.getIntExtra("key_fragment", 0));
        assertEquals(all.getList().get(0).getPost_id(), details.getStringExtra("post_id"));
    }

    @Test
    public void postDetailsShowCommentsAndTakeCommentsRepliesAndLikes() throws Exception {
        // Post 303 has one picture, known text and a known author, all checked before anything
        // changes.
        ContentActivity a = open(80, "post_id", "303");
        View root = a.findViewById(android.R.id.content);
        TestSupport.waitUntil(() -> text(root, R.id.bbs_details_content).length() > 0);
        assertEquals("古筝摇指练到手酸，坚持第十天！", text(root, R.id.bbs_details_content));
        assertEquals("小红", text(root, R.id.bbs_details_name));
        assertEquals(1, adapter((RecyclerView) a.findViewById(R.id.rv_details_img)).getCount());
        RecyclerView comments = a.findViewById(R.id.rv_comments);
        // The comment count is read after loading and used as the base, so the test works whatever
        // comments the post already has.
        int before = comments.getAdapter().getItemCount();

        EditText et = a.findViewById(R.id.et_comment);
        et.setText("加油！");
        TestSupport.click(a.findViewById(R.id.btn_comment));
        TestSupport.waitUntil(() -> comments.getAdapter().getItemCount() == before + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is appended at the end, at position before.
        assertEquals("加油！", text(row(comments, before), R.id.content));

        // Clicking a comment turns the input into a reply to that comment's author, shown in the
        // hint.
        TestSupport.click(row(comments, before));
        assertEquals("回复 小明", et.getHint().toString());
        et.setText("谢谢支持");
        TestSupport.click(a.findViewById(R.id.btn_comment));
        // The reply is stored in that comment's response list, not as a new top-level comment, so
        // the count stays at before + 1.
        TestSupport.waitUntil(() -> ((com.selreren.tv.bean.BBsDetailsBean.CommentBean) adapter(comments).getItem(before))
                .getResponse().size() == 1);
        RecyclerView replies = row(comments, before).findViewById(R.id.zi_comments);
        frames();
        assertEquals("小明 : 谢谢支持", text(replies.getChildAt(0), R.id.comments_tv));
        assertEquals(before + 1, comments.getAdapter().getItemCount());

        // A like toggles: the first tap adds one to the count and the second takes it back.
        int zan = Integer.parseInt(text(root, R.id.bbs_details_zan_num));
        TestSupport.click(a.findViewById(R.id.bbs_details_zan));
        TestSupport.waitUntil(() -> text(root, R.id.bbs_details_zan_num).equals(String.valueOf(zan + 1)));
        TestSupport.click(a.findViewById(R.id.bbs_details_zan));
        TestSupport.waitUntil(() -> text(root, R.id.bbs_details_zan_num).equals(String.valueOf(zan)));
    }

    @Test
    public void publishedPostWithScaledPicturesShowsInForumAndMyPosts() throws Exception {
        // The topic spinner fills from the backend with two modules, and index 1 is picked.
        ContentActivity a = open(87);
        Spinner spinner = a.findViewById(R.id.spinner_topic);
        TestSupport.waitUntil(() -> spinner.getCount() == 2);
        assertEquals("器乐心得", spinner.getItemAtPosition(1));
        spinner.setSelection(1);
        frames();
        pickPictures(a);
        // Two picked pictures give the media list three items.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.media_recycle_view)).getAdapter().getItemCount());
        // nanoTime makes the content unique, so it can be found among posts left by other tests.
        String content = "新帖 " + System.nanoTime();
        ((EditText) a.findViewById(R.id.et_bbs_content)).setText(content);
        TestSupport.click(a.findViewById(R.id.tvRight));
        // A successful publish closes the screen, which is what this wait watches for.
        TestSupport.waitUntil(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The newest post of module 2 comes first, so item 0 is the one just sent.
        BBsHomeBean.ListBean post = backendPosts("api/Topical/module_posts", "&module_id=2").getList().get(0);
        assertEquals(content, post.getContent());
        assertEquals(2, post.getImg().size());
        Bitmap uploaded = android.graphics.BitmapFactory.decodeStream(new java.net.URL(post.getImg().get(0).getImg()).openStream());
        // Each 2000x1500 picture arrives at 1000x750, exactly half on each side, which shows it
        // was scaled before upload.
        assertEquals(1000, uploaded.getWidth());
        assertEquals(750, uploaded.getHeight());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        frames();
        RecyclerView forum = list(main, R.id.rv_bbs_list);
        TestSupport.waitUntil(() -> adapter(forum).getCount() > 0);
        // A fresh MainActivity shows the new post at row 3, the first post row, and the list
        // opened with 145 shows it at row 0.
        assertEquals(content, text(row(forum, 3), R.id.content));
        RecyclerView mine = list(open(145), R.id.erv_module_list);
        TestSupport.waitUntil(() -> adapter(mine).getCount() > 0);
        assertEquals(content, text(row(mine, 0), R.id.content));

        // The API's multipart post of a topic with its pictures reaches the forum too.
        List<MultipartBody.Part> parts = new ArrayList<>();
        // A three-byte part is enough, since only the number of recorded pictures is checked.
        parts.add(MultipartBody.Part.createFormData("img", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})));
        // This post skips the UI and goes through the API service's uploadFiles, and blockingFirst
        // waits for the reply before the backend is queried.
        String direct = "接口发帖 " + System.nanoTime();
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().getAPIService()
                .uploadFiles(user.getUser_id(), token(), "2", "1", direct, parts).blockingFirst();
        BBsHomeBean.ListBean sent = backendPosts("api/Topical/module_posts", "&module_id=2").getList().get(0);
        assertEquals(direct, sent.getContent());
        assertEquals(1, sent.getImg().size());
    }

    @Test
    public void myPostsArePagedAndDeletedAfterConfirming() throws Exception {
        // A post is added directly first, so the first row is known in advance and can be deleted
        // without touching the other posts.
        TestSupport.post("api/Topical/set_topical_post", "uid=10001&token=" + token()
                + "&module_id=1&state=1&content=待删除的帖子&img=http://img.example/post/x.jpg");
        // The total is read after adding that post, so it includes it.
        int total = backendPosts("api/Topical/my_posts", "&pagesize=1000").getList().size();
        ContentActivity a = open(145);
        RecyclerView rv = list(a, R.id.erv_module_list);
        TestSupport.waitUntil(() -> adapter(rv).getCount() == 10);
        scrollToEnd(rv);
        TestSupport.waitUntil(() -> adapter(rv).getCount() == total);
        assertTrue(total > 10);

        assertEquals("待删除的帖子", text(row(rv, 0), R.id.content));
        TestSupport.click(row(rv, 0).findViewById(R.id.my_tz_delete));
        // The negative button cancels, so the count stays at total.
        TestSupport.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(total, adapter(rv).getCount());
        TestSupport.click(row(rv, 0).findViewById(R.id.my_tz_delete));
        // The positive button deletes: the list shrinks by one, and the backend no longer returns
        // the post.
        TestSupport.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestSupport.waitUntil(() -> adapter(rv).getCount() == total - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.post("api/Topical/my_posts", "uid=10001&token=" + token()).contains("待删除的帖子"));

        TestSupport.click(a.findViewById(R.id.tvRight));
        assertEquals(87, shadowOf(a).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }

    @Test
    public void missingPictureTextOrCommentAreRefused() throws Exception {
        // Publishing checks pictures first, so text alone is refused for lacking pictures.
        // Pictures with empty text are then refused for lacking content, and the screen stays
        // open.
        ContentActivity a = open(87);
        EditText content = a.findViewById(R.id.et_bbs_content);
        content.setText("只有文字");
        TestSupport.click(a.findViewById(R.id.tvRight));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPictures(a);
        content.setText("");
        TestSupport.click(a.findViewById(R.id.tvRight));
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ContentActivity d = open(80, "post_id", "302");
        RecyclerView comments = d.findViewById(R.id.rv_comments);
        TestSupport.waitUntil(() -> comments.getAdapter().getItemCount() > 0);
        int before = comments.getAdapter().getItemCount();
        ((EditText) d.findViewById(R.id.et_comment)).setText("  ");
        // A comment of spaces only counts as empty, so it is refused and the count stays the same.
        TestSupport.click(d.findViewById(R.id.btn_comment));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, comments.getAdapter().getItemCount());

        // An unknown post id, 999, ends in a not-found toast.
        open(80, "post_id", "999");
        TestSupport.waitUntil(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
