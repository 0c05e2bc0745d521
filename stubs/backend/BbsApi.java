// Stand-in for the app's backend, which can't be had: the forum (home, modules, posts, comments, likes,
// publishing, my posts). Posts, modules and comments live in Store; backend/seed-forum.json adds older posts.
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

    /** backend/seed-forum.json: forum records added to the shared ones. */
    static final class Seed {
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    private final Store store;

    private BbsApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        BbsApi b = new BbsApi(s.store);
        Seed seed = Store.loadSeed("seed-forum.json", Seed.class);
        s.store.posts.addAll(seed.posts);
        s.store.comments.addAll(seed.comments);
        s.on("api/Topical/index", b::home);
        s.on("api/Topical/topical_module", form -> b.modules(false));
        s.on("api/Topical/module_posts", b::modulePosts);
        s.on("api/Topical/posts_view", b::postView);
        // The app posts video comments to this path too (video_id, no post_id): HomeApi, registered
        // first, keeps those.
        BackendServer.Handler videoComments = s.route("api/Topical/comment_posts");
        s.on("api/Topical/comment_posts", form -> form.containsKey("video_id") && !form.containsKey("post_id")
                ? videoComments.handle(form) : b.comment(form));
        s.on("api/Topical/zan_posts", b::zan);
        s.on("api/Topical/set_topical_post", b::publish);
        s.on("api/Topical/my_posts", b::myPosts);
        s.on("api/Topical/del_posts", b::delete);
    }

    /** uid, token, p, pagesize → BBsHomeBean: forum banners, modules, one page of posts (newest first), page count. */
    private Object home(Map<String, String> form) {
        User me = store.auth(form);
        List<Post> all = newestFirst(null, null);
        return obj("banner", HomeApi.banners(store, "bbs"), "list", rows(all, form, me), "module", modules(true),
                "page", Store.pageCount(all, form));
    }

    /** The modules as BBsHomeBean.ModuleBean (with picture) or BBsPostModuleBean. */
    private List<Object> modules(boolean withPicture) {
        List<Object> list = new ArrayList<>();
        for (Module m : store.modules) {
            list.add(withPicture ? obj("module_id", m.module_id, "title", m.title, "picture", m.picture)
                    : obj("module_id", m.module_id, "title", m.title));
        }
        return list;
    }

    /** uid, token, module_id, p, pagesize → BBsModulePostBean: that module's posts, newest first. */
    private Object modulePosts(Map<String, String> form) {
        User me = store.auth(form);
        String moduleId = form.get("module_id");
        if (module(moduleId) == null) {
            throw new BackendServer.ApiError("板块不存在");
        }
        List<Post> found = newestFirst(moduleId, null);
        return obj("list", rows(found, form, me), "page", Store.pageCount(found, form));
    }

    /** uid, token, p, pagesize → BBsHomeBean with my own posts only (list and page). */
    private Object myPosts(Map<String, String> form) {
        User me = store.auth(form);
        List<Post> mine = newestFirst(null, me.user_id);
        return obj("list", rows(mine, form, me), "page", Store.pageCount(mine, form));
    }

    /**
     * uid, token, post_id → BBsDetailsBean: the post, its images, its comments (oldest first), each
     * with the replies made to it.
     */
    private Object postView(Map<String, String> form) {
        User me = store.auth(form);
        Post p = post(form.get("post_id"));
        User author = store.user(p.user_id);
        List<Object> comments = new ArrayList<>();
        for (Comment c : store.comments) {
            if (!c.post_id.equals(p.post_id) || !c.response_id.isEmpty()) {
                continue;
            }
            List<Object> replies = new ArrayList<>();
            for (Comment r : store.comments) {
                if (r.response_id.equals(c.id)) {
                    replies.add(obj("comment_id", r.id, "username", store.user(r.user_id).username,
                            "content", r.content, "intime", r.intime));
                }
            }
            User u = store.user(c.user_id);
            comments.add(obj("comment_id", c.id, "user_id", u.user_id, "username", u.username, "sex", u.sex,
                    "img", u.img, "content", c.content, "intime", c.intime, "response", replies));
        }
        return obj("post_id", p.post_id, "user_id", p.user_id, "module_id", p.module_id,
                "username", author.username, "head_img", author.img, "sex", author.sex,
                "content", p.content, "intime", p.intime, "img", images(p),
                "zan", String.valueOf(p.zan.size()), "is_zan", p.zan.contains(me.user_id) ? "1" : "0",
                "comment", comments);
    }

    /**
     * uid, token, post_id, content [, response_id: the comment replied to] → the new comment's id.
     * A reply goes to a comment of the same post that is not itself a reply.
     */
    private Object comment(Map<String, String> form) {
        User me = store.auth(form);
        Post p = post(form.get("post_id"));
        String content = form.get("content") == null ? "" : form.get("content").trim();
        if (content.isEmpty()) {
            throw new BackendServer.ApiError("请输入评论内容");
        }
        String responseId = form.get("response_id") == null ? "" : form.get("response_id");
        if (!responseId.isEmpty()) {
            Comment target = null;
            for (Comment c : store.comments) {
                if (c.id.equals(responseId) && c.post_id.equals(p.post_id) && c.response_id.isEmpty()) {
                    target = c;
                }
            }
            if (target == null) {
                throw new BackendServer.ApiError("评论不存在");
            }
        }
        long max = 0;
        for (Comment c : store.comments) {
            max = Math.max(max, Long.parseLong(c.id));
        }
        Comment c = new Comment();
        c.id = String.valueOf(max + 1);
        c.post_id = p.post_id;
        c.user_id = me.user_id;
        c.content = content;
        c.intime = Store.now();
        c.response_id = responseId;
        store.comments.add(c);
        return c.id;
    }

    /** uid, token, post_id → "1" when uid now likes the post, "2" when it no longer does. */
    private Object zan(Map<String, String> form) {
        User me = store.auth(form);
        Post p = post(form.get("post_id"));
        if (p.zan.remove(me.user_id)) {
            return "2";
        }
        p.zan.add(me.user_id);
        return "1";
    }

    /**
     * uid, token, module_id, state ("1" with pictures), content, img (picture addresses, comma-joined)
     * → "发布成功"; the post is the newest of its module.
     */
    private Object publish(Map<String, String> form) {
        User me = store.auth(form);
        String content = form.get("content") == null ? "" : form.get("content").trim();
        if (content.isEmpty()) {
            throw new BackendServer.ApiError("请输入帖子内容");
        }
        if (module(form.get("module_id")) == null) {
            throw new BackendServer.ApiError("请选择板块");
        }
        long max = 0;
        for (Post p : store.posts) {
            max = Math.max(max, Long.parseLong(p.post_id));
        }
        Post p = new Post();
        p.post_id = String.valueOf(max + 1);
        p.user_id = me.user_id;
        p.module_id = form.get("module_id");
        p.content = content;
        p.intime = Store.now();
        String img = form.get("img") == null ? "" : form.get("img");
        for (String url : img.split(",")) {
            if (!url.trim().isEmpty()) {
                p.img.add(url.trim());
            }
        }
        if ("1".equals(form.get("state")) && p.img.isEmpty()) {
            throw new BackendServer.ApiError("请选择图片");
        }
        store.posts.add(p);
        return "发布成功";
    }

    /** uid, token, post_id → "删除成功"; only the author may delete, and the comments go too. */
    private Object delete(Map<String, String> form) {
        User me = store.auth(form);
        Post p = post(form.get("post_id"));
        if (!p.user_id.equals(me.user_id)) {
            throw new BackendServer.ApiError("只能删除自己的帖子");
        }
        store.posts.remove(p);
        store.comments.removeIf(c -> c.post_id.equals(p.post_id));
        return "删除成功";
    }

    /** Posts of a module and/or an author (null = any), newest first. */
    private List<Post> newestFirst(String moduleId, String userId) {
        List<Post> found = new ArrayList<>();
        for (Post p : store.posts) {
            if ((moduleId == null || moduleId.equals(p.module_id)) && (userId == null || userId.equals(p.user_id))) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparing((Post p) -> p.intime).thenComparing(p -> Long.parseLong(p.post_id)).reversed());
        return found;
    }

    private List<Object> rows(List<Post> posts, Map<String, String> form, User me) {
        List<Object> rows = new ArrayList<>();
        for (Post p : Store.page(posts, form)) {
            rows.add(postRow(p, me));
        }
        return rows;
    }

    private Post post(String postId) {
        for (Post p : store.posts) {
            if (p.post_id.equals(postId)) {
                return p;
            }
        }
        throw new BackendServer.ApiError("帖子不存在");
    }

    private Module module(String moduleId) {
        for (Module m : store.modules) {
            if (m.module_id.equals(moduleId)) {
                return m;
            }
        }
        return null;
    }

    private static List<Object> images(Post p) {
        List<Object> imgs = new ArrayList<>();
        for (String img : p.img) {
            imgs.add(obj("img", img));
        }
        return imgs;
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
        return obj("post_id", p.post_id, "user_id", p.user_id, "module_id", p.module_id,
                "username", author.username, "sex", author.sex, "head_img", author.img,
                "content", p.content, "intime", p.intime, "img", images(p),
                "ping", String.valueOf(ping), "zan", String.valueOf(p.zan.size()),
                "is_zan", p.zan.contains(me.user_id) ? "1" : "0");
    }
}
