/*
 * Mutable record for one payment service: its merchant, input label rules, price limits, icon,
 * category and the favourite and recentservice values. The same object is used in three ways. Gson
 * fills it inside ServiceResponse, Parceler copies its fields into an Android Parcel through
 * @Parcel, and ServiceDetailDao maps each field to one column of SERVICE_DETAIL. Renaming,
 * retyping or adding a field therefore has to be matched in ServiceDetailDao's Properties,
 * createTable, both bindValues methods and readEntity.
 */
package com.nornerix.microbanking.model;

import org.parceler.Parcel;

/** A payment service of the bank's catalogue. */
@Parcel
public class ServiceDetail {

    /**
     * Primitive, so it is never null: it starts at 0, ServiceDetailDao binds it as _id on every
     * insert and afterwards overwrites it with the SQLite row id.
     */
    long id;
    String url;
    String merchant;
    String uniqueIdentifier;
    String service;
    String status;
    String labelName;
    /**
     * Both label length limits are held as text, so any length check has to parse them and cope
     * with null or non-numeric values.
     */
    String labelMaxLength;
    String labelMinLength;
    String labelSample;
    String labelPrefix;
    String instructions;
    /**
     * Plain int kept in a NOT NULL INTEGER column; it stays 0 unless set.
     */
    int priceInput;
    String priceRange;
    String notificationUrl;
    /**
     * minValue and maxValue are strings, unlike the int priceInput, so comparing them with an
     * amount requires parsing first.
     */
    String minValue;
    String maxValue;
    String icon;
    /**
     * Primitive long in a NOT NULL column, 0 when not set.
     */
    long categoryId;
    String serviceCategoryName;
    /**
     * Stored as 1 or 0 in the FAVOURITE column and read back as true for any nonzero value.
     */
    boolean favourite;
    int recentservice;

    /**
     * The no-argument constructor is required because ServiceDetailDao.readEntity creates an empty
     * instance before filling it from a cursor, and Parceler's field-based unwrapping also builds
     * one.
     */
    public ServiceDetail() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelMaxLength() {
        return labelMaxLength;
    }

    public void setLabelMaxLength(String labelMaxLength) {
        this.labelMaxLength = labelMaxLength;
    }

    public String getLabelMinLength() {
        return labelMinLength;
    }

    public void setLabelMinLength(String labelMinLength) {
        this.labelMinLength = labelMinLength;
    }

    public String getLabelSample() {
        return labelSample;
    }

    public void setLabelSample(String labelSample) {
        this.labelSample = labelSample;
    }

    public String getLabelPrefix() {
        return labelPrefix;
    }

    public void setLabelPrefix(String labelPrefix) {
        this.labelPrefix = labelPrefix;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public int getPriceInput() {
        return priceInput;
    }

    public void setPriceInput(int priceInput) {
        this.priceInput = priceInput;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public int getRecentservice() {
        return recentservice;
    }

    public void setRecentservice(int recentservice) {
        this.recentservice = recentservice;
    }
}
