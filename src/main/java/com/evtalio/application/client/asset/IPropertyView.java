/*
 * The presenter calls these to show a page, a failure, or the loading state.
 */
package com.evtalio.application.client.asset;

public interface IPropertyView {
    void showPropertyList(PropertyList propertyList);
    void showLoading();
    void hideLoading();
    void showLoadError();
}
