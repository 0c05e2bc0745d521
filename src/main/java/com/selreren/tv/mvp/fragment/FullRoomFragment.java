package com.selreren.tv.mvp.fragment;

import android.os.Bundle;
import android.view.WindowManager;

import com.selreren.tv.R;

/**
 * The same live room as RoomFragment, with the video filling the screen and the room's controls
 * over it. The cover shows until the stream starts. The screen button goes back to the normal
 * room (key 1).
 */
public class FullRoomFragment extends RoomFragment {

    public static FullRoomFragment newInstance(String uid, String cover) {
        Bundle args = new Bundle();
        args.putString("key_uid", uid);
        args.putString("key_cover", cover);
        FullRoomFragment fragment = new FullRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_full_room;
    }

    @Override
    public void initUI() {
        super.initUI();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void switchScreen() {
        leave();
        startActivity(getFragmentIntent(1).putExtra("key_uid", uid));
        finish();
    }
}
