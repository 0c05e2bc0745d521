// Stand-in for the app's backend, which can't be had: the personal centre (profile, version, recommender,
// fans and follows, black list), other users' homes, the wallet and memberships, with the area's state
// seeded from backend/seed-mine.json. The user card and reports (other_center, report_why, report) are
// in LiveApi.
package backend;

import backend.Store.Follow;
import backend.Store.Live;
import backend.Store.User;
import backend.Store.Video;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.obj;

final class MineApi {

    /** What seed-mine.json holds; the lists change as the app calls. */
    static final class MineState {
        Map<String, String> version = new HashMap<>();           // VersionBean fields
        List<Tutor> tutors = new ArrayList<>();
        Tutor default_tutor = new Tutor();                          // for a teacher with no record
        List<Price> prices = new ArrayList<>();
        List<Recharge> recharges = new ArrayList<>();
        List<Membership> memberships = new ArrayList<>();
        List<Gift> gifts = new ArrayList<>();
        Map<String, String> referees = new HashMap<>();          // user_id → the recommender's phone
        List<Follow> shields = new ArrayList<>();                 // user_id blocked user_id2
        List<Order> orders = new ArrayList<>();                   // membership upgrade orders
    }

    /** A teacher's page data and membership prices; "2" auth = certified. */
    static final class Tutor {
        String user_id, auth = "1", zuan_price, gao_price;
    }

    /** A top-up choice: price in yuan for a number of coins. */
    static final class Price {
        String id, price, coin;
    }

    /** A top-up; only a paid one is listed. */
    static final class Recharge {
        String order_no, user_id, price_id, amount, uptime;
        boolean paid;
    }

    /** user_id is a member of tutor user_id2 until date_value; status "2" 高级, "3" 钻石. */
    static final class Membership {
        String id, user_id, user_id2, status, date_value;
    }

    /** Coins (jewel) user_id gave user_id2 in gifts. */
    static final class Gift {
        String user_id, user_id2;
        int jewel;
    }

    /** user_id buys tier status ("2" 高级, "3" 钻石) with tutor user_id2. */
    static final class Order {
        String order_no, user_id, user_id2, amount, status;
        boolean paid;
    }

    private final Store store;
    private final MineState state;
    private int orderSeq;

    private MineApi(Store store, MineState state) {
        this.store = store;
        this.state = state;
    }

    static void register(BackendServer s) {
        MineApi m = new MineApi(s.store, Store.loadSeed("seed-mine.json", MineState.class));
        s.store.giftsGiven.addAll(m.state.gifts);
        s.on("api/Member/change_user", m::changeUser);
        s.on("api/public/version", form -> m.state.version);
        s.on("api/Member/show_referee", m::showReferee);
        s.on("api/Member/referee", m::referee);
        s.on("api/Member/my_fans", form -> m.myList(form, true));
        s.on("api/Member/my_follow", form -> m.myList(form, false));
        s.on("api/Member/user_fans", form -> m.userList(form, true));
        s.on("api/Member/user_follow", form -> m.userList(form, false));
        s.on("api/Home/tutor_detail", m::tutorDetail);
        s.on("api/Home/top", m::top);
        s.on("api/Index/shield", m::shield);
        s.on("api/Index/shield_list", m::shieldList);
        s.on("api/Member/price_list", m::priceList);
        s.on("api/pingxx/ping", m::topUp);
        s.on("api/Member/recharge_record", m::rechargeRecord);
        s.on("api/Member/user_upgrade_record", m::upgradeRecord);
        s.on("api/Home/upgrade_show", m::upgradeShow);
        s.on("api/Home/setup_upgrade_order", m::setupUpgradeOrder);
        s.on("api/Pingxx/ping3", m::upgradeCharge);
    }

    // ---- profile, version, recommender ----

