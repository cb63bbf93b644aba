// Stand-in for the light ID restore job of the ECUs' job library (vehicle data that can't be had): the single-ECU
// job WRITE_INDIV_DATA of the stand-in ODX.
package vehicle;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;

import com.torvatec.psdz.jobs.JobErrorCode;

import java.util.Map;

/**
 * Writes each data record of its DIDS and DRECS (same order, as {@link ReadIndivDataJob} answers them) back to
 * the ECU's memory object of that id (IDR_WRITE_MEMORY_OBJECT); the first record the ECU refuses ends the job.
 */
public class WriteIndivDataJob extends ReadIndivDataJob {

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        MCDRequestParameters dids = pRequestParameters.getItemByName("DIDS").getParameters();
        MCDRequestParameters drecs = pRequestParameters.getItemByName("DRECS").getParameters();
        for (long i = 0; i < dids.getCount(); i++) {
            mRecords.put((int) dids.getItemByIndex(i).getParameters().getItemByName("DID").getValue().getUint32(),
                    drecs.getItemByIndex(i).getParameters().getItemByName("DREC").getValue().getBytefield());
        }
    }

    @Override
    protected JobErrorCode executeLogic() {
        try {
            for (Map.Entry<Integer, byte[]> record : mRecords.entrySet()) {
                JobErrorCode errorCode = writeMemoryObject(record.getKey(), record.getValue());
                if (errorCode != JobErrorCode.NO_ERROR) {
                    return errorCode;
                }
            }
            return JobErrorCode.NO_ERROR;
        } catch (MCDException e) {
            setErrorDescriptionAndSeverity(e);
            return JobErrorCode.EXCEPTION;
        }
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        // the job answers no data
    }
}
