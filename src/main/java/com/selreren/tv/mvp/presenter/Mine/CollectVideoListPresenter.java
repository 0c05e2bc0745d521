/*
 * Loads the signed-in user's collected videos, taking the page and the title filter from the
 * caller's map. getVideoList shows progress, sends the map on the io scheduler and delivers the
 * reply on the main thread. The whole CollectVideoBean goes to onGetVideoList, errors go to
 * onError, and onCompleted is called once the stream completes. Each callback checks
 * isViewAttached, so a late reply does nothing once the view is gone.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.CollectVideoBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.ICollectVideoListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The signed-in user's collected videos.
 */
public class CollectVideoListPresenter extends BasePresenter<ICollectVideoListView> {

    public CollectVideoListPresenter(App app) {
        super(app);
    }

    /**
     * map: uid, token, p, title.
     */
    public void getVideoList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getCollectVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CollectVideoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<CollectVideoBean> result) {
                        if (result != null && isViewAttached()) {
                            // The whole bean is passed on; unpacking the list and the paging is
                            // left to the view.
                            getView().onGetVideoList(result.getData());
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
                        // Unlike the other presenters in this package here, this one forwards
                        // completion, so the view also hears when the stream ends without a page.
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }
                });
    }
}
