/*
 * Sends the login screen's requests and routes each reply to a matching view callback. Each of the
 * four methods shows progress, makes one API call on the io scheduler and logs the raw reply.
 * Then, on the main thread, it passes result.getData() to the view if the reply is non-null and
 * the view is still attached. Login and thirdLogin both report through onGetUser, so the view
 * handles the user the same way whichever path signed in, while isExistMember reports through
 * onIsExistMember. Errors from any call go to onError, and onComplete does nothing, so this
 * presenter never sends onCompleted.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.ILoginView;
import com.king.base.util.LogUtils;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter for the login screen: SMS code, phone login and the third-party sign-in steps.
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    @Inject
    public LoginPresenter(App app) {
        super(app);
    }

    /**
     * mobile, type and state go to the API unchanged. BindPayPresenter uses the same endpoint with
     * state set to "".
     */
    public void getSMS(String mobile, String type, String state) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getSMS(mobile, type, state).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // Logs the whole HttpResult through string concatenation before the null
                        // check, so a null reply is logged as "Response:null" and then ignored.
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            getView().onGetSMS(result.getData());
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
     * Signs in with phone and verify, both sent as given. The user in the reply goes to onGetUser.
     */
    public void Login(String phone, String verify) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().login(phone, verify).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<UserBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            getView().onGetUser(result.getData());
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
     * map is sent to third_login unchanged, so its keys are entirely the caller's choice. The
     * reply's user goes to onGetUser, exactly as after a phone Login.
     */
    public void thirdLogin(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().third_login(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<UserBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            getView().onGetUser(result.getData());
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
     * Takes the same kind of map as thirdLogin but reports through onIsExistMember, so the view
     * can tell this answer apart from a finished sign-in.
     */
    public void isExistMember(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().is_exist_member(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<UserBean> result) {
                        LogUtils.d("Response:" + result);
                        if (result != null && isViewAttached()) {
                            getView().onIsExistMember(result.getData());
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
