// Stand-in for the list entries job of the ECUs' job library (vehicle data that can't be had): the single-ECU
// job REQUEST_LIST_ENTRIES of the stand-in ODX.
package vehicle;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Lists the ECU's individual data memory objects (IDR_READ_MEMORY_OBJECTS) in LIST_ENTRIES: each its id
 * (CONTROL_ID, 2 bytes) and size (MEMORY_SIZE, 4 bytes), the last one the final entry; each kept over coding,
 * flashing and an exchange (use cases 0x07, byte 1 of APPLICATION_SPECIFIC_PARAMETER), no processing times.
 * STATUS_REQUEST_LIST_ENTRY is OK.
 */
public class RequestListEntriesJob extends IdrBackupJob {

    private byte[] mObjects;

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) {
        // the ECU's list does not depend on the series or the I-step the engine may give
    }

    @Override
    protected JobErrorCode executeLogic() {
        try {
            ResponseWrapper response = new ResponseWrapper();
            JobErrorCode errorCode = service("IDR_READ_MEMORY_OBJECTS", null, response);
            if (errorCode == JobErrorCode.NO_ERROR) {
                mObjects = JobHelpers.getDataRecordFromResult(response.content, "MEMORY_OBJECTS");
            }
            return errorCode;
        } catch (MCDException e) {
            setErrorDescriptionAndSeverity(e);
            return JobErrorCode.EXCEPTION;
        }
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameters entries = pResponse.getResponseParameters().getItemByName("LIST_ENTRIES").getParameters();
        for (int at = 0; at + 4 <= mObjects.length;) {
            int length = ((mObjects[at + 2] & 0xFF) << 8) | (mObjects[at + 3] & 0xFF);
            MCDResponseParameters entry = entries.addElement().getParameters();
            for (String name : new String[] {"DOWNLOAD_PRE_PROCESSING_TIME", "DOWNLOAD_POST_PROCESSING_TIME",
                "UPLOAD_PRE_PROCESSING_TIME", "UPLOAD_POST_PROCESSING_TIME", "MEMORY_SIZE_LENGTH", "MEMORY_OBJ_IDENTIFIER_AFID"}) {
                MCDValue value = mJobApi.createValue(11);
                // the size in 4 bytes, the identifier in 2 (high and low nibble)
                value.setUint32(name.equals("MEMORY_SIZE_LENGTH") ? 4 : name.equals("MEMORY_OBJ_IDENTIFIER_AFID") ? 0x42 : 0);
                entry.getItemByName(name).setValue(value);
            }
            at += 4 + length;
            entry.getItemByName("STATUS_OF_ENTRY").setValue(string(at + 4 <= mObjects.length ? "valid not final list entry" : "final list entry"));
            entry.getItemByName("CONTROL_ID").setValue(bytes(Arrays.copyOfRange(mObjects, at - 4 - length, at - 2 - length)));
            entry.getItemByName("MEMORY_SIZE").setValue(bytes(ByteBuffer.allocate(4).putInt(length).array()));
            entry.getItemByName("APPLICATION_SPECIFIC_PARAMETER").setValue(bytes(new byte[] {0, 0x07, 0, 0}));
        }
        pResponse.getResponseParameters().getItemByName("STATUS_REQUEST_LIST_ENTRY").setValue(string("OK"));
    }

    private MCDValue bytes(byte[] pBytes) throws MCDException {
        MCDValue value = mJobApi.createValue(3);
        value.setBytefield(pBytes);
        return value;
    }

    private MCDValue string(String pText) throws MCDException {
        MCDValue value = mJobApi.createValue(14);
        value.setUnicode2string(pText);
        return value;
    }
}
