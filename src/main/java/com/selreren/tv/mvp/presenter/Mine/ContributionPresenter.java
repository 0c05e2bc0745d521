/*
 * Fetches a contribution ranking for one user and passes it to an IContributionView. getGXBList
 * shows progress, runs the request on the io scheduler, returns to the main thread, and sends
 * either the ContributionBean data or the error to the view, checking before each call that the
 * view is still attached.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.ContributionBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IContributionView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*********************************************************************
描述：****贡献榜的P层****
*********************************************************************/

public class ContributionPresenter extends BasePresenter<IContributionView> {
    public ContributionPresenter(App application) {
        super(application);
    }

    public void getGXBList(String uid,String token,String user_id){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // uid and token come first, then user_id, the user whose list is requested; all three are
        // passed on unchanged.
        getAppComponent().getAPIService()
                .getGXBResult(uid,token,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ContributionBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<ContributionBean> result) {
                        LogUtils.d("Response:" + result);
                        // Only the wrapper is checked, and the ContributionBean data is passed on
                        // whether or not it is null.
                        if (result != null&&isViewAttached()) {
                            getView().onGetGXBList(result.getData());
                        }
                    }
                });
    }
}
