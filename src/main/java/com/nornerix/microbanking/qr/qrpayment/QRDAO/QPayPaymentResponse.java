package com.nornerix.microbanking.qr.qrpayment.QRDAO;

/** The result of a payment to a QPay merchant: status and message, as for a merchant of the bank. */
public class QPayPaymentResponse extends QRResponse {
}
