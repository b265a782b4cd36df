/*
 * Adds nothing to ProductDetail; gives discount entries, with title and info, their own type.
 */
package com.nornerix.microbanking.model;

public class DiscountDetail extends ProductDetail {
}
