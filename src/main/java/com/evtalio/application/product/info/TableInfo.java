/*
 * Serializable title and value pair with public fields.
 */
package com.evtalio.application.product.info;

import java.io.Serializable;

public class TableInfo implements Serializable {
    public String title;
    public String value;
}