    /** uid, token, phone [, img, sex, autograph, username] → a message; the given fields are saved. */
    private Object changeUser(Map<String, String> form) {
        User u = store.auth(form);
        String sex = form.get("sex"), username = form.get("username");
        if (sex != null && !sex.equals("1") && !sex.equals("2")) {
            throw new BackendServer.ApiError("性别不正确");
        }
        if (username != null && username.trim().isEmpty()) {
            throw new BackendServer.ApiError("昵称不能为空");
        }
        if (username != null) {
            u.username = username.trim();
        }
        if (sex != null) {
            u.sex = sex;
        }
        if (form.get("autograph") != null) {
            u.autograph = form.get("autograph");
        }
        if (form.get("img") != null && !form.get("img").isEmpty()) {
            u.img = form.get("img");
        }
        return "修改成功";
    }

    /** uid, token → the bound recommender's phone, or "" when none is bound. */
    private Object showReferee(Map<String, String> form) {
        User u = store.auth(form);
        String phone = state.referees.get(u.user_id);
        return phone == null ? "" : phone;
    }

    /** uid, token, phone → binds the registered user with that phone as the recommender, once. */
    private Object referee(Map<String, String> form) {
        User u = store.auth(form);
        String phone = form.get("phone") == null ? "" : form.get("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.ApiError("请输入正确的手机号");
        }
        if (state.referees.containsKey(u.user_id)) {
            throw new BackendServer.ApiError("已绑定推荐人");
        }
        if (phone.equals(u.phone)) {
            throw new BackendServer.ApiError("不能绑定自己为推荐人");
        }
        if (store.userByPhone(phone) == null) {
            throw new BackendServer.ApiError("该手机号未注册");
        }
        state.referees.put(u.user_id, phone);
        return "绑定成功";
    }

    // ---- fans and follows ----

    /** uid, token, p → FansReultBean: my fans (newest first) or the users I follow; is_follow 1 = I follow them. */
    private Object myList(Map<String, String> form, boolean fans) {
        User me = store.auth(form);
        List<User> users = related(me.user_id, fans);
        List<Object> rows = new ArrayList<>();
        for (User u : Store.page(users, form)) {
            rows.add(obj("user_id", u.user_id, "img", u.img, "username", u.username, "autograph", u.autograph,
                    "sex", u.sex, "is_follow", store.follows(me.user_id, u.user_id) ? 1 : 2));
        }
        return obj("list", rows, "page", Store.pageCount(users, form));
    }

    /** uid, token, user_id, p, pagesize → OtherFansBean / OtherFollowBean of that user. */
    private Object userList(Map<String, String> form, boolean fans) {
        store.auth(form);
        User other = other(form);
        List<User> users = related(other.user_id, fans);
        List<Object> rows = new ArrayList<>();
        for (User u : Store.page(users, form)) {
            rows.add(obj("user_id", u.user_id, "img", u.img, "username", u.username, "autograph", u.autograph,
                    "sex", u.sex, "mark", "2".equals(u.type) ? store.tutorMark.apply(u.user_id) : ""));
        }
        return obj("list", rows, "page", Store.pageCount(users, form));
    }

    /** The fans of userId, or the users userId follows, the newest follow first. */
    private List<User> related(String userId, boolean fans) {
        List<User> users = new ArrayList<>();
        for (Follow f : store.follows) {
            User u = fans ? (f.user_id2.equals(userId) ? store.user(f.user_id) : null)
                    : (f.user_id.equals(userId) ? store.user(f.user_id2) : null);
            if (u != null) {
                users.add(u);
            }
        }
        Collections.reverse(users);
        return users;
    }

    // ---- other users ----

