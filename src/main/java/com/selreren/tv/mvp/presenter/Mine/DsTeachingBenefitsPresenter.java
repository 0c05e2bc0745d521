/*
 * Loads one page of a teaching-earnings list and passes its entries to an IDsTeachingBeneditsView.
 * getData shows progress, requests the page on the io scheduler, returns to the main thread and
 * sends the error or the list to the view, checking each time that the view is still attached. The
 * page number comes from the caller; the page size is fixed here.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.TeachingBenefitsBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IDsTeachingBeneditsView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/*********************************************************************
描述：****导师教学收益的P层****
*********************************************************************/

public class DsTeachingBenefitsPresenter extends BasePresenter<IDsTeachingBeneditsView> {
    @Inject
    public DsTeachingBenefitsPresenter(App application) {
        super(application);
    }

    public void getData(String uid, String token, int p){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The page size is always 10 and only p varies; with p = 3 the request asks for page 3 at
        // 10 entries per page, so the caller must step p to load further pages.
        getAppComponent().getAPIService()
                .getearningsList(uid,token,p,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TeachingBenefitsBean>>() {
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
                    public void onNext(HttpResult<TeachingBenefitsBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null&&isViewAttached()) {
                            // Only the list inside the TeachingBenefitsBean reaches the view; any
                            // other fields of the bean are dropped here, and getList() is called
                            // on the data without a null check.
                            getView().onGetEarningsList(result.getData().getList());
                        }
                    }
                });
    }
}
