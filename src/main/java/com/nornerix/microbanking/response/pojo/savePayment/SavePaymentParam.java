/*
 * Built once and never changed. The four-argument constructor delegates with a null dateTime,
 * which is how the result screen saves a payment. Only associatedId and data have getters; title,
 * serviceInfoType and dateTime travel only in the serialized request.
 */
package com.nornerix.microbanking.response.pojo.savePayment;

/** Request that saves a payment, with a reminder when it has a date and time. */
public class SavePaymentParam {
    private final String title;
    private final String serviceInfoType;
    private final Long associatedId;
    private final String dateTime;
    private final SavePaymentData data;

    public SavePaymentParam(String title, String serviceInfoType, Long associatedId, String dateTime, SavePaymentData data) {
        this.title = title;
        this.serviceInfoType = serviceInfoType;
        this.associatedId = associatedId;
        this.dateTime = dateTime;
        this.data = data;
    }

    /**
     * Same as the full constructor with dateTime set to null.
     */
    public SavePaymentParam(String title, String serviceInfoType, Long associatedId, SavePaymentData data) {
        this(title, serviceInfoType, associatedId, null, data);
    }

    public Long getAssociatedId() {
        return associatedId;
    }

    public SavePaymentData getData() {
        return data;
    }
}
