/*
 * Runs a single-ECU diagnostic job in one of two ways: through the MCD job API with `execute`, or
 * with plain Java maps with `startJob`. Both paths store the link, read their parameters, then
 * call `executeLogic`. Any Throwable from `executeLogic` becomes an EXCEPTION error code with a
 * "FATAL ERROR" severity. `execute` then sends one final MCD result, holding either a positive
 * response filled by hooks or a negative response with ERROR_CODE, ERROR_DESC and ERROR_SEVERITY.
 * `startJob` writes the same outcome into the output map instead. `execute` also wraps the run in
 * a log4j NDC context of the form "<base variant> - <diag address>", which it pops on every exit
 * if it pushed it.
 */
package com.torvatec.psdz.jobs;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;
import asam.job.SingleEcuJobTemplate;

import java.util.Map;

import org.apache.log4j.NDC;

public abstract class AbstractSingleECUJob extends AbstractJob implements SingleEcuJobTemplate
{

        /**
          * Executes the single ECU job within the MCDJobApi.
          *
          * @param pRequestParameters the MCD request parameters
          * @param pJobApi the API job object to execute the MCD logic
          * @param pLogicalLink the logical link to the ECU
          * @param pJob the job to execute
          */
        public void execute(MCDRequestParameters pRequestParameters, MCDJobApi pJobApi, MCDLogicalLink pLogicalLink, MCDSingleEcuJob pJob) throws MCDException
        {
            mLogicalLink = pLogicalLink;
            mJobApi = pJobApi;
            mJob = pJob;
            // Holds whether an enclosing caller already pushed this same context. Only when it is
            // false does this method push, and then pop on each exit path, which keeps the NDC
            // stack balanced.
            boolean isLoggingContextSet = false; 
            readRequestParameters(pRequestParameters);
            // build the logging context "<base variant> - <diag address>" for this job
            String logicalLink = pLogicalLink.getDbObject().getShortName();
            String baseVariant = pLogicalLink.getDbObject().getDbLocation().getShortName();
            // Cuts the base variant name at its first dot, so "ABC.V1" becomes "ABC".
            if(baseVariant.indexOf(".") != -1)
                baseVariant = baseVariant.substring(0, baseVariant.indexOf("."));
            // The diag address is the two characters after the base variant name plus one
            // separator in the link name. For link "ABC_12_X" with base "ABC", startIndex is 4 and
            // the slice is "12". A link name shorter than startIndex + 2 makes substring throw
            // StringIndexOutOfBoundsException, which is not caught here.
            int startIndex = baseVariant.length() + 1;
            String diagAddress = logicalLink.substring(startIndex, startIndex + 2);
            try
            {
                // The parse only checks that the slice is hexadecimal and its value is discarded,
                // so "12" becomes "0x12".
                Integer.parseInt(diagAddress, 16);
                diagAddress = (new StringBuffer()).append("0x").append(diagAddress).toString();
            }
            catch (NumberFormatException nfe)
            {
                diagAddress = null;
            }
            // Falls back to the link name up to its first underscore, so "ABC_ZZ_X" gives "ABC". A
            // name with no underscore makes substring throw, because indexOf returns -1.
            if(diagAddress == null)
                diagAddress = logicalLink.substring(0, logicalLink.indexOf("_"));
            // The check uses indexOf, so the context string counts as set if it appears anywhere
            // in the current NDC text.
            isLoggingContextSet = NDC.get() != null && NDC.get().indexOf((new StringBuffer()).append(baseVariant).append(" - ").append(diagAddress).toString()) != -1;
            if(!isLoggingContextSet)
                NDC.push((new StringBuffer()).append(baseVariant).append(" - ").append(diagAddress).toString());
            mLog.log(Appender.DEBUG, (new StringBuffer()).append(getClass().toString()).append(" started").toString());
            JobErrorCode errCode = JobErrorCode.NO_ERROR;
            try
            {
                errCode = executeLogic();
            }
            catch(Throwable throwable)
            {
                errCode = JobErrorCode.EXCEPTION;
                mErrorDescription = (new StringBuffer()).append(mJobName).append(" threw ").append(throwable).toString();
                mErrorSeverity = "FATAL ERROR";
            }
            MCDResult result = null;
            MCDValue returnValue = null;
            if(errCode == JobErrorCode.NO_ERROR)
            {
                try
                {
                    // The result carries exactly one response, added below and read back at index
                    // 0.
                    result = pJob.createResult(1794, 0, "", 0, "", 2049);
                    MCDResponses responses = result.getResponses();
                    responses.add(mLogicalLink.getDbObject().getDbLocation(), true);
                    MCDResponse positiveResponse = responses.getItemByIndex(0L);
                    addPosResponseMessageParameter(positiveResponse);
                    addResponseParameters(positiveResponse);
                }
                catch(MCDException e)
                {
                    MCDError mcdError = e.getError();
                    // Rebuilds the exception through the job API, keeping the original code,
                    // descriptions, vendor code and severity and prefixing the job name to the
                    // vendor text. The NDC is popped by hand before throwing because this exit
                    // skips the finally block at the end.
                    MCDException throwException = mJobApi.createException(e.getObjectType(), mcdError.getCode(), mcdError.getCodeDescription(), mcdError.getVendorCode(), (new StringBuffer()).append(mJobName).append(" failed in creating job result or positive response: ").append(e.getError().getVendorCodeDescription()).toString(), mcdError.getSeverity());
                    mLog.log(Appender.WARN, (new StringBuffer()).append(getClass().toString()).append(" failed with ").append(buildErrorMessage(throwException.getError())).toString());
                    if(!isLoggingContextSet)
                        NDC.pop();
                    throw throwException;
                }
            } else
            {
                try
                {
                    result = pJob.createResult(1794, 0, "", 0, "", 2049);
                    MCDResponses responses = result.getResponses();
                    responses.add(mLogicalLink.getDbObject().getDbLocation(), false);
                    MCDResponse negativeResponse = responses.getItemByIndex(0L);
                    MCDResponseParameter respParam = negativeResponse.getResponseParameters().getItemByName("ERROR_CODE");
                    // Each of the three error strings gets its own freshly created value rather
                    // than reusing one value object.
                    returnValue = mJobApi.createValue(14);
                    returnValue.setUnicode2string(errCode.getDescription());
                    respParam.setValue(returnValue);
                    respParam = negativeResponse.getResponseParameters().getItemByName("ERROR_DESC");
                    returnValue = mJobApi.createValue(14);
                    returnValue.setUnicode2string(mErrorDescription);
                    respParam.setValue(returnValue);
                    respParam = negativeResponse.getResponseParameters().getItemByName("ERROR_SEVERITY");
                    returnValue = mJobApi.createValue(14);
                    returnValue.setUnicode2string(mErrorSeverity);
                    respParam.setValue(returnValue);
                }
                catch(MCDException e)
                {
                    MCDError mcdError = e.getError();
                    MCDException throwException = mJobApi.createException(e.getObjectType(), mcdError.getCode(), mcdError.getCodeDescription(), mcdError.getVendorCode(), (new StringBuffer()).append(mJobName).append(" failed in creating job result or negative response: ").append(e.getError().getVendorCodeDescription()).toString(), mcdError.getSeverity());
                    mLog.log(Appender.WARN, (new StringBuffer()).append(getClass().toString()).append(" failed with ").append(buildErrorMessage(throwException.getError())).toString());
                    if(!isLoggingContextSet)
                        NDC.pop();
                    throw throwException;
                }
            }
            // The finally block pops the pushed context even if sendFinalResult throws.
            try
            {
                mJobApi.sendFinalResult(result);
                mLog.log(Appender.DEBUG, (new StringBuffer()).append(getClass().toString()).append(" finished").toString());
            }
            finally
            {
                if(!isLoggingContextSet)
                    NDC.pop();
            }
        }

