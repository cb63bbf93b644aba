/*
 * Hex service primitive that adds no behaviour beyond its identity. The constructor forwards all
 * six dependencies to AbstractDiagService and getObjectType returns a fixed code.
 * getPrimitiveExecutor hands back the ServiceExecutor singleton that Service also uses, so both
 * kinds of service share one executor.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.primitives.ServiceExecutor;

public class HexService
        extends AbstractDiagService
        implements MCDHexService {
    /**
     * Unlike the job classes, this constructor declares no checked exception, which the plain
     * superclass call here allows.
     */
    public HexService(EventHandlerSupport pParentEventHandler,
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
        return 1190;
    }

    @Override
    public PrimitiveExecutor getPrimitiveExecutor() {
        return ServiceExecutor.SERVICE_EXECUTOR;
    }
}
