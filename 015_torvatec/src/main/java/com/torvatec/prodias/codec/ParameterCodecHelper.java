/*
 * Static helpers for coding parameters: finding the parameter whose database object carries a
 * given unique identifier, reading the invisible parent offset from database parameters that
 * provide DOP information, and checking a value against an internal constraint's interval and
 * scale constraints to produce an int result code.
 */
package com.torvatec.prodias.codec;

import asam.d.MCDDbParameter;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDParameter;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.data.mcd.util.InternalConstraint;
import com.torvatec.prodias.data.mcd.util.ScaleConstraint;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;

import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Parameter helper methods.
 */
public final class ParameterCodecHelper
{

    private static final Log sLog = LoggerFactory.create();

    private ParameterCodecHelper()
    {
        // no instancing
    }

    /**
     * Scans the collection linearly and returns the first match in iteration order; if nothing
     * matches it logs at info level and throws a ParameterizationException rather than returning
     * null.
     */
    public static MCDParameter getByDbDopId(final String pDopId,
                                            final Collection<? extends MCDParameter> pParameterCollection)
                                            throws MCDException
    {
        MCDPrecondition.notNull(pDopId);
        MCDPrecondition.notNull(pParameterCollection);

        for (MCDParameter parameter : pParameterCollection)
        {
            if (pDopId.equals(parameter.getDbObject().getUniqueObjectIdentifier()))
            {
                return parameter;
            }
        }

        final String message = "provided dop id " + pDopId + " doesn't map to an item";
        sLog.info(message);
        throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_NAME, message);
    }

    /**
     * Parameters that don't implement DopInformationProvider count as having offset 0.
     */
    public static int getInvisibleParentOffset(final MCDDbParameter pMCDDbParameter)
                                               throws MCDException
    {
        int offset = 0;
        if (pMCDDbParameter instanceof DopInformationProvider)
        {
            offset = ((DopInformationProvider) pMCDDbParameter).getInvisibleParentOffset();
        }

        return offset;
    }

    /**
     * Returns 1538 when there is no internal constraint or every check passes; the interval check
     * runs first and returns 1541 on failure before any scale constraint is consulted.
     */
    public static int checkInternalConstraint(final CodecInformation pCodecInformation,
                                              final MCDValue pValue)
                                              throws MCDException
    {
        MCDPrecondition.notNull(pCodecInformation);
        MCDPrecondition.notNull(pValue);

        InternalConstraint internalConstraint = pCodecInformation.getInternalConstraint();

        if (internalConstraint != null)
        {

            MCDInterval internalConstraintInterval = internalConstraint.getInterval();
            if ((internalConstraintInterval != null) &&
                !Interval.isInInterval(internalConstraintInterval, pValue))
            {
                // value not valid according to the internal constraint interval
                return 1541;
            }
            // The list is iterated without a null check, so it must be non-null, though it may be
            // empty.
            List<ScaleConstraint> scaleConstraints = internalConstraint.getScaleConstraints();
            // Scale constraints are tried in list order and the first result other than 1538 is
            // returned, so later constraints are skipped once one rejects the value.
            for (ScaleConstraint scaleConstraint : scaleConstraints)
            {
                int checkResult = scaleConstraint.checkValue(pValue);
                if (checkResult != 1538)
                {
                    return checkResult;
                }
            }
        }
        // value valid according to the internal constraint
        return 1538;
    }
}
