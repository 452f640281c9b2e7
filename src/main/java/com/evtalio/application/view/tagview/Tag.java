package com.evtalio.application.view.tagview;

import android.graphics.Color;

/**
 * One tag of a TagView. Sizes are pixels except tagTextSize (sp); width and height of 0 mean wrap
 * the text.
 */
public class Tag {
    public String text;
    public String key;
    public boolean isChecked = false;
    public boolean clickAble = true;
    public int layoutColor = Color.WHITE;
    public int tagTextColor = Color.DKGRAY;
    public float tagTextSize = 14f;
    public float radius = 6f;
    public int width = 0;
    public int height = 0;
    public float layoutBorderSize = 0f;
    public int layoutBorderColor = Color.WHITE;

    public Tag(String text) {
        this.text = text;
    }
}
