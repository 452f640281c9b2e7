/*
 * View contract: show a Promise, show or dismiss loading, or show an error.
 */
package com.evtalio.application.product.subscribe.promise;

public interface IPromiseView {

    void showPromise(Promise promise);

    void showLoading();

    void dismissLoading();

    void showError();

}
