package com.jalravex.common.base;

/**
 * Marker for the model side of a contract.
 */
public interface BaseModel {
}
