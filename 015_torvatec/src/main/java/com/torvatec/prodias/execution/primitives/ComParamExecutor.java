package com.torvatec.prodias.execution.primitives;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.Result;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.io.CommunicationProcessor;

/**
 * Runs a protocol parameter set: the request parameters of the primitive become the com params of
 * its logical link. Nothing is sent.
 */
public class ComParamExecutor implements PrimitiveExecutor {

    public static final PrimitiveExecutor COM_PARAM_EXECUTOR = new ComParamExecutor();

    @Override
    public MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
            CodecProcessor pCodecProcessor, LogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive)
            throws MCDException {
        pLogicalLink.updateLinkParams(pDiagComPrimitive.getRequest().getRequestParameters());
        Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
                com.torvatec.prodias.exceptions.mcd.Error.NO_ERROR, pCodecProcessor);
        result.setImmutable(true);
        return result;
    }
}
