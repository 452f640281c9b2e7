// Stand-in for the card-reader vendor's BasicReaderListeners: the reader's callback types. Every
// command listener has onError(code, message); the success members are those the payment module
// and LandiMPos implement, and the rest are only onError.
package com.landicorp.mpos.reader;

import com.landicorp.mpos.reader.model.MPosDeviceInfo;
import com.landicorp.mpos.reader.model.MPosEMVCompleteResult;
import com.landicorp.mpos.reader.model.MPosEMVContinueTradeResult;
import com.landicorp.mpos.reader.model.MPosEMVProcessResult;
import com.landicorp.mpos.reader.model.MPosKeyBoardData;
import com.landicorp.mpos.reader.model.MPosSelectApplicationResult;

public class BasicReaderListeners {

    public enum CardType { MAGNETIC_CARD, IC_CARD, RF_CARD }

    public interface ErrorListener {

        void onError(int errorCode, String message);
    }

    public interface AcquireKeyLoadRequestDataListener extends ErrorListener { }

    public interface AcquireTerminalAuthenDataListener extends ErrorListener { }

    public interface ActiveM1CardListener extends ErrorListener { }

    public interface AddAidListener extends ErrorListener {

        void onAddAidSucc();
    }

    public interface AddDataToM1CardListener extends ErrorListener { }

    public interface AddPubKeyCipherListener extends ErrorListener { }

    public interface AddPubKeyListener extends ErrorListener { }

    public interface AudioAdapterListener extends ErrorListener { }

    public interface AuthM1CardListener extends ErrorListener { }

    public interface BackLightOffListener extends ErrorListener { }

    public interface BackLightOnListener extends ErrorListener { }

    public interface BeepListener extends ErrorListener { }

    public interface CalcMacListener extends ErrorListener {

        void onCalcMacSucc(byte[] mac);
    }

    public interface CancelTradeListener extends ErrorListener { }

    public interface CheckICCardOnListener extends ErrorListener { }

    public interface ClearAidsListener extends ErrorListener { }

    public interface ClearPubKeysListener extends ErrorListener { }

    public interface ClearReversalListener extends ErrorListener { }

    public interface ClearScreenAndBackLightOffListener extends ErrorListener { }

    public interface ClearScreenListener extends ErrorListener { }

    public interface CloseDeviceListener {

        void closeSucc();
    }

    public interface ConfigDolListener extends ErrorListener {

        void onConfigDolSucc();
    }

    public interface CopyDataFromM1CardListener extends ErrorListener { }

    public interface CreateKeyPairListtener extends ErrorListener { }

    public interface CreateQrCodeImageListener extends ErrorListener {

        void onCreateQrCodeImageSucc();
    }

    public interface DecryptDataByMposListener extends ErrorListener { }

    public interface DeleteAidListener extends ErrorListener { }

    public interface DeleteAllOfflineFlowListener extends ErrorListener { }

    public interface DeleteOfflineFlowListener extends ErrorListener { }

    public interface DeletePubKeyListener extends ErrorListener { }

    public interface DestroyDeviceListener {

        void destroySucc();
    }

    public interface DispatchServerAuthenDataListener extends ErrorListener { }

    public interface DisplayLinesListener extends ErrorListener { }

    public interface EMVCompleteListener extends ErrorListener {

        void onEMVCompleteSucc(MPosEMVCompleteResult result);
    }

    public interface EMVContinueTradeListener extends ErrorListener {

        void onEMVContinueTradeSucc(MPosEMVContinueTradeResult result);
    }

    public interface EMVProcessListener extends ErrorListener {

        void onEMVProcessSucc(MPosEMVProcessResult result);
    }

    public interface EMVStopListener extends ErrorListener {

        void onEMVStopSucc();
    }

    public interface EncryptPinDataListener extends ErrorListener { }

    public interface EnctyprDataByMposListener extends ErrorListener { }

    public interface EnterFirmwareUpdateModeListener extends ErrorListener { }

    public interface FinalSelectListener extends ErrorListener { }

    public interface GetCipherDataListener extends ErrorListener { }

    public interface GetDateTimeListener extends ErrorListener { }

    public interface GetDeviceCapabilityListener extends ErrorListener { }

    public interface GetDeviceElectricityListener extends ErrorListener { }

    public interface GetDeviceInfoListener extends ErrorListener {

        void onGetDeviceInfoSucc(MPosDeviceInfo deviceInfo);
    }

    public interface GetDeviceKeyBoardListener extends ErrorListener {

