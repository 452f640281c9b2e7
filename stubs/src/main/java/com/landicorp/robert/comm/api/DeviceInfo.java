// Stand-in for the card-reader vendor's DeviceInfo: a reader's name, address and link channel.
package com.landicorp.robert.comm.api;

public class DeviceInfo {

    private String name;
    private String identifier;
    private CommunicationManagerBase.DeviceCommunicationChannel devChannel =
            CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public CommunicationManagerBase.DeviceCommunicationChannel getDevChannel() {
        return devChannel;
    }

    public void setDevChannel(CommunicationManagerBase.DeviceCommunicationChannel devChannel) {
        this.devChannel = devChannel;
    }
}
