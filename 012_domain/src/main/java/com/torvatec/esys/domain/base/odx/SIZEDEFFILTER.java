/*
 * Extends FILTER with a filter size held as a primitive long.
 */
package com.torvatec.esys.domain.base.odx;

public interface SIZEDEFFILTER extends FILTER {

    long getFILTERSIZE();

    void setFILTERSIZE(long value);
}
