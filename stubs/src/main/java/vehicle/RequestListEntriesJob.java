// Stand-in for the list entries job of the ECUs' job library (vehicle data that can't be had): the single-ECU
// job REQUEST_LIST_ENTRIES of the stand-in ODX.
package vehicle;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Lists the ECU's individual data memory objects (IDR_READ_MEMORY_OBJECTS) in LIST_ENTRIES: each its id
 * (CONTROL_ID, 2 bytes) and size (MEMORY_SIZE, 4 bytes), the last one the final entry; each kept over coding,
 * flashing and an exchange (use cases 0x07, byte 1 of APPLICATION_SPECIFIC_PARAMETER), no processing times.
 * STATUS_REQUEST_LIST_ENTRY is OK.
 */
public class RequestListEntriesJob extends ReadIndivDataJob {

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameters entries = pResponse.getResponseParameters().getItemByName("LIST_ENTRIES").getParameters();
        int left = mRecords.size();
        for (Map.Entry<Integer, byte[]> object : mRecords.entrySet()) {
            MCDResponseParameters entry = entries.addElement().getParameters();
            for (String name : new String[] {"DOWNLOAD_PRE_PROCESSING_TIME", "DOWNLOAD_POST_PROCESSING_TIME",
                "UPLOAD_PRE_PROCESSING_TIME", "UPLOAD_POST_PROCESSING_TIME", "MEMORY_SIZE_LENGTH", "MEMORY_OBJ_IDENTIFIER_AFID"}) {
                MCDValue value = mJobApi.createValue(11);
                // the size in 4 bytes, the identifier in 2 (high and low nibble)
                value.setUint32(name.equals("MEMORY_SIZE_LENGTH") ? 4 : name.equals("MEMORY_OBJ_IDENTIFIER_AFID") ? 0x42 : 0);
                entry.getItemByName(name).setValue(value);
            }
            entry.getItemByName("STATUS_OF_ENTRY").setValue(string(--left > 0 ? "valid not final list entry" : "final list entry"));
            entry.getItemByName("CONTROL_ID").setValue(bytes(id(object.getKey())));
            entry.getItemByName("MEMORY_SIZE").setValue(bytes(ByteBuffer.allocate(4).putInt(object.getValue().length).array()));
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
