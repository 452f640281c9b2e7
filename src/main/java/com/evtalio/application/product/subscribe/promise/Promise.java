/*
 * Serializable pair of id and image strings, passed through the upload and view callbacks.
 */
package com.evtalio.application.product.subscribe.promise;

import java.io.Serializable;

public class Promise implements Serializable{

    public String id;
    public String image;
}
