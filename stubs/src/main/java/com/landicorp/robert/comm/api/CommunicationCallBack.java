// Stand-in for the card-reader vendor's link callback (the events a link reports to AbstractReader).
package com.landicorp.robert.comm.api;

public interface CommunicationCallBack {

    void onError(int errorCode, String errorDescription);

    void onProgress(byte[] data);

    void onReceive(byte[] data);

    void onSendOK();

    void onTimeout();
}
