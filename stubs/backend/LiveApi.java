// Stand-in for the app's backend, which can't be had: live rooms (the unwrapped json/... room lists
// and room info, entering and leaving, viewers, gifts and coins, user card and report, starting and
// ending a live) and, in place of the Qiniu upload service, the cover upload and its token.
package backend;

import backend.Store.Follow;
import backend.Store.Live;
import backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Store.obj;

final class LiveApi {

    /** seed-live.json. */
    static final class Seed {
        List<Category> categories = new ArrayList<>();
        List<Gift> gifts = new ArrayList<>();
        List<String> report_reasons = new ArrayList<>();
        Map<String, String> grade_imgs = new HashMap<>();
        String prompt = "", push_host, play_host;
    }

    static final class Category {
        String slug, name;
    }

    static final class Gift {
        String id, name, img, price, is_running;   // is_running "1": one-off (closes the dialog), "2": can be repeated
    }

    static final class Report {
        String user_id, reported_id, live_id, why, intime;
    }

    private final BackendServer server;
    private final Store store;
    private final Seed seed = Store.loadSeed("seed-live.json", Seed.class);
    /** live_id → user ids in the room now. */
    private final Map<String, Set<String>> inRoom = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();

    private LiveApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer s) {
        LiveApi l = new LiveApi(s);
        s.onUnwrapped("json/play/list.json", form -> l.roomList(null));
        Set<String> slugs = new LinkedHashSet<>();
        for (Category c : l.seed.categories) {
            slugs.add(c.slug);
        }
        for (Live live : l.store.lives) {
            slugs.add(live.category);
        }
        for (String slug : slugs) {
            s.onUnwrapped("json/categories/" + slug + "/list.json", form -> l.roomList(slug));
        }
        for (User u : l.store.users) {
            l.registerRoom(u.user_id);
        }
        s.on("api/Index/into_live", l::intoLive);
        s.on("api/Index/out_live", l::outLive);
        s.on("api/Index/show_viewer", l::showViewer);
        s.on("api/Index/get_money", l::getMoney);
        s.on("api/Index/get_get_money", l::getGetMoney);
        s.on("api/Index/gift_list", form -> l.giftList());
        s.on("api/Index/give_gift", l::giveGift);
        s.on("api/Index/other_center", l::otherCenter);
        s.on("api/Index/report_why", form -> l.reportWhy());
        s.on("api/Index/report", l::report);
        s.on("api/Index/start_live", l::startLive);
        s.on("api/Index/end_live", l::endLive);
        s.on("api/Index/live_end", l::liveEnd);
        s.on("api/Tools/get_qiniu_token", form -> l.qiniuToken());
        // The Qiniu SDK posts its multipart form to the root of its up host (UpQiNiu points it here).
        s.onUnwrapped("/", l::qiniuUpload);
    }

    /** json/rooms/{uid}/info.json for one user (routes are exact paths, so one per anchor). */
    private void registerRoom(String uid) {
        server.onUnwrapped("json/rooms/" + uid + "/info.json", form -> room(uid));
    }

    // ---- rooms ----

    /** Rooms on air (of one category slug, or all), most watched first, as live_list rows: {data: [...]}. */
    private Object roomList(String slug) {
        List<Live> onAir = new ArrayList<>();
        for (Live l : store.lives) {
            if (l.is_live && (slug == null || slug.equals(l.category))) {
                onAir.add(l);
            }
        }
        onAir.sort(Comparator.comparingInt((Live l) -> l.watch_nums).reversed());
        List<Object> rows = new ArrayList<>();
        for (Live l : onAir) {
            User a = store.user(l.user_id);
            rows.add(obj("id", l.live_id, "live_id", l.live_id, "user_id", l.user_id, "title", l.title,
                    "play_address", l.play_address, "play_img", l.play_img, "url", l.url, "intime", l.intime,
                    "room_id", l.room_id, "date", l.date, "address", l.address,
                    "qiniu_room_name", l.qiniu_room_name, "qiniu_token", l.qiniu_token,
                    "watch_nums", String.valueOf(l.watch_nums), "nums", String.valueOf(l.watch_nums),
                    "zan", String.valueOf(l.zan), "username", a.username, "name", a.username, "img", a.img,
                    "sex", a.sex, "hx_username", a.hx_username, "grade", a.grade, "province", a.province,
                    "city", a.city));
        }
        return obj("data", rows);
    }

    /** The anchor's room: the live on air, or an empty play_address while off air. */
    private Object room(String uid) {
        User a = store.user(uid);
        Live l = onAirOf(uid);
        return obj("uid", uid, "nick", a.username, "avatar", a.img, "hx_username", a.hx_username,
                "title", l == null ? "" : l.title, "thumb", l == null ? a.img : l.play_img,
                "view", l == null ? "0" : String.valueOf(viewers(l.live_id).size()),
                "live_id", l == null ? "" : l.live_id, "room_id", l == null ? "" : l.room_id,
                "play_address", l == null ? "" : l.play_address);
    }

    private Live onAirOf(String uid) {
        for (Live l : store.lives) {
            if (l.is_live && l.user_id.equals(uid)) {
                return l;
            }
        }
        return null;
    }

    private Live live(String liveId) {
        for (Live l : store.lives) {
            if (l.live_id.equals(liveId)) {
                return l;
            }
        }
        throw new BackendServer.ApiError("直播不存在");
    }

    private Live liveOnAir(String liveId) {
        Live l = live(liveId);
        if (!l.is_live) {
            throw new BackendServer.ApiError("直播已结束");
        }
        return l;
    }

    private Set<String> viewers(String liveId) {
        return inRoom.computeIfAbsent(liveId, k -> new LinkedHashSet<>());
    }

    private User other(String userId) {
        User u = store.user(userId);
        if (u == null) {
            throw new BackendServer.ApiError("用户不存在");
        }
        return u;
    }

    /** live_id → IntoBean; the viewer joins the room and, if new there, counts as one more watcher. */
    private Object intoLive(Map<String, String> form) {
        User me = store.auth(form);
        Live l = liveOnAir(form.get("live_id"));
        if (!l.user_id.equals(me.user_id) && viewers(l.live_id).add(me.user_id)) {
            l.watch_nums++;
        }
        return obj("is_follow", store.follows(me.user_id, l.user_id) ? "2" : "1", "is_lignt_up", "1",
                "prompt", seed.prompt);
    }

    /** live_id → the viewer leaves the room. */
    private Object outLive(Map<String, String> form) {
        User me = store.auth(form);
        viewers(live(form.get("live_id")).live_id).remove(me.user_id);
        return "已退出直播间";
    }

    /** live_id → HeadImageBean: who is in the room now. */
    private Object showViewer(Map<String, String> form) {
        store.auth(form);
        List<Object> list = new ArrayList<>();
        for (String id : viewers(live(form.get("live_id")).live_id)) {
            User u = store.user(id);
            list.add(obj("user_id", u.user_id, "username", u.username, "img", u.img, "type", u.type,
                    "grade_img", seed.grade_imgs.get(u.grade)));
        }
        return obj("list", list);
    }

    // ---- coins and gifts ----

    /** → GETMONEYBean: the coins the signed-in user holds. */
    private Object getMoney(Map<String, String> form) {
        return obj("money", store.auth(form).money);
    }

    /** user_id → the coins that user has earned from gifts. */
    private Object getGetMoney(Map<String, String> form) {
        store.auth(form);
        return other(form.get("user_id")).get_money;
    }

    private Object giftList() {
        List<Object> list = new ArrayList<>();
        for (Gift g : seed.gifts) {
            list.add(obj("id", g.id, "name", g.name, "img", g.img, "price", g.price, "is_running", g.is_running));
        }
        return list;
    }

    /** live_id, user_id (the anchor), gift_id → the gift's price moves from the sender's coins to the anchor's earnings. */
    private Object giveGift(Map<String, String> form) {
        User me = store.auth(form);
        Live l = liveOnAir(form.get("live_id"));
        User anchor = other(l.user_id);
        if (anchor == me) {
            throw new BackendServer.ApiError("不能给自己送礼物");
        }
        Gift gift = null;
        for (Gift g : seed.gifts) {
            if (g.id.equals(form.get("gift_id"))) {
                gift = g;
            }
        }
        if (gift == null) {
            throw new BackendServer.ApiError("礼物不存在");
        }
        int price = Integer.parseInt(gift.price);
        int money = Integer.parseInt(me.money);
        if (money < price) {
            throw new BackendServer.ApiError("余额不足，请先充值");
        }
        me.money = String.valueOf(money - price);
        anchor.get_money = String.valueOf(Integer.parseInt(anchor.get_money) + price);
        MineApi.Gift given = new MineApi.Gift();
        given.user_id = me.user_id;
        given.user_id2 = anchor.user_id;
        given.jewel = price;
        store.giftsGiven.add(given);
        return "赠送成功";
    }

    // ---- users in the room and on their home page: card, report reasons, report ----

    /** user_id → UserCenterBean for the user card; give_count: the coins that user gave in rooms. */
    private Object otherCenter(Map<String, String> form) {
        store.auth(form);
        User u = other(form.get("user_id"));
        int fans = 0;
        int follows = 0;
        for (Follow f : store.follows) {
            fans += f.user_id2.equals(u.user_id) ? 1 : 0;
            follows += f.user_id.equals(u.user_id) ? 1 : 0;
        }
        int given = 0;
        for (MineApi.Gift g : store.giftsGiven) {
            given += g.user_id.equals(u.user_id) ? g.jewel : 0;
        }
        return obj("user_id", u.user_id, "username", u.username, "img", u.img, "sex", u.sex,
                "autograph", u.autograph, "type", u.type, "hx_username", u.hx_username,
                "fans_count", String.valueOf(fans), "follow_count", String.valueOf(follows),
                "give_count", String.valueOf(given));
    }

    private Object reportWhy() {
        List<Object> list = new ArrayList<>();
        for (String r : seed.report_reasons) {
            list.add(obj("name", r));
        }
        return list;
    }

    /** user_id (reported), why [, live_id] → kept as a report. */
    private Object report(Map<String, String> form) {
        User me = store.auth(form);
        User u = other(form.get("user_id"));
        String why = form.get("why");
        if (why == null || why.trim().isEmpty()) {
            throw new BackendServer.ApiError("请选择举报原因");
        }
        if (u == me) {
            throw new BackendServer.ApiError("不能举报自己");
        }
        Report r = new Report();
        r.user_id = me.user_id;
        r.reported_id = u.user_id;
        r.live_id = form.get("live_id");
        r.why = why;
        r.intime = Store.now();
        reports.add(r);
        return "举报成功";
    }

    // ---- the anchor's side ----

    /**
     * title, is_free, play_img (the uploaded cover) → StartLiveBean. The anchor's earlier live, if
     * still on air, ends: one room per anchor.
     */
    private Object startLive(Map<String, String> form) {
        User me = store.auth(form);
        String title = form.get("title");
        if (title == null || title.trim().isEmpty()) {
            throw new BackendServer.ApiError("请输入直播标题");
        }
        String cover = form.get("play_img");
        if (cover == null || cover.isEmpty()) {
            throw new BackendServer.ApiError("请上传直播封面");
        }
        Live old = onAirOf(me.user_id);
        if (old != null) {
            old.is_live = false;
            inRoom.remove(old.live_id);
        }
        long max = 500;
        for (Live l : store.lives) {
            max = Math.max(max, Long.parseLong(l.live_id));
        }
        Live l = new Live();
        l.live_id = String.valueOf(max + 1);
        l.user_id = me.user_id;
        l.category = "";
        l.title = title.trim();
        l.play_img = cover;
        l.room_id = "r" + l.live_id;
        l.play_address = seed.play_host + l.live_id;
        l.url = l.play_address;
        l.intime = Store.now();
        l.date = l.intime.substring(0, 10);
        l.address = me.city;
        l.qiniu_room_name = "room" + l.live_id;
        l.qiniu_token = "room" + l.live_id;
        store.lives.add(l);
        registerRoom(me.user_id);
        return obj("live_id", l.live_id, "ID", me.user_id, "name", me.username, "room_id", l.room_id,
                "push_flow_address", seed.push_host + l.live_id,
                "play_address", l.play_address, "url", l.url, "start_time", l.intime, "time", l.intime,
                "nums", "0", "money", me.get_money, "qrcode_path", "", "qiniu_room_id", l.room_id,
                "qiniu_room_name", l.qiniu_room_name, "qiniu_token", l.qiniu_token, "is_wheat", "1",
                "grade_img", seed.grade_imgs.get(me.grade));
    }

    /** live_id → OverBean; only the anchor ends a live, once. */
    private Object endLive(Map<String, String> form) {
        User me = store.auth(form);
        Live l = liveOnAir(form.get("live_id"));
        if (!l.user_id.equals(me.user_id)) {
            throw new BackendServer.ApiError("无权结束该直播");
        }
        l.is_live = false;
        inRoom.remove(l.live_id);
        return obj("url", l.url, "watch_nums", String.valueOf(l.watch_nums), "light_up_count", String.valueOf(l.zan));
    }

    /** live_id → EndLiveBean: the live's anchor and watchers; is_follow "2" when uid follows the anchor. */
    private Object liveEnd(Map<String, String> form) {
        User me = store.auth(form);
        Live l = live(form.get("live_id"));
        User a = store.user(l.user_id);
        return obj("is_follow", store.follows(me.user_id, a.user_id) ? "2" : "1", "img", a.img,
                "username", a.username, "watch_nums", String.valueOf(l.watch_nums));
    }

    // ---- Qiniu upload ----

    /** An upload token in the form the Qiniu SDK reads: access key : signature : url-safe base64 of the put policy. */
    private Object qiniuToken() {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = base64("{\"scope\":\"live\",\"deadline\":" + deadline + "}");
        return "standin:unsigned:" + policy;
    }

    /**
     * token, key, file (multipart, as the Qiniu SDK posts it) → {key, hash}. The server keeps the
     * file under its own name and answers that key (as Qiniu does under a policy's saveKey), so
     * UpQiNiu's base_url + key is the address the file is served at.
     */
    private Object qiniuUpload(Map<String, String> form) {
        String file = form.get("file");
        if (file == null || !file.contains("/uploads/")) {
            throw new BackendServer.ApiError("file not specified");
        }
        String key = file.substring(file.indexOf("uploads/"));
        return obj("key", key, "hash", key);
    }

    private static String base64(String s) {
        return Base64.getUrlEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
