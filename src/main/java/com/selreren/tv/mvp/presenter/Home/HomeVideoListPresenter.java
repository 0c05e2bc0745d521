/*
 * Serves the home screen with three independent requests: a paged live list, a video list, and a
 * check whose string answer is reported through onISLive. Each method shows progress on an
 * attached view, runs its API call on the io scheduler, observes on the Android main thread and
 * passes any error to onError. The methods share no state beyond the attached view, so they can be
 * called in any order. Each reports through its own view callback.
 */
package com.selreren.tv.mvp.presenter.Home;

import com.selreren.tv.App;
import com.selreren.tv.bean.LiveResultBean;
import com.selreren.tv.bean.VideoResultBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Home.IHomVideoListView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 描述:视频列表
 */

public class HomeVideoListPresenter extends BasePresenter<IHomVideoListView> {

    public HomeVideoListPresenter(App app) {
        super(app);
    }


    /**
     * page is turned into text with String.valueOf before it is sent, so page 3 goes out as "3".
     * uid, token and type are passed through unchanged.
     */
    public void getLiveList(String uid,String token,String type,int page) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getLiveResult(uid,token,type,String.valueOf(page))
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<HttpResult<LiveResultBean>>() {
                    // A failure of any of the three requests reaches the same onError, so that
                    // callback alone does not say which request failed.
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError( e );
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<LiveResultBean> result) {

                        // Logs the whole reply before the null check.
                        LogUtils.d( "Response:" + result );
                        if (result != null && isViewAttached()) {
                            // Only the list inside the returned data is handed on, through
                            // getData().getList(). The rest of LiveResultBean is not passed to the
                            // view here.
                            getView().onGetLiveList( result.getData().getList() );
                        }
                    }
                } );
    }
    /**
     * Unlike getLiveList, the page arrives already as the string p and is sent as is. The whole
     * VideoResultBean goes to onGetVideoList rather than just a list.
     */
    public void getVideoList(String uid,String token,String p) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getVideoResult(uid,token,p)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<HttpResult<VideoResultBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError( e );
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<VideoResultBean> result) {

                        LogUtils.d( "Response:" + result );
                        if (result != null && isViewAttached()) {
                            getView().onGetVideoList( result.getData() );
                        }
                    }
                } );
    }
    /**
     * Sends the map unchanged to getIS_no_live. The string payload of the reply goes to onISLive
     * without any interpretation here.
     */
    public void getIS_no_live(Map<String, String> data ){
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getIS_no_live(data)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<HttpResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError( e );
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onISLive( result.getData() );
                        }
                    }
                } );

    }
}
