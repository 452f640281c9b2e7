// Stand-in for the card-reader vendor's contactless (qPBOC) start parameters.
package com.landicorp.mpos.reader.model;

public class MPosQPBOCStartTradeParameter {

    public String amount;
}
