/*
 * Stops the logical link synchronously and reports success by returning a new immutable result
 * that carries no error. The shared STOP instance holds no state, so one object can serve every
 * call.
 */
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
 * primitive executor for stop call
 * 
 */
public class StopPrimitiveExecutor implements PrimitiveExecutor {
    /**
     * static instance
     */
    public static final PrimitiveExecutor STOP = new StopPrimitiveExecutor();

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
            CodecProcessor pCodecProcessor, LogicalLink pLogicalLink,
            AbstractDiagComPrimitive pDiagComPrimitive) throws MCDException {
        // The link is stopped before any result exists, so if stop() throws an MCDException no
        // result is built and the exception reaches the caller.
        pLogicalLink.stop();
        Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
                com.torvatec.prodias.exceptions.mcd.Error.NO_ERROR, pCodecProcessor);
        // The result is frozen after its NO_ERROR state is set, so callers get it as final.
        result.setImmutable(true);
        return result;
    }
}