    /**
     * uid, token, user_id → StudioCenterBean: profile, counts, follow / block / membership state, the
     * three top givers and the live on air. is_follow "1" = following; shield "2" = blocked by me.
     */
    private Object tutorDetail(Map<String, String> form) {
        User me = store.auth(form);
        User u = other(form);
        Tutor t = tutor(u.user_id);
        int lives = 0, videos = 0;
        Live onAir = null;
        for (Live l : store.lives) {
            if (l.user_id.equals(u.user_id)) {
                lives++;
                onAir = l.is_live ? l : onAir;
            }
        }
        for (Video v : store.videos) {
            if (v.user_id.equals(u.user_id)) {
                videos++;
            }
        }
        List<Object> top = new ArrayList<>();
        for (Map.Entry<String, Integer> e : givers(u.user_id)) {
            if (top.size() < 3) {
                top.add(obj("img", store.user(e.getKey()).img));
            }
        }
        Object live = onAir == null ? null : obj("live_id", onAir.live_id, "play_address", onAir.play_address,
                "user_id", onAir.user_id, "play_img", onAir.play_img, "title", onAir.title, "intime", onAir.intime,
                "room_id", onAir.room_id, "date", onAir.date, "zan", String.valueOf(onAir.zan),
                "qiniu_room_name", onAir.qiniu_room_name, "qiniu_token", onAir.qiniu_token);
        Map<String, Object> m = obj("user_id", u.user_id, "id", u.user_id, "username", u.username, "img", u.img,
                "sex", u.sex, "autograph", u.autograph, "type", u.type, "hx_username", u.hx_username,
                "mark", "2".equals(u.type) ? store.tutorMark.apply(u.user_id) : "", "auth", t == null ? "1" : t.auth,
                "is_vip", activeStatus(me.user_id, u.user_id).equals("1") ? "2" : "1",
                "live_count", String.valueOf(lives), "video_count", String.valueOf(videos),
                "fans_count", String.valueOf(related(u.user_id, true).size()),
                "follow_count", String.valueOf(related(u.user_id, false).size()),
                "is_follow", store.follows(me.user_id, u.user_id) ? "1" : "2",
                "is_live", onAir == null ? "2" : "1", "shield", blocked(me.user_id, u.user_id) ? "2" : "1",
                "top", top);
        m.put("live", live);
        return m;
    }

    /** uid, token, user_id → ContributionBean: who gave user_id the most in gifts, and the sum. */
    private Object top(Map<String, String> form) {
        store.auth(form);
        User u = other(form);
        List<Object> rows = new ArrayList<>();
        int count = 0;
        for (Map.Entry<String, Integer> e : givers(u.user_id)) {
            User g = store.user(e.getKey());
            count += e.getValue();
            rows.add(obj("user_id", g.user_id, "username", g.username, "img", g.img, "sex", g.sex,
                    "jewel", String.valueOf(e.getValue())));
        }
        return obj("count", String.valueOf(count), "list", rows);
    }

    /** Givers to userId with their summed gifts, the most first. */
    private List<Map.Entry<String, Integer>> givers(String userId) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (Gift g : store.giftsGiven) {
            if (g.user_id2.equals(userId) && store.user(g.user_id) != null) {
                sums.put(g.user_id, (sums.containsKey(g.user_id) ? sums.get(g.user_id) : 0) + g.jewel);
            }
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        return list;
    }

    // ---- the black list ----

    /** uid, token, user_id → "2" now blocked, "1" no longer blocked. */
    private Object shield(Map<String, String> form) {
        User me = store.auth(form);
        User u = other(form);
        if (u == me) {
            throw new BackendServer.ApiError("不能拉黑自己");
        }
        if (blocked(me.user_id, u.user_id)) {
            state.shields.removeIf(f -> f.user_id.equals(me.user_id) && f.user_id2.equals(u.user_id));
            return "1";
        }
        Follow f = new Follow();
        f.user_id = me.user_id;
        f.user_id2 = u.user_id;
        state.shields.add(f);
        return "2";
    }

    /** uid, token, p, pagesize → BlackListBean: the users I blocked, the latest first. */
    private Object shieldList(Map<String, String> form) {
        User me = store.auth(form);
        List<User> users = new ArrayList<>();
        for (Follow f : state.shields) {
            if (f.user_id.equals(me.user_id) && store.user(f.user_id2) != null) {
                users.add(0, store.user(f.user_id2));
            }
        }
        List<Object> rows = new ArrayList<>();
        for (User u : Store.page(users, form)) {
            rows.add(obj("user_id", u.user_id, "username", u.username, "sex", u.sex,
                    "autograph", u.autograph, "img", u.img));
        }
        return obj("list", rows, "page", Store.pageCount(users, form));
    }

