/*
 * Serializable page of the course list, holding the total page count and that page's courses,
 * which LessonListActivity.showList reads.
 */
package com.evtalio.application.college.list;

import com.evtalio.application.college.home.CollegeListItem;

import java.io.Serializable;
import java.util.List;

/**
 * 商学院课程列表
 */

public class CollegeListBean implements Serializable{

    // 分页的总页数
    public int pages;

    public int count;

    // 课程列表
    public List<CollegeListItem> class_list;

}
