/*
 * Extends FIELD with a fixed item count and a per-item byte size, both primitive longs.
 */
package com.torvatec.esys.domain.base.odx;

public interface STATICFIELD
    extends FIELD {

    long getFIXEDNUMBEROFITEMS();

    void setFIXEDNUMBEROFITEMS(long value);

    long getITEMBYTESIZE();

    void setITEMBYTESIZE(long value);
}
