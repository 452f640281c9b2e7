// Stand-in for the card-reader vendor's PBOC start parameters (amounts as 12 BCD digits, date
// yyMMdd, time HHmmss).
package com.landicorp.android.mpos.reader.model;

public class StartPBOCParam {

    private String authorizedAmount = "000000000000";
    private String otherAmount = "000000000000";
    private String date;
    private String time;
    private byte transactionType;
    private boolean forbidContactCard, forbidContactlessCard, forbidMagicCard;
    private Boolean forceOnline;

    public String getAuthorizedAmount() { return authorizedAmount; }

    public void setAuthorizedAmount(String amount) { authorizedAmount = amount; }

    public String getOtherAmount() { return otherAmount; }

    public String getDate() { return date; }

    public void setDate(String date) { this.date = date; }

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }

    public byte getTransactionType() { return transactionType; }

    public boolean isForbidContactCard() { return forbidContactCard; }

    public boolean isForbidContactlessCard() { return forbidContactlessCard; }

    public boolean isForbidMagicCard() { return forbidMagicCard; }

    public Boolean getForceOnline() { return forceOnline; }

    public void setForceOnline(Boolean forceOnline) { this.forceOnline = forceOnline; }
}
