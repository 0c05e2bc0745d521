// Stand-in for the app's backend, which can't be had: the mall (home, categories, search, goods details,
// comments, collect, stock) and the shopping cart. The mall's own state (addresses, orders, comments,
// collects) comes from backend/seed-mall.json; OrderApi serves the order side of it.
package backend;

import backend.BackendServer.ApiError;
import backend.Store.CartRow;
import backend.Store.Category;
import backend.Store.Goods;
import backend.Store.Kind;
import backend.Store.KindGroup;
import backend.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Store.obj;

final class MallApi {

    /** The mall's own records, as in seed-mall.json; staged is runtime state only. */
    static final class Seed {
        static final class Address {
            String id, user_id, name, phone, province, city, area, address;
            String is_default = "1";   // "2" default
        }

        static final class Collect {
            String user_id, goods_id;
        }

        static final class Comment {
            String id, goods_id, user_id, content, intime;
            int goods_mark;
            List<String> imgs = new ArrayList<>();
        }

        static final class Line {
            String id, goods_id, kinds_id = "", sale_price;   // sale_price: unit price when ordered
            int number;
            boolean commented;
        }

        static final class Trace {
            String time, station;
        }

        /** state: 1 unpaid, 2 to ship, 3 shipped, 4 to evaluate, 5 done, 6 cancelled, 7 refunded. */
        static final class Order {
            String order_no, user_id, state, name, phone, address, intime;
            String remark = "", bill_name = "", postage = "0";
            String kuaidi_name = "", kuaidi = "", kuaidi_node = "", kuaidi_state = "1";
            boolean deleted;
            List<Line> lines = new ArrayList<>();
            List<Trace> traces = new ArrayList<>();
        }

        String postage, free_postage_from;
        List<Address> addresses = new ArrayList<>();
        List<Collect> collects = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        /** Buy-now item per user (set_goods_order), served by confirm_info until ordered or the cart is opened. */
        transient Map<String, CartRow> staged = new HashMap<>();
    }

    private final Store store;
    private final Seed seed;

    private MallApi(Store store, Seed seed) {
        this.store = store;
        this.seed = seed;
    }

    /** Registers the mall endpoints, then OrderApi's on the same mall state. */
    static void register(BackendServer s) {
        MallApi m = new MallApi(s.store, Store.loadSeed("seed-mall.json", Seed.class));
        s.on("api/Mall/index", m::home);
        s.on("api/Mall/second_category", m::secondCategory);
        s.on("api/Mall/goods_list", m::goodsList);
        s.on("api/Mall/search_goods", m::search);
        s.on("api/Mall/goods_info", m::goodsInfo);
        s.on("api/Mall/goods_comment", m::goodsComments);
        s.on("api/Mall/collect_goods", m::collectGoods);
        s.on("api/Mall/collect", m::collects);
        s.on("api/Mall/check_stock", m::checkStock);
        s.on("api/Mall/to_goods_cart", m::toCart);
        s.on("api/mall/set_goods_order", m::stage);
        s.on("api/Mall/goods_cart", m::cart);
        s.on("api/Mall/plus_goods", form -> m.changeNumber(form, 1));
        s.on("api/Mall/minus_goods", form -> m.changeNumber(form, -1));
        s.on("api/Mall/set_default_goods", m::checkRow);
        s.on("api/Mall/choose_all_goods", m::checkAll);
        s.on("api/Mall/del_goods_cart", m::deleteChecked);
        s.on("api/mall/maybe_enjoy", m::maybeEnjoy);
        OrderApi.register(s, m.seed);
    }

    /** → MallHomeBean: mall banners, top-level categories, goods on sale. */
    private Object home(Map<String, String> form) {
        List<Object> categories = new ArrayList<>();
        for (Category c : store.categories) {
            if ("0".equals(c.parent_id)) {
                categories.add(obj("id", c.id, "category", c.category, "picture", c.picture));
            }
        }
        List<Object> goods = new ArrayList<>();
        for (Goods g : store.goods) {
            if ("2".equals(g.status)) {
                goods.add(goodsCard(g));
            }
        }
        return obj("banner", HomeApi.banners(store, "mall"), "category", categories, "goods", goods);
    }

