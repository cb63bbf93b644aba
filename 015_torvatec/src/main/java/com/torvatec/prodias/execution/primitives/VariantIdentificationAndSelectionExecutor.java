/*
 * Runs variant identification on the link and, if it yields a variant short name, selects that
 * variant at once. The work is delegated to the shared VariantIdentificationExecutor, which fills
 * the same result in place and returns null either when an ECU variant is already selected or when
 * no variant matched.
 */
package com.torvatec.prodias.execution.primitives;

import asam.d.MCDException;
import asam.d.MCDRequest;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.Result;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.io.CommunicationProcessor;

/**
 * this class implements the execution of the forced variant identification &amp; selection and selects
 * the result - if any - immediately.
 * 
 */
public class VariantIdentificationAndSelectionExecutor implements PrimitiveExecutor {
    /**
     * static instance
     */
    public static final PrimitiveExecutor VIS_EXECUTOR = new VariantIdentificationAndSelectionExecutor();

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDResult executeSync(final JobProcessor pJobProcessor, final CommunicationProcessor pCommunicationProcessor,
            final CodecProcessor pCodecProcessor, final LogicalLink pLogicalLink,
            final AbstractDiagComPrimitive pDiagComPrimitive) throws MCDException {
        // The result starts as NO_ERROR; a failed match sets NO_VARIANT_IDENTIFIED on it during
        // identification instead of throwing.
        Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
                com.torvatec.prodias.exceptions.mcd.Error.NO_ERROR, pCodecProcessor);
        MCDRequest request = pDiagComPrimitive.getRequest();
        String identifiedEcuVariantSN = VariantIdentificationExecutor.VI_EXECUTOR.doIdentification(pLogicalLink,
                request, result);
        // Only a non-null name leads to selection, so a failed or skipped identification still
        // returns its result normally.
        if (identifiedEcuVariantSN != null)
            pLogicalLink.selectVariant(identifiedEcuVariantSN);
        return result;
    }
}
