package com.torvatec.psdz.api.data.caf;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;

import net.jcip.annotations.Immutable;

/**
 * <p>Title: Class {@code SubCVN}</p>
 * <p>Description: Class contains SubCVN information.</p>
 * <p> Die Klasse SubCVN enthält alle relevanten Daten zu einer SubCVN . </p>
 */
@Immutable
public final class SubCVN {

    /** Specifies the maximum size of a CVN is restricted to 4 byte (8 characters). */
    private static final int MAX_SUBCVN_SIZE = 8;

    private final String mValue;

    /**
     * Constructs an object of type {@code SubCVN} with the specified parameter values.
     * 
     * @param pValue the SubCVN value
     * @throws PSdZResourceException if passed value is too big
     */
    public SubCVN(@Nonnull String pValue) throws PSdZResourceException {
        // Checked before the prefix is added, because string concatenation would turn null into
        // "0xnull".
        Precondition.notNull(pValue, "pValue");
        this.mValue = ("0x" + pValue);
        // Only the digits after the prefix count. "1A2B3C4D" becomes "0x1A2B3C4D" and passes, nine
        // digits throw, and an empty value passes as "0x".
        if (mValue.length() - "0x".length() > MAX_SUBCVN_SIZE) {
            throw new PSdZResourceException(PSdZErrorCodes.CVN_CHECKSUM_TOO_BIG);
        }
    }

    /**
     * Returns the value.
     *
     * @return the value
     */
    public String getValue() {
        return this.mValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "SubCVN [mValue=" + mValue + "]";
    }

}
