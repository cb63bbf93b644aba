// Stand-in for the light ID backup job of the ECUs' job library (vehicle data that can't be had): the single-ECU
// job READ_INDIV_DATA of the stand-in ODX.
package vehicle;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.JobErrorCode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the ECU's individual data memory objects (IDR_READ_MEMORY_OBJECTS) and answers them as data records,
 * the data itself instead of files: the ids in DIDS, the data in DRECS (same order).
 */
public class ReadIndivDataJob extends IdrBackupJob {

    protected final Map<Integer, byte[]> mRecords = new LinkedHashMap<Integer, byte[]>();

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        // the job takes no input
    }

    @Override
    protected JobErrorCode executeLogic() {
        try {
            return readMemoryObjects(mRecords);
        } catch (MCDException e) {
            setErrorDescriptionAndSeverity(e);
            return JobErrorCode.EXCEPTION;
        }
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameters dids = pResponse.getResponseParameters().getItemByName("DIDS").getParameters();
        MCDResponseParameters drecs = pResponse.getResponseParameters().getItemByName("DRECS").getParameters();
        for (Map.Entry<Integer, byte[]> record : mRecords.entrySet()) {
            MCDValue did = mJobApi.createValue(7);
            did.setInt32(record.getKey());
            dids.addElement().getParameters().getItemByName("DID").setValue(did);
            MCDValue drec = mJobApi.createValue(3);
            drec.setBytefield(record.getValue());
            drecs.addElement().getParameters().getItemByName("DREC").setValue(drec);
        }
    }
}
