// Stand-in for the card-reader vendor's MposLibUtils: builds the reader's request objects.
package com.landicorp.android.mpos.reader.util;

import com.landicorp.mpos.reader.model.MPosAID;
import com.landicorp.mpos.reader.model.MPosAddPublicKeyParameter;
import com.landicorp.mpos.reader.model.MPosInputPinDataIn;

public class MposLibUtils {

    public static MPosInputPinDataIn createMPosInputPinDataIn(byte keyIndex, byte mode, byte timeout,
                                                              byte[] amount, String cardNO) {
        MPosInputPinDataIn in = new MPosInputPinDataIn();
        in.keyIndex = keyIndex;
        in.mode = mode;
        in.timeout = timeout;
        in.amount = amount;
        in.cardNO = cardNO;
        return in;
    }

    public static MPosAID parseAid(byte[] head, byte[] template) {
        MPosAID aid = new MPosAID();
        aid.template = template;
        return aid;
    }

    public static MPosAddPublicKeyParameter parsePublicKey(byte[] head, byte[] template) {
        MPosAddPublicKeyParameter key = new MPosAddPublicKeyParameter();
        key.template = template;
        return key;
    }
}
