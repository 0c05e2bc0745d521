package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IPersonalView;

import io.reactivex.Observable;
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

    public PersonalPresenter(App app) {
        super(app);
    }

    /** map: uid, token, phone and the changed img, sex, autograph, username. */
    public void SaveUser(Map<String, String> map) {
        send(getAppComponent().getAPIService().SaveUserCenter(map), new Reply<String>() {
            @Override
            void onData(String data) {
                getView().SaveUserCenter(data);
            }
        });
    }

    /** Uploads the (already shrunk) jpg as one multipart part; SaveImg gets its URL. */
    public void upimg(File file) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        send(getAppComponent().getAPIService().getUploadPicture(Collections.singletonList(part)), new Reply<List<String>>() {
            @Override
            void onData(List<String> data) {
                if (data != null && !data.isEmpty()) {
                    getView().SaveImg(data.get(0));
                }
            }
        });
    }

    private <T> void send(Observable<HttpResult<T>> call, Reply<T> reply) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply);
    }

    /**
     * Hands the payload to the view, or the failure to onError, only while the view is attached.
     */
    private abstract class Reply<T> implements Observer<HttpResult<T>> {
        abstract void onData(T data);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(HttpResult<T> result) {
            if (result != null && isViewAttached()) {
                onData(result.getData());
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
    }
}
