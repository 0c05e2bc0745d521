/*
 * Lists blocked users a page at a time and unblocks one. getShieldList requests page p with a
 * fixed size of 10 and hands the view the page data before the list itself. getShield sends one
 * user's id and reports the server's reply string. Both show progress, run on io, deliver on the
 * main thread, skip null replies or a detached view, and pass errors to onError. onComplete is
 * empty in both, so the view gets no completion call.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.BlackListBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IBlackListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The black list: pages of blocked users (10 a page), and unblocking one.
 */
public class BlackListPresenter extends BasePresenter<IBlackListView> {

    public BlackListPresenter(App app) {
        super(app);
    }

    public void getShieldList(String uid, String token, int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // p is sent unchanged and 10 sets the page size, so p = 3 asks for the third block of ten
        // blocked users.
        getAppComponent().getAPIService().getShieldList(uid, token, p, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BlackListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<BlackListBean> result) {
                        if (result != null && isViewAttached()) {
                            // onGetPage runs before onGetBlackList, so the view already has the
                            // paging data when the list arrives.
                            BlackListBean data = result.getData();
                            getView().onGetPage(data);
                            getView().onGetBlackList(data.getList());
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

    /** map: uid, token, user_id; the reply is "1" unblocked or "2" blocked. */
    public void getShield(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getShield(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The "1" or "2" reply goes to onDissBlack as a raw string; it is not
                            // parsed here.
                            getView().onDissBlack(result.getData());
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
