package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IBindPayView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import javax.inject.Inject;

/**
 * Binds the account that withdrawals are paid to, confirmed by an SMS code.
 */
public class BindPayPresenter extends BasePresenter<IBindPayView> {

    @Inject
    public BindPayPresenter(App app) {
        super(app);
    }

    /** Sends a code to mobile; no third-party sign-in is involved, so state is empty. */
    public void getSMS(String mobile, String type) {
        send(getAppComponent().getAPIService().getSMS(mobile, type, ""), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onGetSMS(data);
            }
        });
    }

    /** map: uid, token, bank_card, realname, verify. */
    public void getData(Map<String, String> map) {
        send(getAppComponent().getAPIService().postBindPay(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onPostBindPay(data);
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
