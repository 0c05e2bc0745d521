/*
 * Runs the second step of a member upgrade for one target user: it loads that user's upgrade info,
 * opens the tier sheet and starts payment for the chosen tier. The user_id argument and the stored
 * logged-in user feed the presenter's getUpgradeShow on every resume. The result lands in
 * upgradeShowBean, which the go button needs before it opens MemberUpgradeWindow. The sheet posts
 * its edited bean on EventBus; onEventMainThread keeps its money in total and requests an order,
 * and onGetUpgradeorder passes the returned string and total to startPay. Registering in onCreate
 * and unregistering in onDestroy bound the span in which those events arrive.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.UpgradeShowBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.MembersUpgradetowPresenter;
import com.selreren.tv.mvp.view.Mine.IMembershipUpgradeTowView;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员升级2
 */
public class MembersUpgradeTowFragment extends BaseFragment<IMembershipUpgradeTowView, MembersUpgradetowPresenter>
                                implements IMembershipUpgradeTowView {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.zuanshi)
    ImageView zuanshi;
    @BindView(R.id.gaoji)
    ImageView gaoji;
    @BindView(R.id.putong)
    ImageView putong;
    @BindView(R.id.go)
    TextView go;
    private String user_id;
    /**
     * Carries the chosen price from the order request to the order callback, because
     * onGetUpgradeorder receives only the presenter's string.
     */
    String total;
    private UpgradeShowBean upgradeShowBean;
    private UserBean userBean;
    /**
     * Stays null until onError runs; the go button shows it when no upgrade info has been loaded.
     */
    private String errMessage;

    public static MembersUpgradeTowFragment newInstance(String user_id) {
        Bundle args = new Bundle();
        MembersUpgradeTowFragment fragment = new MembersUpgradeTowFragment();
        fragment.user_id = user_id;
        args.putString("user_id", user_id);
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
            errMessage = e.getMessage();
         showError(e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }



    /**
     * Each successful load replaces the cached info, so the go button checks the most recently
     * loaded status.
     */
    @Override
    public void onGetUpgradeShow(UpgradeShowBean data) {
        upgradeShowBean = data;
    }
    //会员升级之后
    @Override
    public void onGetUpgradeorder(String data) {
        //启动支付
        startPay(data,total,1);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_membership_upgrde_tow;
    }


    @Override
    public void initUI() {
        tvTitle.setText("会员升级");
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // The Bundle value replaces the field set in newInstance, so the target id is still
        // present after the fragment is recreated.
        user_id = getArguments().getString("user_id");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so the status seen by the go button is
        // refreshed each time the fragment returns to the foreground.
        getPresenter().getUpgradeShow(userBean.getUser_id(), userBean.getToken(), user_id);
    }

    @Override
    public MembersUpgradetowPresenter createPresenter() {
        return new MembersUpgradetowPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.zuanshi, R.id.gaoji, R.id.putong, R.id.go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
              finish();
                break;
            case R.id.zuanshi:
                startWeb("权限", "http://api.example//api/Home/xieyi/id/2", "");
                break;
            case R.id.gaoji:
                startWeb("权限", "http://api.example//api/Home/xieyi/id/3", "");
                break;
            case R.id.putong:
                startWeb("权限", "http://api.example//api/Home/xieyi/id/4", "");
                break;
            case R.id.go:
                // upgradeShowBean is null until the first load succeeds, so a tap before then, or
                // after a failure, shows the saved error message instead of the sheet.
                if (upgradeShowBean == null) {
                    ToastUtils.showToast(context.getApplicationContext(), errMessage);
                } else {
                    // Status "3" blocks the sheet; any other status, null included, opens it with
                    // the cached bean.
                    if ("3".equals(upgradeShowBean.getStatus())) {
                        ToastUtils.showToast(context.getApplicationContext(), "你已经是最高等级了");

                    } else {
                        //会员升级 显示window
                        MemberUpgradeWindow upgradeFragment = MemberUpgradeWindow.newInstance(upgradeShowBean);
                        upgradeFragment.show(getFragmentManager(), MemberUpgradeWindow.class.getSimpleName());

                    }


                }


                break;

        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(Object object) {
       // Because the parameter is Object, every event on the default bus reaches this method, and
       // only beans and Strings are acted on. Example: the sheet confirms gaoji at 198, so total
       // becomes "198", getUpgradeOrder gets money "198" and status "2", and the order callback
       // later calls startPay with "198".
       if (object instanceof  UpgradeShowBean){
           UpgradeShowBean event = (UpgradeShowBean) object;
           total = event.getMoney();
           getPresenter().getUpgradeOrder(userBean.getUser_id(),userBean.getToken(),event.getUser_id(),event.getMoney(),event.getStatus());
       }else if (object instanceof String){
           startWeb("学费规则", "http://api.example//api/Home/xieyi/id/5", "");
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
