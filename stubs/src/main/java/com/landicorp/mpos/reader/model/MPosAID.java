// Stand-in for the card-reader vendor's AID parameter set (kept as its TLV template).
package com.landicorp.mpos.reader.model;

public class MPosAID {

    public byte[] template;
}
