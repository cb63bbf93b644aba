package com.torvatec.prodias.mcd;

import asam.d.MCDException;
import asam.d.MCDNamedObject;

import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.NamedObject;
import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

/**
 * abstract base class for named objects
 */
public abstract class AbstractNamedObject implements MCDNamedObject, Serializable {
    /**
     * <p>mNamedObject is a <code>NamedObject</code>.</p>
     */
    private NamedObject mNamedObject;

    /**
     * Constructor for AbstractNamedObject.
     *
     * @param pShortName a {@link java.lang.String} object.
     * @throws java.lang.IllegalArgumentException if any.
     */
    protected AbstractNamedObject(String pShortName) throws IllegalArgumentException {
        // Only null is rejected here, so an empty short name is accepted, unlike in the
        // MCDNamedObject constructor.
        Precondition.notNull(pShortName, "pShortName");
        mNamedObject = new NamedObject(pShortName);
    }

    /**
     * Constructor for AbstractNamedObject.
     *
     * @param pNamedObject a {@link NamedObject} object.
     */
    protected AbstractNamedObject(NamedObject pNamedObject) {
        Precondition.notNull(pNamedObject, "NamedObject");
        // The given NamedObject is kept by reference, so later changes to it show through this
        // object.
        mNamedObject = pNamedObject;
    }

    /**
     * Constructor for AbstractNamedObject.
     *
     * @param pMCDNamedObject a {@link asam.d.MCDNamedObject} object.
     * @throws asam.d.MCDException if any.
     */
    protected AbstractNamedObject(MCDNamedObject pMCDNamedObject) throws MCDException {
        MCDPrecondition.notNull(pMCDNamedObject);

        final String shortName = pMCDNamedObject.getShortName();
        final String description = pMCDNamedObject.getDescription();
        final String longName = pMCDNamedObject.getLongName();

        // Only the short name is required and must be non-empty; description and long name are
        // optional.
        MCDPrecondition.notEmpty(shortName);

        this.mNamedObject = new NamedObject();
        this.mNamedObject.setShortName(shortName);

        // A null description or long name is not set, so the NamedObject keeps its own default for
        // that field.
        if (null != description)
            this.mNamedObject.setDescription(description);
        if (null != longName)
            this.mNamedObject.setLongName(longName);
    }


    /** {@inheritDoc} */
    @Override
    public String getDescription() {
        return mNamedObject.getDescription();
    }

    /** {@inheritDoc} */
    @Override
    public String getLongName() {
        return mNamedObject.getLongName();
    }

    /** {@inheritDoc} */
    @Override
    public String getShortName() throws MCDException {
        return mNamedObject.getShortName();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Reads the short name from NamedObject directly, so toString needs no MCDException
        // handling.
        return getClass().getName() + '[' + mNamedObject.getShortName() + ']';
    }

}
