package com.selreren.tv.mvp.presenter.Other;

import com.selreren.tv.App;
import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.StudioCenterBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Other.IOtherView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Another user's home page. Every call takes the page's map (uid, token, user_id and whatever
 * earlier calls added) and sends it as the form.
 */
public class OtherPresenter extends BasePresenter<IOtherView> {

    public OtherPresenter(App app) {
        super(app);
    }

    /** The profile comes from tutor_detail, the only call that answers a StudioCenterBean. */
    public void getGET_OTHER(Map<String, String> map) {
        send(getAppComponent().getAPIService().getTutorDetail(map), new Reply<StudioCenterBean>() {
            @Override
            void onData(StudioCenterBean data) {
                getView().onOtherUser(data);
            }
        });
    }

    /** map: uid, token, user_id2. */
    public void postFollow(Map<String, String> map) {
        send(getAppComponent().getAPIService().getGUAN_ZHU(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onPostFollow(data);
            }
        });
    }

    public void getCheckTeach(Map<String, String> map) {
        send(getAppComponent().getAPIService().getCheckTeach(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onCheckTeach(data);
            }
        });
    }

    public void getTeacFee(Map<String, String> map) {
        send(getAppComponent().getAPIService().getTeacFee(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().ongetTeacFee(data);
            }
        });
    }

    public void getsetupTeachOrder(Map<String, String> map) {
        send(getAppComponent().getAPIService().getsetupTeachOrder(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onsetupTeachOrder(data);
            }
        });
    }

    public void getReportWhy(Map<String, String> map) {
        send(getAppComponent().getAPIService().getReportWhy(map), new Reply<List<ReportWhyBean>>() {
            @Override
            void onData(List<ReportWhyBean> data) {
                getView().onReportWhy(data);
            }
        });
    }

    public void getReport(Map<String, String> map) {
        send(getAppComponent().getAPIService().getReport(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onReport(data);
            }
        });
    }

    public void getShield(Map<String, String> map) {
        send(getAppComponent().getAPIService().getShield(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onShield(data);
            }
        });
    }

    public void getIS_no_live(Map<String, String> map) {
        send(getAppComponent().getAPIService().getIS_no_live(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onISLive(data);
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
