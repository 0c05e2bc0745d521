package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.TutorSceneDetailBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.ITutorSceneDetailView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * One on-site class: its detail, and signing up for it (an order to pay).
 */
public class TutorSceneDetailPresenter extends BasePresenter<ITutorSceneDetailView> {

    public TutorSceneDetailPresenter(App app) {
        super(app);
    }

    public void getTutorSceneDetail(String uid, String token, String id) {
        send(getAppComponent().getAPIService().getTutorSceneDetail(uid, token, id), new Reply<TutorSceneDetailBean>() {
            @Override
            void onData(TutorSceneDetailBean data) {
                getView().onGetTutorSceneDetail(data);
            }
        });
    }

    /** map: uid, token, id, amount, number; the reply is the order number. */
    public void getAddClassOrdr(Map<String, String> map) {
        send(getAppComponent().getAPIService().getAddClassOrder(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().ongetAddClassOrdr(data);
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
