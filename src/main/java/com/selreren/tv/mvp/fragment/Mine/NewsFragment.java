package com.selreren.tv.mvp.fragment.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.im.ChatActivity;
import com.selreren.tv.mvp.presenter.Mine.NewsPersenter;
import com.selreren.tv.mvp.view.Mine.NewsView;
import com.selreren.tv.util.SpSingleInstance;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息页面
 */

public class NewsFragment extends BaseFragment<NewsView, NewsPersenter> implements NewsView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.set_actitvity_cache_txt)
    TextView setActitvityCacheTxt;
    @BindView(R.id.news_list_pl)
    RelativeLayout newsListPl;
    @BindView(R.id.news_list_pl_tv)
    TextView newsListPlTv;
    @BindView(R.id.news_list_kf)
    RelativeLayout newsListKf;
    @BindView(R.id.news_list_kf_tv)
    TextView newsListKfTv;
    @BindView(R.id.news_list_sx)
    RelativeLayout newsListSx;
    @BindView(R.id.news_list_sx_tv)
    TextView newsListSxTv;
    @BindView(R.id.news_list_xt)
    RelativeLayout newsListXt;
    @BindView(R.id.xt_tv)
    TextView xtTv;
    @BindView(R.id.pl_tv_t)
    TextView plTvT;
    @BindView(R.id.pl_tv_tv)
    TextView plTvTv;
    @BindView(R.id.msg_number_pl)
    TextView msgNumberPl;
    @BindView(R.id.kf_tv_t)
    TextView kfTvT;
    @BindView(R.id.kf_tv_tv)
    TextView kfTvTv;
    @BindView(R.id.msg_number_kf)
    TextView msgNumberKf;
    @BindView(R.id.sx_tv_t)
    TextView sxTvT;
    @BindView(R.id.sx_tv_tv)
    TextView sxTvTv;
    @BindView(R.id.msg_number_sx)
    TextView msgNumberSx;
    @BindView(R.id.xt_tv_t)
    TextView xtTvT;
    @BindView(R.id.xt_tv_tv)
    TextView xtTvTv;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;

    private HashMap<String, String> params = new HashMap<String, String>();
    private KeFuXinXiBean data;
    private String isSystemMess;
    private int messCon;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            if (msgCon == 0 || msgCon < 0) {
                sxTvTv.setVisibility(View.INVISIBLE);
                msgNumberSx.setVisibility(View.GONE);
            } else {
                sxTvTv.setVisibility(View.VISIBLE);
                msgNumberSx.setVisibility(View.VISIBLE);
                msgNumberSx.setText(msgCon + "");
            }

        }
    };
    private int msgCon = 0;


    public static NewsFragment newInstance(String isSystemMess, int messCon) {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.isSystemMess = isSystemMess;
        fragment.messCon = messCon;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_new_list;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.news);
        EMClient.getInstance().chatManager().addMessageListener(msgListener);

    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().getHasReadMessage(params);
        getPresenter().getKeFuXinXi(params);
        loadConversationList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setmess() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());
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

    @OnClick({R.id.ivLeft, R.id.news_list_pl, R.id.news_list_kf, R.id.news_list_sx, R.id.news_list_xt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.news_list_kf:
                // Nothing to open until the customer-service info has arrived.
                if (data == null) {
                    break;
                }
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("username", data.getUsername());
                intent.putExtra("userId", data.getHx_username());
                startActivity(intent);
                break;
            case R.id.news_list_sx:
                //查看私信列表
                Looknews();
                break;
            case R.id.news_list_xt:
                //跳转到系统消息页面
                startSystemMessage();
                unreadMsgNumber.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onKeFuXinxi(KeFuXinXiBean data) {
        this.data = data;
        //加载客服消息总数
        int kefuCon = 0;
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(data.getHx_username());
        if (conversation != null) {
            kefuCon = conversation.getUnreadMsgCount();
        }
        if (kefuCon > 0) {
            msgNumberKf.setVisibility(View.VISIBLE);
            kfTvTv.setVisibility(View.VISIBLE);
            msgNumberKf.setText(String.valueOf(kefuCon));
        } else {
            kfTvTv.setVisibility(View.INVISIBLE);
            msgNumberKf.setVisibility(View.GONE);
        }
    }



    @Override
    public void onHasReadMessage(String data) {
        isSystemMess = data;
        if ("2".equals(isSystemMess)) {
            //没有未读消息
            unreadMsgNumber.setVisibility(View.GONE);
        } else {
            //有未读消息
            unreadMsgNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public NewsPersenter createPresenter() {
        return new NewsPersenter(getApp());
    }

    private int loadConversationList() {
        msgCon = 0;
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // 过滤掉messages size为0的conversation
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getAllMessages().size() != 0 && !conversation.isGroup()) {
                sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
            }
        }

        for (Pair<Long, EMConversation> sortItem : sortList) {
            String id = sortItem.second.conversationId();
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id);
            msgCon += conversation.getUnreadMsgCount();
            if (msgCon > 99) {
                setmess();
                return 100;
            }
        }
        setmess();
        return msgCon;
    }

    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            loadConversationList();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            loadConversationList();
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }
        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        super.onDestroy();
    }
}
