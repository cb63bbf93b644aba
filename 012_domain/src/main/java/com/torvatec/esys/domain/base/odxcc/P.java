/*
 * Flow content with an align attribute held as a plain string.
 */
package com.torvatec.esys.domain.base.odxcc;

public interface P
    extends com.torvatec.esys.domain.base.odxcc.Flow
{

    String getAlign();

    void setAlign(String value);

}
