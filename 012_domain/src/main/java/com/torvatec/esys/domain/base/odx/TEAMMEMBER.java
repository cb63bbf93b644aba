/*
 * Describes a team member with naming fields, ID, OID, department and contact strings for address,
 * city, zip, phone, fax and email, plus DESC. All values are plain Strings except LONGNAME, DESC
 * and ROLES.
 */
package com.torvatec.esys.domain.base.odx;

public interface TEAMMEMBER {

    String getZIP();

    void setZIP(String value);

    String getSHORTNAME();

    void setSHORTNAME(String value);

    String getPHONE();

    void setPHONE(String value);

    String getDEPARTMENT();

    void setDEPARTMENT(String value);

    String getOID();

    void setOID(String value);

    TEXT getLONGNAME();

    void setLONGNAME(TEXT value);

    String getEMAIL();

    void setEMAIL(String value);

    DESCRIPTION getDESC();

    void setDESC(DESCRIPTION value);

    String getCITY();

    void setCITY(String value);

    /**
     * ROLES only wraps a raw List, so individual roles are read through its getROLE list.
     */
    ROLES getROLES();

    void setROLES(ROLES value);

    String getADDRESS();

    void setADDRESS(String value);

    String getID();

    void setID(String value);

    String getFAX();

    void setFAX(String value);
}