    private boolean blocked(String userId, String userId2) {
        for (Follow f : state.shields) {
            if (f.user_id.equals(userId) && f.user_id2.equals(userId2)) {
                return true;
            }
        }
        return false;
    }

    // ---- wallet ----

    /** uid, token → MyAccountBean: the coins held and the top-up choices. */
    private Object priceList(Map<String, String> form) {
        User me = store.auth(form);
        List<Object> list = new ArrayList<>();
        for (Price p : state.prices) {
            list.add(obj("id", p.id, "price", p.price, "coin", p.coin));
        }
        return obj("money", me.money, "list", list);
    }

    /** uid, token, id (a top-up choice), type (alipay | wx) → a Ping++ charge for an unpaid top-up. */
    private Object topUp(Map<String, String> form) {
        User me = store.auth(form);
        Price price = null;
        for (Price p : state.prices) {
            price = p.id.equals(form.get("id")) ? p : price;
        }
        if (price == null) {
            throw new BackendServer.ApiError("请选择充值金额");
        }
        String channel = channel(form);
        Recharge r = new Recharge();
        r.order_no = "R" + System.currentTimeMillis() + (++orderSeq);
        r.user_id = me.user_id;
        r.price_id = price.id;
        r.amount = price.price;
        r.uptime = Store.now();
        state.recharges.add(r);
        return charge(r.order_no, r.amount, channel, "充值" + price.coin + "币");
    }

    /** uid, token, p, pagesize → RechargeRecordBean: my paid top-ups, the latest first. */
    private Object rechargeRecord(Map<String, String> form) {
        User me = store.auth(form);
        List<Recharge> paid = new ArrayList<>();
        for (Recharge r : state.recharges) {
            if (r.paid && r.user_id.equals(me.user_id)) {
                paid.add(r);
            }
        }
        paid.sort((a, b) -> b.uptime.compareTo(a.uptime));
        List<Object> rows = new ArrayList<>();
        for (Recharge r : Store.page(paid, form)) {
            rows.add(obj("order_no", r.order_no, "amount", r.amount, "uptime", r.uptime));
        }
        return obj("list", rows, "page", Store.pageCount(paid, form));
    }

    // ---- memberships ----

