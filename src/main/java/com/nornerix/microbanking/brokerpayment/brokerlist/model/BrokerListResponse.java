/*
 * Wraps a list of Broker entries in its details field.
 */
package com.nornerix.microbanking.brokerpayment.brokerlist.model;

import java.util.List;

public class BrokerListResponse {
    private List<Broker> details;

    public List<Broker> getDetails() {
        return details;
    }
}
