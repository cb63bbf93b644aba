// Stand-in for the feature-activation token job of the ECUs' job library (vehicle data that can't be had):
// the single-ECU job SFA_WRITE_SECURE_TOKENS of the stand-in ODX.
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

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the tokens of its SECURE_TOKENS field (FEATURE_ID, TOKEN_ID, TOKEN) to the ECU in one token
 * transfer, each part with its length in front, and answers the tokens the ECU refused in the
 * field FAILED_FEATURES (FAILED_TOKEN_ID, FAILED_FEATURE_ID).
 */
public class SfaWriteSecureTokensJob extends AbstractSingleECUJob {

    private final ByteArrayOutputStream mTokens = new ByteArrayOutputStream();
    private final Map<String, String> mFailed = new LinkedHashMap<String, String>();

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
        MCDRequestParameters tokens = pRequestParameters.getItemByName("SECURE_TOKENS").getParameters();
        for (long i = 0; i < tokens.getCount(); i++) {
            MCDRequestParameters token = tokens.getItemByIndex(i).getParameters();
            write(token.getItemByName("FEATURE_ID").getValue().getUnicode2string().getBytes(StandardCharsets.US_ASCII), 1);
            write(token.getItemByName("TOKEN_ID").getValue().getBytefield(), 1);
            write(token.getItemByName("TOKEN").getValue().getBytefield(), 2);
        }
    }

    private void write(byte[] pPart, int pLengthBytes) {
        if (pLengthBytes == 2) {
            mTokens.write(pPart.length >> 8);
        }
        mTokens.write(pPart.length);
        mTokens.write(pPart, 0, pPart.length);
    }

    @Override
    protected JobErrorCode executeLogic() {
        try {
            MCDDiagComPrimitive transfer = mLogicalLink.createDiagComPrimitiveByName("SFA_TOKEN_TRANSFER");
            ResponseWrapper response = new ResponseWrapper();
            JobErrorCode errorCode;
            try {
                transfer.getRequest().getRequestParameters().getItemByName("TOKEN_DATA").createValue()
                        .setBytefield(mTokens.toByteArray());
                errorCode = extractPositiveResponse(transfer.executeSync(), response, JobErrorCode.NO_ERROR);
            } finally {
                mLogicalLink.removeDiagComPrimitive(transfer);
            }
            if (errorCode == JobErrorCode.NO_ERROR) {
                byte[] failed = JobHelpers.getDataRecordFromResult(response.content, "FAILED_DATA");
                for (int at = 0; at < failed.length;) {
                    String token = new String(failed, at + 1, failed[at] & 0xFF, StandardCharsets.ISO_8859_1);
                    at += 1 + (failed[at] & 0xFF);
                    mFailed.put(token, new String(failed, at + 1, failed[at] & 0xFF, StandardCharsets.US_ASCII));
                    at += 1 + (failed[at] & 0xFF);
                }
            }
            return errorCode;
        } catch (MCDException e) {
            setErrorDescriptionAndSeverity(e);
            return JobErrorCode.EXCEPTION;
        }
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameters failedFeatures = pResponse.getResponseParameters().getItemByName("FAILED_FEATURES")
                .getParameters();
        for (Map.Entry<String, String> failed : mFailed.entrySet()) {
            MCDResponseParameters entry = failedFeatures.addElement().getParameters();
            MCDValue token = mJobApi.createValue(3);
            token.setBytefield(failed.getKey().getBytes(StandardCharsets.ISO_8859_1));
            entry.getItemByName("FAILED_TOKEN_ID").setValue(token);
            entry.getItemByName("FAILED_FEATURE_ID").setValue(text(failed.getValue()));
        }
    }

    private MCDValue text(String pText) throws MCDException {
        MCDValue value = mJobApi.createValue(14);
        value.setUnicode2string(pText);
        return value;
    }

    @Override
    protected void readInputParameters(@SuppressWarnings("rawtypes") Map pInputParameters) {
        // the job takes its tokens from the request parameters only
    }

    @Override
    protected void addOutputParameters(@SuppressWarnings("rawtypes") Map pOutputParameters) {
        // the refused features go to the response parameters only
    }
}
