/*
 * Read-write contract pairing an XDOC reference with a DESCRIPTION; it declares accessors only.
 */
package com.torvatec.esys.domain.base.odx;

public interface RELATEDDOC {

    XDOC getXDOC();

    void setXDOC(XDOC value);

    DESCRIPTION getDESC();

    void setDESC(DESCRIPTION value);
}
