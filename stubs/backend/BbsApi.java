// Stand-in for the app's backend, which can't be had: the forum home.
package backend;

import backend.Store.Comment;
import backend.Store.Module;
import backend.Store.Post;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Store.obj;

final class BbsApi {

    private final Store store;

    private BbsApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        BbsApi b = new BbsApi(s.store);
        s.on("api/Topical/index", b::home);
    }

    /** uid, token, p, pagesize → BBsHomeBean: forum banners, modules, one page of posts (newest first), page count. */
    private Object home(Map<String, String> form) {
        User me = store.auth(form);
        List<Post> all = new ArrayList<>(store.posts);
        all.sort(Comparator.comparing((Post p) -> p.intime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Post p : Store.page(all, form)) {
            rows.add(postRow(p, me));
        }
        List<Object> modules = new ArrayList<>();
        for (Module m : store.modules) {
            modules.add(obj("module_id", m.module_id, "title", m.title, "picture", m.picture));
        }
        return obj("banner", HomeApi.banners(store, "bbs"), "list", rows, "module", modules,
                "page", Store.pageCount(all, form));
    }

    /** A post as BBsHomeBean.ListBean: is_zan "1" when me liked it; ping = comment count. */
    Object postRow(Post p, User me) {
        User author = store.user(p.user_id);
        int ping = 0;
        for (Comment c : store.comments) {
            if (c.post_id.equals(p.post_id)) {
                ping++;
            }
        }
        List<Object> imgs = new ArrayList<>();
        for (String img : p.img) {
            imgs.add(obj("img", img));
        }
        return obj("post_id", p.post_id, "user_id", p.user_id, "module_id", p.module_id,
                "username", author.username, "sex", author.sex, "head_img", author.img,
                "content", p.content, "intime", p.intime, "img", imgs,
                "ping", String.valueOf(ping), "zan", String.valueOf(p.zan.size()),
                "is_zan", p.zan.contains(me.user_id) ? "1" : "0");
    }
}
