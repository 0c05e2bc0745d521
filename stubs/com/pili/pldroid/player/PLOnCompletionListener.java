// Stand-in for PLDroidPlayer (com.pili.pldroid.player), the Pili player SDK that no registry serves: only the members this app calls.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
