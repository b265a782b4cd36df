/*
 * View half of a presenter pair: progress, errors, success, token failure and field clearing, with
 * initToolbar defaulting to a no-op.
 */
package com.nornerix.microbanking.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

    void initViews();

    default void initToolbar() {
    }

    void showProgress(String title, String message);

    void hideProgress();

    void showErrorMsg(String title, String message);

    void accessTokenFailed(boolean expired);

    void showSuccessSms(String message);

    void clearFields();
}
