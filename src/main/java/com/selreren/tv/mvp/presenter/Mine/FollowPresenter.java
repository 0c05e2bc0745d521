package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.FansReultBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IFollowView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The users I follow, a page at a time, and following or unfollowing one.
 */
public class FollowPresenter extends BasePresenter<IFollowView> {

    public FollowPresenter(App app) {
        super(app);
    }

    public void getFollowList(String uid, String token, int p) {
        send(getAppComponent().getAPIService().getFollowResult(uid, token, p), new Reply<FansReultBean>() {
            @Override
            void onData(FansReultBean data) {
                getView().onGetFollowList(data);
            }
        });
    }

    /** map: uid, token, user_id2; the reply is "1" when now following. */
    public void postFollow(Map<String, String> map) {
        send(getAppComponent().getAPIService().getGUAN_ZHU(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onGuanZhu(data);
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