    /**
     * uid, token, p, pagesize → MembershipUpgradeBean: my memberships; state "1" 高级, "2" 钻石;
     * is_xu "1" when expired.
     */
    private Object upgradeRecord(Map<String, String> form) {
        User me = store.auth(form);
        List<Membership> mine = new ArrayList<>();
        for (Membership m : state.memberships) {
            if (m.user_id.equals(me.user_id) && store.user(m.user_id2) != null) {
                mine.add(m);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Membership m : Store.page(mine, form)) {
            rows.add(obj("id", m.id, "user_id2", m.user_id2, "username", store.user(m.user_id2).username,
                    "state", String.valueOf(Integer.parseInt(m.status) - 1), "date_value", m.date_value,
                    "is_xu", m.date_value.compareTo(today()) < 0 ? "1" : "2"));
        }
        return obj("list", rows, "page", Store.pageCount(mine, form));
    }

    /**
     * uid, token, user_id (a tutor) → UpgradeShowBean: the tutor, the tier prices, my current tier
     * (status "1" none, "2" 高级, "3" 钻石) and the date a membership bought today runs to.
     */
    private Object upgradeShow(Map<String, String> form) {
        User me = store.auth(form);
        User u = other(form);
        Tutor t = tutor(u.user_id);
        if (!"2".equals(u.type) || t == null) {
            throw new BackendServer.ApiError("该用户不是导师");
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        return obj("user_id", u.user_id, "id", u.user_id, "username", u.username, "sex", u.sex, "img", u.img,
                "date_value", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()),
                "zuan_price", t.zuan_price, "gao_price", t.gao_price, "status", activeStatus(me.user_id, u.user_id),
                "money", "");
    }

    /** uid, token, user_id, amount, status ("2" | "3") → the number of a new unpaid upgrade order. */
    private Object setupUpgradeOrder(Map<String, String> form) {
        User me = store.auth(form);
        User u = other(form);
        Tutor t = tutor(u.user_id);
        String status = form.get("status");
        if (t == null || !"2".equals(u.type)) {
            throw new BackendServer.ApiError("该用户不是导师");
        }
        if (!"2".equals(status) && !"3".equals(status)) {
            throw new BackendServer.ApiError("请选择会员等级");
        }
        if (status.compareTo(activeStatus(me.user_id, u.user_id)) <= 0) {
            throw new BackendServer.ApiError("只能升级到更高等级");
        }
        String price = status.equals("3") ? t.zuan_price : t.gao_price;
        String amount = form.get("amount");
        if (amount == null || !amount.matches("\\d+(\\.\\d+)?") || new BigDecimal(amount).compareTo(new BigDecimal(price)) != 0) {
            throw new BackendServer.ApiError("金额不正确");
        }
        Order o = new Order();
        o.order_no = "U" + System.currentTimeMillis() + (++orderSeq);
        o.user_id = me.user_id;
        o.user_id2 = u.user_id;
        o.amount = price;
        o.status = status;
        state.orders.add(o);
        return o.order_no;
    }

    /** My current tier with tutorId: "1" none (or expired), "2" 高级, "3" 钻石. */
    private String activeStatus(String userId, String tutorId) {
        String best = "1";
        for (Membership m : state.memberships) {
            if (m.user_id.equals(userId) && m.user_id2.equals(tutorId) && m.date_value.compareTo(today()) >= 0
                    && m.status.compareTo(best) > 0) {
                best = m.status;
            }
        }
        return best;
    }

    /** uid, token, order_no, type (alipay | wx) → a Ping++ charge for my unpaid upgrade order. */
    private Object upgradeCharge(Map<String, String> form) {
        User me = store.auth(form);
        String channel = channel(form);
        for (Order o : state.orders) {
            if (o.order_no.equals(form.get("order_no")) && o.user_id.equals(me.user_id)) {
                if (o.paid) {
                    throw new BackendServer.ApiError("订单已支付");
                }
                String subject = "3".equals(o.status) ? "钻石会员" : "高级会员";
                return charge(o.order_no, o.amount, channel, subject + " " + store.user(o.user_id2).username);
            }
        }
        throw new BackendServer.ApiError("订单不存在");
    }

    private static String channel(Map<String, String> form) {
        String type = form.get("type");
        if (!"alipay".equals(type) && !"wx".equals(type)) {
            throw new BackendServer.ApiError("不支持的支付方式");
        }
        return type;
    }

    /** A Ping++ charge object (TopUpAlipayBean) for amount yuan, not paid. */
    private static Object charge(String orderNo, String yuan, String channel, String subject) {
        long cents = new BigDecimal(yuan).movePointRight(2).longValueExact();
        return obj("id", "ch_" + orderNo, "object", "charge", "app", "app_selreren", "channel", channel,
                "order_no", orderNo, "client_ip", "127.0.0.1", "amount", String.valueOf(cents), "currency", "cny",
                "subject", subject, "body", subject, "paid", "false", "livemode", "false",
                "created", String.valueOf(System.currentTimeMillis() / 1000),
                "credential", obj("object", "credential", channel, obj("order_no", orderNo)), "extra", obj());
    }

    // ---- helpers ----

    /** The user named by the form's user_id, or an error. */
    private User other(Map<String, String> form) {
        User u = store.user(form.get("user_id") == null ? "" : form.get("user_id"));
        if (u == null) {
            throw new BackendServer.ApiError("用户不存在");
        }
        return u;
    }

    /** A teacher's record (the default one when the seed has none); null for a student. */
    private Tutor tutor(String userId) {
        for (Tutor t : state.tutors) {
            if (t.user_id.equals(userId)) {
                return t;
            }
        }
        User u = store.user(userId);
        return u != null && "2".equals(u.type) ? state.default_tutor : null;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }
}
