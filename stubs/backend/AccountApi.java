// Stand-in for the app's backend, which can't be had: sign-in (SMS code, phone login, third-party
// binding) and the personal centre's first calls.
package backend;

import backend.Store.Notice;
import backend.Store.TeachRecord;
import backend.Store.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Store.obj;

final class AccountApi {

    private final Store store;
    /** "user_id:record id" of teaching records a user took off their own list. */
    private final Set<String> removedTeach = new HashSet<>();

    private AccountApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        AccountApi a = new AccountApi(s.store);
        s.on("api/Public/sendSMS", a::sendSms);
        s.on("api/Login/login", a::login);
        s.on("api/login/is_exist_member", a::isExistMember);
        s.on("api/login/third_login", a::thirdLogin);
        s.on("api/Member/index", a::userCenter);
        s.on("api/Home/kefu", a::kefu);
        s.on("api/member/has_read_message", a::hasReadMessage);
        s.on("api/member/teach_list", a::teachList);
        s.on("api/member/teach_list_del", a::teachListDel);
    }

    /** mobile, type, state → a message; the code goes to stdout in place of the SMS gateway. */
    private Object sendSms(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new BackendServer.ApiError("手机号格式不正确");
        }
        String code = store.issueCode(mobile);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return "验证码已发送";
    }

    /** phone, verify → UserBean; a phone seen for the first time gets a new account. */
    private Object login(Map<String, String> form) {
        String phone = form.get("phone");
        store.checkCode(phone, form.get("verify"));
        User u = store.userByPhone(phone);
        if (u == null) {
            u = store.newUser(phone);
        }
        return userBean(u, "1");
    }

    /** state, openid → the bound user (status "1"), or status "0": the app then asks for a phone to bind. */
    private Object isExistMember(Map<String, String> form) {
        User u = boundUser(form.get("state"), form.get("openid"));
        if (u == null) {
            return obj("status", "0");
        }
        return userBean(u, "1");
    }

    /** state, mobile, yzm, openid, username, header_img → binds the openid to the phone's user. */
    private Object thirdLogin(Map<String, String> form) {
        String state = form.get("state");
        String openid = form.get("openid");
        if (state == null || state.isEmpty() || openid == null || openid.isEmpty()) {
            throw new BackendServer.ApiError("授权信息缺失");
        }
        String mobile = form.get("mobile");
        store.checkCode(mobile, form.get("yzm"));
        User u = store.userByPhone(mobile);
        if (u == null) {
            u = store.newUser(mobile);
            if (notEmpty(form.get("username"))) {
                u.username = form.get("username");
            }
            if (notEmpty(form.get("header_img"))) {
                u.img = form.get("header_img");
            }
        }
        User previous = boundUser(state, openid);
        if (previous != null) {
            previous.third.remove(state);
        }
        u.third.put(state, openid);
        return userBean(u, "1");
    }

    /** uid, token → UserCenterBean. */
    private Object userCenter(Map<String, String> form) {
        User u = store.auth(form);
        int fans = 0, following = 0;
        for (Store.Follow f : store.follows) {
            if (f.user_id2.equals(u.user_id)) {
                fans++;
            }
            if (f.user_id.equals(u.user_id)) {
                following++;
            }
        }
        return obj("user_id", u.user_id, "username", u.username, "img", u.img, "sex", u.sex,
                "autograph", u.autograph, "phone", u.phone, "type", u.type, "hx_username", u.hx_username,
                "fans_count", fans, "follow_count", following);
    }

    /** uid, token → KeFuXinXiBean: the customer-service account to chat with. */
    private Object kefu(Map<String, String> form) {
        store.auth(form);
        User k = store.user(store.kefu_user_id);
        if (k == null) {
            throw new BackendServer.ApiError("暂无客服");
        }
        return obj("user_id", k.user_id, "hx_username", k.hx_username, "username", k.username, "img", k.img);
    }

    /** uid, token → "1" when a system notice for this user is unread, "2" when none is. */
    private Object hasReadMessage(Map<String, String> form) {
        User u = store.auth(form);
        for (Notice n : store.notices) {
            if ((n.user_id.isEmpty() || n.user_id.equals(u.user_id)) && !n.read_by.contains(u.user_id)) {
                return "1";
            }
        }
        return "2";
    }

    /**
     * uid, token [, p, pagesize] → TeachListBean: a student's tutors, or a teacher's students.
     * unread_msg_number is 0: chat lives in the IM service, not here.
     */
    private Object teachList(Map<String, String> form) {
        User u = store.auth(form);
        boolean teacher = "2".equals(u.type);
        List<Object> rows = new ArrayList<>();
        for (TeachRecord r : store.teach_records) {
            String other = teacher ? (r.teacher_id.equals(u.user_id) ? r.student_id : null)
                    : (r.student_id.equals(u.user_id) ? r.teacher_id : null);
            User o = other == null ? null : store.user(other);
            if (o != null && !removedTeach.contains(u.user_id + ":" + r.id)) {
                rows.add(obj("id", r.id, "user_id", o.user_id, "username", o.username, "img", o.img,
                        "sex", o.sex, "hx_username", o.hx_username, "date_value", r.date_value,
                        "unread_msg_number", 0));
            }
        }
        return obj("list", Store.page(rows, form), "page", Store.pageCount(rows, form));
    }

    /** uid, token, id → a message; the record leaves this user's teach list (the other side keeps it). */
    private Object teachListDel(Map<String, String> form) {
        User u = store.auth(form);
        for (TeachRecord r : store.teach_records) {
            if (r.id.equals(form.get("id")) && (r.teacher_id.equals(u.user_id) || r.student_id.equals(u.user_id))
                    && removedTeach.add(u.user_id + ":" + r.id)) {
                return "删除成功";
            }
        }
        throw new BackendServer.ApiError("记录不存在");
    }

    private User boundUser(String state, String openid) {
        if (state == null || openid == null || openid.isEmpty()) {
            return null;
        }
        for (User u : store.users) {
            if (openid.equals(u.third.get(state))) {
                return u;
            }
        }
        return null;
    }

    private static Object userBean(User u, String status) {
        return obj("status", status, "user_id", u.user_id, "token", u.token, "phone", u.phone,
                "username", u.username, "hx_username", u.hx_username, "hx_password", u.hx_password,
                "type", u.type, "img", u.img, "sex", u.sex, "autograph", u.autograph);
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
