// Stand-in for the app's backend, which can't be had: the home tab (banner, live rooms, video grid).
package backend;

import backend.Store.Banner;
import backend.Store.Live;
import backend.Store.User;
import backend.Store.Video;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.obj;

final class HomeApi {

    private final Store store;

    private HomeApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        HomeApi h = new HomeApi(s.store);
        s.on("api/Home/banner_list", form -> banners(h.store, "home"));
        s.on("api/Home/live_list", h::liveList);
        s.on("api/Home/video", h::videos);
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
}
