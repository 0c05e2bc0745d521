// Stand-in for the app's backend, which can't be had: confirm order, goods orders and their payment
// charge (Ping++ ping1), logistics traces, goods comments, and receiving addresses.
package backend;

import backend.BackendServer.ApiError;
import backend.MallApi.Seed;
import backend.MallApi.Seed.Address;
import backend.MallApi.Seed.Line;
import backend.MallApi.Seed.Order;
import backend.MallApi.Seed.Trace;
import backend.Store.CartRow;
import backend.Store.Goods;
import backend.Store.Kind;
import backend.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Store.obj;

final class OrderApi {

    private final Store store;
    private final Seed seed;

    private OrderApi(Store store, Seed seed) {
        this.store = store;
        this.seed = seed;
    }

    static void register(BackendServer s, Seed seed) {
        OrderApi o = new OrderApi(s.store, seed);
        s.on("api/mall/confirm_info", o::confirmInfo);
        s.on("api/Mall/set_confirm_order", o::createOrder);
        s.on("api/Pingxx/ping1", o::charge);
        s.on("api/mall/mall_order", o::orders);
        s.on("api/mall/order_detail", o::orderDetail);
        s.on("api/mall/cancel_order", form -> o.move(form, "1", "6", "只能取消待付款的订单", "订单已取消"));
        s.on("api/mall/receive_order", form -> o.move(form, "3", "4", "该订单不能确认收货", "已确认收货"));
        s.on("api/mall/del_order", o::deleteOrder);
        s.on("api/KdApi/getTracesByJson", o::traces);
        s.on("api/Tools/upload_comment_picture", o::commentPictures);
        s.on("api/mall/comment_goods", o::comment);
        s.on("api/Mall/receive_address", o::addresses);
        s.on("api/Mall/set_default_address", o::setDefault);
        s.on("api/Mall/del_address", o::deleteAddress);
        s.on("api/Mall/add_receive_address", form -> o.saveAddress(form, null));
        s.on("api/Mall/edit_receive_address", form -> o.saveAddress(form, o.address(o.store.auth(form), form.get("id"))));
    }

    // ---- confirm and create ----

    /**
     * uid, token, address_id ("" = the default) → ConfirCorderBean: the address (address "" when the
     * user has none) with the postage, the goods to order (the staged buy-now item, else the checked
     * cart rows) and their amount.
     */
    private Object confirmInfo(Map<String, String> form) {
        User u = store.auth(form);
        String id = form.get("address_id");
        Address a = id == null || id.isEmpty() ? defaultAddress(u) : address(u, id);
        List<CartRow> items = toOrder(u);
        List<Object> goods = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        for (CartRow c : items) {
            Goods g = store.goods(c.goods_id);
            BigDecimal unit = store.unitPrice(g, c.kinds_id);
            amount = amount.add(unit.multiply(BigDecimal.valueOf(c.number)));
            goods.add(obj("goods_id", g.goods_id, "name", g.name, "sale_price", Store.money(unit),
                    "number", String.valueOf(c.number), "img", g.thumb, "kinds_detail", labels(g, c.kinds_id)));
        }
        return obj("address", obj("id", a == null ? "" : a.id, "name", a == null ? "" : a.name,
                        "phone", a == null ? "" : a.phone, "address", a == null ? "" : full(a), "postage", postage(amount)),
                "amount", Store.money(amount), "goods", goods);
    }

    /**
     * uid, token, name, phone, address, remark, send_bill, bill_name, has_postage, postage →
     * GenerateOrderBean. Orders what confirm_info shows (postage as the stand-in reckons it), in
     * state 1; the ordered cart rows leave the cart.
     */
    private Object createOrder(Map<String, String> form) {
        User u = store.auth(form);
        if (blank(form.get("name")) || blank(form.get("phone")) || blank(form.get("address"))) {
            throw new ApiError("请选择收货地址");
        }
        List<CartRow> items = toOrder(u);
        Order o = new Order();
        o.order_no = "M" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        o.user_id = u.user_id;
        o.state = "1";
        o.name = form.get("name");
        o.phone = form.get("phone");
        o.address = form.get("address");
        o.remark = value(form, "remark");
        o.bill_name = value(form, "bill_name");
        o.intime = Store.now();
        BigDecimal amount = BigDecimal.ZERO;
        long lineId = nextLineId();
        for (CartRow c : items) {
            Goods g = store.goods(c.goods_id);
            if (c.number > store.stock(g, c.kinds_id)) {
                throw new ApiError(g.name + " 库存不足");
            }
            Line l = new Line();
            l.id = String.valueOf(lineId++);
            l.goods_id = g.goods_id;
            l.kinds_id = c.kinds_id;
            l.number = c.number;
            l.sale_price = Store.money(store.unitPrice(g, c.kinds_id));
            o.lines.add(l);
            amount = amount.add(new BigDecimal(l.sale_price).multiply(BigDecimal.valueOf(l.number)));
        }
        o.postage = postage(amount);
        seed.orders.add(o);
        if (seed.staged.remove(u.user_id) == null) {
            store.cart.removeAll(items);
        }
        return obj("order_no", o.order_no);
    }

