/*
 * Loads teacher-class videos by type for an attached view. getVideoList shows progress, then calls
 * the API service with the given params. The request runs on an IO thread and delivers its result
 * or error on the main thread. Every callback checks isViewAttached first, so a view that detaches
 * mid-request gets nothing.
 */
package com.selreren.tv.newbusiness.teacherclass;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.newbusiness.bean.TeacherClassBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NewTeacherVideoListPresenter extends BasePresenter<INewTeacherVideoListView> {

    public NewTeacherVideoListPresenter(App app) {
        super(app);
    }

    public void getVideoList(Map<String, String> params, int pagerNum) {
        if (isViewAttached()) {
            // Progress shows only if a view is attached at call time; the request is sent either
            // way.
            getView().showProgress();
        }
        getAppComponent().getAPIService().getTeacherClassByType(params)
                //后台线程取出来。
                .subscribeOn(Schedulers.io())
                //主线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TeacherClassBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The error reaches the view only if it is still attached when the failure
                        // arrives on the main thread.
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
                    public void onNext(HttpResult<TeacherClassBean> result) {
                        // A null wrapper is dropped silently. A non-null wrapper passes whatever
                        // getData returns to the view, null included.
                        if (null == result) return;
                        if (isViewAttached()) {
                            getView().onGetVideoList(result.getData());
                        }
                    }
                });
    }
}
