/*
 * Loads one page of a tutor's live store and passes the whole LiveStoreBean to an
 * IDsLiveStoreView. getLiveStore shows progress, runs the request on the io scheduler, returns to
 * the main thread and then sends either the error or the data to the view, each only if the view
 * is still attached.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.LiveStoreBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IDsLiveStoreView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/*********************************************************************
描述：****导师店铺的P层****
*********************************************************************/

public class DsTutorStorePresenter extends BasePresenter<IDsLiveStoreView> {
    @Inject
    public DsTutorStorePresenter(App application) {
        super(application);
    }


    public void getLiveStore(String uid, String token, String user_id, int p){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // user_id names whose store is requested while uid and token identify the caller; the page
        // size is fixed at 10, so p = 2 asks for the second block of 10 entries.
        getAppComponent().getAPIService()
                .getLiveStore(uid,token,user_id,p,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<LiveStoreBean>>() {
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
                    public void onNext(HttpResult<LiveStoreBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null&&isViewAttached()) {
                            // The full bean is delivered, so the view receives any data the reply
                            // carries besides the store list.
                            getView().onGetLiveStore(result.getData());
                        }
                    }
                });

    }
}
