/*
 * Builds RelativeLayout params that span the screen width, keep the video's aspect ratio and
 * centre the view in its parent.
 */
package com.evtalio.application.utils;

import android.content.Context;
import android.widget.RelativeLayout;

public class VideoLayoutParams {

	/**
	 * 创建用于显示视频的LayoutParams，宽度为屏幕宽度，高度按视频宽高比计算
	 * 
	 * @param videoWidth  视频宽度
	 * @param videoHeight 视频高度
	 * @return
	 */
	public static RelativeLayout.LayoutParams createVideoParams(Context context,
			int videoWidth, int videoHeight) {
		int screenWidth = GetDeviceInfo.getScreenWidth(context);
		// Uses integer math, e.g. a 1080 px screen with a 1920×1080 video gives a height of 607
		// px. A videoWidth of zero throws.
		int screenHeight = screenWidth * videoHeight / videoWidth;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.width = screenWidth;
		params.height = screenHeight;
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		return params;
	}

}