    /** uid, token, order_no, type ("alipay" / "wx") → a Ping++ charge for the unpaid order's total, in fen. */
    private Object charge(Map<String, String> form) {
        User u = store.auth(form);
        Order o = order(u, form.get("order_no"));
        String channel = form.get("type");
        if (!"alipay".equals(channel) && !"wx".equals(channel)) {
            throw new ApiError("不支持的支付方式");
        }
        if (!"1".equals(o.state)) {
            throw new ApiError("订单不是待付款状态");
        }
        String fen = paid(o).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
        // This charge is built locally, and no payment is made. Its credential holds an empty
        // object under the channel key, and its client_ip and app are fixed values. A real Ping++
        // charge is created by the Ping++ service, and its credential carries the signed
        // parameters the client needs to start payment on that channel.
        return obj("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24),
                "object", "charge", "app", "app_selreren", "channel", channel, "order_no", o.order_no,
                "client_ip", "127.0.0.1", "amount", fen, "currency", "cny", "subject", "商城订单",
                "body", "订单 " + o.order_no, "paid", "false", "livemode", "false",
                "created", String.valueOf(System.currentTimeMillis() / 1000),
                "credential", obj("object", "credential", channel, obj()), "extra", obj());
    }

    // ---- orders ----

    /**
     * uid, token, state, p, pagesize → MyOrderBean, newest first; page = page count. The state
     * filter is the order tabs': "0" all, "1" unpaid, "2" to receive (2 and 3), "3" to evaluate (4).
     */
    private Object orders(Map<String, String> form) {
        User u = store.auth(form);
        List<String> states;
        switch (value(form, "state")) {
            case "1":
                states = Arrays.asList("1");
                break;
            case "2":
                states = Arrays.asList("2", "3");
                break;
            case "3":
                states = Arrays.asList("4");
                break;
            default:
                states = null;
        }
        List<Object> rows = new ArrayList<>();
        for (Order o : seed.orders) {
            if (o.user_id.equals(u.user_id) && !o.deleted && (states == null || states.contains(o.state))) {
                int items = 0;
                for (Line l : o.lines) {
                    items += l.number;
                }
                rows.add(0, obj("order_no", o.order_no, "state", o.state, "item", String.valueOf(items),
                        "paid", Store.money(paid(o)), "has_postage", "0".equals(o.postage) ? "1" : "2",
                        "postage", o.postage, "intime", o.intime, "order_detail", lines(o)));
            }
        }
        return obj("page", Store.pageCount(rows, form), "list", Store.page(rows, form));
    }

    /** uid, token, order_no → OrderDateilsBean. */
    private Object orderDetail(Map<String, String> form) {
        Order o = order(store.auth(form), form.get("order_no"));
        return obj("order_no", o.order_no, "state", o.state, "paid", Store.money(paid(o)), "name", o.name,
                "phone", o.phone, "address", o.address, "remark", o.remark,
                "has_postage", "0".equals(o.postage) ? "1" : "2", "postage", o.postage, "bill_name", o.bill_name,
                "kuaidi_name", o.kuaidi_name, "kuaidi", o.kuaidi, "kuaidi_node", o.kuaidi_node,
                "kuaidi_state", o.kuaidi_state, "intime", o.intime, "order_detail", lines(o));
    }

    /** uid, token, order_no → text; moves an order from one state to the next, or refuses. */
    private Object move(Map<String, String> form, String from, String to, String refusal, String done) {
        Order o = order(store.auth(form), form.get("order_no"));
        if (!from.equals(o.state)) {
            throw new ApiError(refusal);
        }
        o.state = to;
        if ("4".equals(to)) {
            o.kuaidi_state = "4";
        }
        return done;
    }

