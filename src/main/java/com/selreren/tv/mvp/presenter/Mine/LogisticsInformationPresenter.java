/*
 * Fetches the tracking traces for one waybill and hands them to the attached view. The lookup runs
 * on the io scheduler and answers on the main thread. The result or error is delivered only if the
 * view is still attached.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.TracesByJsonBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.ILogisticsInformationView;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Looks up the traces of one waybill (uid, token, kuaidi, kuaidi_node in the map).
 */
public class LogisticsInformationPresenter extends BasePresenter<ILogisticsInformationView> {

    @Inject
    public LogisticsInformationPresenter(App app) {
        super(app);
    }

    /**
     * The map is forwarded unchanged and nothing here checks it, so the caller must fill all four
     * keys.
     */
    public void getTracesByJson(Map<String, String> map) {
        // Progress is shown only to an attached view, but the lookup is sent either way.
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().getTracesByJson(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TracesByJsonBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<TracesByJsonBean> result) {
                        if (result != null && isViewAttached()) {
                            // The traces bean goes to the view as it stands, and a null wrapper is
                            // ignored.
                            getView().ongetTracesByJson(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
