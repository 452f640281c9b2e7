/*
 * Shows a customer's selected hobbies as read-only tag groups, or an empty-state panel instead.
 * The data comes from the static CustomerBaseActivity.checkList. bindArguments picks the panel
 * from the like_empty argument. For customer type 1001 only, populateTags pairs each of eleven
 * TagViews with a HobbiesInfo that holds the customer's comma-separated selected keys and the
 * config's key-to-label map. addCheckedTags then adds one tag per selected key. The button opens
 * the edit screen, and its result returns to the host activity.
 */
package com.evtalio.application.client.check;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.client.base.data.HobbiesInfo;
import com.evtalio.application.client.check.data.Like;
import com.evtalio.application.client.edit.EditCustomerGroupActivity;
import com.evtalio.application.update.InfoConfig;
import com.evtalio.application.view.client.VerticalScrollView;
import com.evtalio.application.view.tagview.Tag;
import com.evtalio.application.view.tagview.TagView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CheckHobbiesFragment extends BaseFragment {

    @InjectView(R.id.read_tagview)
    TagView readTagview;
    @InjectView(R.id.sport_tagview)
    TagView sportTagview;
    @InjectView(R.id.food_tagview)
    TagView foodTagview;
    @InjectView(R.id.travel_tagview)
    TagView travelTagview;
    @InjectView(R.id.music_tagview)
    TagView musicTagview;
    @InjectView(R.id.drink_tagview)
    TagView drinkTagview;
    @InjectView(R.id.wine_tagview)
    TagView wineTagview;
    @InjectView(R.id.movie_tagview)
    TagView movieTagview;
    @InjectView(R.id.amateur_tagview)
    TagView amateurTagview;
    @InjectView(R.id.social_tagview)
    TagView socialTagview;
    @InjectView(R.id.party_tagview)
    TagView partyTagview;
    @InjectView(R.id.hobbies_layout)
    VerticalScrollView hobbiesLayout;
    @InjectView(R.id.hobbies_empty_layout)
    LinearLayout hobbiesEmptyLayout;

    private InfoConfig infoConfig;
    private Like likeInfo;
    /**
     * Resolved once in onViewCreated and applied to the text of every tag added.
     */
    private int textColor;
    /**
     * Copied from the like_empty argument; when true the tag groups are not built at all.
     */
    private boolean likeEmpty;

    /**
     * Maps each injected TagView to the data for its group. buildHobbies rebuilds it, and
     * onDestroyView clears it because its keys are views that die with the layout.
     */
    private Map<TagView, HobbiesInfo> hobbiesInfoByTag = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_hobbies, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before any binding because buildHobbies takes each group's key-to-label map from
        // this config.
        infoConfig = BaseApplication.infoConfig;
        textColor = getResources().getColor(R.color.color_333333);
        // Without the static check list nothing is bound here, and the host must call
        // bindArguments later.
        if (CustomerBaseActivity.checkList != null) {
            likeInfo = CustomerBaseActivity.checkList.like;
            bindArguments(getArguments());
        }
    }

    /**
     * Public so the host can rebind once check data arrives. It needs the views injected and
     * CustomerBaseActivity.checkList non-null. A missing customer_type or like_empty key reads as
     * 0 or false, which shows the tag layout but fills no tags.
     */
    public void bindArguments(Bundle arguments) {
        likeInfo = CustomerBaseActivity.checkList.like;
        int customerType = arguments.getInt("customer_type");
        likeEmpty = arguments.getBoolean("like_empty");
        if (likeEmpty) {
            hobbiesLayout.setVisibility(View.GONE);
            hobbiesEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            hobbiesEmptyLayout.setVisibility(View.GONE);
            hobbiesLayout.setVisibility(View.VISIBLE);
            dispatchCustomerType(customerType);
        }
    }

    private void dispatchCustomerType(int customerType) {
        // Only 1001 fills the tags; any other value leaves the now-visible layout with whatever
        // tags it already had.
        switch (customerType) {
            case 1001:
                populateTags();
                break;
            default:
                break;
        }

    }

    private void populateTags() {
        buildHobbies();
        for (Map.Entry<TagView, HobbiesInfo> entry : hobbiesInfoByTag.entrySet()) {
            HobbiesInfo info = entry.getValue();
            TagView parent = entry.getKey();
            // A group with no selected keys hides its whole container, the TagView's parent,
            // rather than showing an empty row.
            if (!TextUtils.isEmpty(info.markCode)) {
                // Cleared first so a repeated bind does not stack duplicate tags.
                parent.removeAllTags();
                ((View) parent.getParent()).setVisibility(View.VISIBLE);
                addCheckedTags(parent, entry.getValue());
            } else {
                ((View) parent.getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds fresh entries on each call. Putting them under the same eleven views replaces the
     * earlier entries, so the map never grows past eleven. The amateur and party groups read the
     * like_play and like_arder fields.
     */
    private void buildHobbies() {
        HobbiesInfo likeReadInfo = new HobbiesInfo();
        likeReadInfo.markCode = likeInfo.like_read;
        likeReadInfo.itemData = infoConfig.like_read;

        HobbiesInfo likeSportInfo = new HobbiesInfo();
        likeSportInfo.markCode = likeInfo.like_sport;
        likeSportInfo.itemData = infoConfig.like_sport;

        HobbiesInfo likeFoodInfo = new HobbiesInfo();
        likeFoodInfo.markCode = likeInfo.like_food;
        likeFoodInfo.itemData = infoConfig.like_food;

        HobbiesInfo likeTravelInfo = new HobbiesInfo();
        likeTravelInfo.markCode = likeInfo.like_travel;
        likeTravelInfo.itemData = infoConfig.like_travel;

        HobbiesInfo likeMusicInfo = new HobbiesInfo();
        likeMusicInfo.markCode = likeInfo.like_music;
        likeMusicInfo.itemData = infoConfig.like_music;

        HobbiesInfo likeDrinkInfo = new HobbiesInfo();
        likeDrinkInfo.markCode = likeInfo.like_drink;
        likeDrinkInfo.itemData = infoConfig.like_drink;

        HobbiesInfo likeWineInfo = new HobbiesInfo();
        likeWineInfo.markCode = likeInfo.like_wine;
        likeWineInfo.itemData = infoConfig.like_wine;

        HobbiesInfo likeMovieInfo = new HobbiesInfo();
        likeMovieInfo.markCode = likeInfo.like_movie;
        likeMovieInfo.itemData = infoConfig.like_movie;

        HobbiesInfo likeAmateurInfo = new HobbiesInfo();
        likeAmateurInfo.markCode = likeInfo.like_play;
        likeAmateurInfo.itemData = infoConfig.like_play;

        HobbiesInfo likeSocialInfo = new HobbiesInfo();
        likeSocialInfo.markCode = likeInfo.like_soc;
        likeSocialInfo.itemData = infoConfig.like_soc;

        HobbiesInfo likePartyInfo = new HobbiesInfo();
        likePartyInfo.markCode = likeInfo.like_arder;
        likePartyInfo.itemData = infoConfig.like_arder;

        hobbiesInfoByTag.put(readTagview, likeReadInfo);
        hobbiesInfoByTag.put(sportTagview, likeSportInfo);
        hobbiesInfoByTag.put(foodTagview, likeFoodInfo);
        hobbiesInfoByTag.put(travelTagview, likeTravelInfo);
        hobbiesInfoByTag.put(musicTagview, likeMusicInfo);
        hobbiesInfoByTag.put(drinkTagview, likeDrinkInfo);
        hobbiesInfoByTag.put(wineTagview, likeWineInfo);
        hobbiesInfoByTag.put(movieTagview, likeMovieInfo);
        hobbiesInfoByTag.put(amateurTagview, likeAmateurInfo);
        hobbiesInfoByTag.put(socialTagview, likeSocialInfo);
        hobbiesInfoByTag.put(partyTagview, likePartyInfo);

    }

    /**
     * Walks every configured item and adds only those whose key appears among the selected keys.
     * For example, markCode "2,5" with items keyed 1, 2 and 5 adds the labels for 2 and 5. Keys
     * are compared exactly as split, so a space after a comma stops a match.
     */
    public void addCheckedTags(TagView tagView, HobbiesInfo hobbiesInfo) {
        for (Map.Entry entry : hobbiesInfo.itemData.entrySet()) {
            Tag tag = new Tag(entry.getValue().toString());
            // markCode holds the comma-separated keys of the selected items
            if (!TextUtils.isEmpty(hobbiesInfo.markCode)) {
                String[] strArray = hobbiesInfo.markCode.split(",");
                // The break keeps isChecked true once a match is found; without it a later
                // non-matching key would reset the flag to false.
                for (String string : strArray) {
                    if (string.equals(entry.getKey().toString())) {
                        tag.isChecked = true;
                        break;
                    } else {
                        tag.isChecked = false;
                    }
                }
            } else {
                tag.isChecked = false;
            }
            tag.layoutColor = Color.WHITE;
            tag.tagTextColor = textColor;
            tag.tagTextSize = 16;
            tag.key = entry.getKey().toString();
            tag.radius = 5.0f;
            // Tags here are display only and do not react to clicks.
            tag.clickAble = false;
            // Unchecked tags are built and styled but then dropped.
            if (tag.isChecked) {
                tagView.addTag(tag);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Drops the references to the views that were just reset.
        hobbiesInfoByTag.clear();
    }

    /**
     * Logs analytics event 1012, then opens the edit screen with page index 3. The call goes
     * through the activity, so request code 2002 comes back to the activity's onActivityResult and
     * not to this fragment's.
     */
    @OnClick(R.id.go_complete)
    public void onClick() {
        MobclickAgent.onEvent(getActivity(), "1012");
        Intent intent = new Intent(getContext(), EditCustomerGroupActivity.class);
        intent.putExtra("current_viewpager", 3);
        getActivity().startActivityForResult(intent, 2002);
    }
}
