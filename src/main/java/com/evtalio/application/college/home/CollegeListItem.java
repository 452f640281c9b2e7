/*
 * Serializable course entry for list rows: tag color, id, image url, description, name, type code
 * and name, and a media flag.
 */
package com.evtalio.application.college.home;

import java.io.Serializable;

/**
 * 商学院首页中的列表中条目对象
 */
public class CollegeListItem implements Serializable {


    public String class_color;   //分类标签颜色
    public String class_id;
    public String class_img;
    public String class_info;   //课程介绍
    public String class_name;   //课程名称
    public int class_type;
    public String class_type_name;
    public boolean class_has_media;

}
