/*
 * Serializable holder grouping a customer's section-empty flags, auth state, identity, profession,
 * hobby, service and questionnaire data as public fields.
 */
package com.evtalio.application.client.check.data;

import java.io.Serializable;

public class CheckList  implements Serializable{

    public String invest_style;
    public Tab tab;
    public boolean is_auth;
    public Identity identity;
    public Profession profession;
    public Like like;
    public Service service;
    public boolean is_questionnaire;
    public CustomerAuthInfo auth_info;

}
