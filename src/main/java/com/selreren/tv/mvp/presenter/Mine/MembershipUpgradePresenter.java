/*
 * Loads the user's memberships with tutors, 10 a page, and hands the list to the attached view.
 * The request runs on the io scheduler and answers on the main thread. Its callbacks use the view
 * only while it is attached.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.MembershipUpgradeBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IMenbershipUpgradeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * My memberships (one per tutor), 10 a page.
 */
public class MembershipUpgradePresenter extends BasePresenter<IMenbershipUpgradeView> {

    public MembershipUpgradePresenter(App app) {
        super(app);
    }

    /**
     * The page number p is sent with a fixed page size of 10.
     */
    public void getMembershipUpgrade(String uid, String token, int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getUpgradeVip(uid, token, p, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MembershipUpgradeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<MembershipUpgradeBean> result) {
                        if (result != null && isViewAttached()) {
                            // Only the list inside the data reaches the view; any paging data in
                            // the bean is not passed on, unlike the collected-goods list.
                            getView().onGetMenbershipUpgradeList(result.getData().getList());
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
