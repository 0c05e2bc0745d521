package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.bean.Room;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.IRoomView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one live room by its anchor's user id, then hands the room and its play address to the
 * view.
 */
public class RoomPresenter extends BasePresenter<IRoomView> {

    public RoomPresenter(App app) {
        super(app);
    }

    /**
     * The room reply has no HttpResult wrapper. The play address is empty while the anchor is off
     * air.
     */
    public void enterRoom(String uid) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().enterRoom(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Room>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Room room) {
                        if (room != null && isViewAttached()) {
                            getView().enterRoom(room);
                            getView().playUrl(room.getPlay_address());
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
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }
                });
    }
}
