package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.IRecommenderView;

import io.reactivex.Observable;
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

    public void getShowReferee(String uid, String token) {
        send(getAppComponent().getAPIService().getShowReferee(uid, token), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onShowRecommender(data);
            }
        });
    }

    public void getReferee(String uid, String token, String phone) {
        send(getAppComponent().getAPIService().getReferee(uid, token, phone), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onPostRecommender(data);
            }
        });
    }

    private <T> void send(Observable<HttpResult<T>> call, Reply<T> reply) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply);
    }

    /**
     * Hands the payload to the view, or the failure to onError, only while the view is attached.
     */
    private abstract class Reply<T> implements Observer<HttpResult<T>> {
        abstract void onData(T data);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(HttpResult<T> result) {
            if (result != null && isViewAttached()) {
                onData(result.getData());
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
    }
}
