/*
 * Lists the signed-in user's posts a page at a time and deletes single posts, reporting to an
 * IMyPostBBsFragment. Each method calls showProgress on an attached view, runs its request on the
 * IO scheduler and passes the reply data to the view on the main thread, or passes any failure to
 * onError. The presenter holds no fields, so paging lives entirely in the p and pagesize entries
 * the caller puts in the map.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.BBsHomeBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IMyPostBBsFragment;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The signed-in user's own posts: list them a page at a time, delete one.
 */
public class MyPostBBsPresenter extends BasePresenter<IMyPostBBsFragment> {

    /**
     * The App reaches BasePresenter, which provides the app component and the API service.
     */
    public MyPostBBsPresenter(App app) {
        super(app);
    }

    /**
     * map: uid, token, p, pagesize.
     */
    public void getMyPosts(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map goes out as is; to load the next page the caller raises p and calls again, e.g.
        // p=2 with pagesize=10 for posts 11 to 20.
        getAppComponent().getAPIService().getMyPosts(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BBsHomeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<BBsHomeBean> result) {
                        // The reply is logged before the attached check, so it shows up in the log
                        // even when no view will receive it.
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            // The page's BBsHomeBean is handed over unchanged, and merging it with
                            // earlier pages is left to the fragment.
                            getView().ongetMyPosts(result.getData());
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
     * map: uid, token, post_id. The view gets the server's reply text.
     */
    public void delPosts(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // No list reload follows a delete here; the view only gets the reply text through
        // onDelPosts.
        getAppComponent().getAPIService().delPosts(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            getView().onDelPosts(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Failures of either request end in the same onError, so the view
                            // cannot tell from the callback which call failed.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
