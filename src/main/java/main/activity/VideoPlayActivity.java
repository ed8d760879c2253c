/*
 * Plays the video at the "url" extra in a NiceVideoPlayer using the IJK engine, sized to the
 * screen width, and offers download and share buttons for that URL. The player is released in
 * onStop, and each back press goes to NiceVideoPlayerManager first.
 */
package main.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.common.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import main.utils.HtmlDownLoadUtil;
import main.utils.ShareUtil;

public class VideoPlayActivity extends AppCompatActivity {
    private String url;

    private TextView mDvideo;

    private TextView mShareVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. initView later rewrites this field, so download and share
        // also receive the encoded URL.
        url = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        initView();
    }

    @Override
    public void onBackPressed() {
        // When the manager reports that it handled the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    private void initView() {

        mDvideo = (TextView) findViewById(R.id.downloadvideo);

        mShareVideo = (TextView) findViewById(R.id.sharevideo);
        NiceVideoPlayer mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);

        ((LinearLayout) findViewById(R.id.header_ll_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        try {
            url = Uri.encode(url, "-![.:/,%?&=]").replaceFirst("^https:", "http:");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mNiceVideoPlayer.setUp(url, null);

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        controller.setLenght(98000);

        mNiceVideoPlayer.setController(controller);

        mNiceVideoPlayer.start();
        // 宽度撑满屏幕，高度按宽度的 0.666 倍
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNiceVideoPlayer.getLayoutParams();
        DisplayMetrics out = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(out);
        layoutParams.width = out.widthPixels;
        layoutParams.height = (int) (layoutParams.width * .666);
        mNiceVideoPlayer.setLayoutParams(layoutParams);

        mDvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlDownLoadUtil.downloadVideo(VideoPlayActivity.this, url);
            }
        });
        mShareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtil(VideoPlayActivity.this).newShareText(url);
            }
        });

    }

}
