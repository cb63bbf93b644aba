/*
 * Brings an ECU into a state where it can be flashed and reports whether authentication is needed.
 * It sends TP and the normal traffic start, reads the flash times and programming status, and
 * resets the ECU first if it is in boot mode. It then requests diagnose mode. When the request is
 * accepted, the seed and auth values are left empty. When it is refused, the job fetches the
 * extended auth value and a seed for mTesterId. The needs flag, seed and auth value are written to
 * the output map or the MCD response afterwards.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.util.progutil.DataConversionHelper;

import java.util.Map;

public class AbstractPrepareECUforFlashOrBLUpdate extends AbstractKWP2000SingleECUJob
{
    private boolean mCheckProgrammingCounter;
    /**
     * Seed bytes from REYS_SGRND in the authentication branch, or an empty array when diagnose
     * mode is accepted.
     */
    private byte[] mSeed;
    private byte[] mExtendedAuthValue;
    /**
     * Tester ID converted from bytes to a long and sent with the seed request.
     */
    private long mTesterId;
    /**
     * True when the diagnose mode request was sent and did not end in NO_ERROR.
     */
    private boolean mNeedsAuthentication;
    
    protected boolean mIsPrepareECUforBLUpdate = false;
    
    protected JobErrorCode executeLogic()
    {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult serviceResult;

        try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            
            // TP
            mContext = new StringBuffer().append("service ").append(ServiceNames.TP.getLongName()).toString();
            // The TP and normal-traffic results are not examined, so errorCode is still NO_ERROR
            // when the flash times are read.
            serviceResult = mKWP2000Services.TP(mLogicalLink);
            
            // NDR-Start
            mContext = new StringBuffer().append("service ").append(ServiceNames.NORMALER_DATENVERKEHR_START.getLongName()).toString();
            serviceResult = mKWP2000Services.NORMALER_DATENVERKEHR_Start(mLogicalLink);
            
            // read flash times
            long resetTimeMs = 0;
            if (errorCode == JobErrorCode.NO_ERROR)
            {
                mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_ZEITEN_LESEN.getLongName()).toString();
                serviceResult = mKWP2000Services.FLASH_ZEITEN_LESEN(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }
            if (errorCode == JobErrorCode.NO_ERROR)
            {
                // The reset time serves as the wait after the reset and again after diagnose mode
                // is accepted.
                resetTimeMs = mKWP2000Services.getResetTimeMS(posResponse.content);
            }
            
            // get programming status
            boolean isInBootMode = false;
            if (errorCode == JobErrorCode.NO_ERROR)
            {
                ProgrammingState status = new ProgrammingState();
                errorCode = getProgrammingStatus(mLogicalLink, status);
                // If reading the status fails, isInBootMode stays false and the reset is skipped.
                isInBootMode = status.isInBootMode();
            }            
            
            // Any failure up to here skips the reset and diagnose mode. It is then returned as the
            // job error, since the authentication branch needs a diagnose mode request.
            if (isInBootMode)
            {
                // steuergeräte reset
                mContext = new StringBuffer().append("service ").append(ServiceNames.STEUERGERAETE_RESET.getLongName()).toString();
                serviceResult = mKWP2000Services.STEUERGERAETE_RESET(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);                
               
                // reset and wait (if positive response)
                if (posResponse.isPositiveResponse())
                {
                    try
                    {
                        // A reset time of 0 returns at once; an interruption ends the wait early
                        // and is swallowed.
                        Thread.sleep(resetTimeMs); // sleep for reset time                      
                    }
                    catch (InterruptedException e)
                    {
                        // ignore
                    }
                }
            }
            
            // diagnosemode
            boolean diagnoseModeRequested = false;
            if (errorCode == JobErrorCode.NO_ERROR)
            {
                // Tells a refused diagnose mode request apart from an earlier failure, which
                // reaches neither branch below.
                diagnoseModeRequested = true;
                mContext = new StringBuffer().append("service ").append(ServiceNames.DIAGNOSE_MODE_CAN.getLongName()).toString();
                serviceResult = mKWP2000Services.DIAGNOSE_MODE_CAN(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }
            
            
                     
            // diagnose mode accepted: no authentication needed
            if (errorCode == JobErrorCode.NO_ERROR)
            {
                mNeedsAuthentication = false;
                // Empty arrays rather than null, so the outputs stay defined when no
                // authentication is needed.
                mSeed = new byte[0];
                mExtendedAuthValue = new byte[0];
                try {
                    Thread.sleep(resetTimeMs);
                }
                catch (InterruptedException e)
                {
                    // do nothing
                }
            }
            else if (diagnoseModeRequested)
            {
                // ecu requires authentication
                mNeedsAuthentication = true;
                
                // get extended auth value
                ExtendedAuthValueWrapper extendedAuthValueWrapper = new ExtendedAuthValueWrapper();
                // This overwrites the diagnose mode error, so the job result depends only on the
                // authentication steps that follow.
                errorCode = requestExtendedAuthValue(mLogicalLink, extendedAuthValueWrapper);
                mExtendedAuthValue = extendedAuthValueWrapper.getContent();
                                                
                if (errorCode == JobErrorCode.NO_ERROR)
                {
                    // Authentisierung Zufallszahl lesen
                    mContext = new StringBuffer().append("service ").append(ServiceNames.AUTHENTISIERUNG_ZUFALLSZAHL_LESEN.getLongName()).toString();
                    // The seed is requested only after the extended auth value was obtained
                    // without error.
                    serviceResult = mKWP2000Services.AUTHENTISIERUNG_ZUFALLLSZAHL_LESEN(mLogicalLink, mTesterId);
                    errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                }
                
                if (errorCode == JobErrorCode.NO_ERROR)
                {
                    MCDResponseParameters respParams = posResponse.content.getResponseParameters();
                    MCDResponseParameter respParam = respParams.getItemByName("REYS_SGRND");
                    mSeed = respParam.getValue().getBytefield();                    
                }
            }

        } catch (MCDException ex) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(ex);
        }
        
        return errorCode;
    }

    protected void readInputParameters(Map inputParameters)
    {
        // The map must hold TesterID as a byte array and CheckProgrammingCounter as an Integer,
        // where any non-zero value means true.
        byte[] testerId = (byte[])inputParameters.get("TesterID");
        mTesterId = DataConversionHelper.byteFieldToLong(testerId);
        
        mCheckProgrammingCounter = (((Integer)inputParameters.get("CheckProgrammingCounter")).intValue() != 0);
    }

    protected void addOutputParameters(Map outputParameters)
    {
        // The flag is written as Integer 1 or 0; the seed and extended auth value go in as the
        // byte arrays set by executeLogic.
        outputParameters.put("needsAuthenticationFlag", new Integer(mNeedsAuthentication ? 1 : 0));
        outputParameters.put("Seed", mSeed);
        outputParameters.put("extendedAuthValue", mExtendedAuthValue);
    }

    protected void readRequestParameters(MCDRequestParameters requestParameters) throws MCDException
    {
        super.readRequestParameters(requestParameters);
        
        MCDRequestParameter reqParamTesterID = requestParameters.getItemByName("TesterID"); 
        byte[] testerId = reqParamTesterID.getValue().getBytefield();
        mTesterId = DataConversionHelper.byteFieldToLong(testerId);
        
        MCDRequestParameter reqParamCheckPC = requestParameters.getItemByName("CheckProgrammingCounter");
        mCheckProgrammingCounter = reqParamCheckPC.getValue().getInt32() != 0;
    }

    protected void addResponseParameters(MCDResponse response) throws MCDException
    {
        MCDResponseParameters respParams = response.getResponseParameters();
        
        MCDResponseParameter needsAuthFlagParam = respParams.getItemByName("needsAuthenticationFlag");
        // The flag is written as a uint32 of 1 or 0, and the seed and extended auth value as byte
        // fields, each through a value created by mJobApi.
        MCDValue needsAuthFlagValue = mJobApi.createValue(11);
        needsAuthFlagValue.setUint32(mNeedsAuthentication ? 1L : 0L);
        needsAuthFlagParam.setValue(needsAuthFlagValue);
        
        MCDResponseParameter seedParam = respParams.getItemByName("Seed");
        MCDValue seedValue = mJobApi.createValue(3);
        seedValue.setBytefield(mSeed);
        seedParam.setValue(seedValue);
        
        MCDResponseParameter extendedAuthValueParam = respParams.getItemByName("extendedAuthValue");
        MCDValue extendedAuthValue = mJobApi.createValue(3);
        extendedAuthValue.setBytefield(mExtendedAuthValue);
        extendedAuthValueParam.setValue(extendedAuthValue);
    }
}
