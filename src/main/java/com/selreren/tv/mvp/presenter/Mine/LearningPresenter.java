/*
 * Loads the tutors the user learns from and removes one of them. Both calls take a ready-made map,
 * show progress, run on the io scheduler and answer on the main thread. Their callbacks reach the
 * view only while it is attached. A removal does not reload the list here; the view decides
 * whether to call getLearningList again.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.LearningBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.ILearningView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Learning files: the tutors the user learns from, and removing one.
 */
public class LearningPresenter extends BasePresenter<ILearningView> {

    public LearningPresenter(App app) {
        super(app);
    }

    /** map: uid, token. */
    public void getLearningList(Map<String, String> map) {
        // Progress is shown only to an attached view, but the request goes out either way.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map is forwarded unchanged and no page number is added, so the whole list comes back
        // in one reply.
        getAppComponent().getAPIService().getLearningResult(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<LearningBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<LearningBean> result) {
                        if (result != null && isViewAttached()) {
                            // A null wrapper is dropped; otherwise the whole bean is handed to the
                            // view.
                            getView().onGetLearningList(result.getData());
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

    /** map: uid, token, id; the reply is a message to show. */
    public void teach_list_del_student(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The entry to remove is chosen by the map's id. The view supplies that id, usually from a
        // row of the list loaded above.
        getAppComponent().getAPIService().teach_list_del_student(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The reply is passed on as the message to show.
                            getView().onTeachListDel(result.getData());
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
