/*
 * Drives membership upgrade with one tutor in two steps. getUpgradeShow loads the current tier and
 * its prices for user_id. getUpgradeOrder then places an order for the chosen tier and amount and
 * returns the order number. Both calls show progress, run on the io scheduler and reply on the
 * main thread to a view that is still attached. The presenter keeps no state between the two
 * steps, so the caller must carry user_id and the chosen price from the first reply into the
 * second call.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.UpgradeShowBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IMembershipUpgradeTowView;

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

    /**
     * user_id names the tutor whose membership is shown, while uid and token are the signed-in
     * user's credentials.
     */
    public void getUpgradeShow(String uid, String token, String user_id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getUpgradeShow(uid, token, user_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UpgradeShowBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<UpgradeShowBean> result) {
                        if (result != null && isViewAttached()) {
                            // The whole bean goes to the view, which picks the tier and price to
                            // order.
                            getView().onGetUpgradeShow(result.getData());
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

    /** status "2" or "3" is the tier; the reply is the order number. */
    public void getUpgradeOrder(String uid, String token, String user_id, String amount, String status) {
        // Progress is shown again for the order step, separately from the display step.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // amount and status are sent as strings exactly as given. Nothing here checks that amount
        // matches the price shown for that tier.
        getAppComponent().getAPIService().getUpgradeOrder(uid, token, user_id, amount, status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The order number comes back as the raw reply string, ready for a
                            // payment step outside this presenter.
                            getView().onGetUpgradeorder(result.getData());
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
