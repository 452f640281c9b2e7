package com.evtalio.application.client.check.data;

import java.io.Serializable;

/**
 * Customer profession tab; the getters give the request keys through Utils.objectToMap.
 */
public class Profession implements Serializable {

    public String edu;
    public String work;
    public String income;
    public String company_type;
    public String company_income;
    public String asset;
    public String province;
    public String company_name;
    public String position;
    public String tel;
    public String fax;
    public String email;
    public String community;
    public String post_code;
    public String em_contact;
    public String em_relation;
    public String em_mobile;

    public String getEdu() {
        return edu;
    }

    public String getWork() {
        return work;
    }

    public String getIncome() {
        return income;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getCompany_income() {
        return company_income;
    }

    public String getAsset() {
        return asset;
    }

    public String getProvince() {
        return province;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getPosition() {
        return position;
    }

    public String getTel() {
        return tel;
    }

    public String getFax() {
        return fax;
    }

    public String getEmail() {
        return email;
    }

    public String getCommunity() {
        return community;
    }

    public String getPost_code() {
        return post_code;
    }

    public String getEm_contact() {
        return em_contact;
    }

    public String getEm_relation() {
        return em_relation;
    }

    public String getEm_mobile() {
        return em_mobile;
    }
}
