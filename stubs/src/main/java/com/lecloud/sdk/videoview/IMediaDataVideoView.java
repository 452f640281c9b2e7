// Stand-in for the LeCloud player SDK's IMediaDataVideoView: the members the app calls.
package com.lecloud.sdk.videoview;

import android.content.res.Configuration;
import android.os.Bundle;

public interface IMediaDataVideoView {

    boolean isPlaying();

    void setVideoViewListener(VideoViewListener listener);

    void setDataSource(Bundle bundle);

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void stopAndRelease();

    void seekTo(long position);

    void onConfigurationChanged(Configuration configuration);
}
