/*
 * Holds one special data element as three strings, content, semantic information and text ID, all
 * fixed at construction. Content is normalized so it is never null. The other two are kept as
 * given and pass through MCDPrecondition.isAvailable whenever they are read.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDException;

import com.torvatec.prodias.mcd.util.MCDPrecondition;

import java.io.Serializable;

/**
 * Die Realisierung eines Spezial-Daten-Elements.
 * 
 * 
 */
public class SpecialDataElement extends AbstractSpecialData implements MCDDbSpecialDataElement, Serializable {

    private static final long serialVersionUID = 1L;

    private String mContent;
    private String mSemanticInformation;
    private String mTextID;

    /**
     * Standard Konstruktor.
     * 
     * @param pContent
     *            content
     * @param pSemanticInformation
     *            semantic information
     * @param pTextID
     *            text ID
     */
    public SpecialDataElement(String pContent, String pSemanticInformation, String pTextID) {
        // A null content is replaced by the empty string, so getContent never returns null and
        // needs no availability check.
        if (pContent == null) {
            mContent = "";
        }
        else {
            mContent = pContent;
        }
        mSemanticInformation = pSemanticInformation;
        mTextID = pTextID;
    }

    /**
     * {@inheritDoc}
     */
    public String getContent() throws MCDException {
        return mContent;
    }

    /**
     * {@inheritDoc}
     */
    public String getSemanticInformation() throws MCDException {
        // Unlike content, this value is stored exactly as passed and may be null, hence the check
        // before returning it.
        MCDPrecondition.isAvailable(mSemanticInformation);
        return mSemanticInformation;
    }

    /**
     * {@inheritDoc}
     */
    public String getTextID() throws MCDException {
        MCDPrecondition.isAvailable(mTextID);
        return mTextID;
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        return 3242;
    }
}
