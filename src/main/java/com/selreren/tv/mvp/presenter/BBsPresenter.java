/*
 * Loads the forum home page for an IBBSView. A single call to getBBsHomePageData shows progress
 * and requests one page of home data on the IO scheduler. The response is observed on the main
 * thread and split into four view callbacks. Errors go to onError, and nothing is delivered once
 * the view is detached. onSubscribe and onComplete do nothing, so the request cannot be cancelled
 * from here and no completion signal reaches the view.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.bean.BBsHomeBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.BBs.IBBSView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class BBsPresenter extends BasePresenter<IBBSView> {

    @Inject
    public BBsPresenter(App app) {
        super(app);
    }

    /**
     * p selects the page and the page size is fixed at 10; for example, p = 1 asks for the first
     * 10 entries.
     */
    public void getBBsHomePageData(String uid,String token,int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().BBSHomepageData(uid,token,p,10).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<BBsHomeBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<BBsHomeBean> result) {


                        // Unlike the other presenters, this method does not log the response
                        // before delivering it.
                        if (result != null && isViewAttached()) {
                            // Delivers banner, post list and module list, then the bean itself for
                            // paging, so onGetPage runs after all three lists are set.
                            getView().onGetBanner(result.getData().getBanner());
                            getView().onGetBBsList(result.getData().getList());
                            getView().onGetModuleList(result.getData().getModule());
                            getView().onGetPage(result.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }


}
