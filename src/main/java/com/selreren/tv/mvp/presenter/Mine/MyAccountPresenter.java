package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.MyAccountBean;
import com.selreren.tv.bean.TopUpAlipayBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IMyAccountView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The wallet: balance and top-up choices, and a Ping++ charge for a top-up.
 */
public class MyAccountPresenter extends BasePresenter<IMyAccountView> {

    public MyAccountPresenter(App app) {
        super(app);
    }

    public void getMyAccount(String uid, String token) {
        send(getAppComponent().getAPIService().getMyAccount(uid, token), new Reply<MyAccountBean>() {
            @Override
            void onData(MyAccountBean data) {
                getView().onGetAccount(data);
            }
        });
    }

    /** map: uid, token, id (the top-up choice), type (alipay or wx). */
    public void getTopUpAccount(Map<String, String> map) {
        send(getAppComponent().getAPIService().getTopUpAccount(map), new Reply<TopUpAlipayBean>() {
            @Override
            void onData(TopUpAlipayBean data) {
                getView().onGetTopUpAccount(data);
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
