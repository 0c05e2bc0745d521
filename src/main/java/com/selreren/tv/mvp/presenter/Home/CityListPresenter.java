/*
 * Fetches the city list for an attached ICityListView. The view is told to show progress, the API
 * service's city-list request runs on the RxJava io scheduler, and its result or error comes back
 * on the Android main thread. Each callback checks isViewAttached first, so a view detached while
 * the request is in flight receives nothing.
 */
package com.selreren.tv.mvp.presenter.Home;

import com.selreren.tv.App;
import com.selreren.tv.bean.CityListBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Home.ICityListView;
import com.king.base.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CityListPresenter extends BasePresenter<ICityListView> {

    public CityListPresenter(App app) {
        super(app);
    }


    /**
     * Progress is shown only if a view is attached, but the request starts either way. onSubscribe
     * ignores the Disposable, so nothing here cancels the request once it has started.
     */
    public void getCityList( ) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getCityList( )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<HttpResult<List<CityListBean>>>() {
                    // Any failure, such as a network error, goes to the view's onError in place of
                    // onGetCityList.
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
                    public void onNext(HttpResult<List<CityListBean>> result) {
                        // The whole HttpResult is logged through its string form before the null
                        // check, so a null result logs as "Response:null".
                        LogUtils.d( "Response:" + result );
                        // A null result is dropped. Otherwise the list from getData goes to
                        // onGetCityList without any check here.
                        if (result != null && isViewAttached()) {
                            getView().onGetCityList( result.getData() );
                        }
                    }
                } );
    }
}
