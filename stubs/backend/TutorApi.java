// Stand-in for the app's backend, which can't be had: tutors (teaching, recommendations, ratings,
// refunds, replays and videos), tutor scenes with their class orders, the Ping++ charges for teaching
// (ping2) and class (ping4) orders, and a tutor's money and students. Seeded from backend/seed-tutor.json.
package backend;

import backend.Store.Notice;
import backend.Store.TeachRecord;
import backend.Store.User;
import backend.Store.Video;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Store.obj;

final class TutorApi {

    /** This area's state; the seed file maps straight onto it. */
    static final class State {
        String ratio = "0.1";                      // cash (yuan) per earned ticket
        List<Map<String, String>> banner = new ArrayList<>();
        List<User> users = new ArrayList<>();      // more tutors, added to the shared users
        Map<String, String> fees = new HashMap<>();   // tutor user_id → fee for one-to-one teaching
        List<Rating> ratings = new ArrayList<>();
        List<TeachOrder> teach_orders = new ArrayList<>();
        List<Membership> memberships = new ArrayList<>();
        List<Earning> earnings = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Replay> replays = new ArrayList<>();
        List<City> cities = new ArrayList<>();
        List<Scene> scenes = new ArrayList<>();
        List<ClassOrder> class_orders = new ArrayList<>();
        List<ClassAsk> class_asks = new ArrayList<>();
        List<Refund> refunds = new ArrayList<>();
        List<String> hidden_records = new ArrayList<>();   // teach records a student removed from the learning files
    }

    static final class Rating {
        String user_id, tutor_id, mark1, mark2, mark3, content = "", intime;
    }

    /** status "1" unpaid, "2" paid (also for ClassOrder). */
    static final class TeachOrder {
        String order_no, user_id, tutor_id, fee, status = "1", intime;
    }

    /** state "1" 高级, "2" 钻石 member of the tutor. */
    static final class Membership {
        String user_id, tutor_id, state;
    }

    /** type "1" membership, else one-to-one teaching. */
    static final class Earning {
        String user_id, earnings, date, type;
    }

    static final class Card {
        String id, user_id, card, bank_card, realname;
    }

    /** amount in yuan, score in tickets; status "1" applied, "2" frozen, "3" paid out. */
    static final class Withdrawal {
        String id, user_id, amount, score, date, status;
    }

    static final class Replay {
        String live_id, user_id, title, date_value, url, share_url, play_img;
    }

    static final class City {
        String city, shouzimu;
    }

    /** value: sign-ups taken outside the app's orders; limit_value: the class opens at this many. */
    static final class Scene {
        String id, user_id, name, img, city, address, intro, price, limit_value, value = "0";
    }

    static final class ClassOrder {
        String order_no, user_id, scene_id, amount, status = "1", intime;
        int number;
    }

    static final class ClassAsk {
        String user_id, address, ask_time, intime;
    }

    static final class Refund {
        String user_id, tutor_id, content, img, intime;
    }

    private final Store store;
    private final State state;
    private int orderSeq;

    private TutorApi(Store store, State state) {
        this.store = store;
        this.state = state;
        for (User u : state.users) {
            if (store.user(u.user_id) == null) {
                store.users.add(u);
            }
        }
    }

    static void register(BackendServer s) {
        TutorApi t = new TutorApi(s.store, Store.loadSeed("seed-tutor.json", State.class));
        s.store.tutorMark = t::mark;
        s.on("api/Home/tutor_teach", t::tutorTeach);
        s.on("api/Home/check_teach", t::checkTeach);
        s.on("api/Home/teach_fee", t::teachFee);
        s.on("api/Home/setup_teach_order", t::setupTeachOrder);
        s.on("api/Pingxx/ping2", t::teachCharge);
        s.on("api/Home/tutor_tui", t::tutorTui);
        s.on("api/Home/tutor_mark", t::tutorMark);
        s.on("api/Home/tutor_returns", t::tutorReturns);
        s.on("api/Home/live_store", t::liveStore);
        s.on("api/Home/tutor_video", t::tutorVideo);
        s.on("api/Home/city_list", form -> t.cityList());
        s.on("api/Home/tutor_scene", t::tutorScene);
        s.on("api/Member/tutor_class_list", t::myScenes);
        s.on("api/Home/tutor_scene_detail", t::sceneDetail);
        s.on("api/Home/add_class_order", t::addClassOrder);
        s.on("api/Pingxx/ping4", t::classCharge);
        s.on("api/home/tutor_class_ask", t::classAsk);
        s.on("api/Member/withdraw_info", t::withdrawInfo);
        s.on("api/Member/withdraw", t::withdraw);
        s.on("api/Member/withdraw_record", t::withdrawRecord);
        s.on("api/Member/set_default_withdraw_card", t::bindCard);
        s.on("api/Member/earnings_list", t::earningsList);
        s.on("api/Member/my_students", t::myStudents);
        s.on("api/Member/send_notice", t::sendNotice);
        s.on("api/Member/learn_list", t::learnList);
        s.on("api/Member/teach_list_del_student", t::deleteLearning);
    }

