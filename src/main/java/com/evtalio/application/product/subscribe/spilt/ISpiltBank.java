/*
 * Loads the bank-card list for an info id and reports it through OnBankListListener.
 */
package com.evtalio.application.product.subscribe.spilt;

public interface ISpiltBank {
    void loadBankList(String infoId,OnBankListListener onBankListListener);
}
