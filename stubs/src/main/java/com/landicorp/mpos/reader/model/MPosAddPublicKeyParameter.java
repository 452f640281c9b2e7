// Stand-in for the card-reader vendor's CA public-key parameter (kept as its TLV template).
package com.landicorp.mpos.reader.model;

public class MPosAddPublicKeyParameter {

    public byte[] template;
}