    // ---- tutors ----

    /** uid, token, title (name filter), p, pagesize → TutorTeachBean: the banner and the tutors. */
    private Object tutorTeach(Map<String, String> form) {
        store.auth(form);
        List<Object> rows = new ArrayList<>();
        for (User t : Store.page(tutors(form.get("title")), form)) {
            rows.add(obj("user_id", t.user_id, "hx_username", t.hx_username, "username", t.username,
                    "fee", fee(t), "mark", mark(t.user_id), "autograph", t.autograph, "sex", t.sex, "img", t.img));
        }
        return obj("banner", state.banner, "list", rows);
    }

    /**
     * uid, token, user_id → "1" already taught by this tutor, "3" the tutor teaches for free, "2"
     * the fee must be paid first. A teacher may not ask.
     */
    private Object checkTeach(Map<String, String> form) {
        User me = store.auth(form);
        User tutor = tutor(form.get("user_id"));
        if ("2".equals(me.type)) {
            throw new BackendServer.ApiError("教师没有聊天权限");
        }
        if (taught(me.user_id, tutor.user_id)) {
            return "1";
        }
        return new BigDecimal(fee(tutor)).signum() == 0 ? "3" : "2";
    }

    /** uid, token, user_id → the tutor's fee. */
    private Object teachFee(Map<String, String> form) {
        store.auth(form);
        return fee(tutor(form.get("user_id")));
    }

    /** uid, token, user_id → the number of the (unpaid) teaching order for this tutor; one is kept per pair. */
    private Object setupTeachOrder(Map<String, String> form) {
        User me = store.auth(form);
        User tutor = tutor(form.get("user_id"));
        if ("2".equals(me.type)) {
            throw new BackendServer.ApiError("教师没有聊天权限");
        }
        if (taught(me.user_id, tutor.user_id)) {
            throw new BackendServer.ApiError("您已是该导师的学员");
        }
        if (new BigDecimal(fee(tutor)).signum() == 0) {
            throw new BackendServer.ApiError("该导师免费指导，无需下单");
        }
        for (TeachOrder o : state.teach_orders) {
            if (o.user_id.equals(me.user_id) && o.tutor_id.equals(tutor.user_id) && "1".equals(o.status)) {
                o.fee = fee(tutor);
                return o.order_no;
            }
        }
        TeachOrder o = new TeachOrder();
        o.order_no = orderNo("TO");
        o.user_id = me.user_id;
        o.tutor_id = tutor.user_id;
        o.fee = fee(tutor);
        o.intime = Store.now();
        state.teach_orders.add(o);
        return o.order_no;
    }

    /** uid, token, order_no, type (alipay | wx) → a Ping++ charge (TopUpAlipayBean) for a teaching order. */
    private Object teachCharge(Map<String, String> form) {
        User me = store.auth(form);
        for (TeachOrder o : state.teach_orders) {
            if (o.order_no.equals(form.get("order_no")) && o.user_id.equals(me.user_id)) {
                return charge(form, o.order_no, o.status, new BigDecimal(o.fee),
                        "一对一指导", store.user(o.tutor_id).username + "的一对一指导");
            }
        }
        throw new BackendServer.ApiError("订单不存在");
    }

