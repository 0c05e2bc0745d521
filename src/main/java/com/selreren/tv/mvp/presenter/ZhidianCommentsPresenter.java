/*
 * Posts a rating map for a tutor to the API service and passes the server's reply to
 * IZhidianCommentsView. The call runs on the io scheduler and the reply is delivered on the main
 * thread.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.IZhidianCommentsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Rates a tutor.
 */
public class ZhidianCommentsPresenter extends BasePresenter<IZhidianCommentsView> {

    public ZhidianCommentsPresenter(App app) {
        super(app);
    }

    /** map: uid, token, user_id, mark1..mark3; the reply is a message to show. */
    public void getToutorMark(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map is sent unchanged. The mark values are not range-checked here, so the server
        // receives whatever the caller put in.
        getAppComponent().getAPIService().getToutorMark(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The reply's data string is forwarded whole to onToutorMake.
                            getView().onToutorMake(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Failures of the chain reach the view here, and the Throwable is not
                            // wrapped.
                            getView().onError(e);
                        }
                    }

                    // This is empty, so no onCompleted reaches the view after a rating.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
