// Stand-in for the card-reader vendor's CommParameter: link parameters of one kind.
package com.landicorp.robert.comm.adapter;

public class CommParameter {

    public enum CommParamType { TYPE_AUDIOJACK }

    private final Object param;
    private final CommParamType type;

    public CommParameter(Object param, CommParamType type) {
        this.param = param;
        this.type = type;
    }
}
