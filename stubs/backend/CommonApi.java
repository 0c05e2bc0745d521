// Stand-in for the app's backend, which can't be had: calls that several areas share (follow, picture upload).
package backend;

import backend.Store.Follow;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

final class CommonApi {

    private final Store store;

    private CommonApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        CommonApi c = new CommonApi(s.store);
        s.on("api/Member/follow_user", c::followUser);
        s.on("api/Tools/upload_picture", c::uploadPicture);
    }

    /** uid, token, user_id2 → "1" when uid now follows user_id2, "2" when it no longer does. */
    private Object followUser(Map<String, String> form) {
        User me = store.auth(form);
        String other = form.get("user_id2");
        if (store.user(other) == null) {
            throw new BackendServer.ApiError("用户不存在");
        }
        if (store.follows(me.user_id, other)) {
            store.follows.removeIf(f -> f.user_id.equals(me.user_id) && f.user_id2.equals(other));
            return "2";
        }
        Follow f = new Follow();
        f.user_id = me.user_id;
        f.user_id2 = other;
        store.follows.add(f);
        return "1";
    }

    /** Multipart files → the addresses they are served at, in order. */
    private Object uploadPicture(Map<String, String> form) {
        String files = form.get("file");
        if (files == null || files.isEmpty()) {
            throw new BackendServer.ApiError("请选择图片");
        }
        return new ArrayList<>(Arrays.asList(files.split(",")));
    }
}
