/*
 * Coding versions one to three; NcdCoding1/2/3ParamsForSigning each return one fixed constant.
 */
package com.torvatec.psdz.security.api.data;

public enum CodingVersion {
    CODINGVERSION1,
    CODINGVERSION2,
    CODINGVERSION3
}
