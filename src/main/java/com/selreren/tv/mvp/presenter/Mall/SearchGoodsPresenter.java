/*
 * Runs a goods search and shows the matches on the ISearchGoodsView. getSearchGoodsList sends the
 * search text through the API service on the IO scheduler. On the main thread it passes the
 * reply's goods list to the view, or the error to onError.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;
import com.selreren.tv.bean.SearchGoodsBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mall.ISearchGoodsView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SearchGoodsPresenter extends BasePresenter<ISearchGoodsView> {

    @Inject
    public SearchGoodsPresenter(App app) {
        super(app);
    }

    /**
     * search is sent as it was given, without trimming or an empty check. Only the goods list from
     * the reply reaches the view.
     */
    public void getSearchGoodsList(String search) {
        if(isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().getSearchGoods(search).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SearchGoodsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<SearchGoodsBean> result) {
                        LogUtils.d("Response:"+result);
                        if(result!=null&&isViewAttached()){
                            // The view receives the goods through a callback named onGetImg, which
                            // is the only view call made on success.
                            getView().onGetImg(result.getData().getGoods());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are forwarded unchanged to the view.
                        if(isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
