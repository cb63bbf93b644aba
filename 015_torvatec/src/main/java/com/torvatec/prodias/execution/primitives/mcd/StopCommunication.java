/*
 * Control primitive that stops communication on a logical link and reports the change.
 * getPrimitiveExecutor supplies the StopPrimitiveExecutor singleton. executeSync runs the
 * superclass execution and then fires a link-state-online event, the counterpart of the
 * communication event StartCommunication sends.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDStopCommunication;

import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.event.DSystemEvent;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.primitives.StopPrimitiveExecutor;

public class StopCommunication
        extends AbstractControlPrimitive
        implements MCDStopCommunication {
    public StopCommunication(EventHandlerSupport pParentEventHandler,
                             JobProcessor pJobProcessor,
                             MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
                             MCDLogicalLink pMCDLogicalLink,
                             MCDRequest pMCDRequest)
    {
        super(pParentEventHandler,
              pJobProcessor,
              pMCDDbDiagComPrimitive,
              pMCDLogicalLink,
              pMCDRequest);
    }

    /**
     * Order matters: the online event is sent only after super.executeSync returns, so a stop that
     * throws reaches the caller without notifying listeners. On success the result comes back
     * untouched after fireEvent returns.
     */
    @Override
    public MCDResult executeSync()
            throws MCDException {
        MCDResult result = super.executeSync();

        //
        // fire event
        //
        getEventHandler().fireEvent(DSystemEvent.createOnLinkStateOnline(this.getLogicalLink()));

        return result;
    }

    @Override
    public int getObjectType()
            throws MCDException {
        return 1202;
    }

    @Override
    public PrimitiveExecutor getPrimitiveExecutor() {
        return StopPrimitiveExecutor.STOP;
    }
}
