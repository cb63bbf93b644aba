/*
 * Flash job primitive that runs through the shared job executor like the single and multiple ECU
 * jobs, but rejects every way of choosing a flash session. The constructor forwards to AbstractJob
 * and declares MCDException. getPrimitiveExecutor returns the JobExecutor singleton. setSession,
 * setSessionByFlashKey and setSessionByName each throw the unsupported exception, so this class
 * never attaches a session to the job.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbFlashSession;
import asam.d.MCDException;
import asam.d.MCDFlashJob;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.primitives.JobExecutor;
import com.torvatec.prodias.util.Unsupported;

@Unsupported("FLASH-NOT")
public class FlashJob
        extends AbstractJob
        implements MCDFlashJob {
    public FlashJob(EventHandlerSupport pParentEventHandler,
                    JobProcessor pJobProcessor,
                    MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
                    MCDLogicalLink pMCDLogicalLink,
                    MCDRequest pMCDRequest,
                    CodecProcessor pCodecProcessor)
            throws MCDException {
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
        return 1200;
    }

    /**
     * Returns the shared JobExecutor instance rather than a new one, so all jobs of this kind
     * share one executor object.
     */
    @Override
    public PrimitiveExecutor getPrimitiveExecutor() {
        return JobExecutor.JOB_EXECUTOR;
    }

    /**
     * The three session setters ignore their argument, including null or an empty key or name, and
     * throw before anything is looked up.
     */
    @Override
    @Unsupported("FLASH-NOT")
    public void setSession(MCDDbFlashSession pFlashSession)
            throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    @Override
    @Unsupported("FLASH-NOT")
    public void setSessionByFlashKey(String pFlashKeyString)
            throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    @Override
    @Unsupported("FLASH-NOT")
    public void setSessionByName(String pFlashSessionName)
            throws MCDException {
        throw SystemException.createUnsupportedException();
    }
}
