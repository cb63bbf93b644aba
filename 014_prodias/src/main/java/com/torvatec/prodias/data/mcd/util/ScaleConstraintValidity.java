package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDException;

import com.torvatec.prodias.db.odx201.VALIDTYPE;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

/**
 * Validity for a {@link ScaleConstraint} which can be mapped from
 * {@link VALIDTYPE}
 * .
 * 
 */
public enum ScaleConstraintValidity implements Serializable {
    /**
     * Every constant must have a case in ScaleConstraint.checkValue, or that method throws
     * IllegalStateException.
     */
    VALID,
    NOT_VALID,
    NOT_DEFINED,
    NOT_AVAILABLE;

    /**
     * Map from {@link VALIDTYPE}.
     * 
     * @param pValidType
     *            NOT <code>null</code>
     * @return the validity found for the passed {@link VALIDTYPE}.
     * @throws MCDException
     *             INTERNAL_ERROR_DB_PARSING for an unknown validity
     */
    public static ScaleConstraintValidity getValidityForDbParameterValue(final VALIDTYPE pValidType)
        throws MCDException {
        Precondition.notNull(pValidType, "pValidType");

        // A one-to-one mapping by name. A VALIDTYPE constant missing from this switch reaches the
        // exception below.
        switch (pValidType) {
        case VALID:
            return VALID;
        case NOT_VALID:
            return NOT_VALID;
        case NOT_AVAILABLE:
            return NOT_AVAILABLE;
        case NOT_DEFINED:
            return NOT_DEFINED;
        default:
            // Throwing instead of returning null means callers never get a null validity.
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.INTERNAL_ERROR_DB_PARSING,
                "unkown scale constraint validity:'" + pValidType + '\'');
        }
    }
}
