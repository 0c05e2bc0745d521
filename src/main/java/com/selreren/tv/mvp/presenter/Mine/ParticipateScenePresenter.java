/*
 * Supplies two kinds of scene data to one IParticipateSceneView. getParticipateSceneList requests
 * the participate-scene list for a uid and token and passes only the data's inner list to the
 * view. getTutorScene requests a page of tutor scenes for a city and passes the whole data object.
 * Both methods follow the same steps: show progress, subscribe on the io scheduler, observe on the
 * main thread, and check isViewAttached before each view call.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.ParticipateSceneBean;
import com.selreren.tv.bean.TutorSceneBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IParticipateSceneView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ParticipateScenePresenter extends BasePresenter<IParticipateSceneView> {
    public ParticipateScenePresenter(App app) {
        super(app);
    }

    /**
     * This sends no page number or page size, unlike getTutorScene below.
     */
    public void getParticipateSceneList(String uid, String token) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getParticipateScene(uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ParticipateSceneBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<ParticipateSceneBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null) {
                            if (isViewAttached()) {
                                // The view gets result.getData().getList() rather than the
                                // ParticipateSceneBean, so other fields of the bean are not passed
                                // on.
                                getView().onGetParticipateSceneList(result.getData().getList());
                            }

                        }
                    }
                });
    }


    /**
     * Sends no uid or token. p is the page, 10 is the fixed page size, and city is forwarded
     * unchanged.
     */
    public void getTutorScene(int p, String city) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getTutorScene(p, 10, city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TutorSceneBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Both methods report through the same showProgress and onError callbacks,
                        // so the view cannot tell which of the two requests failed.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<TutorSceneBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null) {
                            if (isViewAttached()) {
                                // Here the view receives the whole TutorSceneBean instead of only
                                // a list.
                                getView().onGetTutorScene(result.getData());
                            }

                        }
                    }
                });
    }

}
