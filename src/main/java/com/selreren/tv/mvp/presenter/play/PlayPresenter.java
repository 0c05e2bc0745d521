/*
 * Carries each live-room action of the viewer from the view to the API service and back. Each
 * method takes a prepared map, shows progress, and sends the map unchanged on the io scheduler. It
 * then hands getData of the reply to one matching IPlayView callback on the main thread, and drops
 * the reply if the view has detached. All the methods share onError, so that callback alone does
 * not tell the view which request failed. The presenter holds no state between calls, so any order
 * between them is kept by the view.
 */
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

    /**
     * The presenter has no fields of its own; only what BasePresenter holds is shared between
     * calls.
     */
    public PlayPresenter(App app) {
        super(app);
    }

    /**
     * Returns an IntoBean for the room named in the map; the view gets it through onEnterLive.
     */
    public void getEnter_live_room(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The Disposable from onSubscribe is dropped, so leaving the room cannot cancel this
        // request; its reply is still guarded by isViewAttached.
        getAppComponent().getAPIService().getEnter_live_room(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<IntoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<IntoBean> result) {
                        // A null reply or a detached view drops the IntoBean, and the view then
                        // hears nothing more from this request.
                        if (result != null && isViewAttached()) {
                            getView().onEnterLive(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the chain lands here and ends it. Because onComplete is
                        // empty, the view must treat either this or the data callback as the end
                        // of the request.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sent on the way out, so the reply usually finds the view gone and is dropped.
     */
    public void getOut_live(Map<String, String> map) {
        // Progress is requested only while isViewAttached holds, so a view that is already closing
        // gets no call here.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getOut_live(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // onEndLive gets the reply string only if the view is still there to
                            // receive it.
                            getView().onEndLive(result.getData());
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

    /**
     * Returns a HeadImageBean, which is passed whole to onGetHeadImgList.
     */
    public void getHeadImg(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getHeadImg(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HeadImageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<HeadImageBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetHeadImgList(result.getData());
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

    /**
     * The map is sent as given and the reply string goes to onGUAN_ZHU. Nothing here tracks the
     * current state, so calling this twice sends two requests.
     */
    public void getGUAN_ZHU(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getGUAN_ZHU(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGUAN_ZHU(result.getData());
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

    /**
     * The map names the user whose card is wanted; the reply is a UserCenterBean for onOtherUser.
     */
    public void getOtherUser(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getOtherUser(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserCenterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<UserCenterBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onOtherUser(result.getData());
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

    /**
     * Fetches a list of ReportWhyBean for onReportWhy. getReport is a separate call, and nothing
     * here passes an item from this list into it.
     */
    public void getReportWhy(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getReportWhy(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ReportWhyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<ReportWhyBean>> result) {
                        if (result != null && isViewAttached()) {
                            getView().onReportWhy(result.getData());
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

    /**
     * Whatever the view put into the map is sent; the reply string goes to onReport unchanged.
     */
    public void getReport(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getReport(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onReport(result.getData());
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

    /**
     * The reply is typed as an ArrayList of GiftBeans and reaches onGetGiftList as that concrete
     * type.
     */
    public void getGiftlist(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getGiftlist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ArrayList<GiftBeans>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<GiftBeans>> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetGiftList(result.getData());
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

    /**
     * The map is sent as the caller built it. The coin balance is not checked or refreshed here,
     * so an updated balance needs its own get_money call.
     */
    public void songli(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().songli(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The reply string is forwarded to onSongLi unchanged.
                            getView().onSongLi(result.getData());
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

    /**
     * The coins the signed-in user holds.
     */
    public void get_money(Map<String, String> map) {
        // The result is typed as a GETMONEYBean for onGetmoney, not as a plain string like
        // get_get_money.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().get_money(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GETMONEYBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<GETMONEYBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetmoney(result.getData());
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

    /**
     * The coins the anchor (user_id) has earned from gifts.
     */
    public void get_get_money(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The result comes back as a plain string and is handed to onGetgetmoney without parsing.
        getAppComponent().getAPIService().get_get_money(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetgetmoney(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    // Like every other onComplete in this class, this one is empty, so IPlayView
                    // never gets onCompleted from this presenter.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
