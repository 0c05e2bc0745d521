/*
 * Loads the comment list for one product and hands its list to the attached
 * IGoodsCommentsListView. The request runs on the io scheduler and is observed on the Android main
 * thread. Each callback checks that the view is still attached, so a view detached mid-request
 * gets no call. The @Inject constructor lets the injector build it from the App.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;
import com.selreren.tv.bean.GoodsCommentsListBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mall.IGoodsCommentsListView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * @名字：GoodsCommentsListPresenter
 * @描述：商城
 */
public class GoodsCommentsListPresenter extends BasePresenter<IGoodsCommentsListView> {
    @Inject
    public GoodsCommentsListPresenter(App app) {
        super( app );
    }

    /**
     * uid and use_token travel with goods_id to getGoodsCommentsListData, in that order.
     */
    public void getGoodsCommentsList(String uid, String use_token, String goods_id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getGoodsCommentsListData(uid, use_token, goods_id)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<HttpResult<GoodsCommentsListBean>>() {
                    // Failures go only to onError. onGetImg is not called in that case.
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError( e );
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<GoodsCommentsListBean> result) {
                        // Logs the whole reply before the null check.
                        LogUtils.d( "Response:" + result );
                        if (result != null && isViewAttached()) {
                            // Only the list from getData().getList() goes to onGetImg. Other
                            // fields of GoodsCommentsListBean are not passed on.
                            getView().onGetImg( result.getData().getList() );
                        }
                    }
                } );
    }
}
