/*
 * Holds one page of tracking records from the server, plus the total page and record counts.
 */
package com.evtalio.application.client.track;

import com.evtalio.application.client.track.add.CustomerRecord;

import java.io.Serializable;
import java.util.List;

//后台返回的跟踪列表的对象
public class RecordList implements Serializable {
    public List<CustomerRecord> list;       //跟踪列表的对象

    public int pages;                       //总页数
    public int count;                       //记录总数
}
