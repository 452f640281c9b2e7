/*
 * Callbacks that DetailsPresenter drives: a loading indicator around each fetch, then either the
 * details or an error.
 */
package com.evtalio.application.client.info;

public interface IDetailsView {
	void showDetails(Details details);
	void showLoadError();
	void hideLoading();
	void showLoading();
}
