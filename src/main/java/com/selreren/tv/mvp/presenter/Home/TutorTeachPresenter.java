package com.selreren.tv.mvp.presenter.Home;

import com.selreren.tv.App;
import com.selreren.tv.bean.TutorTeachBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Home.ITutorTeachView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The tutor list, and asking a tutor to teach: check whether the user may chat, or set up the
 * paid order first.
 */
public class TutorTeachPresenter extends BasePresenter<ITutorTeachView> {

    public TutorTeachPresenter(App app) {
        super(app);
    }

    /** map: uid, token, p, title, pagesize. */
    public void getBeanList(Map<String, String> map) {
        send(getAppComponent().getAPIService().getTutorTeachResult(map), new Reply<TutorTeachBean>() {
            @Override
            void onData(TutorTeachBean data) {
                getView().onGetBeanList(data);
            }
        });
    }

    /**
     * map: uid, token, user_id (+ the list keys); the reply is "1"/"3" (may chat) or "2" (must
     * pay).
     */
    public void getCheckTeach(Map<String, String> map) {
        send(getAppComponent().getAPIService().getCheckTeach(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onCheckTeach(data);
            }
        });
    }

    /** The reply is the new order number. */
    public void getsetupTeachOrder(Map<String, String> map) {
        send(getAppComponent().getAPIService().getsetupTeachOrder(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onSetupTeachOrder(data);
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
