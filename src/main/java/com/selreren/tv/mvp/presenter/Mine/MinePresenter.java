package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.bean.TeachListBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IMineView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The mine tab: the user centre, the teaching records (a student's tutors or a teacher's
 * students), the unread system-message state and the customer-service account.
 */
public class MinePresenter extends BasePresenter<IMineView> {

    public MinePresenter(App app) {
        super(app);
    }

    public void getUserCenter(String uid, String token) {
        send(getAppComponent().getAPIService().getUserCenter(uid, token), new Reply<UserCenterBean>() {
            @Override
            void onData(UserCenterBean data) {
                getView().onGetUser(data);
            }
        });
    }

    public void getTeachList(Map<String, String> map) {
        send(getAppComponent().getAPIService().teach_list(map), new Reply<TeachListBean>() {
            @Override
            void onData(TeachListBean data) {
                getView().onTeachList(data);
            }
        });
    }

    public void teachListDel(Map<String, String> map) {
        send(getAppComponent().getAPIService().teach_list_del(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onTeachListDel(data);
            }
        });
    }

    public void getHasReadMessage(Map<String, String> map) {
        send(getAppComponent().getAPIService().getHasReadMessage(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onHasReadMessage(data);
            }
        });
    }

    public void getKeFuXinXi(Map<String, String> map) {
        send(getAppComponent().getAPIService().getkefuxinxi(map), new Reply<KeFuXinXiBean>() {
            @Override
            void onData(KeFuXinXiBean data) {
                getView().OnKeFuXinxi(data);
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