        void onGetDeviceKeyBoardSucc(MPosKeyBoardData keyBoardData);
    }

    public interface GetDolDataListener extends ErrorListener { }

    public interface GetOfflineFlowNumListener extends ErrorListener { }

    public interface GetPANCipherListener extends ErrorListener { }

    public interface GetPANListener extends ErrorListener { }

    public interface GetPrintStateListener extends ErrorListener { }

    public interface GetRandomCodeListener extends ErrorListener { }

    public interface GetSignImageListener extends ErrorListener {

        void onGetSignImageSucc(byte[] signImage);
    }

    public interface GetSignatureDataListener extends ErrorListener { }

    public interface GetTaximeterDataListener extends ErrorListener { }

    public interface GetTrackDataCipherListener extends ErrorListener { }

    public interface GetTrackDataListener extends ErrorListener { }

    public interface GetTrackDataPlainListener extends ErrorListener {

        void onGetTrackDataPlainSucc(String track1, String track2, String track3);
    }

    public interface GetUserDataListener extends ErrorListener {

        void onGetUserDataSucc(String data);
    }

    public interface InputPinLengthListener extends ErrorListener { }

    public interface InputPinListener extends ErrorListener {

        void onInputPinSucc(byte[] pinBlock);
    }

    public interface LightOffListener extends ErrorListener { }

    public interface LightOnListener extends ErrorListener { }

    public interface LoadMacKeyListener extends ErrorListener {

        void onLoadMacKeySucc();
    }

    public interface LoadMasterKeyListener extends ErrorListener {

        void onLoadMasterKeySucc();
    }

    public interface LoadPinKeyListener extends ErrorListener {

        void onLoadPinKeySucc();
    }

    public interface LoadQrCodePublicKeyListener extends ErrorListener { }

    public interface LoadSessionKeyListener extends ErrorListener { }

    public interface LoadTrackKeyListener extends ErrorListener { }

    public interface LoadX509CrtListener extends ErrorListener { }

    public interface OpenDeviceListener {

        void openSucc();

        void openFail();
    }

    public interface PackAndEncDataListener extends ErrorListener { }

    public interface PowerDownICCardListener extends ErrorListener { }

    public interface PowerOffW1CardListener extends ErrorListener { }

    public interface PowerUpICCardListener extends ErrorListener { }

    public interface PrintListener extends ErrorListener {

        void onPrintSucc();
    }

    public interface QpbocStartListener extends ErrorListener { }

    public interface QuerryKeyInfoListener extends ErrorListener { }

    public interface ReadM1CardDataListener extends ErrorListener { }

    public interface ReadOfflineFlowListener extends ErrorListener { }

    public interface ReadReversalListener extends ErrorListener { }

    public interface ReadX509CrtListener extends ErrorListener { }

    public interface RequestRSAPinListener extends ErrorListener { }

    public interface ResetDeviceListener extends ErrorListener { }

    public interface SecureReadM1CardDataListener extends ErrorListener { }

    public interface SecureWriteM1CardDataListener extends ErrorListener { }

    public interface SendAPDUListener extends ErrorListener { }

    public interface SendCommandListnener extends ErrorListener { }

    public interface SendListener {

        void sendSucc();

        void sendFail(int errorCode);
    }

    public interface SetAidVersionListener extends ErrorListener { }

    public interface SetBackLightLevelListener extends ErrorListener { }

    public interface SetDateTimeListener extends ErrorListener { }

    public interface SetPubKeyVersionListener extends ErrorListener { }

    public interface SetTLVListener extends ErrorListener { }

    public interface SetTerminalInfoListener extends ErrorListener { }

    public interface SetUserDataListener extends ErrorListener { }

    public interface StartEmvTradeListener extends ErrorListener {

        void onStartEmvTradeSucc(MPosSelectApplicationResult result);
    }

    public interface SubDataFromM1CardListener extends ErrorListener { }

    public interface TestCommunicationLinkListener extends ErrorListener { }

    public interface UpdateMasterKeyListener extends ErrorListener { }

    public interface WaitForInputDataListener extends ErrorListener { }

    public interface WaitingCardListener extends ErrorListener {

        void onWaitingCardSucc(CardType cardType);

        void onProgressMsg(String message);
    }

    public interface WaitingCardUnplugListener extends ErrorListener { }

    public interface WriteM1CardDataListener extends ErrorListener { }

    public interface WriteReversalListener extends ErrorListener { }

    public interface YJ_InputPinListener extends ErrorListener { }
}
