/* Stand-in for com.xiao.nicevideoplayer (NiceVideoPlayer, not served by any registry): the base
 * of a player's controller view, which NiceVideoPlayer.setController lays over the player. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    public NiceVideoPlayerController(Context context) {
        super(context);
    }
}
