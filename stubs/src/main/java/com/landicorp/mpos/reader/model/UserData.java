// Stand-in for the card-reader vendor's user data: the receipt's batch and trace numbers.
package com.landicorp.mpos.reader.model;

public class UserData {

    private String traceNo;
    private String batchNo;

    public String getTraceNo() { return traceNo; }

    public void setTraceNo(String traceNo) { this.traceNo = traceNo; }

    public String getBatchNo() { return batchNo; }

    public void setBatchNo(String batchNo) { this.batchNo = batchNo; }
}
