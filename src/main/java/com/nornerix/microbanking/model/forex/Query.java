/*
 * Wraps one Results object, returned by its getter, for a forex reply.
 */
package com.nornerix.microbanking.model.forex;

public class Query {
    private Results results;

    public Results getResults() {
        return results;
    }
}
