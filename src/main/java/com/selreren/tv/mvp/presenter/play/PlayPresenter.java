package com.selreren.tv.mvp.presenter.play;

import com.selreren.tv.App;
import com.selreren.tv.bean.GETMONEYBean;
import com.selreren.tv.bean.GiftBeans;
import com.selreren.tv.bean.HeadImageBean;
import com.selreren.tv.bean.IntoBean;
import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.play.IPlayView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a viewer does inside a live room: enter and leave it, see the viewers, follow and report
 * the anchor, look at a user's card, and send gifts with the coins held. Every map carries uid and
 * token; the room calls add live_id and the anchor's user_id.
 */
public class PlayPresenter extends BasePresenter<IPlayView> {

    public PlayPresenter(App app) {
        super(app);
    }

    public void getEnter_live_room(Map<String, String> map) {
        send(getAppComponent().getAPIService().getEnter_live_room(map), new Reply<IntoBean>() {
            @Override
            void onData(IntoBean data) {
                getView().onEnterLive(data);
            }
        });
    }

    /**
     * Sent on the way out, so the reply usually finds the view gone and is dropped.
     */
    public void getOut_live(Map<String, String> map) {
        send(getAppComponent().getAPIService().getOut_live(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onEndLive(data);
            }
        });
    }

    public void getHeadImg(Map<String, String> map) {
        send(getAppComponent().getAPIService().getHeadImg(map), new Reply<HeadImageBean>() {
            @Override
            void onData(HeadImageBean data) {
                getView().onGetHeadImgList(data);
            }
        });
    }

    public void getGUAN_ZHU(Map<String, String> map) {
        send(getAppComponent().getAPIService().getGUAN_ZHU(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onGUAN_ZHU(data);
            }
        });
    }

    public void getOtherUser(Map<String, String> map) {
        send(getAppComponent().getAPIService().getOtherUser(map), new Reply<UserCenterBean>() {
            @Override
            void onData(UserCenterBean data) {
                getView().onOtherUser(data);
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

    public void getGiftlist(Map<String, String> map) {
        send(getAppComponent().getAPIService().getGiftlist(map), new Reply<ArrayList<GiftBeans>>() {
            @Override
            void onData(ArrayList<GiftBeans> data) {
                getView().onGetGiftList(data);
            }
        });
    }

    public void songli(Map<String, String> map) {
        send(getAppComponent().getAPIService().songli(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onSongLi(data);
            }
        });
    }

    /**
     * The coins the signed-in user holds.
     */
    public void get_money(Map<String, String> map) {
        send(getAppComponent().getAPIService().get_money(map), new Reply<GETMONEYBean>() {
            @Override
            void onData(GETMONEYBean data) {
                getView().onGetmoney(data);
            }
        });
    }

    /**
     * The coins the anchor (user_id) has earned from gifts.
     */
    public void get_get_money(Map<String, String> map) {
        send(getAppComponent().getAPIService().get_get_money(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().onGetgetmoney(data);
            }
        });
    }

    private <T> void send(Observable<HttpResult<T>> call, Reply<T> reply) {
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
