/*
 * Top-level unit container holding ADMINDATA, UNITGROUPS, PHYSICALDIMENSIONS and UNITS. UNIT and
 * UNITGROUP refer back into these by link.
 */
package com.torvatec.esys.domain.base.odx;

public interface UNITSPEC {

    ADMINDATA getADMINDATA();

    void setADMINDATA(ADMINDATA value);

    UNITGROUPS getUNITGROUPS();

    void setUNITGROUPS(UNITGROUPS value);

    PHYSICALDIMENSIONS getPHYSICALDIMENSIONS();

    void setPHYSICALDIMENSIONS(PHYSICALDIMENSIONS value);

    UNITS getUNITS();

    void setUNITS(UNITS value);
}
