/*
 * Extends DIAGCODEDTYPE with a long bit length and a byte-array bit mask.
 */
package com.torvatec.esys.domain.base.odx;

public interface STANDARDLENGTHTYPE extends DIAGCODEDTYPE {

    long getBITLENGTH();

    void setBITLENGTH(long value);

    byte[] getBITMASK();

    void setBITMASK(byte[] value);
}
