/*
 * Shows a customer's hobbies as eleven expandable sections, each with a TagView of choices taken
 * from the app-wide InfoConfig. onViewCreated reads the shared check list and, when present,
 * builds one HobbiesInfo per section (icon, label, server key, the customer's comma-separated
 * chosen codes, and the option map), then binds headers and tags. Customer type 1002 shows options
 * with the customer's choices marked in red; 1003 shows all options unmarked. Tapping a header
 * opens that section and closes the others. getSelections collects the checked keys per section
 * under its server key, and onDestroyView clears the injected views and both collections.
 */
package com.evtalio.application.client.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.base.data.HobbiesInfo;
import com.evtalio.application.client.check.data.Like;
import com.evtalio.application.update.InfoConfig;
import com.evtalio.application.utils.Display;
import com.evtalio.application.view.tagview.OnTagClickListener;
import com.evtalio.application.view.tagview.Tag;
import com.evtalio.application.view.tagview.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalHobbiesFragment extends CustomerBaseFragment
        implements OnTagClickListener {

    @InjectView(R.id.item_read)
    ExpandableLayout itemRead;
    @InjectView(R.id.item_sport)
    ExpandableLayout itemSport;
    @InjectView(R.id.item_food)
    ExpandableLayout itemFood;
    @InjectView(R.id.item_travel)
    ExpandableLayout itemTravel;
    @InjectView(R.id.item_music)
    ExpandableLayout itemMusic;
    @InjectView(R.id.item_drink)
    ExpandableLayout itemDrink;
    @InjectView(R.id.item_wine)
    ExpandableLayout itemWine;
    @InjectView(R.id.item_movie)
    ExpandableLayout itemMovie;
    @InjectView(R.id.item_amateur)
    ExpandableLayout itemAmateur;
    @InjectView(R.id.item_social)
    ExpandableLayout itemSocial;
    @InjectView(R.id.item_party)
    ExpandableLayout itemParty;

    /**
     * Only TagViews that actually received tags are added here, so getSelections reports exactly
     * the sections filled for the current customer type.
     */
    private List<TagView> tagViews = new ArrayList<>();

    /**
     * Pairs each injected section with its data; bindTagViews and toggleLayout both walk this map,
     * and HashMap iteration order does not matter because each entry touches only its own layout.
     */
    private Map<ExpandableLayout, HobbiesInfo> hobbiesInfoMap = new HashMap<>();
    private Like customerLike;
    /**
     * Text and border color for unchecked tags; it is read before any tag is built, so tags never
     * get an unset color.
     */
    private int defaultColor;
    private InfoConfig infoConfig;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_hobbies,
                container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be assigned before initHobbiesInfo, which reads every option map from it.
        infoConfig = BaseApplication.infoConfig;
        defaultColor = getResources().getColor(R.color.color_999999);

        // Without the check list nothing is bound: sections stay empty, headers get no click
        // listener and getSelections returns an empty map.
        if (CustomerBaseActivity.checkList != null) {
            customerLike = CustomerBaseActivity.checkList.like;
            applyArguments(getArguments());
        }
    }

    private void applyArguments(Bundle bundle) {
        // Bundle.getInt yields 0 when the key is absent, which matches neither case in
        // bindTagViews, so no tags would be added.
        int customerType = bundle.getInt("customer_type");
        setupHobbies(customerType);
    }

    /**
     * 设置用户的爱好;
     */
    private void setupHobbies(int customerType) {
        // Order matters: bindTagViews iterates the map that initHobbiesInfo fills, so swapping the
        // calls would bind nothing.
        initHobbiesInfo();
        bindTagViews(customerType);
    }

    /**
     * 初始化爱好相关的数据
     */
    private void initHobbiesInfo(){
        // Every netKey equals the name of the Like and InfoConfig field it reads, so the key sent
        // back by getSelections lines up with where the chosen codes came from.
        HobbiesInfo readInfo = new HobbiesInfo();
        readInfo.item_icon = R.drawable.hobbies_read;
        readInfo.item_name = R.string.hobbies_read;
        readInfo.netKey = "like_read";
        readInfo.markCode = customerLike.like_read;
        readInfo.itemData = infoConfig.like_read;

        HobbiesInfo sportInfo = new HobbiesInfo();
        sportInfo.item_icon = R.drawable.hobbies_sport;
        sportInfo.item_name = R.string.hobbies_sport;
        sportInfo.netKey = "like_sport";
        sportInfo.markCode = customerLike.like_sport;
        sportInfo.itemData = infoConfig.like_sport;

        HobbiesInfo foodInfo = new HobbiesInfo();
        foodInfo.item_icon = R.drawable.hobbies_food;
        foodInfo.item_name = R.string.hobbies_food;
        foodInfo.netKey = "like_food";
        foodInfo.markCode = customerLike.like_food;
        foodInfo.itemData = infoConfig.like_food;

        HobbiesInfo travelInfo = new HobbiesInfo();
        travelInfo.item_icon = R.drawable.hobbies_travel;
        travelInfo.item_name = R.string.hobbies_travel;
        travelInfo.netKey = "like_travel";
        travelInfo.markCode = customerLike.like_travel;
        travelInfo.itemData = infoConfig.like_travel;

        HobbiesInfo musicInfo = new HobbiesInfo();
        musicInfo.item_icon = R.drawable.hobbies_music;
        musicInfo.item_name = R.string.hobbies_music;
        musicInfo.netKey = "like_music";
        musicInfo.markCode = customerLike.like_music;
        musicInfo.itemData = infoConfig.like_music;

        HobbiesInfo drinkInfo = new HobbiesInfo();
        drinkInfo.item_icon = R.drawable.hobbies_drink;
        drinkInfo.item_name = R.string.hobbies_drink;
        drinkInfo.netKey = "like_drink";
        drinkInfo.markCode = customerLike.like_drink;
        drinkInfo.itemData = infoConfig.like_drink;

        HobbiesInfo wineInfo = new HobbiesInfo();
        wineInfo.item_icon = R.drawable.hobbies_sport;
        wineInfo.item_name = R.string.hobbies_wine;
        wineInfo.netKey = "like_wine";
        wineInfo.markCode = customerLike.like_wine;
        wineInfo.itemData = infoConfig.like_wine;

        HobbiesInfo movieInfo = new HobbiesInfo();
        movieInfo.item_icon = R.drawable.hobbies_movie;
        movieInfo.item_name = R.string.hobbies_movie;
        movieInfo.netKey = "like_movie";
        movieInfo.markCode = customerLike.like_movie;
        movieInfo.itemData = infoConfig.like_movie;

        HobbiesInfo amateurInfo = new HobbiesInfo();
        amateurInfo.item_icon = R.drawable.hobbies_amateur;
        amateurInfo.item_name = R.string.hobbies_amateur;
        amateurInfo.netKey = "like_play";
        amateurInfo.markCode = customerLike.like_play;
        amateurInfo.itemData = infoConfig.like_play;

        HobbiesInfo socialInfo = new HobbiesInfo();
        socialInfo.item_icon = R.drawable.hobbies_social;
        socialInfo.item_name = R.string.hobbies_social;
        socialInfo.netKey = "like_soc";
        socialInfo.markCode = customerLike.like_soc;
        socialInfo.itemData = infoConfig.like_soc;

        HobbiesInfo partyInfo = new HobbiesInfo();
        partyInfo.item_icon = R.drawable.hobbies_party;
        partyInfo.item_name = R.string.hobbies_party;
        partyInfo.netKey = "like_arder";
        partyInfo.markCode = customerLike.like_arder;
        partyInfo.itemData = infoConfig.like_arder;

        // Keys are the injected layouts, so this must run after ButterKnife.inject in
        // onCreateView.
        hobbiesInfoMap.put(itemRead,readInfo);
        hobbiesInfoMap.put(itemSport,sportInfo);
        hobbiesInfoMap.put(itemFood,foodInfo);
        hobbiesInfoMap.put(itemTravel,travelInfo);
        hobbiesInfoMap.put(itemMusic,musicInfo);
        hobbiesInfoMap.put(itemDrink,drinkInfo);
        hobbiesInfoMap.put(itemWine,wineInfo);
        hobbiesInfoMap.put(itemMovie,movieInfo);
        hobbiesInfoMap.put(itemAmateur,amateurInfo);
        hobbiesInfoMap.put(itemSocial,socialInfo);
        hobbiesInfoMap.put(itemParty,partyInfo);
    }

    private void bindTagViews(int customerType){
        //遍历 Map
        for (Map.Entry<ExpandableLayout, HobbiesInfo> entry : hobbiesInfoMap.entrySet()){
            final ExpandableLayout item = entry.getKey();
            // Every section's layout carries the same child ids, so each lookup is scoped to that
            // section's own content or header.
            final TagView tagView = (TagView) item.getContentLayout().findViewById(R.id.expand_tagview);

            FrameLayout headerView = item.getHeaderLayout();
            ImageView itemIcon = (ImageView) headerView.findViewById(R.id.hobbies_item_icon);
            TextView itemName = (TextView) headerView.findViewById(R.id.hobbies_item_name);
            ImageView itemArrow = (ImageView) headerView.findViewById(R.id.hobbies_item_arrow);
            // The arrow is set to the down image once here; toggleLayout does not change it.
            itemArrow.setImageResource(R.drawable.hobbies_arrow_down);

            HobbiesInfo hobbiesInfo = entry.getValue();
            itemIcon.setImageResource(hobbiesInfo.item_icon);
            itemName.setText(hobbiesInfo.item_name);
            // Stores the server key on the view; getSelections reads it back through
            // getTag().toString() as the result key.
            tagView.setTag(hobbiesInfo.netKey);

            // Any other customer type adds no tags, and the TagView is not put in tagViews, so
            // getSelections skips it.
            switch (customerType){
                case 1002:
                    addTagsFromInfo(tagView,hobbiesInfo);
                    break;
                case 1003:
                    addTagsFromMap(tagView,hobbiesInfo.itemData);
                    break;
            }

            headerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // item is the final captured layout for this loop pass, so each header toggles
                    // its own section.
                    toggleLayout(item);
                }
            });
        }
    }

    /**
     * Accordion behaviour: the clicked section flips between shown and hidden, and every other
     * section is hidden. Sections are matched by reference, not by equals.
     */
    private void toggleLayout(ExpandableLayout item) {
        for (Map.Entry<ExpandableLayout, HobbiesInfo> entry : hobbiesInfoMap.entrySet()){
            ExpandableLayout layout = entry.getKey();
            if(layout==item){
                if(!item.isOpened()){
                    item.show();
                }else{
                    item.hide();
                }
            }else{
                layout.hide();
            }
        }
    }

    /**
     * 添加tags
     */
    private void addTagsFromMap(TagView tagView,Map<String, String> data) {
        // Gives the TagView the full display width, the same as in addTagsFromInfo.
        tagView.setmWidth(Display.getWidth());
        // Routes tag taps to onTagClick so their colors follow the checked state.
        tagView.setOnTagClickListener(this);
        Tag tag;
        for (Map.Entry<String, String> entry : data.entrySet()) {
            // The option label is what the tag shows; the option key goes into tag.key and is what
            // getSelections returns.
            tag = new Tag(entry.getValue().toString());
            tag.key = entry.getKey().toString();
            tag.layoutColor = Color.WHITE;
            tag.tagTextColor = defaultColor;
            tag.tagTextSize = 14.0f;
            tag.isChecked = false;
            tag.width = Display.dpToPx(78.0f);
            tag.height = Display.dpToPx(36.0f);
            tag.layoutBorderSize = 1.0f;
            tag.layoutBorderColor = defaultColor;
            tag.radius = 6f;

            tagView.addTag(tag);
        }
        // Registered after its tags are added, so getSelections sees the whole set.
        tagViews.add(tagView);
    }

    /**
     * @param tagView  需要添加的TagView
     * @param hobbiesInfo 每个 tag的数据
     */
    public void addTagsFromInfo(TagView tagView, HobbiesInfo hobbiesInfo) {
        tagView.setmWidth(Display.getWidth());
        tagView.setOnTagClickListener(this);
        Tag tag;
        for (Map.Entry<String, String> entry : hobbiesInfo.itemData.entrySet()) {
            tag = new Tag(entry.getValue().toString());

            // Example: markCode "3,5" splits to ["3","5"]; for option key "5" the first pass sets
            // false, the second matches, sets true and breaks. Key "7" ends false. Matching is
            // exact, so " 5" would not match "5". A null or empty markCode leaves every tag
            // unchecked.
            if (!TextUtils.isEmpty(hobbiesInfo.markCode)) {
                String[] markIDs = hobbiesInfo.markCode.split(",");
                for (String markID : markIDs) {
                    if (markID.equals(entry.getKey().toString())) {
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
            // Checked tags get red text and border and unchecked ones the default gray, the same
            // scheme onTagClick applies later.
            tag.tagTextColor =
                    tag.isChecked ? Color.RED : defaultColor;
            tag.tagTextSize = 14.0f;
            tag.key = entry.getKey().toString();
            tag.width = Display.dpToPx(78.0f);
            tag.height = Display.dpToPx(36.0f);
            tag.layoutBorderSize = 1.0f;
            tag.layoutBorderColor =
                    tag.isChecked ? Color.RED : defaultColor;
            tag.radius = 6f;

            tagView.addTag(tag);
        }

        tagViews.add(tagView);
    }

    /**
     * 获取选中的数据
     */
    public Map<String, String> getSelections() {
        // One entry per TagView in tagViews, keyed by its server key.
        Map<String, String> result = new HashMap<>();

        for (TagView tagView : tagViews) {
            List<Tag> tags = tagView.getTags();
            String key;
            StringBuilder value = new StringBuilder();
            for (Tag tag : tags) {
                if (tag.isChecked) {
                    // Example: checked keys "2" and "4" build "2,4,", and the trailing comma is
                    // removed below to give "2,4". Keys follow the TagView's tag order.
                    value.append(tag.key)
                            .append(",");
                }
            }

            key = tagView.getTag().toString();
            // With nothing checked the value stays "" and is still put, so the key is present with
            // an empty value. A single checked key "2" gives "2," of length 2, which is trimmed to
            // "2".
            if (value.length() > 1) {
                value.deleteCharAt(value.length() - 1);
            }
            result.put(key, value.toString());
        }

        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references and both collections lets a recreated view start fresh;
        // otherwise initHobbiesInfo would add new layouts alongside the old keys, and
        // getSelections would also read old TagViews.
        ButterKnife.reset(this);
        tagViews.clear();
        hobbiesInfoMap.clear();
    }

    @Override
    public void onTagClick(Tag tag, int position, boolean isChecked) {
        // Only the colors change here, red when checked and the default gray otherwise, matching
        // what addTagsFromInfo set at build time.
        if (isChecked) {
            int color = Color.RED;
            tag.layoutBorderColor = color;
            tag.tagTextColor = color;
        } else {
            tag.layoutBorderColor = defaultColor;
            tag.tagTextColor = defaultColor;
        }
    }
}
