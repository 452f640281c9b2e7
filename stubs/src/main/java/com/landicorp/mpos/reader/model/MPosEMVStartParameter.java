// Stand-in for the card-reader vendor's EMV start parameters.
package com.landicorp.mpos.reader.model;

public class MPosEMVStartParameter {

    private String authorizedAmount;
    private String otherAmount;
    private String date;
    private String time;
    private byte transactionType;
    private boolean forbidContactCard, forbidContactlessCard, forbidMagicCard, forceOnline;

    public String getAuthorizedAmount() { return authorizedAmount; }

    public void setAuthorizedAmount(String authorizedAmount) { this.authorizedAmount = authorizedAmount; }

    public void setOtherAmount(String otherAmount) { this.otherAmount = otherAmount; }

    public void setDate(String date) { this.date = date; }

    public void setTime(String time) { this.time = time; }

    public void setTransactionType(byte transactionType) { this.transactionType = transactionType; }

    public void setForbidContactCard(boolean forbid) { forbidContactCard = forbid; }

    public void setForbidContactlessCard(boolean forbid) { forbidContactlessCard = forbid; }

    public void setForbidMagicCard(boolean forbid) { forbidMagicCard = forbid; }

    public void setForceOnline(boolean forceOnline) { this.forceOnline = forceOnline; }
}
