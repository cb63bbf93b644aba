package com.torvatec.prodias.drv.vectorflexray.hardware;

/**
 * Returned from the native code.
 * <p>
 * Note that the names of the fields are not meaningless for they are referenced by name in the native code.
 */
public class FlexRayErrorNotification {

    /**
     * A returned instance means the native call failed; callers treat null as success.
     */
    public int code;
    public int vendorCode;
    public String vendorCodeText;

    FlexRayErrorNotification(int code, int vendorCode, String vendorCodeText) {
        this.code = code;
        this.vendorCode = vendorCode;
        this.vendorCodeText = vendorCodeText;
    }
}
