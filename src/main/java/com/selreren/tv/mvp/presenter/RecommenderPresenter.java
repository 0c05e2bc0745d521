/*
 * Reads and sets the recommender through two independent calls to the API service, each run on the
 * io scheduler and answered on the main thread. Both pass the reply's data string straight to
 * IRecommenderView. Neither calls onCompleted, so the view's last callback is either the data
 * callback or onError.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.IRecommenderView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The recommender: the phone already bound (empty when none), and binding one.
 */
public class RecommenderPresenter extends BasePresenter<IRecommenderView> {

    public RecommenderPresenter(App app) {
        super(app);
    }

    /**
     * The data string is forwarded unchanged, so an empty string also reaches onShowRecommender.
     */
    public void getShowReferee(String uid, String token) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The Disposable is dropped in onSubscribe, so this request cannot be cancelled from here.
        getAppComponent().getAPIService().getShowReferee(uid, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // A null reply, or a view that has already detached, means no callback
                            // at all for this request.
                            getView().onShowRecommender(result.getData());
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
     * phone is sent exactly as passed; nothing here trims or validates it.
     */
    public void getReferee(String uid, String token, String phone) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getReferee(uid, token, phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The server's data string goes to onPostRecommender whole.
                            getView().onPostRecommender(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only failures of the request chain reach onError. Result codes inside
                        // HttpResult are not inspected here.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    // This is empty, so binding never sends onCompleted to the view.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
