/*
 * Tags how a CodingFunctionFwl coding value is encoded.
 */
package com.torvatec.psdz.coding.coding2.data;

public enum CodingValueFwlType {
    BYTE_ARRAY,
    NCD_DATA_TYPE,
    UNKNOWN;
}
