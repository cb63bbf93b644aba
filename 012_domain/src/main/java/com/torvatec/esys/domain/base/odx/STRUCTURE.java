/*
 * Extends BASICSTRUCTURE with a single boolean visibility flag.
 */
package com.torvatec.esys.domain.base.odx;

public interface STRUCTURE extends BASICSTRUCTURE {

    boolean isISVISIBLE();

    void setISVISIBLE(boolean value);
}
