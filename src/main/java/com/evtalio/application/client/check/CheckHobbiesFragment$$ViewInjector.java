package com.evtalio.application.client.check;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class CheckHobbiesFragment$$ViewInjector<T extends CheckHobbiesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.read_tagview, "field 'readTagview'");
    target.readTagview = finder.castView(view, R.id.read_tagview, "field 'readTagview'");
    view = finder.findRequiredView(source, R.id.sport_tagview, "field 'sportTagview'");
    target.sportTagview = finder.castView(view, R.id.sport_tagview, "field 'sportTagview'");
    view = finder.findRequiredView(source, R.id.food_tagview, "field 'foodTagview'");
    target.foodTagview = finder.castView(view, R.id.food_tagview, "field 'foodTagview'");
    view = finder.findRequiredView(source, R.id.travel_tagview, "field 'travelTagview'");
    target.travelTagview = finder.castView(view, R.id.travel_tagview, "field 'travelTagview'");
    view = finder.findRequiredView(source, R.id.music_tagview, "field 'musicTagview'");
    target.musicTagview = finder.castView(view, R.id.music_tagview, "field 'musicTagview'");
    view = finder.findRequiredView(source, R.id.drink_tagview, "field 'drinkTagview'");
    target.drinkTagview = finder.castView(view, R.id.drink_tagview, "field 'drinkTagview'");
    view = finder.findRequiredView(source, R.id.wine_tagview, "field 'wineTagview'");
    target.wineTagview = finder.castView(view, R.id.wine_tagview, "field 'wineTagview'");
    view = finder.findRequiredView(source, R.id.movie_tagview, "field 'movieTagview'");
    target.movieTagview = finder.castView(view, R.id.movie_tagview, "field 'movieTagview'");
    view = finder.findRequiredView(source, R.id.amateur_tagview, "field 'amateurTagview'");
    target.amateurTagview = finder.castView(view, R.id.amateur_tagview, "field 'amateurTagview'");
    view = finder.findRequiredView(source, R.id.social_tagview, "field 'socialTagview'");
    target.socialTagview = finder.castView(view, R.id.social_tagview, "field 'socialTagview'");
    view = finder.findRequiredView(source, R.id.party_tagview, "field 'partyTagview'");
    target.partyTagview = finder.castView(view, R.id.party_tagview, "field 'partyTagview'");
    view = finder.findRequiredView(source, R.id.hobbies_layout, "field 'hobbiesLayout'");
    target.hobbiesLayout = finder.castView(view, R.id.hobbies_layout, "field 'hobbiesLayout'");
    view = finder.findRequiredView(source, R.id.hobbies_empty_layout, "field 'hobbiesEmptyLayout'");
    target.hobbiesEmptyLayout = finder.castView(view, R.id.hobbies_empty_layout, "field 'hobbiesEmptyLayout'");
    view = finder.findRequiredView(source, R.id.go_complete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.readTagview = null;
    target.sportTagview = null;
    target.foodTagview = null;
    target.travelTagview = null;
    target.musicTagview = null;
    target.drinkTagview = null;
    target.wineTagview = null;
    target.movieTagview = null;
    target.amateurTagview = null;
    target.socialTagview = null;
    target.partyTagview = null;
    target.hobbiesLayout = null;
    target.hobbiesEmptyLayout = null;
  }
}
