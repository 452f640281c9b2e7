/*
 * Binds the eleven hobby ExpandableLayout sections of PersonalHobbiesFragment from its inflated
 * view and later drops them. inject looks up each required view by resource id in the source,
 * casts it to ExpandableLayout and stores it on the matching package-visible field of the target.
 * reset nulls the same eleven fields so the fragment stops holding views once its view is gone.
 * The quoted field description passed with each lookup is what Butter Knife puts in its error when
 * a required view is absent or has the wrong type.
 */
package com.evtalio.application.client.base;

import android.view.View;

import butterknife.ButterKnife;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.evtalio.application.R;

public class PersonalHobbiesFragment$$ViewInjector<T extends PersonalHobbiesFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here rather than
   * leaving a null field for setupHobbies to trip over.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_read, "field 'itemRead'");
    target.itemRead = (ExpandableLayout) finder.castView(view, R.id.item_read, "field 'itemRead'");
    view = finder.findRequiredView(source, R.id.item_sport, "field 'itemSport'");
    target.itemSport = (ExpandableLayout) finder.castView(view, R.id.item_sport, "field 'itemSport'");
    view = finder.findRequiredView(source, R.id.item_food, "field 'itemFood'");
    target.itemFood = (ExpandableLayout) finder.castView(view, R.id.item_food, "field 'itemFood'");
    view = finder.findRequiredView(source, R.id.item_travel, "field 'itemTravel'");
    target.itemTravel = (ExpandableLayout) finder.castView(view, R.id.item_travel, "field 'itemTravel'");
    view = finder.findRequiredView(source, R.id.item_music, "field 'itemMusic'");
    target.itemMusic = (ExpandableLayout) finder.castView(view, R.id.item_music, "field 'itemMusic'");
    view = finder.findRequiredView(source, R.id.item_drink, "field 'itemDrink'");
    target.itemDrink = (ExpandableLayout) finder.castView(view, R.id.item_drink, "field 'itemDrink'");
    view = finder.findRequiredView(source, R.id.item_wine, "field 'itemWine'");
    target.itemWine = (ExpandableLayout) finder.castView(view, R.id.item_wine, "field 'itemWine'");
    view = finder.findRequiredView(source, R.id.item_movie, "field 'itemMovie'");
    target.itemMovie = (ExpandableLayout) finder.castView(view, R.id.item_movie, "field 'itemMovie'");
    view = finder.findRequiredView(source, R.id.item_amateur, "field 'itemAmateur'");
    target.itemAmateur = (ExpandableLayout) finder.castView(view, R.id.item_amateur, "field 'itemAmateur'");
    view = finder.findRequiredView(source, R.id.item_social, "field 'itemSocial'");
    target.itemSocial = (ExpandableLayout) finder.castView(view, R.id.item_social, "field 'itemSocial'");
    view = finder.findRequiredView(source, R.id.item_party, "field 'itemParty'");
    target.itemParty = (ExpandableLayout) finder.castView(view, R.id.item_party, "field 'itemParty'");
  }

  /**
   * Called through ButterKnife.reset from onDestroyView; it covers exactly the fields set in
   * inject.
   */
  @Override public void reset(T target) {
    target.itemRead = null;
    target.itemSport = null;
    target.itemFood = null;
    target.itemTravel = null;
    target.itemMusic = null;
    target.itemDrink = null;
    target.itemWine = null;
    target.itemMovie = null;
    target.itemAmateur = null;
    target.itemSocial = null;
    target.itemParty = null;
  }
}
