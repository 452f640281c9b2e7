// Stand-in for the card-reader vendor's issuer answer handed to the card.
package com.landicorp.mpos.reader.model;

public class MPosPBOCOnlineData {

    private byte[] issuerAuthentication;
    private byte[] authorizationRespCode;
    private byte[] script71;
    private byte[] script72;

    public void setIssuerAuthentication(byte[] data) { issuerAuthentication = data; }

    public byte[] getAuthorizationRespCode() { return authorizationRespCode; }

    public void setAuthorizationRespCode(byte[] code) { authorizationRespCode = code; }

    public void setScript71(byte[] script) { script71 = script; }

    public void setScript72(byte[] script) { script72 = script; }
}
