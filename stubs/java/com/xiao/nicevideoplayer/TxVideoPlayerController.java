/* Stand-in for com.xiao.nicevideoplayer (NiceVideoPlayer, not served by any registry): the
 * controller VideoPlayActivity uses. It shows the title in a TextView and keeps the length
 * (setLenght [sic], in milliseconds); it has no playback buttons since nothing plays. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final TextView titleView;
    private long length;

    public TxVideoPlayerController(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLenght(long length) {
        this.length = length;
    }
}
