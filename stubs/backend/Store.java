// Stand-in for the app's backend, which can't be had: its in-memory state, seeded from backend/seed.json.
package backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed file maps straight onto this class (Gson fills the lists by field name); transient fields
 * are runtime state only. Handlers read and change these lists; every reply is built from them.
 */
final class Store {

    // ---- seeded records (field names as in seed.json) ----

    static final class User {
        String user_id, token, phone, username, hx_username, hx_password;
        String type = "1";          // "1" student, "2" teacher
        String img = "", sex = "1", autograph = "", grade = "", province = "", city = "";
        String money = "0", get_money = "0";   // coins held / coins earned from gifts
        Map<String, String> third = new HashMap<>();   // third-party sign-in: state ("1" WX, "2" QQ, "3" SINA) → openid
    }

    static final class Banner {
        String id, place, b_img, b_type, title, url, jump;   // place: "home", "mall", "bbs"
    }

    static final class Live {
        String live_id, user_id, category, title, play_address, play_img, url, room_id, intime, date;
        String address = "", qiniu_room_name = "", qiniu_token = "";
        int watch_nums, zan;
        boolean is_live = true;
    }

    static final class Video {
        String video_id, user_id, title, video_img, url, intime, type_id;
        int watch_nums;
    }

    static final class Follow {
        String user_id, user_id2;   // user_id follows user_id2
    }

    static final class Notice {
        String id, user_id = "", title, content, intime;   // user_id "" = for everyone
        List<String> read_by = new ArrayList<>();
    }

    static final class TeachRecord {
        String id, teacher_id, student_id, date_value;
    }

    static final class Category {
        String id, parent_id = "0", category, picture = "", banner_img = "";
    }

    static final class Kind {
        String kind_id, kinds_detail, sale_price = "0";   // label and surcharge of one option
    }

    static final class KindGroup {
        String kind;
        List<Kind> kind_detail = new ArrayList<>();
    }

    static final class Goods {
        String goods_id, category_id, name, brand = "", thumb, sale_price;
        String status = "2";   // "2" on sale
        List<String> imgs = new ArrayList<>();
        List<KindGroup> kinds = new ArrayList<>();
        Map<String, Integer> stock = new HashMap<>();   // sorted kinds_id ("" or "1,4") → units
    }

    static final class CartRow {
        String id, user_id, goods_id, kinds_id = "";
        int number = 1;
        String is_check = "1";   // "2" checked
    }

    static final class Module {
        String module_id, title, picture = "";
    }

    static final class Post {
        String post_id, user_id, module_id, content, intime;
        List<String> img = new ArrayList<>();
        List<String> zan = new ArrayList<>();   // user ids who liked it
    }

    static final class Comment {
        String id, post_id, user_id, content, intime, response_id = "";
    }

    String kefu_user_id;
    List<User> users = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Live> lives = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<Follow> follows = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<TeachRecord> teach_records = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<CartRow> cart = new ArrayList<>();
    List<Module> modules = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();

    // ---- runtime state ----

    /** A tutor's rating; TutorApi, which keeps the ratings, sets it. */
    transient java.util.function.Function<String, String> tutorMark = id -> "0";

    /** Gifts given in live rooms (and those seeded for the ranking), newest last. */
    transient List<MineApi.Gift> giftsGiven = new ArrayList<>();

    /** SMS codes issued by sendSMS, by mobile. */
    transient Map<String, String> smsCodes = new HashMap<>();
    private transient SecureRandom random = new SecureRandom();

