/*
 * Every screen fragment extends this class. Android and Mosby call onAttach, onCreateView and
 * onViewCreated in that order: these store the context, inflate and bind the layout, and then run
 * the subclass's initUI and initData hooks. The remaining methods are helpers for subclasses:
 * error toasts, list paging, the soft keyboard, saving the user, and navigation. Most navigation
 * helpers build an intent with getFragmentIntent, add the extras their target screen reads, and
 * start it. Four of them start for a result, and BlackLocation and BlackNick set the result that
 * such a screen hands back.
 */
package com.selreren.tv.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.king.base.util.ToastUtils;
import com.selreren.tv.App;
import com.selreren.tv.bean.LookLiveBean;
import com.selreren.tv.bean.OrderDetailBean;
import com.selreren.tv.bean.ReceiveAddressBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.im.ChatActivity;
import com.selreren.tv.util.SPUtils;
import com.selreren.tv.util.SpSingleInstance;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen: inflates getRootViewId(), binds its views, then runs initUI() and
 * initData() once Mosby has created the presenter. The start helpers open ContentActivity with the
 * key and extras that its switch reads.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpFragment<V, P> {

    /**
     * Each request code equals the content key that its start helper opens: startSex opens key 21,
     * startNick 22, startSig 23, and startLocation 0x80, which is 128. A subclass's
     * onActivityResult can match on these codes.
     */
    public static final int REQUEST_SEX = 21;
    public static final int REQUEST_NICK = 22;
    public static final int REQUEST_SIGNATURE = 23;
    public static final int REQUEST_LOCATION = 0x80;

    /**
     * Set in onAttach and used by the toasts, intents and input method calls below, so those
     * helpers only work once the fragment is attached.
     */
    protected Context context;

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getRootViewId(), container, false);
        // Binding before returning fills every @BindView field, so initUI can use them when
        // onViewCreated runs.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super must run first, because subclasses call getPresenter() from initData; moving the
        // two hooks above it would run them before the presenter exists.
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initData();
    }

    /**
     * Lets a subclass register with EventBus without a subscriber method of its own.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
    }

    /**
     * Subclasses pass this to their presenters' constructors in createPresenter. The cast requires
     * the running Application to be an App.
     */
    public App getApp() {
        return (App) getActivity().getApplication();
    }

    /**
     * Closes the whole host activity, not just this fragment. Like getIntent below, it needs the
     * fragment to be attached, since getActivity() is null otherwise.
     */
    public void finish() {
        getActivity().finish();
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    /**
     * Falls back to toString when the exception has no message, so the toast is never blank; for
     * example, a bare new RuntimeException() shows "java.lang.RuntimeException".
     */
    public void showError(Throwable e) {
        ToastUtils.showToast(context, e.getMessage() == null ? e.toString() : e.getMessage());
    }

    /**
     * With a message, the two are joined as "text: message"; without one, only text is shown. For
     * example, text "Load failed" and message "timeout" give "Load failed: timeout".
     */
    public void showError(Throwable e, String text) {
        ToastUtils.showToast(context, e.getMessage() == null ? text : text + ": " + e.getMessage());
    }

    /**
     * Merges one page of results into the list behind an adapter: a first page or refresh (isMore
     * false) replaces the contents, and a later page appends. With list [a, b] and newList [c],
     * isMore true gives [a, b, c] and false gives [c]. A null newList leaves the list emptied on a
     * refresh and untouched when loading more.
     */
    public <T> void toSetList(List<T> list, List<T> newList, boolean isMore) {
        if (!isMore) {
            list.clear();
        }
        if (newList != null) {
            list.addAll(newList);
        }
    }

    /**
     * The keyboard is closed through the field's window token, and then the field loses focus as
     * well.
     */
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    public void showInputMethod(EditText v) {
        // showSoftInput acts on the focused view, so focus is requested first. SHOW_IMPLICIT marks
        // the request as not explicitly made by the user.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    public void replaceChildFragment(@IdRes int id, Fragment fragment) {
        // Uses the child fragment manager, so the new fragment is nested in this fragment's layout
        // and follows its lifecycle. commit() applies the replacement asynchronously, not before
        // this method returns.
        getChildFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    /**
     * Keeps the signed-in user for this run and for the next start.
     */
    public void saveUser(UserBean userBean) {
        // The singleton holds the user for the current process. The SPUtils calls store it again:
        // the whole object under "userbean", and phone, id, name and picture each under a key of
        // their own.
        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
        SPUtils.saveObJ1(context, "userbean", userBean);
        SPUtils.saveString(context, "phone_number", userBean.getPhone());
        SPUtils.saveString(context, "user_id", userBean.getUser_id());
        SPUtils.saveString(context, "username", userBean.getUsername());
        SPUtils.saveString(context, "img", userBean.getImg());
    }

    /**
     * Opens any activity by class, with no extras.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    /**
     * Callers add their extras to the returned intent, often by chaining putExtra, which returns
     * the same intent.
     */
    public Intent getFragmentIntent(int key) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", key);
        return intent;
    }

    public void startWeb(String title, String url, String type) {
        // Key 3, with the page title, the address to load, and a type string passed through as
        // "goods_details_type"; AboutFragment passes "0".
        Intent intent = getFragmentIntent(3);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        intent.putExtra("goods_details_type", type);
        startActivity(intent);
    }

    public void LookLive(LookLiveBean bean) {
        // Only the user id from the bean is sent, as "key_uid".
        Intent intent = getFragmentIntent(1);
        intent.putExtra("key_uid", bean.getUser_id());
        startActivity(intent);
    }

    public void startOtherNews(String hxName, String name, String type, String userId) {
        // Goes straight to ChatActivity instead of ContentActivity, and carries two different ids:
        // hxName under "userId" and userId under "user_id".
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", hxName);
        intent.putExtra("username", name);
        intent.putExtra("type", type);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    public void Looknews() {
        startActivity(getFragmentIntent(34));
    }

    public void startGoodsDetails(String goodsId) {
        startActivity(getFragmentIntent(81).putExtra("goods_id", goodsId));
    }

    public void startOtherHome(String userId) {
        startActivity(getFragmentIntent(36).putExtra("user_id", userId));
    }

    public void startGXB(String userId) {
        startActivity(getFragmentIntent(24).putExtra("user_id", userId));
    }

    public void startMembershhipUpgradeTow(String userId) {
        startActivity(getFragmentIntent(105).putExtra("user_id", userId));
    }

    public void startVideoDetails(String videoId) {
        startActivity(getFragmentIntent(39).putExtra("video_id", videoId));
    }

    public void startOrderDateiles(String orderNo) {
        startActivity(getFragmentIntent(99).putExtra("order_id", orderNo));
    }

    /**
     * type is put as an int extra, so the receiving screen must read it with getIntExtra; the
     * order id and total travel as strings.
     */
    public void startPay(String orderNo, String total, int type) {
        Intent intent = getFragmentIntent(89);
        intent.putExtra("order_id", orderNo);
        intent.putExtra("total", total);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void startPaySuccrss(String orderId, int type, String status) {
        Intent intent = getFragmentIntent(146);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        startActivity(intent);
    }

    public void startLogisticsInfo(String name, String state, String code, String node) {
        Intent intent = getFragmentIntent(134);
        intent.putExtra("gong_si_name", name);
        intent.putExtra("kuaidi_State", state);
        intent.putExtra("kuaidi_code", code);
        intent.putExtra("kuaidi_node", node);
        startActivity(intent);
    }

    public void startGoodsComments(ArrayList<OrderDetailBean> beans, String orderNo) {
        Intent intent = getFragmentIntent(103);
        // putParcelableArrayListExtra is why the comments list must be an ArrayList of a
        // Parcelable type.
        intent.putParcelableArrayListExtra("goods_comments_bean", beans);
        intent.putExtra("order_id", orderNo);
        startActivity(intent);
    }

    public void startSearchGoods() {
        startActivity(getFragmentIntent(83));
    }

    public void startConfirmOrder() {
        startActivity(getFragmentIntent(88));
    }

    public void startBBsDetails(String postId) {
        startActivity(getFragmentIntent(80).putExtra("post_id", postId));
    }

    public void startPostBBS() {
        startActivity(getFragmentIntent(87));
    }

    public void startBBSModule(String moduleId, String title) {
        startActivity(getFragmentIntent(86).putExtra("bbs_module_id", moduleId).putExtra("key_title", title));
    }

    public void startTutorScene(String id, String type) {
        startActivity(getFragmentIntent(119).putExtra("detail_id", id).putExtra("detail_type", type));
    }

    public void startAddorEditorAddress(int id, ReceiveAddressBean bean, String type) {
        Intent intent = getFragmentIntent(97);
        intent.putExtra("address_id", id);
        intent.putExtra("address_bean", bean);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void startGoodsList(String id) {
        startActivity(getFragmentIntent(133).putExtra("class_id", id));
    }

    public void startGoodsClassification(String id) {
        startActivity(getFragmentIntent(85).putExtra("class_id", id));
    }

    public void startReceiveAddress() {
        startActivity(getFragmentIntent(96));
    }

    public void startBindPay() {
        startActivity(getFragmentIntent(115));
    }

    public void startWithdrawRecord() {
        startActivity(getFragmentIntent(116));
    }

    public void startSystemMessage() {
        startActivity(getFragmentIntent(137));
    }

    public void startLocation() {
        // Calling startActivityForResult on the fragment delivers the result to this fragment's
        // onActivityResult with REQUEST_LOCATION, rather than only to the host activity.
        startActivityForResult(getFragmentIntent(128), REQUEST_LOCATION);
    }

    public void startNick(String name) {
        // The current nickname goes in under "USERNAME", the same key BlackNick uses to send the
        // new one back.
        startActivityForResult(getFragmentIntent(22).putExtra("USERNAME", name), REQUEST_NICK);
    }

    public void startSex(String sex) {
        startActivityForResult(getFragmentIntent(21).putExtra("sex", sex), REQUEST_SEX);
    }

    public void startSig(String signature) {
        startActivityForResult(getFragmentIntent(23).putExtra("autograph", signature), REQUEST_SIGNATURE);
    }

    public void BlackLocation(String city) {
        // Sets the result on the host activity without finishing it. The caller still has to
        // finish the activity before the opener receives "city".
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("city", city));
    }

    public void BlackNick(String name) {
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("USERNAME", name));
    }
}
