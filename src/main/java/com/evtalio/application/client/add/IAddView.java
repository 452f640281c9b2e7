package com.evtalio.application.client.add;

/**
 * Calls the presenter makes into the add-customer screen, posted through its handler.
 */
public interface IAddView {

    void onAddSuccess();

    void showLoading();

    void hideLoading();

    void onAddFailed();
}
