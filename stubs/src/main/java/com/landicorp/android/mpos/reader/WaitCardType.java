// Stand-in for the card-reader vendor's kinds of card to wait for.
package com.landicorp.android.mpos.reader;

public enum WaitCardType { MAGNETIC_CARD, IC_CARD, RF_CARD, MAGNETIC_IC_CARD, MAGNETIC_IC_CARD_RFCARD }
