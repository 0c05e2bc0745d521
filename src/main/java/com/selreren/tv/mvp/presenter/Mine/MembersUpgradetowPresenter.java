package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.UpgradeShowBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IMembershipUpgradeTowView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Membership upgrade with one tutor: the current tier and prices, then an order for the chosen tier.
 */
public class MembersUpgradetowPresenter extends BasePresenter<IMembershipUpgradeTowView> {

    public MembersUpgradetowPresenter(App app) {
        super(app);
    }

    public void getUpgradeShow(String uid, String token, String user_id) {
        send(getAppComponent().getAPIService().getUpgradeShow(uid, token, user_id), new Reply<UpgradeShowBean>() {
            @Override
            void onData(UpgradeShowBean data) {
                getView().onGetUpgradeShow(data);
            }
        });
    }

    /** status "2" or "3" is the tier; the reply is the order number. */
    public void getUpgradeOrder(String uid, String token, String user_id, String amount, String status) {
        send(getAppComponent().getAPIService().getUpgradeOrder(uid, token, user_id, amount, status), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onGetUpgradeorder(data);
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
