// Stand-in for the LeCloud skin's UIVodVideoView (the app's modified skin, with setMyScale and
// onVideoSizeChange): a plain black view that plays nothing; once given its data source it
// reports the prepared state (208) with that Bundle to its listener on the main looper.
package com.lecloud.skin.videoview.vod;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;

public class UIVodVideoView extends FrameLayout implements IMediaDataVideoView {

    public static final int PLAY_PREPARED = 208;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoViewListener listener;
    private Bundle dataSource;
    private boolean playing;
    private long position;
    private float scale = 1.f;

    public UIVodVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(final Bundle bundle) {
        dataSource = bundle;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && dataSource == bundle) {
                    listener.onStateResult(PLAY_PREPARED, bundle);
                }
            }
        });
    }

    @Override
    public void onStart() {
        playing = dataSource != null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        playing = false;
    }

    @Override
    public void onDestroy() {
        stopAndRelease();
        listener = null;
    }

    @Override
    public void stopAndRelease() {
        playing = false;
        dataSource = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long position) {
        this.position = position;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    public void setMyScale(float scale) {
        this.scale = scale;
    }

    public void onVideoSizeChange() {
        requestLayout();
    }
}
