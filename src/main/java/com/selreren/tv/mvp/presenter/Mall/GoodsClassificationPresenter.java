/*
 * Loads goods categories for a given category id and hands the view two parts of the reply. The
 * request runs on the io scheduler and is observed on the Android main thread. The view is called
 * only while it is attached, and errors go to its onError.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;
import com.selreren.tv.bean.GoodsClassificationBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mall.IGoodsClassificationView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * @名字：GoodsClassificationPresenter
 * @描述：商城
 */
public class GoodsClassificationPresenter extends BasePresenter<IGoodsClassificationView> {
    @Inject
    public GoodsClassificationPresenter(App app) {
        super( app );
    }

    /**
     * category_id is passed unchanged to getGoodsClass. Unlike the comment-list request, no uid or
     * token is sent.
     */
    public void getSearchGoodsList(String category_id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getGoodsClass(category_id)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<HttpResult<GoodsClassificationBean>>() {
                    // On failure neither of the two data callbacks is called.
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
                    public void onNext(HttpResult<GoodsClassificationBean> result) {
                        // Logs the whole reply before the null check.
                        LogUtils.d( "Response:" + result );
                        if (result != null && isViewAttached()) {
                            // The getCategory part is delivered first, then the getSecond part,
                            // both taken from the same reply.
                            getView().onGetCategoryBean( result.getData().getCategory() );
                            getView().onGetSecondBean( result.getData().getSecond() );
                        }
                    }
                } );

    }
}
