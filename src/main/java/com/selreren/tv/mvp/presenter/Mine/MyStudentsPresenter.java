/*
 * Fetches one page of the signed-in tutor's students for an IMyStudentsView. The request shows
 * progress first, runs on the IO scheduler and delivers the list on the main thread, or delivers
 * the error to onError.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.MyStudentsBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IMyStudentsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The signed-in tutor's students, 10 a page.
 */
public class MyStudentsPresenter extends BasePresenter<IMyStudentsView> {

    /**
     * The constructor is marked for injection, with the App as its only dependency.
     */
    @Inject
    public MyStudentsPresenter(App app) {
        super(app);
    }

    /**
     * The page size is fixed at 10 and only p varies, so p=3 asks the server for the third page of
     * ten students.
     */
    public void getMyStudents(String uid, String token, int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getMyStudents(uid, token, p, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MyStudentsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<MyStudentsBean> result) {
                        if (result != null && isViewAttached()) {
                            // Only the list inside MyStudentsBean reaches the view; the bean's
                            // other fields stay here.
                            getView().onGetMyStudentsList(result.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // A failed request reaches the view as the raw Throwable.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