    /** uid, token, order_no → text; only a finished or cancelled order can be deleted. */
    private Object deleteOrder(Map<String, String> form) {
        Order o = order(store.auth(form), form.get("order_no"));
        if (!"5".equals(o.state) && !"6".equals(o.state)) {
            throw new ApiError("该订单不能删除");
        }
        o.deleted = true;
        return "订单已删除";
    }

    /** uid, token, kuaidi (waybill), kuaidi_node (carrier) → TracesByJsonBean: the waybill's traces, oldest first. */
    private Object traces(Map<String, String> form) {
        User u = store.auth(form);
        for (Order o : seed.orders) {
            if (o.user_id.equals(u.user_id) && !o.kuaidi.isEmpty() && o.kuaidi.equals(form.get("kuaidi"))
                    && o.kuaidi_node.equals(value(form, "kuaidi_node"))) {
                List<Object> traces = new ArrayList<>();
                for (Trace t : o.traces) {
                    traces.add(obj("acceptTime", t.time, "acceptStation", t.station));
                }
                return obj("logisticCode", o.kuaidi, "shipperCode", o.kuaidi_node, "traces", traces);
            }
        }
        throw new ApiError("暂无物流信息");
    }

    // ---- comments ----

    /** Multipart uid, token and "file" parts → UploadCommentPictureBean: where the pictures are served. */
    private Object commentPictures(Map<String, String> form) {
        store.auth(form);
        if (blank(form.get("file"))) {
            throw new ApiError("请选择图片");
        }
        return obj("img", Arrays.asList(form.get("file").split(",")));
    }

    /**
     * uid, token, order_no, goods_id, id (order line), content, goods_mark (1-5), img (comma-joined
     * picture addresses or "") → text. Once every line is commented the order is done (state 5).
     */
    private Object comment(Map<String, String> form) {
        User u = store.auth(form);
        Order o = order(u, form.get("order_no"));
        if (!"4".equals(o.state)) {
            throw new ApiError("该订单不能评价");
        }
        Line line = null;
        for (Line l : o.lines) {
            if (l.id.equals(form.get("id")) && l.goods_id.equals(form.get("goods_id"))) {
                line = l;
            }
        }
        if (line == null || line.commented) {
            throw new ApiError("该商品不能评价");
        }
        if (blank(form.get("content"))) {
            throw new ApiError("请填写评价内容");
        }
        int mark;
        try {
            mark = Integer.parseInt(value(form, "goods_mark"));
        } catch (NumberFormatException e) {
            mark = 0;
        }
        if (mark < 1 || mark > 5) {
            throw new ApiError("请为商品评分");
        }
        Seed.Comment c = new Seed.Comment();
        c.id = String.valueOf(seed.comments.size() + 1);
        c.goods_id = line.goods_id;
        c.user_id = u.user_id;
        c.content = form.get("content").trim();
        c.goods_mark = mark;
        c.intime = Store.now();
        if (!blank(form.get("img"))) {
            c.imgs.addAll(Arrays.asList(form.get("img").split(",")));
        }
        seed.comments.add(c);
        line.commented = true;
        boolean all = true;
        for (Line l : o.lines) {
            all &= l.commented;
        }
        if (all) {
            o.state = "5";
        }
        return "评价成功";
    }

    // ---- addresses ----

    /** uid, token → List<ReceiveAddressBean>. */
    private Object addresses(Map<String, String> form) {
        User u = store.auth(form);
        List<Object> list = new ArrayList<>();
        for (Address a : seed.addresses) {
            if (a.user_id.equals(u.user_id)) {
                list.add(obj("id", a.id, "name", a.name, "phone", a.phone, "province", a.province,
                        "city", a.city, "area", a.area, "address", a.address, "is_default", a.is_default));
            }
        }
        return list;
    }

    /** uid, token, id → text; the address becomes the only default one. */
    private Object setDefault(Map<String, String> form) {
        User u = store.auth(form);
        Address chosen = address(u, form.get("id"));
        for (Address a : seed.addresses) {
            if (a.user_id.equals(u.user_id)) {
                a.is_default = a == chosen ? "2" : "1";
            }
        }
        return "设置成功";
    }

    /** uid, token, id → text; when the default goes, the user's first other address becomes the default. */
    private Object deleteAddress(Map<String, String> form) {
        User u = store.auth(form);
        Address a = address(u, form.get("id"));
        seed.addresses.remove(a);
        if ("2".equals(a.is_default)) {
            for (Address other : seed.addresses) {
                if (other.user_id.equals(u.user_id)) {
                    other.is_default = "2";
                    break;
                }
            }
        }
        return "删除成功";
    }

