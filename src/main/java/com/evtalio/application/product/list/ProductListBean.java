/*
 * Serializable product list page holding the pages value and its items.
 */
package com.evtalio.application.product.list;

import java.io.Serializable;
import java.util.List;

public class ProductListBean implements Serializable {

    public int pages;
    public List<ProductListItem> list;
}
