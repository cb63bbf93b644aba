/*
 * Three states of a signature key: valid, empty, or not existing.
 */
package com.torvatec.psdz.security.api.data;

public enum SignatureKeyStatus {
    VALID, EMPTY, NOT_EXISTING
}
