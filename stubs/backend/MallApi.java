// Stand-in for the app's backend, which can't be had: the mall home and the shopping cart.
package backend;

import backend.Store.CartRow;
import backend.Store.Category;
import backend.Store.Goods;
import backend.Store.Kind;
import backend.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.obj;

final class MallApi {

    private final Store store;

    private MallApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        MallApi m = new MallApi(s.store);
        s.on("api/Mall/index", m::home);
        s.on("api/Mall/goods_cart", m::cart);
        s.on("api/mall/maybe_enjoy", m::maybeEnjoy);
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

    /**
     * uid, token → ShoppingCartBean: the user's rows, price = total of checked rows,
     * is_all_check 2 when every row is checked, else 1.
     */
    private Object cart(Map<String, String> form) {
        User u = store.auth(form);
        List<Object> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        boolean all = true;
        for (CartRow c : store.cartOf(u.user_id)) {
            Goods g = store.goods(c.goods_id);
            if (g == null) {
                continue;
            }
            BigDecimal unit = store.unitPrice(g, c.kinds_id);
            BigDecimal line = unit.multiply(BigDecimal.valueOf(c.number));
            boolean checked = "2".equals(c.is_check);
            if (checked) {
                total = total.add(line);
            } else {
                all = false;
            }
            List<Object> labels = new ArrayList<>();
            StringBuilder kinds1 = new StringBuilder();
            for (String id : c.kinds_id.isEmpty() ? new String[0] : c.kinds_id.split(",")) {
                Kind k = store.kind(g, id);
                if (k != null) {
                    labels.add(obj("kind_id", k.kind_id, "kind_detail", k.kinds_detail));
                    kinds1.append(kinds1.length() == 0 ? "" : " ").append(k.kinds_detail);
                }
            }
            rows.add(obj("id", c.id, "goods_id", g.goods_id, "name", g.name, "thumb", g.thumb,
                    "sale_price", Store.money(unit), "price", Store.money(unit),
                    "number", String.valueOf(c.number), "stock", String.valueOf(store.stock(g, c.kinds_id)),
                    "total_price", Store.money(line), "is_check", c.is_check,
                    "kinds_id", c.kinds_id, "kinds1", kinds1.toString(), "kinds_detail", labels));
        }
        return obj("list", rows, "price", Store.money(total), "is_all_check", all && !rows.isEmpty() ? 2 : 1);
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

    /** A goods card (MallHomeBean.GoodsBean and its look-alikes): img and thumb are the same picture. */
    static Object goodsCard(Goods g) {
        return obj("goods_id", g.goods_id, "name", g.name, "sale_price", g.sale_price,
                "img", g.thumb, "thumb", g.thumb);
    }
}