    /** p, pagesize, name, uid → TutorTuiBean: tutors whose name holds name, best rated first. */
    private Object tutorTui(Map<String, String> form) {
        List<User> found = tutors(form.get("name"));
        found.sort(Comparator.comparing((User t) -> new BigDecimal(mark(t.user_id))).reversed());
        List<Object> rows = new ArrayList<>();
        for (User t : Store.page(found, form)) {
            rows.add(obj("user_id", t.user_id, "username", t.username, "mark", mark(t.user_id),
                    "autograph", t.autograph, "sex", t.sex, "img", t.img));
        }
        return obj("page", Store.pageCount(found, form), "list", rows);
    }

    /**
     * uid, token, user_id, mark1..mark3 ("0"-"5"), content → a message. A student rates a tutor who
     * teaches them; a second rating replaces the first.
     */
    private Object tutorMark(Map<String, String> form) {
        User me = store.auth(form);
        User tutor = tutor(form.get("user_id"));
        if (!taught(me.user_id, tutor.user_id)) {
            throw new BackendServer.ApiError("您还不是该导师的学员，不能评分");
        }
        String[] marks = new String[3];
        for (int i = 0; i < 3; i++) {
            marks[i] = form.get("mark" + (i + 1));
            if (marks[i] == null || !marks[i].matches("[0-5]")) {
                throw new BackendServer.ApiError("评分须为0到5分");
            }
        }
        state.ratings.removeIf(r -> r.user_id.equals(me.user_id) && r.tutor_id.equals(tutor.user_id));
        Rating r = new Rating();
        r.user_id = me.user_id;
        r.tutor_id = tutor.user_id;
        r.mark1 = marks[0];
        r.mark2 = marks[1];
        r.mark3 = marks[2];
        r.content = form.get("content") == null ? "" : form.get("content");
        r.intime = Store.now();
        state.ratings.add(r);
        System.out.println("[backend] rating of " + tutor.user_id + " by " + me.user_id + ": "
                + r.mark1 + "/" + r.mark2 + "/" + r.mark3 + " \"" + r.content + "\"");
        return "评分成功";
    }

