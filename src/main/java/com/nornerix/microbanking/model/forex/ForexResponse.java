/*
 * Gson root whose only content is a Query object, null if the JSON has no "query".
 */
package com.nornerix.microbanking.model.forex;

public class ForexResponse {
    private Query query;

    public Query getQuery() {
        return query;
    }
}
