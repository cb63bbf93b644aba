package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.domain.batch.BatchLogger;
import com.torvatec.esys.domain.psdz.PsdzEcu;

/**
 * Chooses the mileage (GWSZ) of a TAL execution: read from the vehicle if so configured, else the
 * configured value. A failed read falls back to the configured value and keeps its message.
 */
public class GwszBatchLogicHelper
{
    private final BatchLogger batchLogger;

    private String exceptionMessage;

    public GwszBatchLogicHelper()
    {
        this(null);
    }

    public GwszBatchLogicHelper(BatchLogger batchLogger)
    {
        this.batchLogger = batchLogger;
    }

    /**
     * @param readMileageFromGwsz read the mileage from the vehicle
     * @param mileage the configured mileage, may be null (then 0)
     */
    public int getGwszValue(boolean readMileageFromGwsz, String mileage)
    {
        exceptionMessage = null;
        if (readMileageFromGwsz)
        {
            try
            {
                return PsdzEcu.getInstance().getGWSZ();
            }
            catch (Exception ex)
            {
                exceptionMessage = ex.getLocalizedMessage();
                if (batchLogger != null)
                {
                    batchLogger.logConsole("Reading mileage from GWSZ failed: " + exceptionMessage, true); //$NON-NLS-1$
                }
            }
        }
        return (mileage == null) ? 0 : Integer.parseInt(mileage.trim());
    }

    /**
     * @return the message of the failed read of the last call, or null
     */
    public String getExceptionMessage()
    {
        return exceptionMessage;
    }
}
