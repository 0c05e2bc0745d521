// Stand-in for PLDroidPlayer (com.pili.pldroid.player), the Pili player SDK that no registry serves: only the members this app calls.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    /**
     * The source could not be opened.
     */
    int ERROR_CODE_OPEN_FAILED = -2;

    /**
     * Returns true when the error was handled.
     */
    boolean onError(int errorCode);
}
