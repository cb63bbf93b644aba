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
import java.util.LinkedHashMap;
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
            Map<Integer, byte[]> objects = new LinkedHashMap<Integer, byte[]>();
            JobErrorCode errorCode = readMemoryObjects(objects);
            if (errorCode != JobErrorCode.NO_ERROR) {
                return errorCode;
            }
            String baseVariant = mLogicalLink.getDbObject().getDbLocation().getShortName().split("\\.")[0];
            // the link is named BASEVARIANT_ADDRESS...
            String prefix = mLogicalLink.getDbObject().getShortName().substring(0, baseVariant.length() + 3);
            for (Map.Entry<Integer, byte[]> object : objects.entrySet()) {
                try {
                    Files.write(new File(mDirectory, prefix + "_" + object.getKey() + ".idr").toPath(), object.getValue());
                } catch (IOException e) {
                    mFailed.add(id(object.getKey()));
                }
            }
            return JobErrorCode.NO_ERROR;
        } catch (MCDException e) {
            setErrorDescriptionAndSeverity(e);
            return JobErrorCode.EXCEPTION;
        }
    }

    /**
     * Reads the ECU's memory objects (IDR_READ_MEMORY_OBJECTS: each its id and length, 2 bytes each, then its data)
     * into the map by id, in the ECU's order.
     */
    protected JobErrorCode readMemoryObjects(Map<Integer, byte[]> pObjects) throws MCDException {
        ResponseWrapper response = new ResponseWrapper();
        JobErrorCode errorCode = service("IDR_READ_MEMORY_OBJECTS", null, response);
        if (errorCode == JobErrorCode.NO_ERROR) {
            byte[] objects = JobHelpers.getDataRecordFromResult(response.content, "MEMORY_OBJECTS");
            for (int at = 0; at + 4 <= objects.length;) {
                int length = ((objects[at + 2] & 0xFF) << 8) | (objects[at + 3] & 0xFF);
                pObjects.put(((objects[at] & 0xFF) << 8) | (objects[at + 1] & 0xFF), Arrays.copyOfRange(objects, at + 4, at + 4 + length));
                at += 4 + length;
            }
        }
        return errorCode;
    }

    /** Writes the data back to the ECU's memory object of that id (IDR_WRITE_MEMORY_OBJECT). */
    protected JobErrorCode writeMemoryObject(int pId, byte[] pData) throws MCDException {
        byte[] request = Arrays.copyOf(id(pId), 2 + pData.length);
        System.arraycopy(pData, 0, request, 2, pData.length);
        return service("IDR_WRITE_MEMORY_OBJECT", request, new ResponseWrapper());
    }

    /** @return the memory object's id as the ECU gives it: 2 bytes */
    static byte[] id(int pId) {
        return new byte[] {(byte) (pId >> 8), (byte) pId};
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
