package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDException;

import com.torvatec.prodias.mcd.util.MCDPrecondition;

import java.io.Serializable;

/**
 * Represents a special data element and its properties.
 * 
 * <p>Content type can be tree-like, current implementation substitutes the whole content as a string.
 * 
 */
public class SpecialDataElement extends AbstractSpecialData implements MCDDbSpecialDataElement, Serializable {

    /** Content of the special data element. */
    private String mContent;

    /** Semantic information of the special data element. */
    private String mSemanticInformation;

    /** Text ID of the special data element. */
    private String mTextID;

    /**
     * Constructor the special data element accepting its properties.
     * 
     * @param pContent
     *            the content of the special data element. May be <code>null</code>, which is interpreted like an empty string.
     * @param pSemanticInformation
     *            the semantic information of the special data element. May be <code>null</code>.
     * @param pTextID
     *            the text id of the special data element. May be <code>null</code>.
     */
    public SpecialDataElement(String pContent, String pSemanticInformation, String pTextID) {

        // Null content is stored as an empty string, so getContent never returns null and needs no
        // availability check.
        if (pContent == null) {
            mContent = "";
        } else {
            mContent = pContent;
        }

        mSemanticInformation = pSemanticInformation;
        mTextID = pTextID;
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSpecialDataElement#getContent()
     */
    public String getContent() throws MCDException {
        return mContent;
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSpecialDataElement#getSemanticInformation()
     */
    public String getSemanticInformation() throws MCDException {
        // Unlike the content, this field may still be null, so its availability is checked before
        // it is returned.
        MCDPrecondition.isAvailable(mSemanticInformation);
        return mSemanticInformation;
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSpecialDataElement#getTextID()
     */
    public String getTextID() throws MCDException {
        MCDPrecondition.isAvailable(mTextID);
        // The text ID may be null as well and gets the same availability check.
        return mTextID;
    }

    public int getObjectType() throws MCDException {
        // Fixed object type code for special data elements.
        return 3242;
    }

}
