/*
 * Collects a star rating, text and picked pictures for each goods of one order and submits one
 * comment per goods, in row order. initUI makes one picture list per goods and, as each row is
 * attached, binds its picture grid and picker button; onActivityResult adds the picker's results
 * to the row in pickRow. Tapping 发布 reads every row's text and stars into contents and marks.
 * sendNext, onUploadCommentPicture, sendComment and onGetData then form a chain driven by sending:
 * pictures are uploaded first when a goods has any, the comment carries the uploaded names, and
 * each success moves on until the last one closes the screen.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.selreren.tv.R;
import com.selreren.tv.bean.MyOrderBean;
import com.selreren.tv.bean.OrderDetailBean;
import com.selreren.tv.bean.UploadCommentPictureBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.GoodsCommentsAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.GoodsCommentsPresenter;
import com.selreren.tv.mvp.view.Mine.IGoodsCommentsView;
import com.selreren.tv.util.SizeUtils;
import com.selreren.tv.util.SpSingleInstance;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评价: one row per goods of an order, each with stars, text and up to 9 pictures. 发布 sends
 * the comments one goods after another: its pictures are uploaded first, then the comment names
 * them.
 */
public class GoodsCommentsFragment extends BaseFragment<IGoodsCommentsView, GoodsCommentsPresenter> implements IGoodsCommentsView {

