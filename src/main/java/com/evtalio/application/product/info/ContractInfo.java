/*
 * Serializable holder for one contract entry's name, contract_id and url strings.
 */
package com.evtalio.application.product.info;

import java.io.Serializable;

public class ContractInfo implements Serializable{

    /**
     * name : 《合作服务协议》
     * contract_id : sgxy
     */

    public String name;
    public String contract_id;
    public String url;

}