    static Store load() {
        try (InputStream in = openSeed();
             Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Store.class);   // runs the no-arg constructor: transient fields set
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read seed.json", e);
        }
    }

    private static InputStream openSeed() throws IOException {
        return openSeed("seed.json");
    }

    private static InputStream openSeed(String name) throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/" + name);
        return in != null ? in : new FileInputStream(new File("stubs/backend/" + name));
    }

    /** An area's own seed file (backend/seed-<area>.json) read into its own state class. */
    static <T> T loadSeed(String name, Class<T> type) {
        try (Reader r = new InputStreamReader(openSeed(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, type);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read " + name, e);
        }
    }

    // ---- users ----

    /** The signed-in user named by the form's uid and token, or an error the app shows. */
    User auth(Map<String, String> form) {
        User u = user(form.get("uid"));
        if (u == null || u.token == null || !u.token.equals(form.get("token"))) {
            throw new BackendServer.ApiError("登录已失效，请重新登录");
        }
        return u;
    }

    User user(String userId) {
        for (User u : users) {
            if (u.user_id.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String phone) {
        long max = 10000;
        for (User u : users) {
            max = Math.max(max, Long.parseLong(u.user_id));
        }
        User u = new User();
        u.user_id = String.valueOf(max + 1);
        u.token = randomHex(16);
        u.phone = phone;
        u.username = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        u.hx_username = "hx" + u.user_id;
        u.hx_password = randomHex(6);
        users.add(u);
        return u;
    }

    boolean follows(String userId, String userId2) {
        for (Follow f : follows) {
            if (f.user_id.equals(userId) && f.user_id2.equals(userId2)) {
                return true;
            }
        }
        return false;
    }

    // ---- sms codes ----

    String issueCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** Checks and uses up the code issued for mobile. */
    void checkCode(String mobile, String code) {
        String issued = mobile == null ? null : smsCodes.get(mobile);
        if (issued == null || !issued.equals(code)) {
            throw new BackendServer.ApiError("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    // ---- mall ----

    Goods goods(String goodsId) {
        for (Goods g : goods) {
            if (g.goods_id.equals(goodsId)) {
                return g;
            }
        }
        return null;
    }

    Kind kind(Goods g, String kindId) {
        for (KindGroup group : g.kinds) {
            for (Kind k : group.kind_detail) {
                if (k.kind_id.equals(kindId)) {
                    return k;
                }
            }
        }
        return null;
    }

    /** kinds_id as stored: ids sorted ascending, joined by ",". */
    static String normKinds(String kindsId) {
        if (kindsId == null || kindsId.trim().isEmpty()) {
            return "";
        }
        String[] ids = kindsId.split(",");
        Arrays.sort(ids, (a, b) -> Long.compare(Long.parseLong(a.trim()), Long.parseLong(b.trim())));
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append(sb.length() == 0 ? "" : ",").append(id.trim());
        }
        return sb.toString();
    }

    /** Unit price of goods with the chosen options: base price plus each option's surcharge. */
    BigDecimal unitPrice(Goods g, String kindsId) {
        BigDecimal p = new BigDecimal(g.sale_price);
        for (String id : normKinds(kindsId).isEmpty() ? new String[0] : normKinds(kindsId).split(",")) {
            Kind k = kind(g, id);
            if (k != null) {
                p = p.add(new BigDecimal(k.sale_price));
            }
        }
        return p;
    }

    int stock(Goods g, String kindsId) {
        Integer n = g.stock.get(normKinds(kindsId));
        return n == null ? 0 : n;
    }

    List<CartRow> cartOf(String userId) {
        List<CartRow> rows = new ArrayList<>();
        for (CartRow c : cart) {
            if (c.user_id.equals(userId)) {
                rows.add(c);
            }
        }
        return rows;
    }

    // ---- helpers for building replies ----

    /** An ordered JSON object from key, value pairs; a null value goes out as "". */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    /** 12.50 → "12.5", 0 → "0". */
    static String money(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /**
     * One page of rows: "p" (or "page") is 1-based, "pagesize" (or "size") defaults to 10.
     * With no page given, all rows.
     */
    static <T> List<T> page(List<T> rows, Map<String, String> form) {
        int p = intParam(form, "p", "page");
        if (p <= 0) {
            return rows;
        }
        int size = pageSize(form);
        int from = Math.min((p - 1) * size, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    /** Number of pages the rows make at the form's page size. */
    static int pageCount(List<?> rows, Map<String, String> form) {
        int size = pageSize(form);
        return (rows.size() + size - 1) / size;
    }

    private static int pageSize(Map<String, String> form) {
        int size = intParam(form, "pagesize", "size");
        return size > 0 ? size : 10;
    }

    private static int intParam(Map<String, String> form, String name, String alias) {
        String v = form.get(name);
        if (v == null || v.trim().isEmpty()) {
            v = form.get(alias);
        }
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
