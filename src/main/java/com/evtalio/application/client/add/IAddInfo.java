/*
 * Contract for submitting a new customer, with the result delivered through OnAddListener.
 */
package com.evtalio.application.client.add;

import java.util.Map;

public interface IAddInfo {

    void addInfo(String name, String gender, String phone, Map<String, String> addMap
            , final OnAddListener listener);
}
