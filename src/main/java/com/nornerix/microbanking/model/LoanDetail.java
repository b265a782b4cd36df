/*
 * ProductDetail with no additions; a separate type for loan lists.
 */
package com.nornerix.microbanking.model;

public class LoanDetail extends ProductDetail {
}
