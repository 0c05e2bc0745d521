package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.ILoginView;
import com.king.base.util.LogUtils;

import java.util.Map;

import io.reactivex.Observable;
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

    public void getSMS(String mobile, String type, String state) {
        getAppComponent().getAPIService().getSMS(mobile, type, state).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        LogUtils.d("Response:" + result);
                        if (isViewAttached()) getView().onGetSMS(result.getData());
                    }
                });
    }

    public void Login(String phone, String verify) {
        getUser(getAppComponent().getAPIService().login(phone, verify));
    }

    public void thirdLogin(Map<String, String> map) {
        getUser(getAppComponent().getAPIService().third_login(map));
    }

    public void isExistMember(Map<String, String> map) {
        getAppComponent().getAPIService().is_exist_member(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UserBean>() {
                    @Override
                    public void onNext(HttpResult<UserBean> result) {
                        LogUtils.d("Response:" + result);
                        if (isViewAttached()) getView().onIsExistMember(result.getData());
                    }
                });
    }

    private void getUser(Observable<HttpResult<UserBean>> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UserBean>() {
                    @Override
                    public void onNext(HttpResult<UserBean> result) {
                        LogUtils.d("Response:" + result);
                        if (isViewAttached()) getView().onGetUser(result.getData());
                    }
                });
    }

    private abstract class ResultObserver<T> implements Observer<HttpResult<T>> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onError(Throwable e) {
            if (isViewAttached()) getView().onError(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
