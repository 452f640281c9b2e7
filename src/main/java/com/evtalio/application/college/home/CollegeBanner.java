/*
 * Serializable banner record holding a class id, image url, link type, title and url, all as
 * strings.
 */
package com.evtalio.application.college.home;

import java.io.Serializable;

/**
 * banner对象
 */
public class CollegeBanner implements Serializable{

    public String class_id;
    public String img_url;
    public String link_type;
    public String title;
    public String url;


}
