/*
 * Extends PHYSSEGMENT with a segment size held as a primitive long.
 */
package com.torvatec.esys.domain.base.odx;

public interface SIZEDEFPHYSSEGMENT extends PHYSSEGMENT {

    long getSIZE();

    void setSIZE(long value);
}
