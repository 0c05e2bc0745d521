/*
 * Loads one post by id through BBsDetailsPresenter, whose callbacks fill the header, the image
 * list and the comment list. Every successful comment or like leads back to a full reload through
 * getDetailsData. initData takes the user from SpSingleInstance, and that user supplies the id and
 * token for every request. response_id switches the comment button between a comment on the post
 * and a reply to one comment. The button stays disabled from sending until isSuccessful or
 * onError.
 */
package com.selreren.tv.mvp.fragment.BBs;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.BBsDetailsBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.BBs.BBsCommnetsAdapter;
import com.selreren.tv.mvp.adapter.BBs.BBsDetailsImgAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.BBs.BBsDetailsPresenter;
import com.selreren.tv.mvp.view.BBs.IBBSDetailsView;
import com.selreren.tv.util.SpSingleInstance;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 帖子详情: the post with its images and comments; like it, comment on it, or tap a comment to
 * reply to that comment.
 */
public class BBsDetailsFragment extends BaseFragment<IBBSDetailsView, BBsDetailsPresenter> implements IBBSDetailsView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.bbs_details_avatar)
    CircleImageView bbsDetailsAvatar;
    @BindView(R.id.bbs_details_name)
    TextView bbsDetailsName;
    @BindView(R.id.bbs_details_sex)
    ImageView bbsDetailsSex;
    @BindView(R.id.bbs_details_time)
    TextView bbsDetailsTime;
    @BindView(R.id.bbs_details_content)
    TextView bbsDetailsContent;
    @BindView(R.id.rv_details_img)
    RecyclerView rvDetailsImg;
    @BindView(R.id.bbs_details_zan_img)
    ImageView bbsDetailsZanImg;
    @BindView(R.id.bbs_details_zan_num)
    TextView bbsDetailsZanNum;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_comment)
    TextView btnComment;

    /**
     * Read from the fragment arguments in initUI and sent with every request about this post.
     */
    private String post_id;
    /**
     * The comment being replied to; null while writing a comment on the post itself.
     */
    private String response_id;
    /**
     * Taken from SpSingleInstance in initData. The click handlers and reloads read its id and
     * token, so they rely on initData having run.
     */
    private UserBean userBean;
    private BBsDetailsImgAdapter imgAdapter;
    private BBsCommnetsAdapter commnetsAdapter;

    public static BBsDetailsFragment newInstance(String post_id) {
        Bundle args = new Bundle();
        args.putString("post_id", post_id);
        BBsDetailsFragment fragment = new BBsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_bbs_details;
    }

    @Override
    public void initUI() {
        post_id = getArguments().getString("post_id");
        tvTitle.setText("帖子详情");
        imgAdapter = new BBsDetailsImgAdapter(context, new ArrayList<BBsDetailsBean.ImgBean>());
        rvDetailsImg.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off for both lists, so neither acts as a nested scrolling
        // child of an enclosing scrolling view.
        rvDetailsImg.setNestedScrollingEnabled(false);
        rvDetailsImg.setAdapter(imgAdapter);
        commnetsAdapter = new BBsCommnetsAdapter(context, new ArrayList<BBsDetailsBean.CommentBean>());
        rvComments.setLayoutManager(new LinearLayoutManager(context));
        rvComments.setNestedScrollingEnabled(false);
        rvComments.setAdapter(commnetsAdapter);
        //点击评论，回复该评论
        commnetsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BBsDetailsBean.CommentBean comment = commnetsAdapter.getItem(position);
                // Tapping a comment switches to reply mode. Tapping another comment just replaces
                // the target, and the hint names whose comment is being answered.
                response_id = comment.getComment_id();
                etComment.setHint("回复 " + comment.getUsername());
                etComment.requestFocus();
            }
        });
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // Only the request is made here; the views are filled later by the presenter's callbacks.
        getPresenter().getDetailsData(userBean.getUser_id(), userBean.getToken(), post_id);
    }

    @Override
    public BBsDetailsPresenter createPresenter() {
        return new BBsDetailsPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Re-enables the button that onViewClicked disabled, so the user can retry. response_id is
        // kept, so a retried reply still goes to the same comment.
        btnComment.setEnabled(true);
        showError(e);
    }

    @Override
    public void onBBsDetails(BBsDetailsBean bean) {
        bbsDetailsName.setText(bean.getUsername());
        bbsDetailsTime.setText(bean.getIntime());
        bbsDetailsContent.setText(bean.getContent());
        // "1".equals also covers a null flag: anything other than "1" shows the woman icon here
        // and the not-liked icon on the next line.
        bbsDetailsSex.setImageResource("1".equals(bean.getSex()) ? R.drawable.gxb_man : R.drawable.gxb_woman);
        bbsDetailsZanImg.setImageResource("1".equals(bean.getIs_zan()) ? R.drawable.shc_xiao_shc : R.drawable.shc_xiao_wshc);
        bbsDetailsZanNum.setText(bean.getZan());
        Glide.with(context)
                .load(bean.getHead_img())
                .placeholder(R.drawable.mine_default_avatar)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(bbsDetailsAvatar);
    }

    @Override
    public void onGetImg(List<BBsDetailsBean.ImgBean> list) {
        // Clearing first makes every reload replace the images rather than append them again;
        // onBBsCommnetsList does the same for comments.
        imgAdapter.clear();
        imgAdapter.addAll(list);
    }

    @Override
    public void onBBsCommnetsList(List<BBsDetailsBean.CommentBean> list) {
        commnetsAdapter.clear();
        commnetsAdapter.addAll(list);
    }

    /**
     * A comment or reply went through: clear the input and reload, so the new comment shows.
     */
    @Override
    public void isSuccessful(String successful) {
        ToastUtils.showToast(context.getApplicationContext(), "评论成功");
        btnComment.setEnabled(true);
        etComment.setText("");
        // Leaves reply mode, so the next comment goes to the post again.
        response_id = null;
        etComment.setHint("写评论…");
        hideInputMethod(etComment);
        getPresenter().getDetailsData(userBean.getUser_id(), userBean.getToken(), post_id);
    }

    /**
     * The like changed on the server; reload to show the new state and count.
     */
    @Override
    public void onZan(String status) {
        getPresenter().getDetailsData(userBean.getUser_id(), userBean.getToken(), post_id);
    }

    @OnClick({R.id.ivLeft, R.id.bbs_details_zan, R.id.btn_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.bbs_details_zan: {
                // The like request sends the user id as "uid", the token and the post id; the
                // server's answer arrives in onZan.
                Map<String, String> params = new HashMap<>();
                params.put("uid", userBean.getUser_id());
                params.put("token", userBean.getToken());
                params.put("post_id", post_id);
                getPresenter().postZan(params);
            }
            break;
            case R.id.btn_comment: {
                String content = etComment.getText().toString().trim();
                // Text made only of whitespace counts as empty after trim. The button stays
                // enabled because nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入评论内容");
                    return;
                }
                // Disabled so that a second tap cannot send the same comment again while the
                // request runs.
                btnComment.setEnabled(false);
                // null means no comment has been tapped since the last success, so this is a
                // comment on the post; otherwise the reply carries response_id.
                if (response_id == null) {
                    getPresenter().postComments(userBean.getUser_id(), userBean.getToken(), post_id, content);
                } else {
                    getPresenter().postReplyComments(userBean.getUser_id(), userBean.getToken(), post_id, content, response_id);
                }
            }
            break;
        }
    }
}
