package com.zenbevio.service;

import com.zenbevio.service.PayCallBackAidl;

interface PayServiceAidl {
    String pay(String jsonRequest);
    void registerCallback(PayCallBackAidl callback);
    void unregisterCallback(PayCallBackAidl callback);
}
