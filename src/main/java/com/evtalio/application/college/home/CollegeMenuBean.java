/*
 * Serializable category menu entry: icon url, display name and type string.
 */
package com.evtalio.application.college.home;

import java.io.Serializable;

/**
 * 主页的分类集合
 */
public class CollegeMenuBean implements Serializable{

    public String class_img;
    public String class_name;
    public String class_type;

}
