/*
 * Loads a page of the users that another user follows, for the attached IOtherFollowView.
 * getFollowList shows progress and runs the API request on the io scheduler. The result is
 * observed on the main thread, where the data goes to onGetFollowList and errors go to onError.
 * Each view call is guarded by isViewAttached.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.OtherFollowBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IOtherFollowView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OtherFollowPresenter extends BasePresenter<IOtherFollowView> {
    public OtherFollowPresenter(App app) {
        super(app);
    }

    public void getFollowList(String uid, String token, String user_id, int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The page size is fixed at 10. p selects the page, and user_id names whose follow list is
        // requested, while uid and token identify the caller.
        getAppComponent().getAPIService().getFollowList(uid, token, user_id, p, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OtherFollowBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<OtherFollowBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null) {
                            if (isViewAttached()) {
                                // The whole OtherFollowBean is handed over, not just an inner
                                // list.
                                getView().onGetFollowList(result.getData());
                            }

                        }
                    }
                });
    }

}
