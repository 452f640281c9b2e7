// Stand-in for the card-reader vendor's AbstractPacket: a command packet as AbstractReader sends it.
package com.landicorp.mpos.reader;

public abstract class AbstractPacket {

    public abstract byte[] toBytes() throws Exception;
}
