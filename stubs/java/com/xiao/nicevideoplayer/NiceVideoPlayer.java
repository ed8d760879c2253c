/* Stand-in for com.xiao.nicevideoplayer (NiceVideoPlayer, not served by any registry), written
 * from its caller VideoPlayActivity: a plain view that keeps the URL and plays nothing. It holds
 * the controller view that setController hands it; start() only makes it the player that
 * NiceVideoPlayerManager releases. The player type is kept and has no effect (no IJK here). */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;

    private int playerType = TYPE_IJK;
    private String url;
    private Map<String, String> headers;
    private NiceVideoPlayerController controller;

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /** Keeps the URL (and headers, may be null) it would play. */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Plays nothing; makes this the current player of NiceVideoPlayerManager. */
    public void start() {
        NiceVideoPlayerManager.instance().current = this;
    }
}