    /** uid, token, name, phone, province, city, area, address → text; a user's first address is the default. */
    private Object saveAddress(Map<String, String> form, Address edited) {
        User u = store.auth(form);
        if (blank(form.get("name"))) {
            throw new ApiError("请填写收货人姓名");
        } else if (blank(form.get("phone"))) {
            throw new ApiError("请填写手机号码");
        } else if (blank(form.get("province")) || blank(form.get("city")) || blank(form.get("area"))) {
            throw new ApiError("请选择所在地区");
        } else if (blank(form.get("address"))) {
            throw new ApiError("请填写详细地址");
        }
        Address a = edited;
        if (a == null) {
            a = new Address();
            long max = 0;
            for (Address other : seed.addresses) {
                max = Math.max(max, Long.parseLong(other.id));
            }
            a.id = String.valueOf(max + 1);
            a.user_id = u.user_id;
            a.is_default = defaultAddress(u) == null ? "2" : "1";
            seed.addresses.add(a);
        }
        a.name = form.get("name").trim();
        a.phone = form.get("phone").trim();
        a.province = form.get("province");
        a.city = form.get("city");
        a.area = form.get("area");
        a.address = form.get("address").trim();
        return edited == null ? "添加成功" : "修改成功";
    }

    // ---- helpers ----

    /** The staged buy-now item, else the checked cart rows; an error when there is nothing to order. */
    private List<CartRow> toOrder(User u) {
        List<CartRow> items = new ArrayList<>();
        if (seed.staged.containsKey(u.user_id)) {
            items.add(seed.staged.get(u.user_id));
        } else {
            for (CartRow c : store.cartOf(u.user_id)) {
                if ("2".equals(c.is_check) && store.goods(c.goods_id) != null) {
                    items.add(c);
                }
            }
        }
        if (items.isEmpty()) {
            throw new ApiError("请选择结算商品");
        }
        return items;
    }

    /** Postage for an amount of goods: free from free_postage_from on. */
    private String postage(BigDecimal amount) {
        return amount.compareTo(new BigDecimal(seed.free_postage_from)) >= 0 ? "0" : seed.postage;
    }

    private static BigDecimal paid(Order o) {
        BigDecimal total = new BigDecimal(o.postage);
        for (Line l : o.lines) {
            total = total.add(new BigDecimal(l.sale_price).multiply(BigDecimal.valueOf(l.number)));
        }
        return total;
    }

    /** An order's lines as MyOrderBean / OrderDateilsBean goods rows. */
    private List<Object> lines(Order o) {
        List<Object> rows = new ArrayList<>();
        for (Line l : o.lines) {
            Goods g = store.goods(l.goods_id);
            rows.add(obj("id", l.id, "order_id", o.order_no, "goods_id", l.goods_id, "name", g.name,
                    "img", g.thumb, "thumb", g.thumb, "sale_price", l.sale_price,
                    "number", String.valueOf(l.number), "kinds_detail", labels(g, l.kinds_id)));
        }
        return rows;
    }

    private static List<Object> labels(Goods g, String kindsId) {
        List<Object> labels = new ArrayList<>();
        for (Kind k : MallApi.kinds(g, kindsId)) {
            labels.add(obj("kind_id", k.kind_id, "kind_detail", k.kinds_detail));
        }
        return labels;
    }

    private long nextLineId() {
        long max = 0;
        for (Order o : seed.orders) {
            for (Line l : o.lines) {
                max = Math.max(max, Long.parseLong(l.id));
            }
        }
        return max + 1;
    }

    private Order order(User u, String orderNo) {
        for (Order o : seed.orders) {
            if (o.user_id.equals(u.user_id) && !o.deleted && o.order_no.equals(orderNo)) {
                return o;
            }
        }
        throw new ApiError("订单不存在");
    }

    private Address defaultAddress(User u) {
        for (Address a : seed.addresses) {
            if (a.user_id.equals(u.user_id) && "2".equals(a.is_default)) {
                return a;
            }
        }
        return null;
    }

    private Address address(User u, String id) {
        for (Address a : seed.addresses) {
            if (a.user_id.equals(u.user_id) && a.id.equals(id)) {
                return a;
            }
        }
        throw new ApiError("地址不存在");
    }

    private static String full(Address a) {
        return a.province + a.city + a.area + a.address;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String value(Map<String, String> form, String name) {
        return form.get(name) == null ? "" : form.get(name).trim();
    }
}
