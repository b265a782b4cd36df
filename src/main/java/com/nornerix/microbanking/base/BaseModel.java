/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.nornerix.microbanking.base;

public interface BaseModel {
}
