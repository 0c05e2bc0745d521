// Stand-in for PLDroidPlayer (com.pili.pldroid.player), the Pili player SDK that no registry serves: only the members this app calls.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    /**
     * Rendering of the first video frame has started.
     */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra);
}
