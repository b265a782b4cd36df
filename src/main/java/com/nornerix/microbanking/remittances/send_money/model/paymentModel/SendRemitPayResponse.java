/*
 * Wraps one SendRemitPayDetails under details; getDetails gives null when the answer held none.
 */
package com.nornerix.microbanking.remittances.send_money.model.paymentModel;

public class SendRemitPayResponse {
    private SendRemitPayDetails details;

    public SendRemitPayDetails getDetails() {
        return details;
    }
}
