// Stand-in for the card-reader vendor's keyboard answer: whether the user confirmed.
package com.landicorp.mpos.reader.model;

public class MPosKeyBoardData {

    public boolean inputConfirm;
}
