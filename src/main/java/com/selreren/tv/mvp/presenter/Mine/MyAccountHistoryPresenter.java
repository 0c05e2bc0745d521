/*
 * Loads one page of the user's top-up records and hands the page data and its list to the attached
 * view. The request runs on the io scheduler and answers on the main thread. Its callbacks use the
 * view only while it is still attached.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.RechargeRecordBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IMyAccountHistoryView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Top-up records, a page at a time.
 */
public class MyAccountHistoryPresenter extends BasePresenter<IMyAccountHistoryView> {

    public MyAccountHistoryPresenter(App app) {
        super(app);
    }

    /** map: uid, token, p, pagesize. */
    public void getRechargeRecord(Map<String, String> map) {
        // Progress is shown only to an attached view, but the request goes out either way.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // p and pagesize come in through the map. Unlike the other paged lists here, the page size
        // is set by the caller and not fixed.
        getAppComponent().getAPIService().getRechargeRecord(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RechargeRecordBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<RechargeRecordBean> result) {
                        if (result != null && isViewAttached()) {
                            // The bean is split so the view gets the page data and the rows as two
                            // arguments in one call.
                            RechargeRecordBean data = result.getData();
                            getView().onRechargeRecord(data.getPage(), data.getList());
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
