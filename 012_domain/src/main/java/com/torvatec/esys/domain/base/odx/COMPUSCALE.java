/*
 * Describes one scale entry: LOWERLIMIT and UPPERLIMIT LIMIT objects, a TEXT SHORTLABEL, a
 * DESCRIPTION, and three value holders, COMPURATIONALCOEFFS, COMPUCONST and COMPUINVERSEVALUE,
 * each with its own setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPUSCALE
{
    /**
     * Nothing in this contract stops COMPURATIONALCOEFFS and COMPUCONST from both being set at
     * once.
     */
    public COMPURATIONALCOEFFS getCOMPURATIONALCOEFFS();

    public void setCOMPURATIONALCOEFFS(COMPURATIONALCOEFFS value);

    public LIMIT getLOWERLIMIT();

    public void setLOWERLIMIT(LIMIT value);

    public LIMIT getUPPERLIMIT();

    public void setUPPERLIMIT(LIMIT value);

    public TEXT getSHORTLABEL();

    public void setSHORTLABEL(TEXT value);

    public COMPUCONST getCOMPUCONST();

    public void setCOMPUCONST(COMPUCONST value);

    public COMPUINVERSEVALUE getCOMPUINVERSEVALUE();

    public void setCOMPUINVERSEVALUE(COMPUINVERSEVALUE value);

    /**
     * Concatenation of simple strings and inline elements
     * 
     */
    public DESCRIPTION getDESC();

    /**
     * Concatenation of simple strings and inline elements
     * 
     */
    public void setDESC(DESCRIPTION value);
}
