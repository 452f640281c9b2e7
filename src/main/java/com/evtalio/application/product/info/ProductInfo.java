/*
 * Serializable bundle of one product's base info, table rows and contract list.
 */
package com.evtalio.application.product.info;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable{

    public ProductBaseInfo base_info;
    public List<TableInfo> table_info;
    public List<ContractInfo> contract_list;

}
