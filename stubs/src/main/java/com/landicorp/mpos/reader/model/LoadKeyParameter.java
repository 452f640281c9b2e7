// Stand-in for the card-reader vendor's LoadKeyParameter: a work key, encrypted under the master
// key with the given index.
package com.landicorp.mpos.reader.model;

public class LoadKeyParameter {

    private Byte masterKeyIndex;
    private byte[] key;
    private byte keyID;

    public Byte getMasterKeyIndex() { return masterKeyIndex; }

    public void setMasterKeyIndex(Byte masterKeyIndex) { this.masterKeyIndex = masterKeyIndex; }

    public byte[] getKey() { return key; }

    public void setKey(byte[] key) { this.key = key; }

    public byte getKeyID() { return keyID; }

    public void setKeyID(byte keyID) { this.keyID = keyID; }
}
