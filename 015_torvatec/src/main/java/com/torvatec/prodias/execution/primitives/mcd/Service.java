/*
 * Ordinary diagnostic service primitive. It forwards construction to AbstractDiagService, runs
 * through the shared ServiceExecutor singleton and reports a result buffer size of
 * DEFAULT_RESULT_BUFFER_SIZE. Any runtime transmission mode change is refused with the unsupported
 * exception.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDService;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.primitives.ServiceExecutor;
import com.torvatec.prodias.util.Unsupported;

public class Service
        extends AbstractDiagService
        implements MCDService {
    public Service(EventHandlerSupport pParentEventHandler,
                   JobProcessor pJobProcessor,
                   MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
                   MCDLogicalLink pMCDLogicalLink,
                   MCDRequest pMCDRequest,
                   CodecProcessor pCodecProcessor)
    {
        super(pParentEventHandler,
              pJobProcessor,
              pMCDDbDiagComPrimitive,
              pMCDLogicalLink,
              pMCDRequest,
              pCodecProcessor);
    }

    @Override
    public int getObjectType()
            throws MCDException {
        return 1198;
    }

    @Override
    public PrimitiveExecutor getPrimitiveExecutor() {
        return ServiceExecutor.SERVICE_EXECUTOR;
    }

    /**
     * Public and static, so the value is readable without an instance; getDefaultResultBufferSize
     * returns it unchanged, so every Service reports 10.
     */
    public static final int DEFAULT_RESULT_BUFFER_SIZE = 10;

    @Override
    public int getDefaultResultBufferSize()
            throws MCDException {
        return DEFAULT_RESULT_BUFFER_SIZE;
    }

    /**
     * Ignores pTransmissionMode, so every value, including zero or negative ones, ends in the
     * unsupported exception, as the DESIGN-NOT marker records.
     */
    @Unsupported("DESIGN-NOT")
    @Override
    public void setRuntimeTransmissionMode(int pTransmissionMode)
            throws MCDException {
        throw SystemException.createUnsupportedException();
    }
}
