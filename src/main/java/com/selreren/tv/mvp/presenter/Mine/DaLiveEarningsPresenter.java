package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.WithdrawBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IDsLiveearningsView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Live earnings: the bound card and balance, and withdrawing cash to that card.
 */
public class DaLiveEarningsPresenter extends BasePresenter<IDsLiveearningsView> {

    @Inject
    public DaLiveEarningsPresenter(App app) {
        super(app);
    }

    public void getWithdrawInfo(String uid, String token) {
        send(getAppComponent().getAPIService().getWithdrawInfo(uid, token), new Reply<WithdrawBean>() {
            @Override
            void onData(WithdrawBean data) {
                getView().onGetWithdrawInfo(data);
            }
        });
    }

    public void getData(String uid, String token, String card_id, String money) {
        send(getAppComponent().getAPIService().getWithdraw(uid, token, card_id, money), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onGetState(data);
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
