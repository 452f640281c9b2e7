// Stand-in for the card-reader vendor's result of continuing an EMV trade: the card's decision
// and the online-DOL data (TLV).
package com.landicorp.mpos.reader.model;

public class MPosEMVContinueTradeResult {

    public enum EMVContinueTradeOption { APPROVE, DENIAL, IC_FALL_BACK, ONLINE_REQUEST }

    private EMVContinueTradeOption option;
    private byte[] dol;

    public EMVContinueTradeOption getOption() { return option; }

    public void setOption(EMVContinueTradeOption option) { this.option = option; }

    public byte[] getDol() { return dol; }

    public void setDol(byte[] dol) { this.dol = dol; }
}
