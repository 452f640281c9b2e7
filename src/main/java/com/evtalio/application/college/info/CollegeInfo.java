package com.evtalio.application.college.info;

import java.io.Serializable;

/**
 * 类描述: 列表类
 */
public class CollegeInfo implements Serializable {
	/**
	 * class_color : 课程类型颜色
	 * class_has_media : 课程是否有视频
	 * class_id : 课程ID
	 * class_img : 封面图URL
	 * class_info : 课程详情
	 * class_name : 课程name
	 * class_type : 课程类型
	 * class_type_name : 课程类型name
	 * pdfurl : 课程资料地址
	 * media_video_id : 视频ID
	 */

	public String class_color;
	public String class_id;
	public String class_img;
	public String class_info;
	public String class_name;
	public int class_type;
	public String class_type_name;
	public String pdfurl;
	public String media_video_id;
	/**
	 * Chooses between the video layout and the no-video layout in both views. class_color and
	 * class_img are parsed wherever they are used.
	 */
	public boolean class_has_media;
}
