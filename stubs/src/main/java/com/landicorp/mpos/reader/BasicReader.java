// Stand-in for the card-reader vendor's BasicReader: a simulated reader answering LandiMPos's
// commands on the main looper. Once opened it answers (unopened, every command fails with 16).
// Waiting for a card it reports, 2 s later, the card set by setCardType (magnetic by default); the card's
// PAN, tracks and EMV data are made up here, and its PIN ("123456") goes out as an ISO 9564
// format-0 PIN block under the PIN key. Work keys are loaded encrypted under a master key
// (3DES-ECB); master key 0 is preset to 0123456789ABCDEFFEDCBA9876543210 until loadMasterKey
// replaces it with a clear key. MACs are ANSI X9.19 (X9.9 for an 8-byte key) with the MAC key.
// The signature image is a fixed JBIG-coded scribble; printing and the QR code go to the log.
// Commands whose listeners have no success member only check the link.
package com.landicorp.mpos.reader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.landicorp.android.mpos.reader.WaitCardType;
import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.reader.BasicReaderListeners.*;
import com.landicorp.mpos.reader.model.*;
import com.landicorp.mpos.util.StringUtil;
import com.landicorp.robert.comm.api.CommunicationManagerBase.CommunicationMode;
import com.landicorp.robert.comm.api.CommunicationManagerBase.DeviceSearchListener;
import com.landicorp.robert.comm.api.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BasicReader {

    private static final String TAG = "BasicReader";
    private static final String PAN = "6222020200112233446";
    private static final String PIN = "123456";
    private static final String TRACK2 = PAN + "=30121010000000000";
    private static final String DEFAULT_MASTER_KEY = "0123456789ABCDEFFEDCBA9876543210";
    private static final String SIGNATURE_JBIG = "00000100000000C000000040000000020800031CFF02FF02"
            + "FF02FF02FF02FF02FF02FF02C5ACC4FF020E9895787FC8FF025C02CF7BF0F518FF0237865AA0B571C0FF02"
            + "A4669DC2C03E58B434FF02063B42BF21458CFF020072EF9226F0FF021452DE409240FF029C644FFF022C10"
            + "F0FF02ADFF0020FF029EEEFF0226CCFF0262E2BA20FF02966938FF020222F0FF021A28FF02F8FF02FF02FF"
            + "00B880001B97F0FF02F0FF02FF02FF02FF02";

    /** How long the cardholder takes to present the card. */
    private static final long CARD_DELAY_MS = 2000;

    private static BasicReader instance;
    private static CardType cardType = CardType.MAGNETIC_CARD;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Byte, byte[]> masterKeys = new HashMap<Byte, byte[]>();
    private final Map<DOLType, List<String>> dols = new HashMap<DOLType, List<String>>();
    private final Map<Integer, String> userData = new HashMap<Integer, String>();
    private final Random random = new Random();
    private byte[] pinKey, macKey, trackKey;
    private boolean connected;
    private CardType presentCard;
    private String amount = "000000000000";
    private String date;
    private int atc;

    private BasicReader() {
        masterKeys.put((byte) 0, StringUtil.hexStringToBytes(DEFAULT_MASTER_KEY));
    }

    public static synchronized BasicReader getInstance() {
        if (instance == null) {
            instance = new BasicReader();
        }
        return instance;
    }

    public static String getLibVersion() {
        return "stand-in 1.0";
    }

    /** Test hook: the kind of card the next waitingCard reports. */
    public static void setCardType(CardType type) {
        cardType = type;
    }

    public void init(Context context) {
    }

    // ---- link ----

    public void startSearchDev(final DeviceSearchListener l, boolean classic, boolean le, long timeout) {
        post(new Runnable() {
            public void run() {
                DeviceInfo info = new DeviceInfo();
                info.setName("SIM-READER");
                info.setIdentifier("00:11:22:33:44:55");
                l.discoverOneDevice(info);
                l.discoverComplete();
            }
        });
    }

    public void stopSearchDev() {
    }

    public void openDevice(DeviceInfo deviceInfo, final OpenDeviceListener l) {
        connected = true;
        post(new Runnable() {
            public void run() {
                l.openSucc();
            }
        });
    }

    public void openDevice(CommunicationMode mode, DeviceInfo deviceInfo, OpenDeviceListener l) {
        openDevice(deviceInfo, l);
    }

    public void breakOpenProcess() {
    }

    public void closeDevice(final CloseDeviceListener l) {
        connected = false;
        presentCard = null;
        handler.removeCallbacksAndMessages(null);
        post(new Runnable() {
            public void run() {
                if (l != null) {
                    l.closeSucc();
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /** Drops the answers not yet delivered. */
    public void cancelExchange() {
        handler.removeCallbacksAndMessages(null);
    }

    public void updateFirmware(String path, DownloadCallback callback) {
    }

    // ---- device ----

    public void getDeviceInfo(final GetDeviceInfoListener l, byte mask) {
        if (linked(l)) {
            post(new Runnable() {
                public void run() {
                    MPosDeviceInfo info = new MPosDeviceInfo();
                    info.clientSN = "SIM00000001";
                    info.deviceSN = "SIMREADER0001";
                    l.onGetDeviceInfoSucc(info);
                }
            });
        }
    }

    public void getDateTime(GetDateTimeListener l) {
        linked(l);
    }

    public void getDeviceCapability(GetDeviceCapabilityListener l) {
        linked(l);
    }

    public void getDeviceElectricity(GetDeviceElectricityListener l) {
        linked(l);
    }

    public void displayLines(int mode, int line, String text, boolean color, int limitTime, DisplayLinesListener l) {
        linked(l);
    }

    public void enterFirmwareUpdateMode(EnterFirmwareUpdateModeListener l) {
        linked(l);
    }

    public void setTraceNO(UserData data, SetUserDataListener l, int extra) {
        if (linked(l)) {
            if (data.getTraceNo() != null) {
                userData.put(1, data.getTraceNo());
            }
            if (data.getBatchNo() != null) {
                userData.put(0, data.getBatchNo());
            }
        }
    }

    public void getTraceNO(final int type, final GetUserDataListener l, int extra) {
        if (linked(l)) {
            post(new Runnable() {
                public void run() {
                    String v = userData.get(type);
                    l.onGetUserDataSucc(v == null ? "000001" : v);
                }
            });
        }
    }

    public void print(int cutMode, final ArrayList<MPosPrintLine> lines, final int copies, final PrintListener l) {
        if (linked(l)) {
            post(new Runnable() {
                public void run() {
                    for (MPosPrintLine line : lines) {
                        Log.i(TAG, "print: " + line);
                    }
                    l.onPrintSucc();
                }
            });
        }
    }

    public void waitingDeviceKeyBoard(String title, String message, final GetDeviceKeyBoardListener l, byte timeout) {
        if (linked(l)) {
            post(new Runnable() {
                public void run() {
                    MPosKeyBoardData data = new MPosKeyBoardData();
                    data.inputConfirm = true;
                    l.onGetDeviceKeyBoardSucc(data);
                }
            });
        }
    }

    public void loadQrcodePubKey(byte[] key, LoadQrCodePublicKeyListener l) {
        linked(l);
    }

    public void craeteQrcodImage(String qrAmount, byte timeout, final CreateQrCodeImageListener l) {
        if (linked(l)) {
            Log.i(TAG, "QR code shown for " + qrAmount);
            post(new Runnable() {
                public void run() {
                    l.onCreateQrCodeImageSucc();
                }
            });
        }
    }

    public void getSignImage(byte[] inputModeNumber, byte echoNumber, final GetSignImageListener l) {
        if (linked(l)) {
            post(new Runnable() {
                public void run() {
                    l.onGetSignImageSucc(StringUtil.hexStringToBytes(SIGNATURE_JBIG));
                }
            });
        }
    }

    // ---- keys ----

    public void loadMasterKey(Byte index, byte[] key, final LoadMasterKeyListener l) {
        if (linked(l)) {
            if (key == null || key.length % 8 != 0) {
                fail(l, MPosResultCode.BAD_PARAMETER);
                return;
            }
            masterKeys.put(index, key.clone());
            post(new Runnable() {
                public void run() {
                    l.onLoadMasterKeySucc();
                }
            });
        }
    }

    public void loadPinKey(LoadKeyParameter p, final LoadPinKeyListener l) {
        if (linked(l) && (pinKey = workKey(p, l)) != null) {
            post(new Runnable() {
                public void run() {
                    l.onLoadPinKeySucc();
                }
            });
        }
    }

    public void loadMacKey(LoadKeyParameter p, final LoadMacKeyListener l) {
        if (linked(l) && (macKey = workKey(p, l)) != null) {
            post(new Runnable() {
                public void run() {
                    l.onLoadMacKeySucc();
                }
            });
        }
    }

    public void loadTrackKey(LoadKeyParameter p, LoadTrackKeyListener l) {
        if (linked(l)) {
            trackKey = workKey(p, l);
        }
    }

    public void loadSessionKey(LoadKeyParameter p, LoadSessionKeyListener l) {
        if (linked(l)) {
            workKey(p, l);
        }
    }

    public void querryKeyInfo(QuerryKeyInfoListener l) {
        linked(l);
    }

    public void calculateMac(MPocCalculateMacDataIn in, final CalcMacListener l) {
        if (!linked(l)) {
            return;
        }
        if (macKey == null) {
            fail(l, MPosResultCode.KEY_NOT_LOADED);
            return;
        }
        final byte[] mac = mac(macKey, in.getMacDataIn() == null ? new byte[0] : in.getMacDataIn());
        post(new Runnable() {
            public void run() {
                l.onCalcMacSucc(mac);
            }
        });
    }

    // ---- cards ----

    public void waitingCard(WaitCardType type, String title, String message, int timeoutSeconds,
                            final WaitingCardListener l) {
        if (linked(l)) {
            final CardType card = cardType;
            handler.postDelayed(new Runnable() {
                public void run() {
                    presentCard = card;
                    l.onWaitingCardSucc(card);
                }
            }, CARD_DELAY_MS);
        }
    }

    public void getTrackDataPlain(MPosTrackParameter p, final GetTrackDataPlainListener l) {
        if (!linked(l)) {
            return;
        }
        if (presentCard != CardType.MAGNETIC_CARD) {
            fail(l, MPosResultCode.NO_CARD_DATA);
            return;
        }
        post(new Runnable() {
            public void run() {
                l.onGetTrackDataPlainSucc("", TRACK2, "");
            }
        });
    }

    public void getTrackDataCipher(MPosTrackParameter p, GetTrackDataCipherListener l) {
        linked(l);
    }

    public void getPANPlain(PANParameter p, GetPANListener l) {
        linked(l);
    }

    public void getPANCipher(PANParameter p, GetPANCipherListener l) {
        linked(l);
    }

    public void inputPin(MPosInputPinDataIn in, final InputPinListener l) {
        if (!linked(l)) {
            return;
        }
        if (pinKey == null) {
            fail(l, MPosResultCode.KEY_NOT_LOADED);
            return;
        }
        String pan = in.cardNO == null ? "" : in.cardNO.replaceAll("\\D", "");
        if (pan.length() < 13) {
            fail(l, MPosResultCode.BAD_PARAMETER);
            return;
        }
        byte[] pinField = StringUtil.hexStringToBytes(String.format("%02d", PIN.length()) + PIN + "FFFFFFFF");
        byte[] panField = StringUtil.hexStringToBytes("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
        for (int i = 0; i < 8; i++) {
            pinField[i] ^= panField[i];
        }
        final byte[] block = des(Cipher.ENCRYPT_MODE, pinKey, pinField);
        post(new Runnable() {
            public void run() {
                l.onInputPinSucc(block);
            }
        });
    }

    public void AddAid(MPosAID aid, final AddAidListener l) {
        if (linked(l)) {
            post(new Runnable() {
                public void run() {
                    l.onAddAidSucc();
                }
            });
        }
    }

    public void addPubKey(MPosAddPublicKeyParameter p, AddPubKeyListener l) {
        linked(l);
    }

    public void clearAids(ClearAidsListener l) {
        linked(l);
    }

    public void clearPubKey(byte type, ClearPubKeysListener l) {
        linked(l);
    }

    public void sendAPDU(byte slot, byte[] apdu, SendAPDUListener l) {
        linked(l);
    }

    public void powerUpICCard(byte slot, PowerUpICCardListener l) {
        linked(l);
    }

    public void powerDownICCard(byte slot, PowerDownICCardListener l) {
        linked(l);
    }

    public void qpbocStartTrade(MPosQPBOCStartTradeParameter p, QpbocStartListener l) {
        linked(l);
    }

    public void getOfflineFlowNum(GetOfflineFlowNumListener l) {
        linked(l);
    }

    public void readAOfflineFlow(int index, ReadOfflineFlowListener l) {
        linked(l);
    }

    public void deleteAOfflineFlow(int index, DeleteOfflineFlowListener l) {
        linked(l);
    }

    public void deleteAllOffilineFlow(DeleteAllOfflineFlowListener l) {
        linked(l);
    }

    // ---- EMV (IC and RF cards) ----

    public void configDOL(DOLType type, List<String> tags, final ConfigDolListener l) {
        if (linked(l)) {
            dols.put(type, new ArrayList<String>(tags));
            post(new Runnable() {
                public void run() {
                    l.onConfigDolSucc();
                }
            });
        }
    }

    public void startEMVTrade(MPosEMVStartParameter p, final StartEmvTradeListener l) {
        if (!linked(l)) {
            return;
        }
        if (presentCard != CardType.IC_CARD && presentCard != CardType.RF_CARD) {
            fail(l, MPosResultCode.NO_CARD_DATA);
            return;
        }
        if (p.getAuthorizedAmount() != null) {
            amount = p.getAuthorizedAmount();
        }
        date = new SimpleDateFormat("yyMMdd").format(new Date());
        atc++;
        post(new Runnable() {
            public void run() {
                MPosSelectApplicationResult r = new MPosSelectApplicationResult();
                r.aid = "A000000333010101";
                l.onStartEmvTradeSucc(r);
            }
        });
    }

    public void EMVProcess(MPosSelectApplicationResult selected, final EMVProcessListener l) {
        if (linked(l)) {
            post(new Runnable() {
                public void run() {
                    MPosEMVProcessResult r = new MPosEMVProcessResult();
                    r.setPan(PAN);
                    l.onEMVProcessSucc(r);
                }
            });
        }
    }

    /** The card asks to go online (ARQC) with the online-DOL tags, then 5A, 57 and 5F24. */
    public void EMVContinueTrade(MPosCardHolderValidResult v, final EMVContinueTradeListener l) {
        if (linked(l)) {
            final MPosEMVContinueTradeResult r = new MPosEMVContinueTradeResult();
            r.setOption(MPosEMVContinueTradeResult.EMVContinueTradeOption.ONLINE_REQUEST);
            r.setDol(dolData(DOLType.ONLINE_DOL, "80", true));
            post(new Runnable() {
                public void run() {
                    l.onEMVContinueTradeSucc(r);
                }
            });
        }
    }

    /** Approves (TC) when the issuer's response code is "00", else declines (AAC). */
    public void EMVComplete(MPosPBOCOnlineData data, final EMVCompleteListener l) {
        if (linked(l)) {
            boolean approved = Arrays.equals(data.getAuthorizationRespCode(), new byte[]{'0', '0'});
            final MPosEMVCompleteResult r = new MPosEMVCompleteResult();
            r.setAc(approved ? MPosEMVCompleteResult.AC.AC_APPROVE : MPosEMVCompleteResult.AC.AC_DENIAL);
            r.setResponDOL(dolData(DOLType.RESPONSE_DOL, approved ? "40" : "00", false));
            post(new Runnable() {
                public void run() {
                    l.onEMVCompleteSucc(r);
                }
            });
        }
    }

    public void EMVStop(final EMVStopListener l) {
        if (linked(l)) {
            presentCard = null;
            post(new Runnable() {
                public void run() {
                    l.onEMVStopSucc();
                }
            });
        }
    }

    // ---- helpers ----

    private void post(Runnable r) {
        handler.post(r);
    }

    private boolean linked(ErrorListener l) {
        if (!connected) {
            fail(l, MPosResultCode.DEVICE_NOT_CONNECTED);
        }
        return connected;
    }

    private void fail(final ErrorListener l, final int code) {
        post(new Runnable() {
            public void run() {
                if (l != null) {
                    l.onError(code, MPosResultCode.getDescription(code));
                }
            }
        });
    }

    /** The clear work key, or null (after reporting the error) when it can't be decrypted. */
    private byte[] workKey(LoadKeyParameter p, ErrorListener l) {
        byte[] master = masterKeys.get(p.getMasterKeyIndex());
        if (master == null) {
            fail(l, MPosResultCode.KEY_NOT_LOADED);
            return null;
        }
        if (p.getKey() == null || p.getKey().length == 0 || p.getKey().length % 8 != 0) {
            fail(l, MPosResultCode.BAD_PARAMETER);
            return null;
        }
        return des(Cipher.DECRYPT_MODE, master, p.getKey());
    }

    private byte[] dolData(DOLType type, String cid, boolean withCard) {
        Map<String, String> values = new LinkedHashMap<String, String>();
        values.put("9F26", StringUtil.bytesToHexString(mac(StringUtil.hexStringToBytes(DEFAULT_MASTER_KEY),
                StringUtil.hexStringToBytes(amount + String.format("%04X", atc) + cid)), 8));
        values.put("9F27", cid);
        values.put("9F10", "07010103A00000010A01000000000000000000");
        values.put("9F37", String.format("%08X", random.nextInt()));
        values.put("9F36", String.format("%04X", atc));
        values.put("95", "0000000000");
        values.put("9A", date == null ? "000000" : date);
        values.put("9C", "00");
        values.put("9F02", amount);
        values.put("5F2A", "0156");
        values.put("82", "7C00");
        values.put("9F1A", "0156");
        values.put("9F03", "000000000000");
        values.put("9F33", "E0E1C8");
        values.put("9F34", "420300");
        values.put("9F35", "22");
        values.put("9F1E", "3030303030303031");
        values.put("84", "A000000333010101");
        values.put("9F09", "0030");
        values.put("9F41", String.format("%08d", atc));
        values.put("4F", "A000000333010101");
        values.put("9B", "E800");
        values.put("50", "4445424954");
        values.put("5F34", "01");
        List<String> tags = new ArrayList<String>();
        if (dols.get(type) != null) {
            tags.addAll(dols.get(type));
        }
        if (withCard) {
            values.put("5A", PAN + "F");
            values.put("57", TRACK2.replace('=', 'D') + "F");
            values.put("5F24", "301231");
            tags.addAll(Arrays.asList("5A", "57", "5F24"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String tag : tags) {
            String v = values.get(tag);
            if (v != null) {
                byte[] t = StringUtil.hexStringToBytes(tag);
                byte[] b = StringUtil.hexStringToBytes(v);
                out.write(t, 0, t.length);
                out.write(b.length);
                out.write(b, 0, b.length);
            }
        }
        return out.toByteArray();
    }

    /** ANSI X9.19: DES-CBC under the key's left half over the zero-padded data, then 3DES on the end. */
    private static byte[] mac(byte[] key, byte[] data) {
        byte[] left = Arrays.copyOf(key, 8);
        byte[] block = new byte[8];
        int n = Math.max(8, (data.length + 7) / 8 * 8);
        byte[] padded = Arrays.copyOf(data, n);
        for (int i = 0; i < n; i += 8) {
            for (int j = 0; j < 8; j++) {
                block[j] ^= padded[i + j];
            }
            block = des(Cipher.ENCRYPT_MODE, left, block);
        }
        if (key.length >= 16) {
            block = des(Cipher.DECRYPT_MODE, Arrays.copyOfRange(key, 8, 16), block);
            block = des(Cipher.ENCRYPT_MODE, left, block);
        }
        return block;
    }

    /** DES (8-byte key) or 3DES-EDE (16- or 24-byte key), ECB. */
    private static byte[] des(int mode, byte[] key, byte[] data) {
        try {
            byte[] k = key;
            if (key.length == 16) {
                k = Arrays.copyOf(key, 24);
                System.arraycopy(key, 0, k, 16, 8);
            }
            String alg = k.length == 8 ? "DES" : "DESede";
            Cipher c = Cipher.getInstance(alg + "/ECB/NoPadding");
            c.init(mode, new SecretKeySpec(k, alg));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