    /**
     * Matches the picker's answer in onActivityResult.
     */
    private static final int REQUEST_PICTURES = 1;
    /**
     * Per-row cap; the picker is only opened for the pictures still allowed under it.
     */
    private static final int MAX_PICTURES = 9;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.goods_comments_rv)
    RecyclerView goodsCommentsRv;

    /**
     * Row positions index goods, pictures, contents and marks alike, so all four stay in the same
     * order.
     */
    private ArrayList<OrderDetailBean> goods;
    private String orderNo;
    private UserBean userBean;
    /** Picked picture paths, one list per goods row. */
    private final List<ArrayList<String>> pictures = new ArrayList<>();
    /** Text and stars of each row, read when 发布 is tapped. */
    private final List<String> contents = new ArrayList<>();
    private final List<String> marks = new ArrayList<>();
    /** The row whose pictures are being picked, and the row whose comment is being sent. */
    private int pickRow;
    /**
     * Advanced only by onGetData, so a failure leaves it on the goods that failed.
     */
    private int sending;

    public static GoodsCommentsFragment newInstance(ArrayList<OrderDetailBean> goods, String orderNo) {
        Bundle args = new Bundle();
        GoodsCommentsFragment fragment = new GoodsCommentsFragment();
        // Also in the arguments, from which initUI reads them back when the system recreates the
        // fragment.
        args.putParcelableArrayList("goods", goods);
        args.putString("order_no", orderNo);
        fragment.goods = goods;
        fragment.orderNo = orderNo;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_goods_comments;
    }

    @Override
    public void initUI() {
        // Read back from the arguments written in newInstance.
        goods = getArguments().getParcelableArrayList("goods");
        orderNo = getArguments().getString("order_no");
        tvTitle.setText("评价商品");
        tvRight.setText("发布");
        // The adapter shows the order-list type of goods line; only the picture is carried over.
        List<MyOrderBean.ListBean.OrderDetailBean> rows = new ArrayList<>();
        for (OrderDetailBean bean : goods) {
            MyOrderBean.ListBean.OrderDetailBean row = new MyOrderBean.ListBean.OrderDetailBean();
            row.setThumb(bean.getImg());
            rows.add(row);
            // One empty picture list per goods, so pictures.get(position) exists for every row.
            pictures.add(new ArrayList<String>());
        }
        // The list sits in a scroll view and lays out every row, so each row's views can be read.
        goodsCommentsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsCommentsRv.setNestedScrollingEnabled(false);
        goodsCommentsRv.setAdapter(new GoodsCommentsAdapter(context, rows));
        goodsCommentsRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Binding on attach lets each row's grid use the list at its own adapter position.
                bindPictures(view, goodsCommentsRv.getChildAdapterPosition(view));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * The row's picture grid shows its picked pictures; go_to_gallery opens the picker for the
     * pictures still allowed.
     */
    private void bindPictures(View row, final int position) {
        RecyclerView media = row.findViewById(R.id.media_recycle_view);
        // Four pictures per grid line.
        media.setLayoutManager(new GridLayoutManager(context, 4));
        media.setAdapter(new CommonAdapter<String>(context, R.layout.item_bbs_img, pictures.get(position)) {
            @Override
            protected void convert(ViewHolder holder, String path, int i) {
                // Pictures are picked local files and are loaded straight from their paths.
                Glide.with(mContext).load(new File(path)).centerCrop().into((ImageView) holder.getView(R.id.bbs_img));
            }
        });
        row.findViewById(R.id.go_to_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // E.g. with 6 pictures already picked, left is 3 and the picker allows 3 more.
                int left = MAX_PICTURES - pictures.get(position).size();
                if (left <= 0) {
                    ToastUtils.showToast(context, "最多选择" + MAX_PICTURES + "张图片");
                    return;
                }
                // The picker's answer does not say which row it is for, so the row is remembered
                // here.
                pickRow = position;
                BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(left);
                // Started from the fragment so its answer comes to this fragment's
                // onActivityResult.
                Boxing.of(config).withIntent(context, BoxingActivity.class).start(GoodsCommentsFragment.this, REQUEST_PICTURES);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and a cancelled picker change nothing.
        if (requestCode != REQUEST_PICTURES || resultCode != Activity.RESULT_OK) {
            return;
        }
        ArrayList<BaseMedia> medias = Boxing.getResult(data);
        if (medias == null) {
            return;
        }
        for (BaseMedia media : medias) {
            // The new paths are appended to the same list that the row's grid shows.
            pictures.get(pickRow).add(media.getPath());
        }
        RecyclerView.ViewHolder holder = goodsCommentsRv.findViewHolderForAdapterPosition(pickRow);
        // A row without a holder now is rebuilt from its list by bindPictures when it attaches.
        if (holder != null) {
            ((RecyclerView) holder.itemView.findViewById(R.id.media_recycle_view)).getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        // sendNext and sendComment send this user's id and token.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    }

    @NonNull
    @Override
    public GoodsCommentsPresenter createPresenter() {
        return new GoodsCommentsPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Cleared so that every tap rebuilds both lists in row order.
                contents.clear();
                marks.clear();
                for (int i = 0; i < goods.size(); i++) {
                    View row = goodsCommentsRv.findViewHolderForAdapterPosition(i).itemView;
                    String text = ((EditText) row.findViewById(R.id.et_goods_content)).getText().toString().trim();
                    // One empty row stops the whole submit before anything is sent.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showToast(context, "请填写评价内容");
                        return;
                    }
                    contents.add(text);
                    // Stars are rounded to a whole number, e.g. 3.5 becomes "4".
                    marks.add(String.valueOf(Math.round(((RatingBar) row.findViewById(R.id.ratingbar)).getRating())));
                }
                // After a failure a new tap goes on from the goods whose comment failed.
                tvRight.setEnabled(false);
                sendNext();
                break;
        }
    }

    private void sendNext() {
        List<String> paths = pictures.get(sending);
        if (paths.isEmpty()) {
            // A goods without pictures is commented straight away with an empty img.
            sendComment("");
        } else {
            // Its pictures are uploaded first; the answer arrives in onUploadCommentPicture.
            getPresenter().uploadCommentPicture(userBean.getUser_id(), userBean.getToken(), paths);
        }
    }

    private void sendComment(String img) {
        OrderDetailBean bean = goods.get(sending);
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        // Each comment names the order and the goods, by both goods_id and id, of the row being
        // sent.
        map.put("order_no", orderNo);
        map.put("goods_id", bean.getGoods_id());
        map.put("id", bean.getId());
        map.put("content", contents.get(sending));
        map.put("goods_mark", marks.get(sending));
        map.put("img", img);
        getPresenter().commentGoods(map);
    }

    @Override
    public void onUploadCommentPicture(UploadCommentPictureBean bean) {
        // The uploaded picture names are joined into the single img value of the comment.
        sendComment(SizeUtils.listToString(bean.getImg()));
    }

    @Override
    public void onGetData(String msg) {
        // Each comment's success moves on; the last one closes the screen.
        sending++;
        if (sending < goods.size()) {
            sendNext();
        } else {
            // Only the last reply's message is shown.
            ToastUtils.showToast(context, msg);
            finish();
        }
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
        // Errors from both the upload and the comment land here; re-enabling lets a new tap resume
        // at sending.
        tvRight.setEnabled(true);
    }
}
