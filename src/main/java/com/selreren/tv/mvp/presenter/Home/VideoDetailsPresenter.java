/*
 * Drives one video's screen: loading its details with comments, and the viewer's follow, comment
 * and collect actions. All four methods share one pattern. Each shows progress on an attached view
 * and makes its request on the io scheduler. On the main thread it passes the reply's data to the
 * callback for that action, and calls onCompleted when the stream ends. A failed request gets
 * onError instead of onCompleted, as RxJava never sends both, so the view hears one closing signal
 * for each request.
 */
package com.selreren.tv.mvp.presenter.Home;

import com.selreren.tv.App;
import com.selreren.tv.bean.VideoDetailsBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Home.IVideoDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * One video: its details with comments, and the viewer's follow, comment and collect actions.
 */
public class VideoDetailsPresenter extends BasePresenter<IVideoDetailsView> {

    /**
     * Created with the App, whose component supplies the API service for every request.
     */
    public VideoDetailsPresenter(App app) {
        super(app);
    }

    /**
     * map: uid, token, video_id.
     */
    public void getVideoDetails(Map<String, String> map) {
        if (isViewAttached()) {
            // With no view attached the request is still sent, and its results are dropped.
            getView().showProgress();
        }
        getAppComponent().getAPIService().getVideoDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<VideoDetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<VideoDetailsBean> result) {
                        if (result != null && isViewAttached()) {
                            // The details bean is passed on as the server sent it, which may be
                            // null.
                            getView().onGetVideoDetails(result.getData());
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
                        // Follows onNext for a successful request; a failed request gets onError
                        // here instead.
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }
                });
    }

    /**
     * Follows or unfollows the author. map: uid, token, live_id, user_id2; the reply "1" means
     * followed.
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
                            // Example: a reply of "1" means the author is now followed; any other
                            // value is passed on the same way for onGUAN_ZHU to read.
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
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }
                });
    }

    /**
     * map: uid, token, video_id, content [, response_id: the comment answered].
     */
    public void postComments(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().CommentsResult(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // Only the reply string is passed on; this call does not reload the
                            // comment list.
                            getView().onPostComments(result.getData());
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
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }
                });
    }

    /**
     * Collects or uncollects the video. map: uid, token, video_id; the reply "1" means collected.
     */
    public void postCollect(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().CollectResult(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // Example: "1" means the video is now collected; any other value is
                            // passed on the same way for onPostCollect to read.
                            getView().onPostCollect(result.getData());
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
                        if (isViewAttached()) {
                            // Sent after onPostCollect on success, as in the other three calls.
                            getView().onCompleted();
                        }
                    }
                });
    }
}
