/*
 * Supports a refund request with pictures in two steps. upimg sends the files as one multipart
 * upload and returns their addresses to the view, and getToutorReturns posts the request map. This
 * class does not carry the addresses from the first call into the second; the map's img value
 * comes from the caller. The two requests run independently on the io scheduler, and their results
 * are delivered on the main thread.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.IRefundView;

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

/**
 * Asks a tutor for a refund: uploads the pictures that back the request, then sends it.
 */
public class RefundPresenter extends BasePresenter<IRefundView> {

    public RefundPresenter(App app) {
        super(app);
    }

    /** Each file goes up as a "file" part; the reply lists the pictures' addresses. */
    public void upimg(List<File> files) {
        // The parts are built on the calling thread before the request goes out. An empty list
        // gives no parts, and the upload is still sent.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // Every part uses the field name "file" and the type image/jpeg, whatever the file's
            // real format. For example, a.jpg and b.png become two "file" parts that are both
            // labelled image/jpeg. The file's bytes are read when the request is written on the io
            // thread, not here.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The Disposable is not kept, so the upload cannot be cancelled from this class.
        getAppComponent().getAPIService().getUploadPicture(parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<String>> result) {
                        if (result != null && isViewAttached()) {
                            // The list goes to the view as the server returns it, with no check of
                            // its size against the number of files.
                            getView().onUploadCommentPictureImg(result.getData());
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

    /** map: uid, token, user_id (the tutor), content, img; the reply is a message to show. */
    public void getToutorReturns(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map goes out untouched; no key is added or checked here.
        getAppComponent().getAPIService().getToutorReturns(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().onToutorReturns(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    // Neither call here sends onCompleted, so the view's last signal is its data
                    // callback or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
