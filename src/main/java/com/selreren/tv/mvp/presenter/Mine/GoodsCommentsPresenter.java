/*
 * Handles the comment flow for an order's goods. uploadCommentPicture sends the chosen pictures as
 * one multipart request, and its reply tells where they were stored. commentGoods then sends one
 * goods' comment, with those stored pictures comma-joined in img. Both methods show progress, run
 * on the io scheduler and reply on the main thread to a view that is still attached.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.UploadCommentPictureBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IGoodsCommentsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Comments on the goods of an order: uploads a comment's pictures, then sends the comment.
 */
public class GoodsCommentsPresenter extends BasePresenter<IGoodsCommentsView> {

    @Inject
    public GoodsCommentsPresenter(App app) {
        super(app);
    }

    /**
     * Sends uid, token and one "file" part per picture; the reply lists where they were stored.
     */
    public void uploadCommentPicture(String uid, String token, List<String> paths) {
        // Progress is shown before the parts are built, so it already appears while the file list
        // is prepared.
        if (isViewAttached()) getView().showProgress();
        // Every field travels as a multipart part, which is why uid and token are added as
        // form-data parts and not as query values.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("uid", uid));
        parts.add(MultipartBody.Part.createFormData("token", token));
        // Each path adds one part, and all of them share the field name "file". An empty list
        // sends only uid and token.
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        // The whole list of parts goes out in a single request, so the pictures are uploaded
        // together and not one by one.
        getAppComponent().getAPIService().getUploadCommentPicture(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UploadCommentPictureBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<UploadCommentPictureBean> result) {
                        if (result != null && isViewAttached()) {
                            // The upload bean goes to onUploadCommentPicture as it stands; turning
                            // it into the img field of commentGoods is up to the view.
                            getView().onUploadCommentPicture(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * One goods' comment: uid, token, order_no, goods_id, id (the order line), content,
     * goods_mark (1-5) and img (uploaded pictures, comma-joined, may be empty).
     */
    public void commentGoods(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        // Sends the map unchanged, so one call covers one goods line. An order with several goods
        // needs one call per goods.
        getAppComponent().getAPIService().getDataState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The reply string goes to the view as it stands.
                            getView().onGetData(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
