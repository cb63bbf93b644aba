/*
 * Dynamic-identifier define primitive in the same unsupported state as the clear and read
 * variants. Construction only forwards the six dependencies to AbstractDiagService, and
 * getObjectType returns a fixed code. getDynId, setDynId and setDynIdParams each throw the
 * exception from SystemException.createUnsupportedException. The class keeps no fields, so nothing
 * set here can be read back.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDynIdDefineComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDValue;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.util.Unsupported;

@Unsupported("DYN-DEFINED-NOT")
public class DynIdDefineComPrimitive
        extends AbstractDiagService
        implements MCDDynIdDefineComPrimitive {
    /**
     * The request and codec passed here are held by the superclass; this class only adds the type
     * code and the rejecting accessors.
     */
    public DynIdDefineComPrimitive(EventHandlerSupport pParentEventHandler,
                                   JobProcessor pJobProcessor,
                                   MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
                                   MCDLogicalLink pMCDLogicalLink,
                                   MCDRequest pMCDRequest,
                                   CodecProcessor pCodecProcessor) {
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
        return 3217;
    }

    @Override
    public PrimitiveExecutor getPrimitiveExecutor() {
        throw new UnsupportedOperationException("implement me");
    }

    @Unsupported("DYN-DEFINED-NOT")
    @Override
    public MCDValue getDynId()
            throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    @Unsupported("DYN-DEFINED-NOT")
    @Override
    public void setDynId(MCDValue pId)
            throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /**
     * Rejects the parameter name list whatever it holds, including null or an empty list, because
     * the body never looks at the argument.
     */
    @Unsupported("DYN-DEFINED-NOT")
    @Override
    public void setDynIdParams(MCDDatatypeAsciiStrings pParamNames)
            throws MCDException {
        throw SystemException.createUnsupportedException();
    }
}
