/*
 * Loads one page of the video list from a parameter map and routes the reply to either a
 * first-page or a next-page callback on IGoodVideoListView. The request runs on the io scheduler
 * and is observed on the Android main thread. The view is touched only while it is attached.
 */
package com.selreren.tv.mvp.presenter.Home;

import com.selreren.tv.App;
import com.selreren.tv.bean.VideoResultBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Home.IGoodVideoListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GoodVideoListPresenter extends BasePresenter<IGoodVideoListView> {

    public GoodVideoListPresenter(App app) {
        super( app );
    }


    /**
     * 分页加载视频列表，page 大于 1 时为加载更多
     */
    public void getVideoList(Map<String,String> data,final int page) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Only the map is sent to getVideoResult. page is not added to the request; it serves only
        // to choose the view callback in onNext.
        getAppComponent().getAPIService().getVideoResult(data)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<HttpResult<VideoResultBean>>() {
                    // Errors go to the same onError whatever the page, so the view cannot tell a
                    // failed first load from a failed load-more.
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
                        if (result != null && isViewAttached()) {
                            // page 1, or any value below it such as 0, goes to onGetVideoList,
                            // while page 2 and above go to onGetMoreVideoList. The same
                            // VideoResultBean payload is passed in both cases.
                            if (page > 1){
                                getView().onGetMoreVideoList(result.getData());
                            } else {
                                getView().onGetVideoList(result.getData());
                            }
                        }
                    }

                } );
    }
}
