/*
 * Loads one page of posts for a forum module and passes it to an IBBSModulePostView. getData shows
 * progress, calls getModulePosts on the IO scheduler and observes the result on the main thread.
 * On a response it logs it and gives the view the post list and the whole bean, which carries the
 * paging data. Errors go to onError. Every callback is skipped once the view is detached. The
 * empty onSubscribe and onComplete keep no Disposable and send no completion signal.
 */
package com.selreren.tv.mvp.presenter.BBs;

import com.selreren.tv.App;
import com.selreren.tv.bean.BBsModulePostBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.BBs.IBBSModulePostView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class BBsModulePostPresenter extends BasePresenter<IBBSModulePostView> {

    @Inject
    public BBsModulePostPresenter(App app) {
        super(app);
    }


    /**
     * p is the page number and the page size is fixed at 10, so p = 3 asks for the third page of
     * at most 10 posts; how pages are counted is up to the server.
     */
    public void getData(String uid,String token,String module_id,int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getModulePosts(uid,token,module_id,p,10).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<BBsModulePostBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<BBsModulePostBean> result) {

                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            // The list is delivered before onGetPage, so the view already has the
                            // new items when it updates its paging state.
                            getView().onGetList(result.getData().getList());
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
