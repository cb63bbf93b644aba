/*
 * Declares a version string, a THeader and a StandardFAType; the last is a nested subtype of
 * TStandardFA, so it offers every TStandardFA property.
 */
package com.torvatec.esys.domain.base.fal;

public interface TFzgAuftrag {


    public String getVersion();

    public void setVersion(String value);

    public THeader getHeader();

    public void setHeader(THeader value);

    public com.torvatec.esys.domain.base.fal.TFzgAuftrag.StandardFAType getStandardFA();

    public void setStandardFA(com.torvatec.esys.domain.base.fal.TFzgAuftrag.StandardFAType value);


    public interface StandardFAType
        extends com.torvatec.esys.domain.base.fal.TStandardFA
    {


    }

}
