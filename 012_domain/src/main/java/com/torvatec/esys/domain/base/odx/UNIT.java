/*
 * Describes a unit by naming fields, a display name, and two primitive double factors, one for
 * scaling and one for offset. These doubles are never null, so an unset value still reads as a
 * number.
 */
package com.torvatec.esys.domain.base.odx;

public interface UNIT {
    String getDISPLAYNAME();
    void setDISPLAYNAME(String value);
    /**
     * The physical dimension is linked by ODXLINK, while UNITSPEC holds the dimensions themselves
     * in PHYSICALDIMENSIONS.
     */
    ODXLINK getPHYSICALDIMENSIONREF();
    void setPHYSICALDIMENSIONREF(ODXLINK value);
    String getSHORTNAME();
    void setSHORTNAME(String value);
    double getOFFSETSITOUNIT();
    void setOFFSETSITOUNIT(double value);
    String getID();
    void setID(String value);
    String getOID();
    void setOID(String value);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT value);
    double getFACTORSITOUNIT();
    void setFACTORSITOUNIT(double value);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION value);
}
