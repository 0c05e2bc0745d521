package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.BlackListBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IBlackListView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The black list: pages of blocked users (10 a page), and unblocking one.
 */
public class BlackListPresenter extends BasePresenter<IBlackListView> {

    public BlackListPresenter(App app) {
        super(app);
    }

    public void getShieldList(String uid, String token, int p) {
        send(getAppComponent().getAPIService().getShieldList(uid, token, p, 10), new Reply<BlackListBean>() {
            @Override
            void onData(BlackListBean data) {
                getView().onGetPage(data);
                getView().onGetBlackList(data.getList());
            }
        });
    }

    /** map: uid, token, user_id; the reply is "1" unblocked or "2" blocked. */
    public void getShield(Map<String, String> map) {
        send(getAppComponent().getAPIService().getShield(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onDissBlack(data);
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
