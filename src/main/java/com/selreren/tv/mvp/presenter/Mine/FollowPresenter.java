/*
 * Serves the list of followed users and the follow action on the same view. Both methods follow
 * the same pattern: show progress, run the request on the io scheduler, then deliver the result or
 * error on the main thread, but only to a view that is still attached. The two calls share no
 * state, and the code needs no order between them.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;
import com.selreren.tv.bean.FansReultBean;
import com.selreren.tv.http.HttpResult;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.Mine.IFollowView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The users I follow, a page at a time, and following or unfollowing one.
 */
public class FollowPresenter extends BasePresenter<IFollowView> {

    public FollowPresenter(App app) {
        super(app);
    }

    /**
     * Pages with p alone, as the fans list does, and the reply reuses the fans bean type.
     */
    public void getFollowList(String uid, String token, int p) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getFollowResult(uid, token, p).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<FansReultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<FansReultBean> result) {
                        if (result != null && isViewAttached()) {
                            // Only getData() is passed on, and a null wrapper is dropped without a
                            // callback.
                            getView().onGetFollowList(result.getData());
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

    /** map: uid, token, user_id2; the reply is "1" when now following. */
    public void postFollow(Map<String, String> map) {
        // postFollow does not reload the followed list afterwards. The view gets only the reply
        // string and must update its own rows.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map is forwarded unchanged, so its keys must already match the names in the method's
        // comment.
        getAppComponent().getAPIService().getGUAN_ZHU(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (result != null && isViewAttached()) {
                            // The raw reply string is handed over as it stands; reading "1" is
                            // left to onGuanZhu.
                            getView().onGuanZhu(result.getData());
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
