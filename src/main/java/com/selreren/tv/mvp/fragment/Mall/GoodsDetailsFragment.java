/*
 * Goods details screen: it loads one goods item and lets the user favourite it, contact customer
 * service, add it to the cart or buy it now. initUI reads goods_id and builds three tab pages in
 * viewPager: two web pages and the comments list, each given the pager so it can control swiping.
 * initData asks the presenter for the details. The presenter answers through onGetGoodsData,
 * onGetImg and the other view callbacks, which fill the banner, text, sale state and favourite
 * icon. The add and buy buttons record the intent in addOrBuy and open a spec sheet. The sheet's
 * quantity changes go through a stock check in onCheckStock before count changes. A final stock
 * check passes the chosen goods to onEventMainThread, which either adds to the cart or places a
 * single purchase. params, count, addOrBuy and goodBean are the state shared along this path.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.CheckStockBean;
import com.selreren.tv.bean.GoodsDetailsBean;
import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.fragment.WebFragment;
import com.selreren.tv.mvp.im.ChatActivity;
import com.selreren.tv.mvp.presenter.Mall.GoodsDetailsPresenter;
import com.selreren.tv.mvp.view.Mall.IGoodsDetailsView;
import com.selreren.tv.util.SpSingleInstance;
import com.selreren.tv.view.MyViewPager;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.king.base.adapter.ViewPagerFragmentAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class GoodsDetailsFragment extends BaseFragment<IGoodsDetailsView, GoodsDetailsPresenter> implements IGoodsDetailsView {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.convenientBanner)
    ConvenientBanner< GoodsDetailsBean.ImgsBean> convenientBanner;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_brand)
    TextView goodsBrand;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.tv_shelves)
    TextView tvShelves;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * The comments list also reads this field through getParentFragment when it was created
     * without a pager.
     */
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.add_to_cart)
    TextView addToCart;
    @BindView(R.id.buy_now)
    TextView buyNow;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;


    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private UserBean userBean;

    private List<CharSequence> listTitle;
    private List<Fragment> listData;
    private List<GoodsDetailsBean.ImgsBean> imgsBeanList;
    private String goods_id;
    /**
     * These tab pages are public so other code can reach them directly. They are created anew on
     * every initUI.
     */
    public GoodsCommentsListFragment goodsFragment;
    public WebFragment csFragment;
    public WebFragment twFragment;

    /**
     * goods_id is kept in a field and in the arguments, which initUI reads it back from after a
     * recreation. It builds the tab page addresses and every presenter request.
     */
    public static GoodsDetailsFragment newInstance(String goods_id) {
        Bundle args = new Bundle();
        GoodsDetailsFragment fragment = new GoodsDetailsFragment();
        fragment.goods_id = goods_id;
        args.putString("goods_id", goods_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        showError(e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The EventBus registration pairs with the unregister in onDestroy, so this fragment stays
        // registered for its whole created lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onGetImg(List<GoodsDetailsBean.ImgsBean> list) {
       // A callback that arrives while the banner is not bound is ignored.
       if (null != convenientBanner){
           // The banner's pages are built from imgsBeanList after toSetList has been given the
           // response list.
           toSetList(imgsBeanList, list, false);
           convenientBanner.setPages(
                   new CBViewHolderCreator<GoodsDetailsFragment.ImageHolder>() {
                       @Override
                       public GoodsDetailsFragment.ImageHolder createHolder() {
                           return new GoodsDetailsFragment.ImageHolder();
                       }
                   }, imgsBeanList)
                   .setPageIndicator(new int[]{R.drawable.icon_dot_nor, R.drawable.icon_dot_pre})
                   .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
           convenientBanner.notifyDataSetChanged();
       }
    }

    @Override
    public void onGetGoodsData(GoodsDetailsBean data) {
        // The bean is kept so that ChooseSpecifications can pass the loaded details, including the
        // kinds string set below, to the spec sheet.
        goodsDetailsBean = data;
        goodsName.setText(goodsDetailsBean.getName());
        goodsBrand.setText(goodsDetailsBean.getBrand());
        goodsDetailsBean.setKindsString(data.getKinds());
        goodsBrand.setVisibility(View.GONE);
        // Only status "2" shows the buy and cart buttons. Any other value, null included, hides
        // them and shows tvShelves instead.
        if ("2".equals(data.getStatus())) {
            tvShelves.setVisibility(View.GONE);
            buyNow.setVisibility(View.VISIBLE);
            addToCart.setVisibility(View.VISIBLE);
        } else {
            tvShelves.setVisibility(View.VISIBLE);
            buyNow.setVisibility(View.GONE);
            addToCart.setVisibility(View.GONE);
        }
        goodsPrice.setText("RMB  " + goodsDetailsBean.getSale_price());
        // An is_collect of 1 selects one favourite icon, and any other value selects the other.
        if (goodsDetailsBean.getIs_collect() == 1) {
            collectionImg.setImageResource(R.drawable.shpxq_yshc3x);
        } else {
            collectionImg.setImageResource(R.drawable.shpxq_wshc3x);
        }
    }

    @Override
    public void onGetisCollect(String data) {
        // A response of "1" shows a toast and sets the favourited icon. Any other non-null string
        // only switches the icon back. A null response would throw here.
        if (data.equals("1")) {
            ToastUtils.showToast(getContext().getApplicationContext(), getString(R.string.collect_yes));
            collectionImg.setImageResource(R.drawable.shpxq_yshc3x);
        } else {
            collectionImg.setImageResource(R.drawable.shpxq_wshc3x);
        }
    }

    @Override
    public void addShoppingCart(String data) {
        // After buy now, the response leads on to startConfirmOrder. After add to cart, the
        // returned text is shown as a toast.
        if (addOrBuy == 2) {
            startConfirmOrder();
        } else {
            ToastUtils.showToast(getContext(), data);
        }
    }

    @Override
    public void OnKeFuXinxi(KeFuXinXiBean data) {
        // The chat screen gets the service account's display name and its messaging user name as
        // extras.
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("username", data.getUsername());
        intent.putExtra("userId", data.getHx_username());
        startActivity(intent);
    }

    private GoodsDetailsBean goodsDetailsBean;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_goods_details;
    }

    @Override
    public void initUI() {
        // goods_id is read back from the arguments so it is set after a recreation. initData and
        // the click handlers rely on it.
        goods_id = getArguments().getString("goods_id");
        tvTitle.setText(R.string.goods_details);
        imgsBeanList = new ArrayList<>();

        listTitle = new ArrayList<>();
        // An empty bean until onGetGoodsData arrives, so goodsDetailsBean is not null when
        // ChooseSpecifications checks it.
        goodsDetailsBean = new GoodsDetailsBean();
        listTitle.add(getText(R.string.tuwen_details));
        listTitle.add(getText(R.string.goods_parameter));
        listTitle.add(getText(R.string.comments));
        listData = new ArrayList<>();

        // The two web pages load addresses that end in goods_id. Passing viewPager lets them
        // control swiping.
        twFragment = WebFragment.newInstance("http://shop.example/api/Mall/goods_text_image/goods_id/" + goods_id,"","1",viewPager);
        csFragment = WebFragment.newInstance("http://shop.example/api/Mall/goods_param/goods_id/" + goods_id,"","1",viewPager);
        goodsFragment = GoodsCommentsListFragment.newInstance(goods_id,viewPager);

        listData.add(twFragment);
        listData.add(csFragment);
        listData.add(goodsFragment);
        // The child fragment manager makes the pages children of this fragment, which is what the
        // comments list's getParentFragment lookup depends on.
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        // The tabs take their titles from listTitle in the same order as listData: image and text,
        // parameters, then comments.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // uid and token go into the shared params map. getKeFuXinxi sends it as is, and the stock
        // checks later add goods_id and kinds_id to it.
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());
        getPresenter().getGoodsDetailsData(userBean.getUser_id(), userBean.getToken(), goods_id);
    }

    @Override
    public GoodsDetailsPresenter createPresenter() {
        return new GoodsDetailsPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.customer_service_ll, R.id.collection_ll, R.id.add_to_cart, R.id.buy_now, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.customer_service_ll:
                getPresenter().getKeFuXinxi(params);
                break;
            case R.id.collection_ll:
                getPresenter().isCollect(userBean.getUser_id(), userBean.getToken(), goods_id);
                break;
            case R.id.add_to_cart:
                // addOrBuy must be set before the sheet opens, because addShoppingCart and
                // onEventMainThread read it later to choose cart or purchase.
                addOrBuy = 1;
                ChooseSpecifications();
                break;
            case R.id.buy_now:
                addOrBuy = 2;
                ChooseSpecifications();
                break;
        }
    }

    @BindView(R.id.customer_service_ll)
    LinearLayout customerServiceLl;
    @BindView(R.id.collection_img)
    ImageView collectionImg;
    @BindView(R.id.collection_ll)
    LinearLayout collectionLl;
    private int addOrBuy = 1; //1代表加入购物车 2代表立即支付

    /**
     * One map is reused by every request. Values put by an earlier stock check stay in it for
     * later calls such as getKeFuXinxi.
     */
    private Map<String, String> params = new HashMap<>();

    private void clickBannerItem(GoodsDetailsBean.ImgsBean banner) {

    }

    private ParamChooseSheetFragment paramChooseSheetFragment;

    private void ChooseSpecifications() {
        if (goodsDetailsBean!= null){
            // The sheet is created on the first open and reused afterwards. Its listener and the
            // bean it was given are therefore set only once.
            if (paramChooseSheetFragment == null) {
                paramChooseSheetFragment = ParamChooseSheetFragment.newInstance(goodsDetailsBean);
                paramChooseSheetFragment.setGoodTotalChageListener(new ParamChooseSheetFragment.goodTotalChageListener() {
                    @Override
                    public void goodTotal(final int type , int count,String kinds) {
                        // A count of 0 is replaced by 1. For example, goodTotal(1, 0, null) sets
                        // count to 1 and kinds_id to "" before the type-1 stock check.
                        GoodsDetailsFragment.this.count = count != 0 ? count : 1;
                        params.put("goods_id",goods_id);
                        kinds= TextUtils.isEmpty(kinds) ? "":kinds;
                        params.put("kinds_id",kinds);
                        getPresenter().getCheckStock(params,type);
                    }

                    @Override
                    public void ok(GoodsDetailsBean goodBean) {
                        // The chosen goods are kept for onCheckStock type 4, which hands them on
                        // to onEventMainThread.
                        GoodsDetailsFragment.this.goodBean = goodBean;
                    }

                    @Override
                    public void inventory(String kinds_id ,int count ,int type) {
                        GoodsDetailsFragment.this.count = count != 0 ? count : 1;
                        params.put("goods_id",goods_id);
                        // Unlike goodTotal, this path puts kinds_id into the map as given, even
                        // when it is null.
                        params.put("kinds_id",kinds_id);
                        getPresenter().getCheckStock(params,type);
                    }
                });

            }
            paramChooseSheetFragment.show(getFragmentManager(), ParamChooseSheetFragment.class.getSimpleName());
        }
    }

    private GoodsDetailsBean goodBean;

    /**
     * onCheckStock type 4 calls this directly with the goods chosen in the sheet. The quantity
     * comes from the event's getxZnum, not from count.
     */
    public void onEventMainThread(GoodsDetailsBean event) {
        if (addOrBuy == 2) {
            // A single purchase sends the quantity as a string, while the cart call sends it as an
            // int.
            getPresenter().singlePiece(userBean.getUser_id(), userBean.getToken(), event.getGoods_id(), event.getxZnum() + "", event.getKinds());
        } else {
         getPresenter().addShoppingCart(userBean.getUser_id(),userBean.getToken(),event.getGoods_id(),event.getxZnum(),event.getKinds());
        }
    }

    /**
     * The quantity the sheet displays. Only the stock-check results change it after the sheet's
     * callbacks have set it.
     */
    private int count = 0; //商品数量

    @Override
    public void onCheckStock(CheckStockBean data , int type) {
        // Besides types 0 and 1, type 3 only checks the current count against stock, and type 4 is
        // the final check before the cart or purchase request.
        int stock =data.getStock();
        //type 1:代表增加库存 0:减少库存
        switch (type){
            case 0:
                // Zero stock resets the count to 0. Otherwise type 0 lowers it by one, so a count
                // of 3 becomes 2.
                if (stock == 0){
                    ToastUtils.showToast(context.getApplicationContext(), "该商品已售完");
                    count = 0;
                }
                else {
                    --count;
                }
                // The adjusted count is pushed back so the sheet shows the same number as this
                // field.
                paramChooseSheetFragment.setGoodTotal(count);

                break;
            case 1:
                if (stock == 0){
                    ToastUtils.showToast(context.getApplicationContext(), "该商品已售完");
                    count = 0;
                }else {
                    // At or above stock the count is not changed. With a stock of 5, a count of 5
                    // stays 5 and a toast appears, while a count of 4 becomes 5.
                    if (count >= stock) {
                        ToastUtils.showToast(context.getApplicationContext(), "该商品库存仅剩 "+stock+" 件");
                    }

                    else {
                        ++count;
                    }
                }
                paramChooseSheetFragment.setGoodTotal(count);
                break ;
            case 3:
                if (stock == 0){
                    ToastUtils.showToast(context.getApplicationContext(), "该商品已售完");
                    count = 0;
                } else if (count == stock) {
                    ToastUtils.showToast(context.getApplicationContext(), "该商品库存仅剩 "+stock+" 件");
                }
                paramChooseSheetFragment.setGoodTotal(count);
                break;
            case 4:
                if (stock == 0){
                    ToastUtils.showToast(context.getApplicationContext(), "该商品已售完");
                    count = 0;
                }
                else {
                    // With stock remaining, the goods stored by the sheet's ok callback go on to
                    // the cart or purchase request.
                    onEventMainThread(goodBean);
                }
                break;

        }
    }

    /**
     * Banner page holder: createView makes the ImageView that UpdateUI later loads into, so
     * createView must run first for each holder.
     */
    public class ImageHolder implements Holder<GoodsDetailsBean.ImgsBean> {
        private ImageView iv;
        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, GoodsDetailsBean.ImgsBean data) {
            Glide.with(context)
                    .load(data.getImg())
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
