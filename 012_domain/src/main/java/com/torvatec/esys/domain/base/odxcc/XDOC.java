/*
 * Describes a referenced document: short name, number, state, publisher, position and URL as
 * strings, a Calendar date, a TEXT long name and a DESCRIPTION.
 */
package com.torvatec.esys.domain.base.odxcc;

import java.util.Calendar;

public interface XDOC {

    Calendar getDATE();

    void setDATE(Calendar value);

    String getPUBLISHER();

    void setPUBLISHER(String value);

    String getPOSITION();

    void setPOSITION(String value);

    String getNUMBER();

    void setNUMBER(String value);

    String getSHORTNAME();

    void setSHORTNAME(String value);

    String getSTATE();

    void setSTATE(String value);

    TEXT getLONGNAME();

    void setLONGNAME(TEXT value);

    DESCRIPTION getDESC();

    void setDESC(DESCRIPTION value);

    String getURL();

    void setURL(String value);

}
