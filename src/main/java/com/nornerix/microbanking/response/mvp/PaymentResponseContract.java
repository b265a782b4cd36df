/*
 * Pairs the result screen with its presenter. The view adds only the receipt callback to BaseView,
 * and the presenter adds saving a payment and fetching a receipt by transaction identifier.
 */
package com.nornerix.microbanking.response.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.response.pojo.savePayment.SavePaymentParam;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;

public interface PaymentResponseContract {

    interface View extends BaseView<Presenter> {

        void onShowSucessPdf(DownloadPdfResponseModel pdfResponse);
    }

    interface Presenter extends BasePresenter {

        void savePayment(SavePaymentParam savePaymentParam);

        void getPdf(String transactionIdentifier);
    }
}
