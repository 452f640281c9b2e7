/*
 * Serializable index response holding product items, the pages and count values, and the banner
 * entries.
 */
package com.evtalio.application.product.list;

import java.io.Serializable;
import java.util.List;

public class ProductIndex implements Serializable {

    public List<ProductListItem> list;
    public int pages;
    public int count;
    public List<BannerBean> banner_list;
}