    /** id (a top-level category) → GoodsClassificationBean: every top-level category and id's children. */
    private Object secondCategory(Map<String, String> form) {
        String id = form.get("id");
        List<Object> top = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        boolean found = false;
        for (Category c : store.categories) {
            if ("0".equals(c.parent_id)) {
                top.add(obj("id", c.id, "category", c.category, "banner_img", c.banner_img));
                found |= c.id.equals(id);
            } else if (c.parent_id.equals(id)) {
                second.add(obj("id", c.id, "category", c.category, "picture", c.picture));
            }
        }
        if (!found) {
            throw new ApiError("分类不存在");
        }
        return obj("category", top, "second", second);
    }

    /** uid, token, id (a second-level category), pagesize → GoodsListBean: its goods on sale. */
    private Object goodsList(Map<String, String> form) {
        store.auth(form);
        List<Object> goods = new ArrayList<>();
        for (Goods g : store.goods) {
            if ("2".equals(g.status) && g.category_id.equals(form.get("id"))) {
                goods.add(goodsCard(g));
            }
        }
        return obj("goods", Store.page(goods, form));
    }

    /** name → SearchGoodsBean: goods on sale whose name contains the word. */
    private Object search(Map<String, String> form) {
        String word = form.get("name") == null ? "" : form.get("name").trim().toLowerCase(Locale.ROOT);
        if (word.isEmpty()) {
            throw new ApiError("请输入搜索关键字");
        }
        List<Object> goods = new ArrayList<>();
        for (Goods g : store.goods) {
            if ("2".equals(g.status) && g.name.toLowerCase(Locale.ROOT).contains(word)) {
                goods.add(goodsCard(g));
            }
        }
        return obj("goods", goods);
    }

    /** uid, token, goods_id → GoodsDetailsBean: pictures, spec groups with surcharges, is_collect 1 / 2. */
    private Object goodsInfo(Map<String, String> form) {
        User u = store.auth(form);
        Goods g = goods(form);
        List<Object> imgs = new ArrayList<>();
        for (String img : g.imgs) {
            imgs.add(obj("img", img));
        }
        List<Object> groups = new ArrayList<>();
        for (KindGroup group : g.kinds) {
            List<Object> options = new ArrayList<>();
            for (Kind k : group.kind_detail) {
                options.add(obj("kind_id", k.kind_id, "kinds_detail", k.kinds_detail, "sale_price", k.sale_price));
            }
            groups.add(obj("kind", group.kind, "kind_detail", options));
        }
        return obj("goods_id", g.goods_id, "name", g.name, "brand", g.brand, "kinds", "", "status", g.status,
                "sale_price", g.sale_price, "is_collect", collected(u.user_id, g.goods_id) ? 1 : 2,
                "imgs", imgs, "kinds_detail", groups);
    }

    /** uid, token, goods_id → GoodsCommentsListBean: newest first; thumbnails and pictures are the same files. */
    private Object goodsComments(Map<String, String> form) {
        store.auth(form);
        Goods g = goods(form);
        List<Object> list = new ArrayList<>();
        for (Seed.Comment c : seed.comments) {
            if (c.goods_id.equals(g.goods_id)) {
                List<Object> pictures = new ArrayList<>();
                for (String img : c.imgs) {
                    pictures.add(obj("img", img));
                }
                User author = store.user(c.user_id);
                list.add(0, obj("intime", c.intime, "content", c.content, "goods_mark", c.goods_mark,
                        "username", author == null ? "" : author.username,
                        "comment_thumb", pictures, "comment_img", pictures));
            }
        }
        return obj("list", list);
    }

    /** uid, token, goods_id → "1" when now collected, "2" when no longer. */
    private Object collectGoods(Map<String, String> form) {
        User u = store.auth(form);
        Goods g = goods(form);
        if (collected(u.user_id, g.goods_id)) {
            seed.collects.removeIf(c -> c.user_id.equals(u.user_id) && c.goods_id.equals(g.goods_id));
            return "2";
        }
        Seed.Collect c = new Seed.Collect();
        c.user_id = u.user_id;
        c.goods_id = g.goods_id;
        seed.collects.add(c);
        return "1";
    }

    /** uid, token, p, pagesize → GoodsCollectionBean: collected goods, latest first; page = page count. */
    private Object collects(Map<String, String> form) {
        User u = store.auth(form);
        List<Object> rows = new ArrayList<>();
        for (Seed.Collect c : seed.collects) {
            Goods g = store.goods(c.goods_id);
            if (c.user_id.equals(u.user_id) && g != null) {
                rows.add(0, goodsCard(g));
            }
        }
        return obj("page", Store.pageCount(rows, form), "list", Store.page(rows, form));
    }

