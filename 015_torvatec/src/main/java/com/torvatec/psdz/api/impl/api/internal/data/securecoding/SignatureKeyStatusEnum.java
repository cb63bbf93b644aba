/*
 * Three status values for a signature key; the enum carries no behaviour.
 */
package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

public enum SignatureKeyStatusEnum
{
    VALID,
    EMPTY,
    NOT_EXISTING
}
