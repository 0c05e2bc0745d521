package com.selreren.tv.mvp.presenter.play;

import com.selreren.tv.App;
import com.selreren.tv.bean.EndLiveBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.play.IStopLiveView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The end-of-live summary (uid, token, live_id) and following its anchor (adds user_id2).
 */
public class StopLivePresenter extends BasePresenter<IStopLiveView> {

    public StopLivePresenter(App app) {
        super(app);
    }

    public void getLiveEnd(Map<String, String> map) {
        send(getAppComponent().getAPIService().getLiveEnd(map), new Reply<EndLiveBean>() {
            @Override
            void onData(EndLiveBean data) {
                getView().onLiveEnd(data);
            }
        });
    }

    public void getGUAN_ZHU(Map<String, String> map) {
        send(getAppComponent().getAPIService().getGUAN_ZHU(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onguanzhu(data);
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
