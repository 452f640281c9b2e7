// Stand-in for the second card-reader vendor's QPOSService: only its nested enums, which the
// payment module uses as its reader-event vocabulary; it is never instantiated.
package com.dspread.xpos;

public class QPOSService {

    public enum DoTradeResult { NONE, BAD_SWIPE, ICC, MCR, NO_RESPONSE, NOT_ICC }

    public enum Error {
        CMD_NOT_AVAILABLE, TIMEOUT, DEVICE_RESET, UNKNOWN, DEVICE_BUSY, INPUT_INVALID_FORMAT,
        COMM_ERROR, MAC_ERROR, CMD_TIMEOUT
    }

    public enum TransactionResult {
        APPROVED, DECLINED, CANCEL, TERMINATED, FALLBACK, INVALID_ICC_DATA, SELECT_APP_FAIL
    }

    public enum UpdateInformationResult { UPDATE_SUCCESS, UPDATE_FAIL }

    public enum EmvOption { START }

    public enum CardTradeMode { UNALLOWED_LOW_TRADE }

    public enum Display { PLEASE_WAIT, PROCESSING }
}
