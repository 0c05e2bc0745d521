/*
 * Binds the views of a VideoDetailsFragment layout to the fragment's fields, sends clicks from
 * nine of those views to the fragment's single onClick(View), and undoes both in unbind, following
 * ButterKnife's Unbinder contract. The constructor looks up each id under the given source view.
 * Utils.findRequiredView and the cast helpers throw IllegalStateException naming the described
 * field when a view is missing or has the wrong type, so a layout mismatch shows up at bind time.
 * The view fields keep the clickable views so that unbind can detach their listeners. target also
 * serves as the bound-or-cleared flag, so unbind can run only once per binding.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selreren.tv.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    private VideoDetailsFragment target;
    /**
     * Each of these fields holds one view that got a click listener in the constructor. They pair
     * one to one with the setOnClickListener calls and are kept only so unbind can remove those
     * listeners again.
     */
    private View view2131689767;
    private View view2131689764;
    private View view2131689753;
    private View view2131689761;
    private View view2131689748;
    private View view2131689743;
    private View view2131689751;
    private View view2131689756;
    private View view2131689770;

    @UiThread
    public VideoDetailsFragment_ViewBinding(final VideoDetailsFragment target, View source) {
        this.target = target;
        // If the id is absent, this description string goes into the exception message, which is
        // why it names both the field and the click method.
        View view = Utils.findRequiredView(source, R.id.fab, "field 'mFAB' and method 'onClick'");
        // Lookup and cast are split here because the plain View is also kept for listener removal.
        // castView checks that view against FloatingActionButton.
        target.mFAB = Utils.castView(view, R.id.fab, "field 'mFAB'", FloatingActionButton.class);
        this.view2131689767 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched in the same main-thread frame, so a fast double tap reaches target.onClick
        // once. Each listener captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which looks up and casts in
        // one step and keeps no extra reference here.
        target.video_preview = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'video_preview'", ImageView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_player, "field 'mTvPlayer' and method 'onClick'");
        target.mTvPlayer = Utils.castView(view, R.id.tv_player, "field 'mTvPlayer'", TextView.class);
        this.view2131689764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAvText = Utils.findRequiredViewAsType(source, R.id.tv_av, "field 'mAvText'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.vName = Utils.findRequiredViewAsType(source, R.id.v_name, "field 'vName'", TextView.class);
        target.vAutograph = Utils.findRequiredViewAsType(source, R.id.v_autograph, "field 'vAutograph'", TextView.class);
        target.tvScCount = Utils.findRequiredViewAsType(source, R.id.tv_sc_count, "field 'tvScCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sc_img, "field 'tv_sc_img' and method 'onClick'");
        target.tv_sc_img = Utils.castView(view, R.id.tv_sc_img, "field 'tv_sc_img'", ImageView.class);
        this.view2131689753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
        target.myVideoIcon = Utils.findRequiredViewAsType(source, R.id.my_video_icon, "field 'myVideoIcon'", CircleImageView.class);
        target.myVideoIconBz = Utils.findRequiredViewAsType(source, R.id.my_video_icon_bz, "field 'myVideoIconBz'", ImageView.class);
        target.myVideoNickname = Utils.findRequiredViewAsType(source, R.id.my_video_nickname, "field 'myVideoNickname'", TextView.class);
        target.pesonSex = Utils.findRequiredViewAsType(source, R.id.peson_sex, "field 'pesonSex'", ImageView.class);
        target.myVideoPf = Utils.findRequiredViewAsType(source, R.id.my_video_pf, "field 'myVideoPf'", TextView.class);
        view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onClick'");
        target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", TextView.class);
        this.view2131689761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TextView.class);
        target.exComments = Utils.findRequiredViewAsType(source, R.id.ex_comments, "field 'exComments'", EditText.class);
        target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", RelativeLayout.class);
        target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragmentContent, "field 'fragmentContent'", FrameLayout.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onClick'");
        target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
        this.view2131689748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoContent, "field 'videoContent' and method 'onClick'");
        target.videoContent = Utils.castView(view, R.id.videoContent, "field 'videoContent'", RelativeLayout.class);
        this.view2131689743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.frameVideo = Utils.findRequiredViewAsType(source, R.id.frameVideo, "field 'frameVideo'", FrameLayout.class);
        target.llRoomChat = Utils.findRequiredViewAsType(source, R.id.llRoomChat, "field 'llRoomChat'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_feng_xiang, "field 'feng_xinag' and method 'onClick'");
        target.feng_xinag = Utils.castView(view, R.id.iv_feng_xiang, "field 'feng_xinag'", ImageView.class);
        this.view2131689751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_click, "field 'user_click' and method 'onClick'");
        target.user_click = Utils.castView(view, R.id.user_click, "field 'user_click'", LinearLayout.class);
        this.view2131689756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The reply view has no field on the fragment, only the click handler, so view2131689770
        // is its sole reference.
        view = Utils.findRequiredView(source, R.id.reply, "method 'onClick'");
        this.view2131689770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the fragment's view fields and removes the nine click listeners, so the views stop
     * holding the fragment through the captured target. A second call throws because target is
     * already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that this.target can be cleared first, which marks the binding as
        // cleared before any field is touched.
        VideoDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mFAB = null;
        target.video_preview = null;
        target.mAppBarLayout = null;
        target.mTvPlayer = null;
        target.mCollapsingToolbarLayout = null;
        target.mAvText = null;
        target.mToolbar = null;
        target.vName = null;
        target.vAutograph = null;
        target.tvScCount = null;
        target.tv_sc_img = null;
        target.tvLookCount = null;
        target.myVideoIcon = null;
        target.myVideoIconBz = null;
        target.myVideoNickname = null;
        target.pesonSex = null;
        target.myVideoPf = null;
        target.guanzhu = null;
        target.tab_layout = null;
        target.exComments = null;
        target.btn_send = null;
        target.fragmentContent = null;
        target.easyRecyclerView = null;
        target.mainContent = null;
        target.ivFullScreen = null;
        target.videoContent = null;
        target.frameVideo = null;
        target.llRoomChat = null;
        target.feng_xinag = null;
        target.user_click = null;
        // Listener removal goes through the saved views, because the fragment's fields for them
        // are already null by this point, and reply never had a field.
        this.view2131689767.setOnClickListener(null);
        this.view2131689767 = null;
        this.view2131689764.setOnClickListener(null);
        this.view2131689764 = null;
        this.view2131689753.setOnClickListener(null);
        this.view2131689753 = null;
        this.view2131689761.setOnClickListener(null);
        this.view2131689761 = null;
        this.view2131689748.setOnClickListener(null);
        this.view2131689748 = null;
        this.view2131689743.setOnClickListener(null);
        this.view2131689743 = null;
        this.view2131689751.setOnClickListener(null);
        this.view2131689751 = null;
        this.view2131689756.setOnClickListener(null);
        this.view2131689756 = null;
        this.view2131689770.setOnClickListener(null);
        this.view2131689770 = null;
    }
}