        /**
          * Read the request parameters and set the member variables.
          */
        protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
        {
            // A missing or mistyped LogLevel parameter only logs a warning, and the job keeps its
            // current log level. If the level cannot be set, logVersionInfo is skipped as well.
            try
            {
                MCDRequestParameter logLevelParam = pRequestParameters.getItemByName("LogLevel");
                mLog.setLevel(Appender.getLevel(logLevelParam.getValue().getInt32()));
                logVersionInfo();
            }
            catch(Exception exception)
            {
                mLog.log(Appender.WARN, (new StringBuffer()).append("log level for ").append(mJobName).append("could not be set!").toString());
            }
        }

        /**
          * Runs the job with basic Java type input and output maps.
          *
          * @param logicalLink the logical link to be connected to the ECU
          * @param inputParameters the input parameters as a basic Java type map with keys of type java
          *            String and values of type java Byte, Short, Integer, Long, Float, Double, String or nested
          *            java Map, where the nested map fulfills the above condition too
          * @param outputParameters the output parameters are passed as a basic Java type map with keys of type java
          *            String and values of type java Byte, Short, Integer, Long, Float, Double, String or nested
          *            java Map, where the nested map fulfills the above condition too
          */
        public void startJob(MCDLogicalLink logicalLink, Map inputParameters, Map outputParameters)
        {
            // This path sets only mLogicalLink; mJobApi and mJob stay as they were, and no NDC
            // context is pushed. On failure the output map receives exactly the keys ErrorCode,
            // ErrorDescription and ErrorSeverity, and addOutputParameters is not called.
            mLogicalLink = logicalLink;
            readInputParameters(inputParameters);
            JobErrorCode errCode = JobErrorCode.NO_ERROR;
            try
            {
                errCode = executeLogic();
            }
            catch(Throwable throwable)
            {
                errCode = JobErrorCode.EXCEPTION;
                mErrorDescription = (new StringBuffer()).append(mJobName).append(" threw ").append(throwable).toString();
                mErrorSeverity = "FATAL ERROR";
            }
            if(errCode == JobErrorCode.NO_ERROR)
            {
                addOutputParameters(outputParameters);
            } else
            {
                outputParameters.put("ErrorCode", errCode.getDescription());
                outputParameters.put("ErrorDescription", mErrorDescription);
                outputParameters.put("ErrorSeverity", mErrorSeverity);
            }
        }
}
