/* Stand-in for com.xiao.nicevideoplayer (NiceVideoPlayer, not served by any registry): keeps the
 * player last started. onBackPressd [sic] returns false, since no player here goes full screen
 * or small window, so the activity handles Back itself; releaseNiceVideoPlayer forgets the
 * player (there is no media to release). */
package com.xiao.nicevideoplayer;

public final class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager instance;

    NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    public boolean onBackPressd() {
        return false;
    }

    public void releaseNiceVideoPlayer() {
        current = null;
    }
}
