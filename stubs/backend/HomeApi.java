// Stand-in for the app's backend, which can't be had: the home tab (banner, live rooms, video grid),
// the famous-teacher classes, video details with comments and collecting, and the tutor search.
package backend;

import backend.Store.Banner;
import backend.Store.Live;
import backend.Store.User;
import backend.Store.Video;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.obj;

final class HomeApi {

    /** This area's own state, seeded from backend/seed-home.json. */
    static final class HomeState {
        static final class VideoType {
            String type_id, name, parent_id = "";
            boolean all;   // a type that holds every video
        }

        static final class Collect {
            String user_id, video_id;
        }

        static final class VideoComment {
            String id, video_id, user_id, content, intime, response_id = "";
        }

        List<VideoType> types = new ArrayList<>();
        Map<String, String> video_types = new HashMap<>();   // video_id → its sub-type, where finer than Video.type_id
        Map<String, String> intros = new HashMap<>();        // video_id → description
        List<Collect> collects = new ArrayList<>();
        List<VideoComment> comments = new ArrayList<>();
    }

    private final Store store;
    private final HomeState state = Store.loadSeed("seed-home.json", HomeState.class);

    private HomeApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        HomeApi h = new HomeApi(s.store);
        s.on("api/Home/banner_list", form -> banners(h.store, "home"));
        s.on("api/Home/live_list", h::liveList);
        s.on("api/Home/video", h::videos);
        s.on("api/Index/check_anchor_state", h::checkAnchorState);
        s.on("api/Videobytype/videoWithType", h::videoWithType);
        s.on("api/Videobytype/getVideoByType", h::videoByType);
        s.on("api/Home/video_detail", h::videoDetail);
        s.on("api/Home/collect_video", h::collectVideo);
        s.on("api/Member/collect_video", h::collectedVideos);
        s.on("api/Home/search", h::search);
        // Shared with the forum's post comments (post_id); this handles the video's (video_id).
        s.on("api/Topical/comment_posts", h::commentVideo);
    }

    /** The banners shown at one place ("home", "mall", "bbs"), as BannerBean. */
    static List<Object> banners(Store store, String place) {
        List<Object> list = new ArrayList<>();
        for (Banner b : store.banners) {
            if (place.equals(b.place)) {
                list.add(obj("id", b.id, "b_img", b.b_img, "b_type", b.b_type, "title", b.title,
                        "url", b.url, "jump", b.jump));
            }
        }
        return list;
    }

    /**
     * uid, token, type (a category slug; "" = all), p → LiveResultBean: rooms on air, most watched
     * first. is_follow is "2" when uid follows the anchor, else "1".
     */
    private Object liveList(Map<String, String> form) {
        User me = store.auth(form);
        String type = form.get("type");
        List<Live> onAir = new ArrayList<>();
        for (Live l : store.lives) {
            if (l.is_live && (type == null || type.isEmpty() || type.equals(l.category))) {
                onAir.add(l);
            }
        }
        onAir.sort(Comparator.comparingInt((Live l) -> l.watch_nums).reversed());
        List<Object> rows = new ArrayList<>();
        for (Live l : Store.page(onAir, form)) {
            User a = store.user(l.user_id);
            rows.add(obj("id", l.live_id, "live_id", l.live_id, "user_id", l.user_id, "title", l.title,
                    "play_address", l.play_address, "play_img", l.play_img, "url", l.url,
                    "intime", l.intime, "room_id", l.room_id, "date", l.date, "address", l.address,
                    "qiniu_room_name", l.qiniu_room_name, "qiniu_token", l.qiniu_token,
                    "watch_nums", String.valueOf(l.watch_nums), "nums", String.valueOf(l.watch_nums),
                    "zan", String.valueOf(l.zan),
                    "username", a.username, "name", a.username, "img", a.img, "sex", a.sex,
                    "hx_username", a.hx_username, "grade", a.grade, "province", a.province, "city", a.city,
                    "money", a.money, "get_money", a.get_money,
                    "is_follow", store.follows(me.user_id, a.user_id) ? "2" : "1"));
        }
        return obj("list", rows, "page", Store.pageCount(onAir, form));
    }

    /** uid, token, p [, user_id: only that author's] → VideoResultBean, newest first, 10 a page. */
    private Object videos(Map<String, String> form) {
        store.auth(form);
        String author = form.get("user_id");
        List<Video> found = new ArrayList<>();
        for (Video v : store.videos) {
            if (author == null || author.isEmpty() || author.equals(v.user_id)) {
                found.add(v);
            }
        }
        found.sort(Comparator.comparing((Video v) -> v.intime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Video v : Store.page(found, form)) {
            User a = store.user(v.user_id);
            rows.add(obj("video_id", v.video_id, "user_id", v.user_id, "title", v.title,
                    "username", a.username, "watch_nums", String.valueOf(v.watch_nums),
                    "video_img", v.video_img, "url", v.url, "intime", v.intime));
        }
        return obj("list", rows, "count", found.size(), "page", Store.pageCount(found, form));
    }

    /** uid, token, user_id (anchor), live_id → "ok" while that anchor's room is on air. */
    private Object checkAnchorState(Map<String, String> form) {
        store.auth(form);
        for (Live l : store.lives) {
            if (l.live_id.equals(form.get("live_id")) && l.user_id.equals(form.get("user_id"))) {
                if (!l.is_live) {
                    throw new BackendServer.ApiError("直播已结束");
                }
                return "ok";
            }
        }
        throw new BackendServer.ApiError("直播间不存在");
    }

    // ---- famous-teacher classes ----

    private HomeState.VideoType type(String typeId) {
        for (HomeState.VideoType t : state.types) {
            if (t.type_id.equals(typeId)) {
                return t;
            }
        }
        return null;
    }

    private List<HomeState.VideoType> subTypes(String typeId) {
        List<HomeState.VideoType> subs = new ArrayList<>();
        for (HomeState.VideoType t : state.types) {
            if (typeId.equals(t.parent_id)) {
                subs.add(t);
            }
        }
        return subs;
    }

    /** The video's own (finest) type. */
    private String typeOf(Video v) {
        String sub = state.video_types.get(v.video_id);
        return sub != null ? sub : v.type_id;
    }

    /** Videos of a type, its sub-types included (every video for an "all" type), newest first. */
    private List<Video> videosOfType(HomeState.VideoType t, String title) {
        List<Video> found = new ArrayList<>();
        for (Video v : store.videos) {
            HomeState.VideoType vt = type(typeOf(v));
            boolean in = t.all;
            for (; !in && vt != null; vt = type(vt.parent_id)) {
                in = vt == t;
            }
            if (in && (title == null || title.isEmpty() || v.title.contains(title))) {
                found.add(v);
            }
        }
        found.sort(Comparator.comparing((Video v) -> v.intime).reversed());
        return found;
    }

    /** A video card as the course lists read it (author under "userName"). */
    private Map<String, Object> card(Video v, String authorKey) {
        return obj("video_id", v.video_id, "title", v.title, authorKey, store.user(v.user_id).username,
                "watch_nums", String.valueOf(v.watch_nums), "video_img", v.video_img);
    }

    /**
     * uid, token → TeacherClassBean: the top-level types (haveSubType 1 when they have sub-types) and
     * a section of the newest four videos for every type that holds videos directly.
     */
    private Object videoWithType(Map<String, String> form) {
        store.auth(form);
        List<Object> typeList = new ArrayList<>();
        List<Object> videoList = new ArrayList<>();
        for (HomeState.VideoType t : state.types) {
            boolean hasSubs = !subTypes(t.type_id).isEmpty();
            if (t.parent_id.isEmpty()) {
                typeList.add(obj("name", t.name, "type_id", t.type_id, "haveSubType", hasSubs ? 1 : 0));
            }
            if (!hasSubs && !t.all) {
                List<Object> data = new ArrayList<>();
                for (Video v : videosOfType(t, null)) {
                    if (data.size() < 4) {
                        data.add(card(v, "userName"));
                    }
                }
                videoList.add(obj("name", t.name, "type_id", t.type_id, "data", data));
            }
        }
        return obj("list", obj("typeList", typeList, "videoList", videoList));
    }

    /**
     * uid, token, typeId, page, title → for a type without sub-types NewVideoResultBean (its videos,
     * 10 a page); for one with sub-types CourseBean (a group of videos per sub-type, 10 groups a page).
     */
    private Object videoByType(Map<String, String> form) {
        store.auth(form);
        HomeState.VideoType t = type(form.get("typeId"));
        if (t == null) {
            throw new BackendServer.ApiError("分类不存在");
        }
        String title = form.get("title");
        List<HomeState.VideoType> subs = subTypes(t.type_id);
        List<Object> list = new ArrayList<>();
        if (subs.isEmpty()) {
            for (Video v : Store.page(videosOfType(t, title), form)) {
                list.add(card(v, "username"));
            }
        } else {
            for (HomeState.VideoType sub : Store.page(subs, form)) {
                List<Object> data = new ArrayList<>();
                for (Video v : videosOfType(sub, title)) {
                    data.add(card(v, "userName"));
                }
                list.add(obj("name", sub.name, "type", sub.type_id, "data", data));
            }
        }
        return obj("list", list);
    }

    // ---- one video ----

    private Video video(String videoId) {
        for (Video v : store.videos) {
            if (v.video_id.equals(videoId)) {
                return v;
            }
        }
        throw new BackendServer.ApiError("视频不存在");
    }

    private boolean collected(String userId, String videoId) {
        for (HomeState.Collect c : state.collects) {
            if (c.user_id.equals(userId) && c.video_id.equals(videoId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * uid, token, video_id → VideoDetailsBean: the video, its author (is_follow "1" when followed),
     * is_collect "1" when collected, and its comments newest first, each with its replies in order.
     */
    private Object videoDetail(Map<String, String> form) {
        User me = store.auth(form);
        Video v = video(form.get("video_id"));
        User a = store.user(v.user_id);
        int collects = 0;
        for (HomeState.Collect c : state.collects) {
            collects += c.video_id.equals(v.video_id) ? 1 : 0;
        }
        List<Object> comments = new ArrayList<>();
        for (HomeState.VideoComment c : state.comments) {
            if (c.video_id.equals(v.video_id) && c.response_id.isEmpty()) {
                List<Object> replies = new ArrayList<>();
                for (HomeState.VideoComment r : state.comments) {
                    if (c.id.equals(r.response_id)) {
                        replies.add(obj("username", store.user(r.user_id).username, "content", r.content));
                    }
                }
                User u = store.user(c.user_id);
                comments.add(0, obj("id", c.id, "username", u.username, "img", u.img, "sex", u.sex,
                        "content", c.content, "intime", c.intime, "response", replies));
            }
        }
        return obj("video_id", v.video_id, "title", v.title, "intro", state.intros.get(v.video_id),
                "url", v.url, "video_img", v.video_img, "watch_nums", String.valueOf(v.watch_nums),
                "collect_nums", String.valueOf(collects), "is_collect", collected(me.user_id, v.video_id) ? "1" : "2",
                "user_id", a.user_id, "username", a.username, "img", a.img, "sex", a.sex,
                "mark", store.tutorMark.apply(a.user_id), "autograph", a.autograph,
                "is_follow", store.follows(me.user_id, a.user_id) ? "1" : "2", "comment", comments);
    }

    /** uid, token, video_id → "1" when the video is now collected, "2" when it no longer is. */
    private Object collectVideo(Map<String, String> form) {
        User me = store.auth(form);
        Video v = video(form.get("video_id"));
        if (collected(me.user_id, v.video_id)) {
            state.collects.removeIf(c -> c.user_id.equals(me.user_id) && c.video_id.equals(v.video_id));
            return "2";
        }
        HomeState.Collect c = new HomeState.Collect();
        c.user_id = me.user_id;
        c.video_id = v.video_id;
        state.collects.add(c);
        return "1";
    }

    /** uid, token, p, title → CollectVideoBean: the user's collected videos, last collected first. */
    private Object collectedVideos(Map<String, String> form) {
        User me = store.auth(form);
        String title = form.get("title");
        List<Video> found = new ArrayList<>();
        for (HomeState.Collect c : state.collects) {
            Video v = video(c.video_id);
            if (c.user_id.equals(me.user_id) && (title == null || title.isEmpty() || v.title.contains(title))) {
                found.add(0, v);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Video v : Store.page(found, form)) {
            rows.add(card(v, "username"));
        }
        return obj("list", rows);
    }

    /**
     * uid, token, video_id, content [, response_id: the comment answered] → "评论成功". Forms with
     * post_id instead of video_id are the forum's.
     */
    private Object commentVideo(Map<String, String> form) {
        User me = store.auth(form);
        Video v = video(form.get("video_id"));
        String content = form.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new BackendServer.ApiError("评论内容不能为空");
        }
        String responseId = form.get("response_id") == null ? "" : form.get("response_id");
        if (!responseId.isEmpty()) {
            boolean found = false;
            for (HomeState.VideoComment c : state.comments) {
                found |= c.id.equals(responseId) && c.video_id.equals(v.video_id);
            }
            if (!found) {
                throw new BackendServer.ApiError("评论不存在");
            }
        }
        HomeState.VideoComment c = new HomeState.VideoComment();
        c.id = String.valueOf(state.comments.size() + 1);
        c.video_id = v.video_id;
        c.user_id = me.user_id;
        c.content = content.trim();
        c.intime = Store.now();
        c.response_id = responseId;
        state.comments.add(c);
        return "评论成功";
    }

    // ---- search ----

    /** name, p, pagesize → TutorTeachBean: teachers whose name or signature holds the word. */
    private Object search(Map<String, String> form) {
        String name = form.get("name") == null ? "" : form.get("name").trim();
        if (name.isEmpty()) {
            throw new BackendServer.ApiError("请输入搜索内容");
        }
        List<User> found = new ArrayList<>();
        for (User u : store.users) {
            if ("2".equals(u.type) && (u.username.contains(name) || u.autograph.contains(name))) {
                found.add(u);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (User u : Store.page(found, form)) {
            rows.add(obj("user_id", u.user_id, "hx_username", u.hx_username, "username", u.username,
                    "mark", store.tutorMark.apply(u.user_id), "autograph", u.autograph, "sex", u.sex, "img", u.img));
        }
        return obj("banner", new ArrayList<>(), "list", rows, "page", Store.pageCount(found, form));
    }
}
