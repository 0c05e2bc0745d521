/*
 * Fetches the goods of a category and gives them to the attached view. getGoodsList shows
 * progress, sends the map to the API on the io scheduler, and on the main thread passes
 * result.getData() to onGoodsList; errors go to onError. Replies that are null, or that come back
 * after the view detaches, are dropped. onComplete does nothing, so the view gets no completion
 * call.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;
import com.selreren.tv.bean.GoodsListBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mall.IGoodsListView;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads the goods of one second-level category (uid, token, id, pagesize in the map).
 */
public class GoodsListPersenter extends BasePresenter<IGoodsListView> {

    @Inject
    public GoodsListPersenter(App app) {
        super(app);
    }

    /**
     * The map is sent unchanged, so the category, paging and session fields are whatever the
     * caller put in it.
     */
    public void getGoodsList(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().getGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GoodsListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<GoodsListBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGoodsList(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error reaches the view; nothing else is reset here.
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
