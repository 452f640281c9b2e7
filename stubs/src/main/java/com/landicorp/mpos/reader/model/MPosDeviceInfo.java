// Stand-in for the card-reader vendor's device information.
package com.landicorp.mpos.reader.model;

public class MPosDeviceInfo {

    public String clientSN;
    public String deviceSN;
}
