package com.nornerix.microbanking.model.service_info;

/** What a service offers and costs, as HTML. */
public class ServiceInfoResponse {
    private String html;

    public String getHtml() {
        return html;
    }
}
