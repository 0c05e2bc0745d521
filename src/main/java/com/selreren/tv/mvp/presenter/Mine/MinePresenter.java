/*
 * Backs the mine tab with five independent requests, one per section: user centre, teaching
 * records, removing a teaching record, unread-message state and the customer-service account. Each
 * one shows progress, runs on the io scheduler and delivers its reply or error on the main thread.
 * The view is used only while it is still attached. The methods share no state and need no order,
 * so several can be in flight at once. Each of them calls showProgress on its own.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.bean.TeachListBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IMineView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The mine tab: the user centre, the teaching records (a student's tutors or a teacher's
 * students), the unread system-message state and the customer-service account.
 */
public class MinePresenter extends BasePresenter<IMineView> {

    public MinePresenter(App app) {
        super(app);
    }

    /**
     * Only uid and token are needed, which makes this the one call here that does not take a map.
     */
    public void getUserCenter(String uid, String token) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getUserCenter(uid, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserCenterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<UserCenterBean> result) {
                        if (result != null && isViewAttached()) {
                            // The user-centre bean goes to the view as it stands, and a null
                            // wrapper is dropped.
                            getView().onGetUser(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The map is forwarded unchanged. Whether the records are a student's tutors or a teacher's
     * students is left to the map and the server reply.
     */
    public void getTeachList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().teach_list(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TeachListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<TeachListBean> result) {
                        if (result != null && isViewAttached()) {
                            // The whole TeachListBean reaches onTeachList, so the view decides how
                            // to show either kind of record.
                            getView().onTeachList(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Removes one teaching record. The list is not reloaded here, so the view must refresh it
     * after onTeachListDel.
     */
    public void teachListDel(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // This uses the teach_list_del endpoint, which is separate from the teach_list_del_student
        // endpoint that the learning screen uses.
        getAppComponent().getAPIService().teach_list_del(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The reply string is passed on unchanged.
                            getView().onTeachListDel(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Despite going through showProgress like the other calls, the reply is only a status string
     * for the unread-message marker.
     */
    public void getHasReadMessage(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getHasReadMessage(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The raw string goes to onHasReadMessage; reading it is left to the
                            // view.
                            getView().onHasReadMessage(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the customer-service account with whatever keys the map holds.
     */
    public void getKeFuXinXi(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getkefuxinxi(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<KeFuXinXiBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<KeFuXinXiBean> result) {
                        if (result != null && isViewAttached()) {
                            // Delivered through OnKeFuXinxi, whose name starts with a capital
                            // letter, unlike the other callbacks.
                            getView().OnKeFuXinxi(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
