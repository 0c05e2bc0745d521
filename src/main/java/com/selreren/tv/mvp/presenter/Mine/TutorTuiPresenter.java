/*
 * Fetches a page of TutorTuiBean data for the attached ITutorTuiView. getTutorTui shows progress
 * and runs the API request on the io scheduler. The response is observed on the main thread and
 * handed to the view through two callbacks. Errors go to onError, and every view call is skipped
 * while no view is attached.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.TutorTuiBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.ITutorTuiView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TutorTuiPresenter extends BasePresenter<ITutorTuiView> {
    public TutorTuiPresenter(App app) {
        super(app);
    }

    public void getTutorTui(int p,String name,String uid) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The fixed page size 10 goes between p and name; name and uid are forwarded unchanged.
        getAppComponent().getAPIService().getTutorTui(p,10,name,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TutorTuiBean>>() {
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
                    public void onNext(HttpResult<TutorTuiBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null) {
                            if (isViewAttached()) {
                                // The view first receives the bean's inner list through
                                // onGetTutorTuil.
                                getView().onGetTutorTuil(result.getData().getList());
                                // It then receives the same bean that the list came from.
                                getView().onGetPage(result.getData());
                            }

                        }
                    }
                });
    }

}
