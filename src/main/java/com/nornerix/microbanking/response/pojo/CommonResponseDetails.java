/*
 * Filled in by a service screen and passed to ResponsesFragment through Parcels.wrap. It is also
 * the source of the values sent when a payment is saved. Only the icon and the detail map are
 * converted on their way in or out; all other fields are stored and returned as given.
 */
package com.nornerix.microbanking.response.pojo;

import android.net.Uri;

import org.parceler.Parcel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a payment's result screen shows. Travels as JSON (Gson) and as a Parcel; the icon is kept as text
 * because Gson cannot rebuild a Uri, and the detail rows keep their order.
 */
@Parcel
public class CommonResponseDetails {
    String message;
    String status;
    String mAmount;
    Long associatedId;
    String serviceInfoType;
    String serviceTo;
    String transactionIdentifier;
    String airlinesPdfUrl;
    String serviceIcon;
    String serviceName;
    LinkedHashMap<String, String> detailMap;
    String mCustomerId;
    String date;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getmAmount() {
        return mAmount;
    }

    public void setmAmount(String mAmount) {
        this.mAmount = mAmount;
    }

    public Long getAssociatedId() {
        return associatedId;
    }

    public void setAssociatedId(Long associatedId) {
        this.associatedId = associatedId;
    }

    public String getServiceInfoType() {
        return serviceInfoType;
    }

    public void setServiceInfoType(String serviceInfoType) {
        this.serviceInfoType = serviceInfoType;
    }

    public String getServiceTo() {
        return serviceTo;
    }

    public void setServiceTo(String serviceTo) {
        this.serviceTo = serviceTo;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }

    public String getAirlinesPdfUrl() {
        return airlinesPdfUrl;
    }

    public void setAirlinesPdfUrl(String airlinesPdfUrl) {
        this.airlinesPdfUrl = airlinesPdfUrl;
    }

    /**
     * Parses the stored text on each call, so every call returns a new Uri; null stays null in
     * both directions.
     */
    public Uri getServiceIcon() {
        return serviceIcon == null ? null : Uri.parse(serviceIcon);
    }

    public void setServiceIcon(Uri serviceIcon) {
        this.serviceIcon = serviceIcon == null ? null : serviceIcon.toString();
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Returns the stored map itself, so changes made through it change this object.
     */
    public Map<String, String> getDetailMap() {
        return detailMap;
    }

    /**
     * Copies into a new LinkedHashMap, keeping the order in which the caller's map iterates, so
     * later changes to that map do not reach this one. A null argument makes the copy throw
     * NullPointerException.
     */
    public void setDetailMap(Map<String, String> detailMap) {
        this.detailMap = new LinkedHashMap<>(detailMap);
    }

    /**
     * mCustomerId and date have getters but no setters, so they get values only when the object is
     * deserialized.
     */
    public String getmCustomerId() {
        return mCustomerId;
    }

    public String getDate() {
        return date;
    }
}
