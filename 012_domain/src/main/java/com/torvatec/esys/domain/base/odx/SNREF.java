/*
 * Holds one short name String, used here as a name-based reference by SYSTEM and SESSIONDESC.
 */
package com.torvatec.esys.domain.base.odx;

public interface SNREF {

    String getSHORTNAME();

    void setSHORTNAME(String value);
}
