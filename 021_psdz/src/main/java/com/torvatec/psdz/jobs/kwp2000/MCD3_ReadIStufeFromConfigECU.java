/*
 * Reads one ECU's IStufe data with readDataByCommonIdentifier using the "IStep" identifier. After
 * a positive response it splits the "RCI_" bytes into three decimal strings for the ship, current
 * and last levels. The strings go out under IS_SH, IS_CU and IS_LA in the output map, and the MCD
 * response gets parameters of those names, each set to a new value from mJobApi.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_ReadIStufeFromConfigECU extends AbstractKWP2000SingleECUJob
{
    /**
     * Common identifier passed to readDataByCommonIdentifier, not a response parameter name.
     */
    private static final String ISTUFE_IDENT = "IStep";
    /**
     * Decimal strings set only by setIStufeFromResponse; null until a read succeeds.
     */
    private String mIStufeCurrent;
    private String mIStufeLast;
    private String mIStufeShip;

    /**
     * Decodes the "RCI_" bytes into three decimal strings, each built from a low byte followed by
     * a high byte. For example, 0x34 and 0x12 at indexes 0 and 1 give 256*0x12+0x34 = 4660 as the
     * ship level. At least 6 bytes are needed. Fewer throws ArrayIndexOutOfBoundsException, which
     * is not an MCDException and so escapes executeLogic.
     */
    private void setIStufeFromResponse(final MCDResponse pResponse) throws MCDException
    {
        MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("RCI_");
        byte[] istufe = respParam.getValue().getBytefield();
        mIStufeShip = String.valueOf(256 * (istufe[1] & 0xFF) + (istufe[0] & 0xFF));
        mIStufeCurrent = String.valueOf(256 * (istufe[3] & 0xFF) + (istufe[2] & 0xFF));
        mIStufeLast = String.valueOf(256 * (istufe[5] & 0xFF) + (istufe[4] & 0xFF));
    }

    protected JobErrorCode executeLogic()
    {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        try
        {
            @SuppressWarnings("rawtypes")
            ResponseWrapper posResponse = new ResponseWrapper();
            mContext = "service " + ServiceNames.READ_DATA_BY_COMMON_ID;
            MCDResult serviceResult = mKWP2000Services.readDataByCommonIdentifier(mLogicalLink, ISTUFE_IDENT);
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            // The decode runs only after a positive response, so a failed service leaves all three
            // strings at their earlier values.
            if (errorCode == JobErrorCode.NO_ERROR)
            {
                setIStufeFromResponse(posResponse.content);
            }
        }
        catch (MCDException e)
        {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }

        return errorCode;
    }

    @SuppressWarnings("rawtypes")
    protected void readInputParameters(Map pInputParameters)
    {
        // no input parameters for this job
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void addOutputParameters(Map pOutputParameters)
    {
        // IS_CU carries bytes 2 and 3, IS_LA bytes 4 and 5, and IS_SH bytes 0 and 1 of the decoded
        // field.
        pOutputParameters.put("IS_CU", mIStufeCurrent);
        pOutputParameters.put("IS_LA", mIStufeLast);
        pOutputParameters.put("IS_SH", mIStufeShip);
    }

    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
    {
        super.readRequestParameters(pRequestParameters);
    }

    protected void addResponseParameters(MCDResponse pResponse) throws MCDException
    {
        MCDResponseParameters respParams = pResponse.getResponseParameters();
        MCDValue istufeCurrent = mJobApi.createValue(14);
        respParams.getItemByName("IS_CU").setValue(istufeCurrent);

        MCDValue istufeLast = mJobApi.createValue(14);
        respParams.getItemByName("IS_LA").setValue(istufeLast);

        MCDValue istufeShip = mJobApi.createValue(14);
        respParams.getItemByName("IS_SH").setValue(istufeShip);
    }
}