    /** uid, token, user_id (the tutor), content, img (comma-joined addresses) → a message. */
    private Object tutorReturns(Map<String, String> form) {
        User me = store.auth(form);
        User tutor = tutor(form.get("user_id"));
        String content = form.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new BackendServer.ApiError("请填写退款原因");
        }
        if (!taught(me.user_id, tutor.user_id)) {
            throw new BackendServer.ApiError("没有可退款的指导订单");
        }
        Refund r = new Refund();
        r.user_id = me.user_id;
        r.tutor_id = tutor.user_id;
        r.content = content.trim();
        r.img = form.get("img") == null ? "" : form.get("img");
        r.intime = Store.now();
        state.refunds.add(r);
        System.out.println("[backend] refund asked of " + tutor.user_id + " by " + me.user_id + ": \""
                + r.content + "\" img [" + r.img + "]");
        return "退款申请已提交";
    }

    /** uid, token, user_id, p, pagesize → LiveStoreBean: the tutor's replays, newest first. */
    private Object liveStore(Map<String, String> form) {
        store.auth(form);
        List<Replay> found = new ArrayList<>();
        for (Replay r : state.replays) {
            if (r.user_id.equals(form.get("user_id"))) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing((Replay r) -> r.date_value).reversed());
        List<Object> rows = new ArrayList<>();
        for (Replay r : Store.page(found, form)) {
            rows.add(obj("live_id", r.live_id, "title", r.title, "date_value", r.date_value, "url", r.url,
                    "share_url", r.share_url, "play_img", r.play_img));
        }
        return obj("page", Store.pageCount(found, form), "list", rows);
    }

    /** uid, token, user_id, p, pagesize → TutorVideoBean: the tutor's videos, newest first, and their count. */
    private Object tutorVideo(Map<String, String> form) {
        store.auth(form);
        List<Video> found = new ArrayList<>();
        for (Video v : store.videos) {
            if (v.user_id.equals(form.get("user_id"))) {
                found.add(v);
            }
        }
        found.sort(Comparator.comparing((Video v) -> v.intime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Video v : Store.page(found, form)) {
            rows.add(obj("video_id", v.video_id, "title", v.title, "date_value", v.intime.substring(0, 10)));
        }
        return obj("page", Store.pageCount(found, form), "count", String.valueOf(found.size()), "list", rows);
    }

    // ---- scenes ----

    /** → List<CityListBean>: the cities, grouped under their initial letter. */
    private Object cityList() {
        Map<String, List<Object>> byLetter = new TreeMap<>();
        for (City c : state.cities) {
            byLetter.computeIfAbsent(c.shouzimu, k -> new ArrayList<>()).add(obj("city", c.city, "shouzimu", c.shouzimu));
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byLetter.entrySet()) {
            groups.add(obj("shouzimu", e.getKey(), "list", e.getValue()));
        }
        return groups;
    }

    /** p, pagesize, city ("" = every city) → TutorSceneBean. */
    private Object tutorScene(Map<String, String> form) {
        String city = form.get("city");
        List<Scene> found = new ArrayList<>();
        for (Scene s : state.scenes) {
            if (city == null || city.isEmpty() || city.equals(s.city)) {
                found.add(s);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Scene s : Store.page(found, form)) {
            rows.add(sceneRow(s));
        }
        return obj("page", Store.pageCount(found, form), "list", rows);
    }

    /** uid, token → ParticipateSceneBean: the scenes the user has paid sign-ups for. */
    private Object myScenes(Map<String, String> form) {
        User me = store.auth(form);
        List<Object> rows = new ArrayList<>();
        for (Scene s : state.scenes) {
            if (signedUp(me.user_id, s.id) > 0) {
                rows.add(sceneRow(s));
            }
        }
        return obj("list", rows);
    }

    /**
     * uid, token, id → TutorSceneDetailBean; number and amount are the user's own paid sign-ups
     * (seats and money).
     */
    private Object sceneDetail(Map<String, String> form) {
        User me = store.auth(form);
        Scene s = scene(form.get("id"));
        BigDecimal paid = BigDecimal.ZERO;
        for (ClassOrder o : state.class_orders) {
            if (o.user_id.equals(me.user_id) && o.scene_id.equals(s.id) && "2".equals(o.status)) {
                paid = paid.add(new BigDecimal(o.amount));
            }
        }
        return obj("name", s.name, "img", s.img, "address", s.address, "intro", s.intro,
                "value", String.valueOf(seats(s)), "limit_value", s.limit_value, "price", s.price,
                "number", String.valueOf(signedUp(me.user_id, s.id)), "amount", Store.money(paid));
    }

    /** uid, token, id, amount, number → the new class order's number; amount must be price × number. */
    private Object addClassOrder(Map<String, String> form) {
        User me = store.auth(form);
        Scene s = scene(form.get("id"));
        int number;
        try {
            number = Integer.parseInt(form.get("number"));
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1) {
            throw new BackendServer.ApiError("请选择报名人数");
        }
        BigDecimal total = new BigDecimal(s.price).multiply(BigDecimal.valueOf(number));
        BigDecimal amount;
        try {
            amount = new BigDecimal(form.get("amount"));
        } catch (RuntimeException e) {
            amount = null;
        }
        if (amount == null || amount.setScale(2, RoundingMode.HALF_UP).compareTo(total) != 0) {
            throw new BackendServer.ApiError("订单金额不正确");
        }
        ClassOrder o = new ClassOrder();
        o.order_no = orderNo("CO");
        o.user_id = me.user_id;
        o.scene_id = s.id;
        o.number = number;
        o.amount = Store.money(total);
        o.intime = Store.now();
        state.class_orders.add(o);
        return o.order_no;
    }

    /** uid, token, order_no, type (alipay | wx) → a Ping++ charge (TopUpAlipayBean) for a class order. */
    private Object classCharge(Map<String, String> form) {
        User me = store.auth(form);
        for (ClassOrder o : state.class_orders) {
            if (o.order_no.equals(form.get("order_no")) && o.user_id.equals(me.user_id)) {
                Scene s = scene(o.scene_id);
                return charge(form, o.order_no, o.status, new BigDecimal(o.amount),
                        "现场课报名", s.name + " × " + o.number);
            }
        }
        throw new BackendServer.ApiError("订单不存在");
    }

    /** uid, token, address, ask_time ("2024 - 5 - 3") → a message; the date may not be in the past. */
    private Object classAsk(Map<String, String> form) {
        User me = store.auth(form);
        String address = form.get("address");
        String time = form.get("ask_time");
        if (address == null || address.trim().isEmpty() || time == null || time.trim().isEmpty()) {
            throw new BackendServer.ApiError("请输入时间地址");
        }
        String[] ymd = time.trim().split("\\D+");
        if (ymd.length != 3) {
            throw new BackendServer.ApiError("开班时间格式不正确");
        }
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (day.before(today)) {
            throw new BackendServer.ApiError("开班时间不能早于今天");
        }
        ClassAsk a = new ClassAsk();
        a.user_id = me.user_id;
        a.address = address.trim();
        a.ask_time = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        a.intime = Store.now();
        state.class_asks.add(a);
        System.out.println("[backend] class asked by " + me.user_id + ": " + a.address + " on " + a.ask_time);
        return "发布成功，导师会尽快与您联系";
    }

    // ---- a tutor's money and students ----

    /** uid, token → WithdrawBean: ratio, the tickets left (amount) and the bound card ({} when none). */
    private Object withdrawInfo(Map<String, String> form) {
        User me = store.auth(form);
        Card c = card(me.user_id);
        Object card = c == null ? new HashMap<String, Object>()
                : obj("id", c.id, "card", c.card, "bank_card", c.bank_card);
        return obj("ratio", state.ratio, "amount", Store.money(tickets(me)), "card", card);
    }

    /** uid, token, card_id, money (yuan) → a message; money / ratio tickets are taken from the balance. */
    private Object withdraw(Map<String, String> form) {
        User me = store.auth(form);
        Card c = card(me.user_id);
        if (c == null || !c.id.equals(form.get("card_id"))) {
            throw new BackendServer.ApiError("请先绑定提现账户");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(form.get("money")).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) {
            throw new BackendServer.ApiError("请输入提现金额");
        }
        BigDecimal score = money.divide(new BigDecimal(state.ratio), 2, RoundingMode.HALF_UP);
        if (score.compareTo(tickets(me)) > 0) {
            throw new BackendServer.ApiError("余额不足");
        }
        Withdrawal w = new Withdrawal();
        w.id = String.valueOf(state.withdrawals.size() + 1);
        w.user_id = me.user_id;
        w.amount = Store.money(money);
        w.score = Store.money(score);
        w.date = Store.now();
        w.status = "1";
        state.withdrawals.add(w);
        return "提现申请已提交";
    }

    /** uid, token, p, pagesize → WithdrawRecordBean: the user's withdrawals, newest first. */
    private Object withdrawRecord(Map<String, String> form) {
        User me = store.auth(form);
        List<Withdrawal> mine = new ArrayList<>();
        for (Withdrawal w : state.withdrawals) {
            if (w.user_id.equals(me.user_id)) {
                mine.add(0, w);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Withdrawal w : Store.page(mine, form)) {
            rows.add(obj("amount", w.amount, "date", w.date, "score", w.score, "status", w.status));
        }
        return obj("page", Store.pageCount(mine, form), "list", rows);
    }

    /**
     * uid, token, bank_card (an Alipay account: the mobile the code went to), realname, verify →
     * a message; the account becomes the user's withdrawal card.
     */
    private Object bindCard(Map<String, String> form) {
        User me = store.auth(form);
        String account = form.get("bank_card");
        String name = form.get("realname");
        if (account == null || account.isEmpty()) {
            throw new BackendServer.ApiError("请输入支付宝账号");
        }
        if (name == null || name.trim().isEmpty()) {
            throw new BackendServer.ApiError("请输入真实姓名");
        }
        store.checkCode(account, form.get("verify"));
        Card c = card(me.user_id);
        if (c == null) {
            c = new Card();
            c.id = String.valueOf(state.cards.size() + 1);
            c.user_id = me.user_id;
            state.cards.add(c);
        }
        c.card = "支付宝";
        c.bank_card = account;
        c.realname = name.trim();
        return "绑定成功";
    }

    /** uid, token, p, pagesize → TeachingBenefitsBean: the tutor's earnings, newest first. */
    private Object earningsList(Map<String, String> form) {
        User me = store.auth(form);
        List<Earning> mine = new ArrayList<>();
        for (Earning e : state.earnings) {
            if (e.user_id.equals(me.user_id)) {
                mine.add(e);
            }
        }
        mine.sort(Comparator.comparing((Earning e) -> e.date).reversed());
        List<Object> rows = new ArrayList<>();
        for (Earning e : Store.page(mine, form)) {
            rows.add(obj("earnings", e.earnings, "date", e.date, "type", e.type));
        }
        return obj("page", Store.pageCount(mine, form), "list", rows);
    }

    /** uid, token, p, pagesize → MyStudentsBean: state "2" 钻石, "1" 高级, "0" plain. */
    private Object myStudents(Map<String, String> form) {
        User me = store.auth(form);
        List<Object> rows = new ArrayList<>();
        for (User s : students(me.user_id)) {
            String level = "0";
            for (Membership m : state.memberships) {
                if (m.user_id.equals(s.user_id) && m.tutor_id.equals(me.user_id)) {
                    level = m.state;
                }
            }
            rows.add(obj("user_id", s.user_id, "username", s.username, "sex", s.sex, "state", level,
                    "autograph", s.autograph, "img", s.img));
        }
        return obj("page", Store.pageCount(rows, form), "list", Store.page(rows, form));
    }

    /** uid, token, content → a message; a tutor's notice goes to each of their students as a system notice. */
    private Object sendNotice(Map<String, String> form) {
        User me = store.auth(form);
        String content = form.get("content");
        if (!"2".equals(me.type)) {
            throw new BackendServer.ApiError("只有导师可以发送通知");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new BackendServer.ApiError("请输入通知内容");
        }
        List<User> students = students(me.user_id);
        if (students.isEmpty()) {
            throw new BackendServer.ApiError("您还没有学生");
        }
        for (User s : students) {
            Notice n = new Notice();
            n.id = String.valueOf(store.notices.size() + 1);
            n.user_id = s.user_id;
            n.title = me.username + "的课程通知";
            n.content = content.trim();
            n.intime = Store.now();
            store.notices.add(n);
        }
        return "通知已发送给" + students.size() + "位学生";
    }

    /** uid, token → LearningBean: a student's tutors (a teacher's students), id = the teach record. */
    private Object learnList(Map<String, String> form) {
        User me = store.auth(form);
        List<Object> rows = new ArrayList<>();
        for (TeachRecord r : store.teach_records) {
            if (state.hidden_records.contains(r.id)) {
                continue;
            }
            String other = r.student_id.equals(me.user_id) ? r.teacher_id
                    : r.teacher_id.equals(me.user_id) ? r.student_id : null;
            User o = other == null ? null : store.user(other);
            if (o != null) {
                rows.add(obj("id", r.id, "user_id", o.user_id, "username", o.username, "hx_username", o.hx_username));
            }
        }
        return obj("list", rows);
    }

    /** uid, token, id → a message; the record leaves the learning files (the teaching itself stays). */
    private Object deleteLearning(Map<String, String> form) {
        User me = store.auth(form);
        for (TeachRecord r : store.teach_records) {
            if (r.id.equals(form.get("id")) && !state.hidden_records.contains(r.id)
                    && (r.student_id.equals(me.user_id) || r.teacher_id.equals(me.user_id))) {
                state.hidden_records.add(r.id);
                return "删除成功";
            }
        }
        throw new BackendServer.ApiError("记录不存在");
    }

    // ---- helpers ----

    /** Tutors (type "2") whose name holds the given text ("" or null = all), in user order. */
    private List<User> tutors(String name) {
        List<User> found = new ArrayList<>();
        for (User u : store.users) {
            if ("2".equals(u.type) && (name == null || name.isEmpty() || u.username.contains(name))) {
                found.add(u);
            }
        }
        return found;
    }

    private User tutor(String userId) {
        User t = store.user(userId);
        if (t == null || !"2".equals(t.type)) {
            throw new BackendServer.ApiError("导师不存在");
        }
        return t;
    }

    private String fee(User tutor) {
        String fee = state.fees.get(tutor.user_id);
        return fee == null ? "0" : fee;
    }

    /** Mean of every rating's three marks, one decimal; "0" when unrated. */
    private String mark(String tutorId) {
        BigDecimal sum = BigDecimal.ZERO;
        int n = 0;
        for (Rating r : state.ratings) {
            if (r.tutor_id.equals(tutorId)) {
                sum = sum.add(new BigDecimal(r.mark1)).add(new BigDecimal(r.mark2)).add(new BigDecimal(r.mark3));
                n += 3;
            }
        }
        return n == 0 ? "0" : sum.divide(BigDecimal.valueOf(n), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** Whether the tutor teaches the student: a teach record, or a paid teaching order. */
    private boolean taught(String studentId, String tutorId) {
        for (TeachRecord r : store.teach_records) {
            if (r.student_id.equals(studentId) && r.teacher_id.equals(tutorId)) {
                return true;
            }
        }
        for (TeachOrder o : state.teach_orders) {
            if (o.user_id.equals(studentId) && o.tutor_id.equals(tutorId) && "2".equals(o.status)) {
                return true;
            }
        }
        return false;
    }

    private List<User> students(String tutorId) {
        List<User> found = new ArrayList<>();
        for (TeachRecord r : store.teach_records) {
            User s = r.teacher_id.equals(tutorId) ? store.user(r.student_id) : null;
            if (s != null && !found.contains(s)) {
                found.add(s);
            }
        }
        return found;
    }

    private Scene scene(String id) {
        for (Scene s : state.scenes) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        throw new BackendServer.ApiError("现场不存在");
    }

    private Object sceneRow(Scene s) {
        return obj("id", s.id, "value", String.valueOf(seats(s)), "name", s.name, "address", s.address,
                "limit_value", s.limit_value, "img", s.img);
    }

    /** Seats taken: the seeded sign-ups plus every paid order. */
    private int seats(Scene s) {
        int n = Integer.parseInt(s.value);
        for (ClassOrder o : state.class_orders) {
            if (o.scene_id.equals(s.id) && "2".equals(o.status)) {
                n += o.number;
            }
        }
        return n;
    }

    /** Seats the user has paid for in the scene. */
    private int signedUp(String userId, String sceneId) {
        int n = 0;
        for (ClassOrder o : state.class_orders) {
            if (o.user_id.equals(userId) && o.scene_id.equals(sceneId) && "2".equals(o.status)) {
                n += o.number;
            }
        }
        return n;
    }

    private Card card(String userId) {
        for (Card c : state.cards) {
            if (c.user_id.equals(userId)) {
                return c;
            }
        }
        return null;
    }

    /** Tickets earned from gifts less those already withdrawn. */
    private BigDecimal tickets(User u) {
        BigDecimal t = new BigDecimal(u.get_money);
        for (Withdrawal w : state.withdrawals) {
            if (w.user_id.equals(u.user_id)) {
                t = t.subtract(new BigDecimal(w.score));
            }
        }
        return t;
    }

    private String orderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", ++orderSeq);
    }

    /** A Ping++ charge object for an unpaid order; amount in fen. */
    private static Object charge(Map<String, String> form, String orderNo, String status, BigDecimal yuan,
                                 String subject, String body) {
        String channel = form.get("type");
        if (!"alipay".equals(channel) && !"wx".equals(channel)) {
            throw new BackendServer.ApiError("不支持的支付方式");
        }
        if ("2".equals(status)) {
            throw new BackendServer.ApiError("订单已支付");
        }
        long created = System.currentTimeMillis() / 1000;
        // The charge is assembled here instead of being created through Ping++. Its id, app and
        // client_ip are built or fixed locally, and paid and livemode are always "false". The
        // credential holds only the order number under the channel key, whereas a live Ping++
        // charge carries that channel's payment parameters there. So the Ping++ client cannot
        // complete a real payment with this object.
        return obj("id", "ch_" + orderNo + "_" + created, "object", "charge", "app", "app_selreren",
                "channel", channel, "order_no", orderNo, "client_ip", "127.0.0.1",
                "amount", yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString(),
                "currency", "cny", "subject", subject, "body", body, "paid", "false", "livemode", "false",
                "created", String.valueOf(created), "credential", obj("object", "credential", channel, obj("order_no", orderNo)),
                "extra", new HashMap<String, Object>());
    }
}
