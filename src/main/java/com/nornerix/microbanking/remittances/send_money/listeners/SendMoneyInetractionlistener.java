/*
 * Lets send-money steps ask their host to move forward or back by step name, or to finish, passing
 * the request parameters built so far.
 */
package com.nornerix.microbanking.remittances.send_money.listeners;

import com.nornerix.microbanking.remittances.send_money.model.SendMoneyRequestParam;

public interface SendMoneyInetractionlistener {

    void onNextClick(String fragment, SendMoneyRequestParam param);

    void onPrevClick(String fragment, SendMoneyRequestParam param);

    void onFinished(SendMoneyRequestParam param);


}
