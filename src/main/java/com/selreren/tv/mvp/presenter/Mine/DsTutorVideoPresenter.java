package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.TutorVideoBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IDsTutorVideoView;

import io.reactivex.Observable;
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

    public void getTutorVideo(String uid, String token, String user_id, int p) {
        send(getAppComponent().getAPIService().getTutorVideo(uid, token, user_id, p, 10), new Reply<TutorVideoBean>() {
            @Override
            void onData(TutorVideoBean data) {
                getView().onGetTutorVideo(data);
            }
        });
    }

    private <T> void send(Observable<HttpResult<T>> call, Reply<T> reply) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply);
    }

    /**
     * Hands the payload to the view, or the failure to onError, only while the view is attached.
     */
    private abstract class Reply<T> implements Observer<HttpResult<T>> {
        abstract void onData(T data);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(HttpResult<T> result) {
            if (result != null && isViewAttached()) {
                onData(result.getData());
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
    }
}
