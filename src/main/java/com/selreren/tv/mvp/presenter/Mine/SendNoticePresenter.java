/*
 * Sends a notice from the signed-in tutor to the students and reports the server's reply to an
 * ISendNoticeView. The request shows progress first, runs on the IO scheduler and delivers its
 * result on the main thread.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.ISendNoticeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a notice to the tutor's students.
 */
public class SendNoticePresenter extends BasePresenter<ISendNoticeView> {

    /**
     * The App goes up to BasePresenter, which supplies the API service.
     */
    public SendNoticePresenter(App app) {
        super(app);
    }

    /**
     * content is sent unchanged alongside uid and token; an empty notice is not stopped here.
     */
    public void sendNotice(String uid, String token, String content) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().sendNotice(uid, token, content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The view gets the reply string through onGetSendNoticeState, but
                            // only while it is still attached.
                            getView().onGetSendNoticeState(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Failures reach the view as the raw Throwable.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
