/*
 * Fetches one page of course videos by type and routes the result to the view. getVideoList runs
 * the getVideoAndTypeResult request on an IO thread and delivers results on the Android main
 * thread. The page number the server sees travels in params; the page argument only chooses
 * between the append and replace callbacks.
 */
package com.selreren.tv.newbusiness.tccourse.vp;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.newbusiness.bean.CourseBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NewGoodVideoListPresenter extends BasePresenter<INewGoodVideoListView> {

    public NewGoodVideoListPresenter(App app) {
        super(app);
    }

    public void getVideoList(Map<String, String> params, int page) {
        // The view is called only while attached; each callback below makes the same check, so a
        // detached view receives nothing.
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().getVideoAndTypeResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CourseBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<CourseBean> result) {
                        if (null != result) {
                            // page above 1 appends through onGetMoreVideoList, page 1 or less
                            // replaces through onGetVideoList; a null result is dropped without
                            // calling the view.
                            if (isViewAttached())
                                if (page > 1) {
                                    getView().onGetMoreVideoList(result.getData());

                                } else {
                                    getView().onGetVideoList(result.getData());

                                }

                        }
                    }
                });


    }

}
