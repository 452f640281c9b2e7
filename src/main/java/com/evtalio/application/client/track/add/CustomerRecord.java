/*
 * Serializable holder for one track record's fields; info_id and sale_step are ints here, while
 * IAddRecord takes them as strings.
 */
package com.evtalio.application.client.track.add;

import java.io.Serializable;

public class CustomerRecord implements Serializable{

    public int info_id;
    public int sale_step;
    public String type;

    public String finish_time;

    public String sale;
    public String sale_memo;

    public String warn_time;
    public String warn_memo;
}
