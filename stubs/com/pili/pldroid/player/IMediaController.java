// Stand-in for PLDroidPlayer (com.pili.pldroid.player), the Pili player SDK that no registry serves: only the members this app calls.
package com.pili.pldroid.player;

import android.view.View;

/**
 * A playback control bar attached to a player view with setMediaController.
 */
public interface IMediaController {
    /**
     * The player the controls act on; the view passes itself when the controller is attached.
     */
    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(View view);

    void show();

    void hide();

    boolean isShowing();

    interface MediaPlayerControl {
        void start();

        void pause();

        boolean isPlaying();
    }
}
