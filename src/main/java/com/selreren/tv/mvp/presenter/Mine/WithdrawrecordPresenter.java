/*
 * Loads a page of withdrawal records for the attached IWithdrawRecordView. getWithdrawRecord shows
 * progress and runs the API request on the io scheduler. The response is observed on the main
 * thread, where only the data's inner list goes to onGetWithdrawRecordList. Errors are passed to
 * onError, and both view calls check isViewAttached first.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.WithdrawRecordBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IWithdrawRecordView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithdrawrecordPresenter extends BasePresenter<IWithdrawRecordView> {
    public WithdrawrecordPresenter(App app) {
        super(app);
    }

    public void getWithdrawRecord(String uid, String token, int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // uid and token identify the caller, p selects the page, and 10 is the fixed number of
        // records requested per page.
        getAppComponent().getAPIService().getWithdrawRecord(uid, token, p, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<WithdrawRecordBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<WithdrawRecordBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null) {
                            if (isViewAttached()) {
                                // Only the list inside WithdrawRecordBean reaches the view; the
                                // bean's other fields are not passed on.
                                getView().onGetWithdrawRecordList(result.getData().getList());
                            }

                        }
                    }
                });
    }

}
