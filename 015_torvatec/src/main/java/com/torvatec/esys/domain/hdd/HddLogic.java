package com.torvatec.esys.domain.hdd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.IAbortable;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;

import org.apache.log4j.Logger;

/**
 * HDD update (navigation and entertainment data, NAVD/ENTD) of the vehicle from a URL, through the
 * engine's HDD update execution. The execution is polled until it ends and can be aborted.
 */
public class HddLogic implements IAbortable
{
    private static final Logger LOGGER = Logger.getLogger(HddLogic.class);

    private static final long POLL_INTERVAL = 500L;

    private boolean includeENTD;

    private boolean includeNAVD;

    private volatile String executionId;

    private volatile boolean finished = true;

    public void setIncludeENTD(boolean includeENTD)
    {
        this.includeENTD = includeENTD;
    }

    public void setIncludeNAVD(boolean includeNAVD)
    {
        this.includeNAVD = includeNAVD;
    }

    public boolean isFinished()
    {
        return finished;
    }

    /**
     * Runs the HDD update of the TAL and returns the TAL with its execution results.
     */
    public TAL executeHddUpdateSync(Tal tal, String url, String vin) throws EsysException
    {
        finished = false;
        try
        {
            executionId = PsdzProgramming.getInstance().executeHDDUpdate(tal, vin, url);
            TAL status = PsdzProgramming.getInstance().requestExecutionStatus(executionId);
            while ((status.getExecutionStatus() == TALExecutionStatus.RUNNING)
                    || (status.getExecutionStatus() == TALExecutionStatus.EXECUTABLE))
            {
                TimeUtils.sleep(POLL_INTERVAL);
                status = PsdzProgramming.getInstance().requestExecutionStatus(executionId);
            }
            String releasedId = executionId;
            executionId = null;
            PsdzProgramming.getInstance().release(releasedId);
            LOGGER.info("HDD update finished: " + status.getExecutionStatus()); //$NON-NLS-1$
            return status;
        }
        finally
        {
            String id = executionId;
            executionId = null;
            finished = true;
            if (id != null)
            {
                try
                {
                    PsdzProgramming.getInstance().release(id);
                }
                catch (Exception ex)
                {
                    LOGGER.warn("Release of HDD update execution failed", ex); //$NON-NLS-1$
                }
            }
        }
    }

    /**
     * Starts the HDD update of the vehicle in its own thread: the engine's HDD update TAL from the
     * vehicle's SVT without the units of the selected data kinds (ENTD/NAVD) to the vehicle's SVT,
     * so that each such unit is loaded anew from the URL.
     */
    public void executeHddUpdateAsync(final String url, final IProgress monitor) throws EsysException
    {
        final String vin = VCMUtils.readVinFromVCM();
        final SvtLogic svtLogic = new SvtLogic();
        svtLogic.readSvtActualEcu();
        final SVT current = svtLogic.getModelAsPsdz();
        for (ECU ecu : current.getECUList())
        {
            ecu.getSVK().getSGBMIDs().removeIf(id -> (includeNAVD && id.getProcessClass() == ProcessClass.PC_NAVD)
                    || (includeENTD && id.getProcessClass() == ProcessClass.PC_ENTD));
        }
        final TalLogic talLogic = new TalLogic();
        talLogic.open(PsdzLogic.getInstance().requestHDDUpdateTAL(current, svtLogic.getModelAsPsdz(), new VIN(vin)).getAsXML());
        monitor.beginTask("HDD update " + url + (includeNAVD ? " NAVD" : "") + (includeENTD ? " ENTD" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        finished = false;
        new Thread("HddUpdate") //$NON-NLS-1$
        {
            @Override
            public void run()
            {
                try
                {
                    TAL result = executeHddUpdateSync((Tal) talLogic.getModel(), url, vin);
                    monitor.beginTask("HDD update: " + result.getExecutionStatus()); //$NON-NLS-1$
                }
                catch (EsysException ex)
                {
                    LOGGER.error("HDD update failed", ex); //$NON-NLS-1$
                    monitor.beginTask(ex.getLocalizedMessage());
                }
                finally
                {
                    monitor.setFinished();
                }
            }
        }.start();
    }

    /**
     * Cancels a running HDD update.
     */
    public void stop() throws EsysException
    {
        String id = executionId;
        if (id != null)
        {
            PsdzProgramming.getInstance().cancel(id);
        }
    }

    @Override
    public boolean abortTalExecution() throws EsysException
    {
        if (executionId == null)
        {
            return false;
        }
        stop();
        return true;
    }
}
