/*
 * Drives a forum post detail screen by calling endpoints of the API service taken from the app
 * component. Each public method first shows the view's progress, then runs its request on the IO
 * scheduler and delivers the result on the Android main thread. A response is logged and forwarded
 * to the view, and an error goes to the view's onError. Every callback checks isViewAttached
 * first, so a view detached while a request is in flight receives nothing. onSubscribe and
 * onComplete are empty: no Disposable is kept, so nothing here cancels a running request, and no
 * method here hides the progress again.
 */
package com.selreren.tv.mvp.presenter.BBs;

import com.selreren.tv.App;
import com.selreren.tv.bean.BBsDetailsBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.BBs.IBBSDetailsView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class BBsDetailsPresenter extends BasePresenter<IBBSDetailsView> {

    @Inject
    public BBsDetailsPresenter(App app) {
        super(app);
    }

    /**
     * Loads one post; a single response fans out into three view callbacks, so the view is filled
     * piece by piece rather than from one object.
     */
    public void getDetailsData(String uid,String token,String post_id) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().BBSDetailsData(uid,token,post_id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<BBsDetailsBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<BBsDetailsBean> result) {

                        LogUtils.d("Response:" + result);
                        // A null result or a detached view drops the response silently; the
                        // progress shown earlier is left for the view to clear.
                        if (result != null && isViewAttached()) {
                            // Order of delivery is image list, then comment list, then the whole
                            // bean, so the view can rely on images and comments being set before
                            // onBBsDetails runs.
                            getView().onGetImg(result.getData().getImg());
                            getView().onBBsCommnetsList(result.getData().getComment());
                            getView().onBBsDetails(result.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

    /**
     * Submits a comment on the post; success is reported through isSuccessful, the same callback
     * postReplyComments uses, so the view cannot tell the two apart from the callback alone.
     */
    public void postComments(String uid,String token,String post_id,String content) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().postComments(uid, token, post_id, content).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {


                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {

                            // The observer uses the raw HttpResult type, so getData is typed
                            // Object here and toString is the only conversion made before it
                            // reaches the view.
                            getView().isSuccessful(result.getData().toString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

    /**
     * Sends the caller's map unchanged as the request parameters, so the caller must fill in every
     * field the endpoint needs; the reply goes to onZan instead of isSuccessful.
     */
    public void postZan( Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().postZan(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {


                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {

                            getView().onZan(result.getData().toString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

    /**
     * Same flow as postComments with response_id passed as one more argument, and success again
     * routed to isSuccessful.
     */
    public void postReplyComments(String uid,String token,String post_id,String content,String response_id) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().postReplyComments(uid, token, post_id, content,response_id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {


                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {

                            getView().isSuccessful(result.getData().toString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }
}
