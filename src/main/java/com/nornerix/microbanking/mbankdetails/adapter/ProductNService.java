/*
 * A mutable holder for a product name and its detail text. It has no constructor arguments, so
 * callers fill it through the setters.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

/** One card of the Products & Services tabs. */
public class ProductNService {

    private String productName;
    private String productDetail;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }
}
