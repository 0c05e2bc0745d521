/*
 * Loads one page of the user's fans and passes the result to the attached view. The request runs
 * on the io scheduler and its callbacks run on the main thread. Progress is shown before the call,
 * and each callback checks again that the view is attached before using it.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.FansReultBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IFansView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * My fans, a page at a time.
 */
public class FansPresenter extends BasePresenter<IFansView> {

    public FansPresenter(App app) {
        super(app);
    }

    /**
     * Only the page number p is sent with the credentials; unlike the tutor-video list, no page
     * size goes with it.
     */
    public void getFansList(String uid, String token, int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The reply is typed as FansReultBean, the same type the followed-users list uses.
        getAppComponent().getAPIService().getFansResult(uid, token, p).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<FansReultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<FansReultBean> result) {
                        // A null wrapper is ignored; otherwise only its data reaches
                        // onGetFansList.
                        if (result != null && isViewAttached()) {
                            getView().onGetFansList(result.getData());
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
