/*
 * The intro tab of the course page. onCreateView inflates the layout and injects its views, and
 * ClassInfoView passes each loaded course to bindInfo, which fills the texts and sizes the scroll
 * area. A course with video shows a category header; one without video shows a 16:9 cover image
 * instead. Views are reset in onDestroyView, so bindInfo needs the fragment's view to exist.
 */
package com.evtalio.application.college.info;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.utils.Display;

/**
 * 类描述: 简介
 */
public class CollegeBaseInfoFragment extends BaseFragment {

	@InjectView(R.id.tv_cate)
	TextView tvCate;
	@InjectView(R.id.tv_name)
	TextView tvName;
	@InjectView(R.id.ll_sv)
	LinearLayout scrollView;
	@InjectView(R.id.college_top_layout)
	LinearLayout collegeTopLayout;
	@InjectView(R.id.tv_class_info)
	TextView tvClassInfo;
	@InjectView(R.id.sdv_no_video_image)
	SimpleDraweeView sdvNoVideoImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_college_info, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	/**
	 * Set once the no-video image has been sized. Nothing in this class resets it, so later binds
	 * keep the first height.
	 */
	boolean hasMeasured = false;

	public void bindInfo(CollegeInfo info) {

			// The scroll area gets the screen height minus 360 dp; for 1920 px at density 3 that
			// is 1920 - 1080 = 840 px.
			if (info.class_has_media) {
				collegeTopLayout.setVisibility(View.VISIBLE);
				sdvNoVideoImage.setVisibility(View.GONE);
				GradientDrawable bgShape = (GradientDrawable) tvCate.getBackground().mutate();
				// Color.parseColor throws if class_color cannot be parsed.
				bgShape.setColor(Color.parseColor(info.class_color));
				tvCate.setBackgroundDrawable(bgShape);
				tvCate.setText(info.class_type_name);
				tvName.setText(info.class_name);
				tvClassInfo.setText(info.class_info);
				int height = (int) (Display.getHeight() - com.evtalio.application.utils.Display.density * 360);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
				layoutParams.height = height;
				scrollView.setLayoutParams(layoutParams);
			} else {
				collegeTopLayout.setVisibility(View.GONE);
				sdvNoVideoImage.setVisibility(View.VISIBLE);
				tvClassInfo.setText(info.class_info);
				sdvNoVideoImage.setImageURI(Uri.parse(info.class_img));
				// The image width is known only after layout, so its 16:9 height is set on the
				// next pre-draw pass. For example, a width of 720 gives 720 / 16 * 9 = 405.
				sdvNoVideoImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						sdvNoVideoImage.getViewTreeObserver().removeOnPreDrawListener(this);
						if (!hasMeasured) {
							sdvNoVideoImage.getMeasuredHeight();
							int width = sdvNoVideoImage.getMeasuredWidth();
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sdvNoVideoImage.getLayoutParams();
							layoutParams.height = width / 16 * 9;
							sdvNoVideoImage.setLayoutParams(layoutParams);
							hasMeasured = true;
						}
						return true;
					}
				});
				// Without the header, the scroll area only loses 171 dp; for 1920 px at density 3
				// that is 1920 - 513 = 1407 px.
				int height = (int) (Display.getHeight() - com.evtalio.application.utils.Display.density * 171);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
				layoutParams.height = height;
				scrollView.setLayoutParams(layoutParams);
			}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
