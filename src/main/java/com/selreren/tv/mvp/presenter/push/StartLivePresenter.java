/*
 * Drives a start-live flow for an attached IStartLiveStepView. Each public method shows progress,
 * makes one API call on the io scheduler and delivers the result on the Android main thread.
 * getStartLive and upLoadStartLive both report through onGetStartBean. qiniuToken first fetches an
 * upload token, then hands the file and that token to UpQiNiu and reports the path through
 * onupImage. Every callback checks isViewAttached before touching the view, so a detached view
 * receives nothing.
 */
package com.selreren.tv.mvp.presenter.push;

import com.selreren.tv.App;
import com.selreren.tv.bean.StartLiveBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.push.IStartLiveStepView;
import com.selreren.tv.util.UpQiNiu;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.RequestBody;

/**
 * Holds no state of its own; the view and the API service come from the inherited getView and
 * getAppComponent.
 */
public class StartLivePresenter extends BasePresenter<IStartLiveStepView> {
    public StartLivePresenter(App app) {
        super(app);
    }


    /**
     * Passes uid, token, title and is_free unchanged to StartLive; a non-null result goes to
     * onGetStartBean as result.getData(), and any failure goes to onError.
     */
    public void getStartLive(String uid,
                             String token,
                             String title,
                             String is_free) {
        // The request is sent whether or not a view is attached; only the progress display depends
        // on the check.
        if (isViewAttached()) {
            getView().showProgress();
        }

        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // makes the Observer callbacks below run on the Android main thread.
        getAppComponent().getAPIService().StartLive(uid, token, title, is_free)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<StartLiveBean>>() {
                    // The Disposable is ignored, and nothing in this class keeps a handle to the
                    // subscription.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<StartLiveBean> result) {
                        // A null HttpResult is skipped, so neither onGetStartBean nor onError runs
                        // for it.
                        if (result != null) {
                            if (isViewAttached()) {
                                getView().onGetStartBean(result.getData());
                            }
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
     * Works in two steps: getQiniuToken returns a token string, then UpQiNiu uploads the file with
     * that token, and the result reaches the view through the listener.
     */
    public void qiniuToken(File file) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getQiniuToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null) {
                            // The upload starts only if the view is still attached when the token
                            // arrives; otherwise the token is dropped and no upload happens.
                            if (isViewAttached()) {
                                // UpQiNiu reports back through onStateListener, with success
                                // carrying a path string and error carrying an info string.
                                UpQiNiu.upQiNiuInstance(file, result.getData(), new UpQiNiu.onStateListener() {
                                    @Override
                                    public void success(String path) {
                                        // Attachment is checked again because this listener runs
                                        // after the token callback has already returned.
                                        if (isViewAttached()) {
                                               getView().onupImage(path);
                                        }
                                    }

                                    @Override
                                    public void error(String info) {
                                        if (isViewAttached()) {

                                            // The listener's info text is not passed on, so the
                                            // view always gets a Throwable with the same fixed
                                            // message.
                                            getView().onError(new Throwable("图片上传失败"));
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed token request ends up here; upload failures arrive through
                        // the listener's error method above.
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
     * Follows the same flow as getStartLive, but the caller builds the whole request as one OkHttp
     * RequestBody, and the result reaches the same onGetStartBean callback.
     */
    public void upLoadStartLive(RequestBody requestBody) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().upLoadStartLive(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<StartLiveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<StartLiveBean> result) {
                        // The result is logged through string concatenation before the null check,
                        // so a null result logs as "Response:null".
                        LogUtils.d("Response:"+result);
                        if (result != null) {
                            if (isViewAttached()) {
                                getView().onGetStartBean(result.getData());
                            }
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
}
