/*
 * ProductDetail with no additions, typed separately for product and service lists.
 */
package com.nornerix.microbanking.model;

public class ProdServiceDetail extends ProductDetail {
}
