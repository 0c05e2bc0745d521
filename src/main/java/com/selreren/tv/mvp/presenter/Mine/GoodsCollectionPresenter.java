/*
 * Loads the user's collected goods one page at a time. A request runs on the io scheduler, and its
 * reply comes back on the main thread. The reply feeds two view callbacks, one for the list and
 * one for the page data. Every callback checks that the view is still attached.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.GoodsCollectionBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IGoodsCollectionSceneView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads the user's collected goods one page at a time.
 */
public class GoodsCollectionPresenter extends BasePresenter<IGoodsCollectionSceneView> {

    /**
     * Sent with each request, so a full page holds at most 10 collected goods.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The injectable constructor lets a javax.inject injector build the presenter with the App
     * instance.
     */
    @Inject
    public GoodsCollectionPresenter(App app) {
        super(app);
    }

    public void getGoodsCollect(String uid, String token, int page) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().getGoodsCollect(uid, token, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GoodsCollectionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<GoodsCollectionBean> result) {
                        if (result != null && isViewAttached()) {
                            // The list goes to the view first and the whole bean second, so the
                            // view has its rows before it handles the page data.
                            getView().onGetGoodsCollectionList(result.getData().getList());
                            getView().onGetPage(result.getData());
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