    /** uid, token, goods_id, kinds_id → CheckStockBean: units left of that spec. */
    private Object checkStock(Map<String, String> form) {
        store.auth(form);
        return obj("stock", store.stock(goods(form), form.get("kinds_id")));
    }

    /** uid, token, goods_id, number, kinds_id → text. Adds to (or merges into) a checked cart row, within stock. */
    private Object toCart(Map<String, String> form) {
        User u = store.auth(form);
        Goods g = goods(form);
        String kinds = checkSpec(g, form.get("kinds_id"));
        int number = number(form);
        CartRow row = null;
        for (CartRow c : store.cartOf(u.user_id)) {
            if (c.goods_id.equals(g.goods_id) && c.kinds_id.equals(kinds)) {
                row = c;
            }
        }
        int total = number + (row == null ? 0 : row.number);
        if (total > store.stock(g, kinds)) {
            throw new ApiError("库存不足");
        }
        if (row == null) {
            row = new CartRow();
            long max = 0;
            for (CartRow c : store.cart) {
                max = Math.max(max, Long.parseLong(c.id));
            }
            row.id = String.valueOf(max + 1);
            row.user_id = u.user_id;
            row.goods_id = g.goods_id;
            row.kinds_id = kinds;
            store.cart.add(row);
        }
        row.number = total;
        row.is_check = "2";
        return "加入购物车成功";
    }

    /** uid, token, goods_id, number, kinds_id → text. Stages a buy-now item for confirm_info. */
    private Object stage(Map<String, String> form) {
        User u = store.auth(form);
        Goods g = goods(form);
        CartRow row = new CartRow();
        row.user_id = u.user_id;
        row.goods_id = g.goods_id;
        row.kinds_id = checkSpec(g, form.get("kinds_id"));
        row.number = number(form);
        if (row.number > store.stock(g, row.kinds_id)) {
            throw new ApiError("库存不足");
        }
        seed.staged.put(u.user_id, row);
        return "下单成功";
    }

    /**
     * uid, token → ShoppingCartBean: the user's rows, price = total of checked rows,
     * is_all_check 2 when every row is checked, else 1. Opening the cart drops a staged buy-now item.
     */
    private Object cart(Map<String, String> form) {
        User u = store.auth(form);
        seed.staged.remove(u.user_id);
        List<Object> rows = new ArrayList<>();
        boolean all = true;
        for (CartRow c : store.cartOf(u.user_id)) {
            Goods g = store.goods(c.goods_id);
            if (g == null) {
                continue;
            }
            BigDecimal unit = store.unitPrice(g, c.kinds_id);
            all &= "2".equals(c.is_check);
            List<Object> labels = new ArrayList<>();
            StringBuilder kinds1 = new StringBuilder();
            for (Kind k : kinds(g, c.kinds_id)) {
                labels.add(obj("kind_id", k.kind_id, "kind_detail", k.kinds_detail));
                kinds1.append(kinds1.length() == 0 ? "" : " ").append(k.kinds_detail);
            }
            rows.add(obj("id", c.id, "goods_id", g.goods_id, "name", g.name, "thumb", g.thumb,
                    "sale_price", Store.money(unit), "price", Store.money(unit),
                    "number", String.valueOf(c.number), "stock", String.valueOf(store.stock(g, c.kinds_id)),
                    "total_price", Store.money(unit.multiply(BigDecimal.valueOf(c.number))), "is_check", c.is_check,
                    "kinds_id", c.kinds_id, "kinds1", kinds1.toString(), "kinds_detail", labels));
        }
        return obj("list", rows, "price", checkedTotal(u), "is_all_check", all && !rows.isEmpty() ? 2 : 1);
    }

    /** uid, token, id (cart row) → ShoppingAddoreMinusBean; the count stays within 1..stock. */
    private Object changeNumber(Map<String, String> form, int delta) {
        User u = store.auth(form);
        CartRow row = row(u, form.get("id"));
        int number = row.number + delta;
        if (number < 1) {
            throw new ApiError("不能少于一件");
        }
        if (number > store.stock(store.goods(row.goods_id), row.kinds_id)) {
            throw new ApiError("库存不足");
        }
        row.number = number;
        return obj("price", checkedTotal(u));
    }

