package com.evtalio.application.client.check.data;

import java.io.Serializable;

/**
 * Customer identity tab; the getters give the request keys through Utils.objectToMap.
 */
public class Identity implements Serializable {

    public String come_type;
    public String married;
    public String wx;
    public String birthday;
    public String country;
    public String nation;
    public String car_type;
    public String car_num;
    public String used_true_name;
    public String family_name;
    public String given_name;

    public String getCome_type() {
        return come_type;
    }

    public String getMarried() {
        return married;
    }

    public String getWx() {
        return wx;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public String getNation() {
        return nation;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCar_num() {
        return car_num;
    }

    public String getUsed_true_name() {
        return used_true_name;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getGiven_name() {
        return given_name;
    }
}
