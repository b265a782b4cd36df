/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.nornerix.microbanking.loginDetails.bankBranches.googleMap;

public class mapFragment {
}
