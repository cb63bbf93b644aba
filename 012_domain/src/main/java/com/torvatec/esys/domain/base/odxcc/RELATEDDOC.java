/*
 * Pairs a referenced XDOC document with a DESCRIPTION, each settable separately.
 */
package com.torvatec.esys.domain.base.odxcc;

public interface RELATEDDOC {

    XDOC getXDOC();

    void setXDOC(XDOC value);

    DESCRIPTION getDESC();

    void setDESC(DESCRIPTION value);

}
