/*
 * Declares what every signing input supplies: bootloader id, byte order, coding version, CAF id,
 * CPS and original CAF id bytes.
 */
package com.torvatec.psdz.security.api.data;

public abstract class AbstractNcdCodingParamsForSigning {
    public abstract String getBootloaderId();
    public abstract boolean isByteOrderLittleEndian();
    public abstract CodingVersion getCodingVersion();
    public abstract byte[] getCafId();
    public abstract byte[] getCps();
    public abstract byte[] getOriginalCafID();
}
