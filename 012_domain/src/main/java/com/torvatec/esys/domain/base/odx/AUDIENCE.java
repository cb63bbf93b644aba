/*
 * Holds five independent boolean flags, each with an is-getter and setter, so any combination of
 * them can be set at once.
 */
package com.torvatec.esys.domain.base.odx;

public interface AUDIENCE
{
    public boolean isISAFTERMARKET();

    public void setISAFTERMARKET(boolean value);

    public boolean isISAFTERSALES();

    public void setISAFTERSALES(boolean value);

    public boolean isISDEVELOPMENT();

    public void setISDEVELOPMENT(boolean value);

    public boolean isISSUPPLIER();

    public void setISSUPPLIER(boolean value);

    public boolean isISMANUFACTURING();

    public void setISMANUFACTURING(boolean value);
}
