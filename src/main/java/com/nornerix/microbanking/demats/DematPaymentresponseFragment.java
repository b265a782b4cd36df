/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.nornerix.microbanking.demats;

public class DematPaymentresponseFragment {
}
