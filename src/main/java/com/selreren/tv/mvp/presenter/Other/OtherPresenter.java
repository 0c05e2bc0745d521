/*
 * Drives another user's home page through an IOtherView. Nine methods each send one request built
 * from the caller's map and report the reply data to a matching view callback. Every method takes
 * the same path: showProgress when a view is attached, the API call on the IO scheduler, then the
 * data or the Throwable delivered on the Android main thread. The presenter holds no state of its
 * own, so the calls are independent and can run in any order. Each reply is dropped if the view
 * has detached by the time it arrives.
 */
package com.selreren.tv.mvp.presenter.Other;

import com.selreren.tv.App;
import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.StudioCenterBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Other.IOtherView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Another user's home page. Every call takes the page's map (uid, token, user_id and whatever
 * earlier calls added) and sends it as the form.
 */
public class OtherPresenter extends BasePresenter<IOtherView> {

    /**
     * Passes the App to BasePresenter, from which getAppComponent() gives the API service that all
     * nine methods use.
     */
    public OtherPresenter(App app) {
        super(app);
    }

    /** The profile comes from tutor_detail, the only call that answers a StudioCenterBean. */
    public void getGET_OTHER(Map<String, String> map) {
        // Progress is shown only for an attached view, but the request is sent either way.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // getTutorDetail is the API call behind this method; its StudioCenterBean data goes to
        // onOtherUser.
        getAppComponent().getAPIService().getTutorDetail(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<StudioCenterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<StudioCenterBean> result) {
                        if (result != null && isViewAttached()) {
                            // The profile bean is passed as received, with no null check on the
                            // data itself.
                            getView().onOtherUser(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Every method in this class sends its failures to this same onError,
                            // so the view cannot tell from the callback which request failed.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** map: uid, token, user_id2. */
    public void postFollow(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The follow request goes through getGUAN_ZHU, and its reply string is delivered to
        // onPostFollow.
        getAppComponent().getAPIService().getGUAN_ZHU(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // Only the data string is passed on, so any follow state shown on the
                            // page must be taken from this text or from a fresh profile load.
                            getView().onPostFollow(result.getData());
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
     * The map goes to getCheckTeach as is, and the reply string arrives at onCheckTeach.
     */
    public void getCheckTeach(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getCheckTeach(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onCheckTeach(result.getData());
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
     * The API method name and the view callback keep the spelling getTeacFee and ongetTeacFee.
     */
    public void getTeacFee(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getTeacFee(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The reply reaches the view as a String; any parsing of it into a
                            // number is left to the view.
                            getView().ongetTeacFee(result.getData());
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
     * The order request is built only from the map, so every value it needs must already be in the
     * map when this is called.
     */
    public void getsetupTeachOrder(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getsetupTeachOrder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // Only the reply string is handed to onsetupTeachOrder; nothing
                            // further happens here after the order is set up.
                            getView().onsetupTeachOrder(result.getData());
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
     * This is the only method here whose reply is a list: the ReportWhyBean items go to
     * onReportWhy as received.
     */
    public void getReportWhy(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getReportWhy(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ReportWhyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // A null or empty list is passed through unchanged, so the view must handle an
                    // empty list of reasons.
                    @Override
                    public void onNext(HttpResult<List<ReportWhyBean>> result) {
                        if (result != null && isViewAttached()) {
                            getView().onReportWhy(result.getData());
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
     * getReport and getReportWhy are separate calls; this class does not link a chosen reason to
     * the report, so the caller must put it in the map.
     */
    public void getReport(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getReport(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // Skipped if the page was closed during the request; otherwise the
                            // reply text goes to onReport.
                            getView().onReport(result.getData());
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

    public void getShield(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // getShield sends the map unchanged, and the reply string is delivered to onShield.
        getAppComponent().getAPIService().getShield(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onShield(result.getData());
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
     * The method is named getIS_no_live, but its result arrives at the view's onISLive.
     */
    public void getIS_no_live(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getIS_no_live(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The live-state reply is a plain String, passed through without
                            // interpretation.
                            getView().onISLive(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // This failure path ends here like the other eight, with the raw
                            // Throwable passed to onError.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
