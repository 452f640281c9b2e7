/*
 * View callbacks for the edit screen: showing the portrait, a saving indicator, and the save
 * success or error outcome.
 */
package com.evtalio.application.client.edit;

import com.evtalio.application.usercenter.portrait.Portrait;

public interface IEditView {

    void showPortrait(Portrait portrait);

    void onSaveSuccess();

    void onSaveError();

    void showSaving();

    void hideSaving();
}
