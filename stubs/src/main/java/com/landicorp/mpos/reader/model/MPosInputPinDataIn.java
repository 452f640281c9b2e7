// Stand-in for the card-reader vendor's PIN-entry request: the card number whose PIN block is
// made, the amount shown, and the timeout.
package com.landicorp.mpos.reader.model;

public class MPosInputPinDataIn {

    public byte keyIndex;
    public byte mode;
    public byte timeout;
    public byte[] amount;
    public String cardNO;
}
