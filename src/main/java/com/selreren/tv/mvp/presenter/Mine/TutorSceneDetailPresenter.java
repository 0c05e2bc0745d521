/*
 * Loads the detail of one on-site class and creates a sign-up order for it, reporting to an
 * ITutorSceneDetailView. Both requests show progress on an attached view, run on the IO scheduler
 * and hand their reply data to the view on the main thread. The detail request and the order
 * request are independent. The ids and the amount and number entries the order needs are filled in
 * by the caller, typically from the loaded detail.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.TutorSceneDetailBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.ITutorSceneDetailView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * One on-site class: its detail, and signing up for it (an order to pay).
 */
public class TutorSceneDetailPresenter extends BasePresenter<ITutorSceneDetailView> {

    /**
     * Passes the App to BasePresenter, the source of the API service.
     */
    public TutorSceneDetailPresenter(App app) {
        super(app);
    }

    /**
     * id selects the class; the whole TutorSceneDetailBean from the reply goes to
     * onGetTutorSceneDetail.
     */
    public void getTutorSceneDetail(String uid, String token, String id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // subscribeOn places the request on the IO pool, and observeOn returns each callback to
        // the main thread.
        getAppComponent().getAPIService().getTutorSceneDetail(uid, token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TutorSceneDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<TutorSceneDetailBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetTutorSceneDetail(result.getData());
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

    /** map: uid, token, id, amount, number; the reply is the order number. */
    public void getAddClassOrdr(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map is sent unchanged, so amount and number are whatever the caller put there and
        // are not checked or computed here.
        getAppComponent().getAPIService().getAddClassOrder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The order number string reaches the view only while it is attached;
                            // paying for the order is left to the view.
                            getView().ongetAddClassOrdr(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Failures of either request arrive at this same onError with the raw
                            // Throwable.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
