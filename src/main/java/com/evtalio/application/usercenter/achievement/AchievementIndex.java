/*
 * One page of achievement results, with totals, item count, page count and the rows themselves.
 */
package com.evtalio.application.usercenter.achievement;

import java.io.Serializable;
import java.util.List;

public class AchievementIndex implements Serializable {
    public TotalIndex total;

    public int count;
    public int pages;
    public List<Achievement> list;
}
