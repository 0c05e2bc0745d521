// Stand-in for the app's backend, which can't be had: system notices (list, one notice, read marks).
// Notices live in Store; backend/seed-forum.json adds older ones. Chat itself is the Hyphenate stand-in's.
package backend;

import backend.Store.Notice;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.obj;

final class MessageApi {

    /** backend/seed-forum.json: notices added to the shared ones. */
    static final class Seed {
        List<Notice> notices = new ArrayList<>();
    }

    private final Store store;

    private MessageApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        MessageApi m = new MessageApi(s.store);
        s.store.notices.addAll(Store.loadSeed("seed-forum.json", Seed.class).notices);
        s.on("api/member/notice", m::notices);
        s.on("api/member/notice_detail", m::notice);
    }

    /** uid, token [, p, pagesize] → SystemMessageBean: {data: this user's notices, newest first; page}. */
    private Object notices(Map<String, String> form) {
        User me = store.auth(form);
        List<Notice> mine = new ArrayList<>();
        for (Notice n : store.notices) {
            if (n.user_id.isEmpty() || n.user_id.equals(me.user_id)) {
                mine.add(n);
            }
        }
        mine.sort(Comparator.comparing((Notice n) -> n.intime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Notice n : Store.page(mine, form)) {
            rows.add(row(n));
        }
        return obj("data", rows, "page", Store.pageCount(mine, form));
    }

    /** uid, token, id → SystemMessageBean.DataBean; the notice is now read by this user. */
    private Object notice(Map<String, String> form) {
        User me = store.auth(form);
        for (Notice n : store.notices) {
            if (n.id.equals(form.get("id")) && (n.user_id.isEmpty() || n.user_id.equals(me.user_id))) {
                if (!n.read_by.contains(me.user_id)) {
                    n.read_by.add(me.user_id);
                }
                return row(n);
            }
        }
        throw new BackendServer.ApiError("消息不存在");
    }

    private static Object row(Notice n) {
        return obj("id", n.id, "title", n.title, "intime", n.intime, "content", n.content);
    }
}
