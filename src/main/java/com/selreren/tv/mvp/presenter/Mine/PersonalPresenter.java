/*
 * Saves the user's profile and uploads an avatar picture for an IPersonalView. upimg wraps a file
 * in a multipart part and posts it; a URL from the reply reaches the view through SaveImg.
 * SaveUser sends whatever fields the caller put in its map, so a new avatar URL has to be added to
 * that map before saving. Both requests call showProgress on an attached view, run on the IO
 * scheduler and report on the main thread.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IPersonalView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile editing: saving the profile, and uploading a new avatar to the picture upload, whose
 * first URL becomes the avatar.
 */
public class PersonalPresenter extends BasePresenter<IPersonalView> {

    /**
     * Passes the App to BasePresenter, the source of the API service.
     */
    public PersonalPresenter(App app) {
        super(app);
    }

    /** map: uid, token, phone and the changed img, sex, autograph, username. */
    public void SaveUser(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map is sent as the form unchanged, and the server's reply string goes to the view's
        // SaveUserCenter.
        getAppComponent().getAPIService().SaveUserCenter(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            getView().SaveUserCenter(result.getData());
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

    /** Uploads the (already shrunk) jpg as one multipart part; SaveImg gets its URL. */
    public void upimg(File file) {
        // The form field is named file and carries the file's own name, and the media type is
        // always image/jpeg. OkHttp reads a file body only when the request is written, so the
        // file must still exist when the upload runs.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The upload takes a list of parts; here the list always holds exactly this one part.
        getAppComponent().getAPIService().getUploadPicture(Collections.singletonList(part)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<String>> result) {
                        if (result != null && isViewAttached()) {
                            List<String> data = result.getData();
                            // When the list is null or empty, SaveImg is not called at all; when
                            // it holds several URLs, the first one is used.
                            if (data != null && !data.isEmpty()) {
                                getView().SaveImg(data.get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Upload and save failures both reach the view through onError.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