    /** uid, token, id (cart row) → ShoppingAddoreMinusBean; toggles the row's check. */
    private Object checkRow(Map<String, String> form) {
        User u = store.auth(form);
        CartRow row = row(u, form.get("id"));
        row.is_check = "2".equals(row.is_check) ? "1" : "2";
        return obj("price", checkedTotal(u));
    }

    /** uid, token, is_check (1 none, 2 all) → ShoppingAddoreMinusBean. */
    private Object checkAll(Map<String, String> form) {
        User u = store.auth(form);
        String check = form.get("is_check");
        if (!"1".equals(check) && !"2".equals(check)) {
            throw new ApiError("参数错误");
        }
        for (CartRow c : store.cartOf(u.user_id)) {
            c.is_check = check;
        }
        return obj("price", checkedTotal(u));
    }

    /** uid, token → text; deletes the checked rows. */
    private Object deleteChecked(Map<String, String> form) {
        User u = store.auth(form);
        if (!store.cart.removeIf(c -> c.user_id.equals(u.user_id) && "2".equals(c.is_check))) {
            throw new ApiError("请选择要删除的商品");
        }
        return "删除成功";
    }

    /** uid, token → goods on sale that are not in the user's cart (at most 6), as MallHomeBean.GoodsBean. */
    private Object maybeEnjoy(Map<String, String> form) {
        User u = store.auth(form);
        List<String> inCart = new ArrayList<>();
        for (CartRow c : store.cartOf(u.user_id)) {
            inCart.add(c.goods_id);
        }
        List<Object> list = new ArrayList<>();
        for (Goods g : store.goods) {
            if ("2".equals(g.status) && !inCart.contains(g.goods_id) && list.size() < 6) {
                list.add(goodsCard(g));
            }
        }
        return list;
    }

    // ---- helpers ----

    /** A goods card (MallHomeBean.GoodsBean and its look-alikes): img and thumb are the same picture. */
    static Object goodsCard(Goods g) {
        return obj("goods_id", g.goods_id, "name", g.name, "sale_price", g.sale_price,
                "img", g.thumb, "thumb", g.thumb);
    }

    /** The chosen options of kinds_id, in group order. */
    static List<Kind> kinds(Goods g, String kindsId) {
        Set<String> ids = new HashSet<>();
        Collections.addAll(ids, Store.normKinds(kindsId).split(","));
        List<Kind> chosen = new ArrayList<>();
        for (KindGroup group : g.kinds) {
            for (Kind k : group.kind_detail) {
                if (ids.contains(k.kind_id)) {
                    chosen.add(k);
                }
            }
        }
        return chosen;
    }

    /** kinds_id normalised, or an error unless it names exactly one option of each group. */
    private static String checkSpec(Goods g, String kindsId) {
        String norm = Store.normKinds(kindsId);
        List<String> ids = norm.isEmpty() ? new ArrayList<String>() : Arrays.asList(norm.split(","));
        int matched = 0;
        for (KindGroup group : g.kinds) {
            int chosen = 0;
            for (Kind k : group.kind_detail) {
                chosen += ids.contains(k.kind_id) ? 1 : 0;
            }
            if (chosen != (group.kind_detail.isEmpty() ? 0 : 1)) {
                throw new ApiError("请选择商品属性");
            }
            matched += chosen;
        }
        if (matched != ids.size()) {
            throw new ApiError("请选择商品属性");
        }
        return norm;
    }

    private static int number(Map<String, String> form) {
        try {
            int n = Integer.parseInt(form.get("number").trim());
            if (n >= 1) {
                return n;
            }
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        throw new ApiError("数量不能小于1");
    }

    private Goods goods(Map<String, String> form) {
        Goods g = form.get("goods_id") == null ? null : store.goods(form.get("goods_id"));
        if (g == null) {
            throw new ApiError("商品不存在");
        }
        return g;
    }

    private CartRow row(User u, String id) {
        for (CartRow c : store.cartOf(u.user_id)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new ApiError("购物车中没有该商品");
    }

    private boolean collected(String userId, String goodsId) {
        for (Seed.Collect c : seed.collects) {
            if (c.user_id.equals(userId) && c.goods_id.equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    private String checkedTotal(User u) {
        BigDecimal total = BigDecimal.ZERO;
        for (CartRow c : store.cartOf(u.user_id)) {
            Goods g = store.goods(c.goods_id);
            if (g != null && "2".equals(c.is_check)) {
                total = total.add(store.unitPrice(g, c.kinds_id).multiply(BigDecimal.valueOf(c.number)));
            }
        }
        return Store.money(total);
    }
}
