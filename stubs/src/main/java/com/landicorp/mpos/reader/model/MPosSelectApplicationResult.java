// Stand-in for the card-reader vendor's application-selection result.
package com.landicorp.mpos.reader.model;

public class MPosSelectApplicationResult {

    public String aid;
}
