/*
 * Groups FWCHECKSUM, FWSIGNATURE, VALIDITYFOR and SECURITYMETHOD objects behind getter and setter
 * pairs. The last two each carry a String value qualified by a TYPE string.
 */
package com.torvatec.esys.domain.base.odx;

public interface SECURITY {
    FWCHECKSUM getFWCHECKSUM();
    void setFWCHECKSUM(FWCHECKSUM value);
    FWSIGNATURE getFWSIGNATURE();
    void setFWSIGNATURE(FWSIGNATURE value);
    VALIDITYFOR getVALIDITYFOR();
    void setVALIDITYFOR(VALIDITYFOR value);
    SECURITYMETHOD getSECURITYMETHOD();
    void setSECURITYMETHOD(SECURITYMETHOD value);
}
