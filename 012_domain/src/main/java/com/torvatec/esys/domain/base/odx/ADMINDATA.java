package com.torvatec.esys.domain.base.odx;

/**
 * Holds the document language plus revision and company document information, each as its own
 * object.
 */
public interface ADMINDATA
{
    /**
     * LANGUAGE is a plain String; this interface checks no format for it.
     */
    public String getLANGUAGE();

    public void setLANGUAGE(String value);

    /**
     * Document Revisions Information
     * 
     */
    public DOCREVISIONS getDOCREVISIONS();

    /**
     * Document Revisions Information
     * 
     */
    public void setDOCREVISIONS(DOCREVISIONS value);

    /**
     * Company Document Information
     * 
     */
    public COMPANYDOCINFOS getCOMPANYDOCINFOS();

    /**
     * Company Document Information
     * 
     */
    public void setCOMPANYDOCINFOS(COMPANYDOCINFOS value);
}
