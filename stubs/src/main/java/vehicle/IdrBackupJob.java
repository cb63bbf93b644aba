// Stand-in for the ID backup job of the ECUs' job library (vehicle data that can't be had): the single-ECU
// job IDR_BACKUP of the stand-in ODX.
package vehicle;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractSingleECUJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Reads the ECU's individual data memory objects (IDR_READ_MEMORY_OBJECTS) and saves each to a file
 * BASEVARIANT_ADDRESS_ID.idr (the id in decimal, as the engine takes it from the name) in its
 * BACKUP_DIRECTORY; the objects it could not save it answers in FAILED_MEMORY_OBJECT_IDS (2 bytes each).
 */
public class IdrBackupJob extends AbstractSingleECUJob {

    private String mDirectory;
    protected final List<byte[]> mFailed = new ArrayList<byte[]>();

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
        mDirectory = pRequestParameters.getItemByName("BACKUP_DIRECTORY").getValue().getUnicode2string();
    }

    @Override
    protected JobErrorCode executeLogic() {
        try {
            ResponseWrapper response = new ResponseWrapper();
            JobErrorCode errorCode = service("IDR_READ_MEMORY_OBJECTS", null, response);
            if (errorCode != JobErrorCode.NO_ERROR) {
                return errorCode;
            }
            byte[] objects = JobHelpers.getDataRecordFromResult(response.content, "MEMORY_OBJECTS");
            String baseVariant = mLogicalLink.getDbObject().getDbLocation().getShortName().split("\\.")[0];
            // the link is named BASEVARIANT_ADDRESS...
            String prefix = mLogicalLink.getDbObject().getShortName().substring(0, baseVariant.length() + 3);
            for (int at = 0; at + 4 <= objects.length;) {
                byte[] id = Arrays.copyOfRange(objects, at, at + 2);
                int length = ((objects[at + 2] & 0xFF) << 8) | (objects[at + 3] & 0xFF);
                try {
                    Files.write(new File(mDirectory, prefix + "_" + (((id[0] & 0xFF) << 8) | (id[1] & 0xFF)) + ".idr").toPath(),
                            Arrays.copyOfRange(objects, at + 4, at + 4 + length));
                } catch (IOException e) {
                    mFailed.add(id);
                }
                at += 4 + length;
            }
            return JobErrorCode.NO_ERROR;
        } catch (MCDException e) {
            setErrorDescriptionAndSeverity(e);
            return JobErrorCode.EXCEPTION;
        }
    }

    /** Runs the ECU's service, with the data parameter MEMORY_OBJECT when given. */
    protected JobErrorCode service(String pName, byte[] pData, ResponseWrapper pResponse) throws MCDException {
        MCDDiagComPrimitive service = mLogicalLink.createDiagComPrimitiveByName(pName);
        try {
            if (pData != null) {
                service.getRequest().getRequestParameters().getItemByName("MEMORY_OBJECT").createValue().setBytefield(pData);
            }
            return extractPositiveResponse(service.executeSync(), pResponse, JobErrorCode.NO_ERROR);
        } finally {
            mLogicalLink.removeDiagComPrimitive(service);
        }
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameters failed = pResponse.getResponseParameters().getItemByName("FAILED_MEMORY_OBJECT_IDS")
                .getParameters();
        for (byte[] id : mFailed) {
            MCDValue value = mJobApi.createValue(3);
            value.setBytefield(id);
            failed.addElement().getParameters().getItemByName("MEMORY_OBJECT_ID").setValue(value);
        }
    }

    @Override
    protected void readInputParameters(@SuppressWarnings("rawtypes") Map pInputParameters) {
        // the job takes its directory from the request parameters only
    }

    @Override
    protected void addOutputParameters(@SuppressWarnings("rawtypes") Map pOutputParameters) {
        // the failed memory objects go to the response parameters only
    }
}
