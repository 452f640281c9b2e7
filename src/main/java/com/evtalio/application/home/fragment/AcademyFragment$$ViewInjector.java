/*
 * Binds the title text, class list, pull-to-refresh container, class-detail overlay, pinned menu
 * and both content layouts of an AcademyFragment to its fields, and hooks the back area to
 * onBackClick. inject looks up each id in source through the finder, casts it to the field's type
 * and assigns it. reset nulls those seven fields again.
 */
package com.evtalio.application.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class AcademyFragment$$ViewInjector<T extends com.evtalio.application.home.fragment.AcademyFragment>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with an error naming the quoted field text when the id is absent,
		// so each of these ids must exist in the inflated layout.
		target.titleName = finder.castView(
				(View) finder.findRequiredView(source, R.id.titlebar_center,
						"field 'titleName'"), R.id.titlebar_center,
				"field 'titleName'");
		target.collegeList = finder.castView(
				(View) finder.findRequiredView(source, R.id.college_list,
						"field 'collegeList'"), R.id.college_list,
				"field 'collegeList'");
		target.pullToRefresh = finder.castView(
				(View) finder.findRequiredView(source, R.id.pull_to_refresh,
						"field 'pullToRefresh'"), R.id.pull_to_refresh,
				"field 'pullToRefresh'");
		target.classInfoView = finder.castView(
				(View) finder.findRequiredView(source, R.id.train_view,
						"field 'classInfoView'"), R.id.train_view,
				"field 'classInfoView'");
		target.llMenu = finder.castView(
				(View) finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'"),
				R.id.ll_menu, "field 'llMenu'");
		target.academyLayout = finder.castView(
				(View) finder.findRequiredView(source, R.id.academy_layout,
						"field 'academyLayout'"), R.id.academy_layout,
				"field 'academyLayout'");
		target.emptyAcademyLayout = finder.castView(
				(View) finder.findRequiredView(source,
						R.id.empty_academy_layout, "field 'emptyAcademyLayout'"),
				R.id.empty_academy_layout, "field 'emptyAcademyLayout'");
		((View) finder.findRequiredView(source, R.id.title_back_layout,
				"method 'onBackClick'")).setOnClickListener(new DebouncingOnClickListener() {
			// ButterKnife's debouncing listener drops a tap that arrives right after another, so
			// rapid repeated taps call onBackClick once.
			@Override
			public void doClick(
					View p0) {
				target.onBackClick();
			}
		});
	}

	@Override
	public void reset(T target) {
		// Only field references are cleared and the click listener stays on its view, so fragment
		// code that finds academyLayout null can tell these bindings were reset.
		target.titleName = null;
		target.collegeList = null;
		target.pullToRefresh = null;
		target.classInfoView = null;
		target.llMenu = null;
		target.academyLayout = null;
		target.emptyAcademyLayout = null;
	}
}
