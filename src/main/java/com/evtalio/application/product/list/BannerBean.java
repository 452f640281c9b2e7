/*
 * Serializable banner entry, of which ImageHolderView uses only img_url.
 */
package com.evtalio.application.product.list;

import java.io.Serializable;

public class BannerBean implements Serializable {

    public String img_url;
    public String url;
    public String pid;
    public String link_type;
    public String title;

}
