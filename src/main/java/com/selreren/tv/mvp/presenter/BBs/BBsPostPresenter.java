/*
 * Runs the three network calls behind publishing a forum post: the modules a post may go to, the
 * image upload, and the post itself. Each call shows progress on an attached view, makes the
 * request on the io scheduler, and delivers on the main thread. Results and errors reach the view
 * only while it is still attached, and none of the calls reports onCompleted. A caller uploads
 * with upimg and then puts the string from onImg into the img field it passes to pushBBs.
 */
package com.selreren.tv.mvp.presenter.BBs;

import com.selreren.tv.App;
import com.selreren.tv.bean.BBsPostModuleBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.BBs.IBBSPostView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Publishing a forum post: the module list for the spinner, the image upload, then the post itself.
 */
public class BBsPostPresenter extends BasePresenter<IBBSPostView> {

    /**
     * Requests reach the API service through the component the App gives getAppComponent.
     */
    @Inject
    public BBsPostPresenter(App app) {
        super(app);
    }

    /**
     * The modules a post can go to.
     */
    public void getBBsModuleData() {
        // Progress is skipped when no view is attached, but the request is still made.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getPostModule().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<List<BBsPostModuleBean>>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<BBsPostModuleBean>> result) {
                        LogUtils.d("Response:" + result);
                        // A null result is dropped with no callback; the list is passed on as the
                        // server sent it.
                        if (result != null && isViewAttached()) {
                            getView().onGetModuleList(result.getData());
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
     * Uploads the compressed images, one multipart "file" part each. onImg gets the returned
     * addresses joined by commas, which is the post's img field; no files give "".
     */
    public void upimg(List<File> files) {
        // An empty list sends no request and shows no progress; onImg("") is called at once.
        if (files.isEmpty()) {
            if (isViewAttached()) {
                getView().onImg("");
            }
            return;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // Every part uses the form name file, the file's own name and the image/jpeg type.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getUploadPicture(parts).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<List<String>>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<String>> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            // Example: a reply of [a.jpg, b.jpg] gives "a.jpg,b.jpg"; a comma goes
                            // before every address except the first, and an empty list gives "".
                            StringBuilder img = new StringBuilder();
                            for (String url : result.getData()) {
                                if (img.length() > 0) {
                                    img.append(",");
                                }
                                img.append(url);
                            }
                            getView().onImg(img.toString());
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
     * Sends the post (uid, token, module_id, state, content, img). On success the view gets the
     * server's message (or reply) and "ok", in the order PostBBsFragment.onGetYesOrNo reads them.
     */
    public void pushBBs(Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().uploadFiles1(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            // The server's message, or its reply when it sends none.
                            String msg = result.getMsg() == null || result.getMsg().isEmpty() ? result.getData() : result.getMsg();
                            // The second argument is the fixed "ok" whatever the reply says.
                            getView().onGetYesOrNo(msg, "ok");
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
