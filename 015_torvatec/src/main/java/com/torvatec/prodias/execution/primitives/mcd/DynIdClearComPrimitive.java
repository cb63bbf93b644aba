/*
 * Dynamic-identifier clear primitive that can be built and identified but not used. The
 * constructor passes every dependency unchanged to AbstractDiagService and getObjectType reports a
 * fixed code. Both identifier accessors fail at once with an unsupported exception, in line with
 * the DYN-DEFINED-NOT marker on the class.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDynIdClearComPrimitive;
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
public class DynIdClearComPrimitive
        extends AbstractDiagService
        implements MCDDynIdClearComPrimitive {
    public DynIdClearComPrimitive(EventHandlerSupport pParentEventHandler,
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

    /**
     * Fixed code, distinct from the 3217 and 3218 returned by the define and read variants, so
     * callers can tell the three apart.
     */
    @Override
    public int getObjectType()
            throws MCDException {
        return 3238;
    }

    @Override
    public PrimitiveExecutor getPrimitiveExecutor() {

        throw new UnsupportedOperationException("implement me");
    }

    /**
     * Throws rather than returning an identifier; there is no field that setDynId could fill, so a
     * set-then-get sequence fails on its first call.
     */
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

}
