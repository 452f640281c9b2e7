// Stand-in for the card-reader vendor's PIN-entry parameters (timeout in seconds, card number,
// amount as 12 BCD digits).
package com.landicorp.android.mpos.reader.model;

public class InputPinParameter {

    private Integer timeout;
    private String cardNO;
    private String amount;

    public Integer getTimeout() { return timeout; }

    public void setTimeout(long timeout) { this.timeout = (int) timeout; }

    public String getCardNO() { return cardNO; }

    public void setCardNO(String cardNO) { this.cardNO = cardNO; }

    public String getAmount() { return amount; }

    public void setAmount(String amount) { this.amount = amount; }
}
