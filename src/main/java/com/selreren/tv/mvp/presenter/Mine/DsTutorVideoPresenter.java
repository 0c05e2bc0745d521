/*
 * Fetches one page of a tutor's videos and hands it to the attached view. getTutorVideo shows
 * progress, runs the request on the io scheduler and delivers the reply or error on the Android
 * main thread. Each callback checks again that the view is still attached, so a view that detached
 * during the request receives nothing.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.TutorVideoBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IDsTutorVideoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A tutor's videos, 10 a page.
 */
public class DsTutorVideoPresenter extends BasePresenter<IDsTutorVideoView> {

    public DsTutorVideoPresenter(App app) {
        super(app);
    }

    /**
     * uid and token are sent with every request, and user_id selects the tutor. p is passed
     * through as it stands, while the page size is fixed at 10, so only the page number changes
     * between calls.
     */
    public void getTutorVideo(String uid, String token, String user_id, int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The request is issued even when no view is attached; only the progress display above is
        // skipped.
        getAppComponent().getAPIService().getTutorVideo(uid, token, user_id, p, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TutorVideoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<TutorVideoBean> result) {
                        // A null wrapper is dropped without telling the view. Otherwise only
                        // getData() is handed on.
                        if (result != null && isViewAttached()) {
                            getView().onGetTutorVideo(result.getData());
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
