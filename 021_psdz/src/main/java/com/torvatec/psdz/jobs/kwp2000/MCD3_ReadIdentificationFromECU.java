/*
 * Reads an ECU's identification over KWP2000 into an ECUIdentParams holder and publishes it both
 * as a map and as MCD response parameters. executeLogic first sends IDENT and, for a long reply,
 * fills the holder from it. Then, for each of hardware number, hardware reference, program
 * reference and change index that is still not valid, it sends a dedicated read service. It then
 * always reads the current UIF, the data reference and the flash programming status, choosing the
 * dual- or single-stage variant from a database comparam. addOutputParameters and
 * addResponseParameters copy the holder's state out, so they only carry results once executeLogic
 * has run.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.HashMap;
import java.util.Map;

public class MCD3_ReadIdentificationFromECU extends AbstractKWP2000SingleECUJob {

    /**
     * Collects the values from every service reply in executeLogic; its isValid checks decide
     * which fallback services run, and both output methods read from it.
     */
    private ECUIdentParams mIdentParams = new ECUIdentParams();
    /**
     * Both output methods emit this under the name identCheckResult, as 1 for true and 0 for
     * false.
     */
    private boolean mIdentCheckResult = true;


    /**
     * No map inputs are read; the ECU is reached only through the inherited logical link.
     */
    @Override
    protected void readInputParameters(Map pInputParameters) {
    }

    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        pOutputParameters.put("identCheckResult", new Integer(mIdentCheckResult ? 1 : 0));
        // The identification values go into a nested map stored under Identifier, which the holder
        // fills, rather than into separate top-level entries.
        Map identData = new HashMap();
        mIdentParams.setParameters(identData);
        pOutputParameters.put("Identifier", identData);
    }

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameters respParams = pResponse.getResponseParameters();
        MCDResponseParameter identCheckResultParam = respParams.getItemByName("identCheckResult");
        // The job API creates the value, which is filled as a 32-bit integer and then attached to
        // the existing identCheckResult parameter.
        MCDValue identCheckResultValue = mJobApi.createValue(7);
        identCheckResultValue.setInt32(mIdentCheckResult ? 1 : 0);
        identCheckResultParam.setValue(identCheckResultValue);
        // The holder writes its own fields into the remaining response parameters through the same
        // job API.
        mIdentParams.setResponseParameters(mJobApi, respParams);
    }


    @Override
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        try {
            // One wrapper is reused for every service below, and each isPositiveResponse check
            // follows the extractPositiveResponse call for the service just sent.
            AbstractJob.ResponseWrapper response = new AbstractJob.ResponseWrapper();

            // mContext is reset to the current service's long name before every call, so it always
            // names the most recent service attempted.
            mContext = new StringBuffer().append("service ")
                               .append(ServiceNames.IDENT.getLongName())
                               .toString();
            MCDResult serviceResult = mKWP2000Services.IDENT(mLogicalLink);
            errorCode = extractPositiveResponse(serviceResult, response, errorCode);
            if (response.isPositiveResponse()) {
                int responseLength = response.content.getResponseMessage().getLength();
                // Only a reply length above 31 is parsed with the 58-byte layout: a length of 58
                // is parsed, but one of 20 is not. A short positive reply leaves the holder
                // unfilled, so the fallbacks below run.
                if (responseLength > 31) {
                    mLog.log(Appender.TRACE, "IDENT received long response");
                    mIdentParams.setFromIDENT58Bytes(response.content);
                }
            }

            // The hardware number has two fallbacks in order: PECUHN first, and the direct
            // hardware-number read only if PECUHN also gave no valid value.
            if (!mIdentParams.isValidHWNr()) {
                mLog.log(Appender.WARN, "no valid HWNr retrieved; try to retrieve HWNr from PECUHN");
                mContext = new StringBuffer().append("service ")
                                   .append(ServiceNames.PECUHN_LESEN.getLongName())
                                   .toString();
                serviceResult = mKWP2000Services.PECUHN_LESEN(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, response, errorCode);
                if (response.isPositiveResponse()) {
                    mIdentParams.setFromPECUHN(response.content);
                }
            }

            if (!mIdentParams.isValidHWNr()) {
                mLog.log(Appender.WARN, "no valid HWNr retrieved; try to read HWNr directly");
                mContext = new StringBuffer().append("service ")
                                   .append(ServiceNames.HARDWARENUMMER_LESEN.getLongName())
                                   .toString();
                serviceResult = mKWP2000Services.HARDWARENUMMER_LESEN(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, response, errorCode);
                if (response.isPositiveResponse()) {
                    mIdentParams.setFromHWNr(response.content);
                }
            }

            // Each remaining check stands alone, so a field that IDENT already filled skips its
            // service.
            if (!mIdentParams.isValidHWRef()) {
                mLog.log(Appender.WARN, "no valid HWRef retrieved; try to read HWRef directly from ECU");
                mContext = new StringBuffer().append("service ")
                                   .append(ServiceNames.HARDWARE_REFERENZ_LESEN.getLongName())
                                   .toString();
                serviceResult = mKWP2000Services.HARDWARE_REFERENZ_LESEN(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, response, errorCode);
                if (response.isPositiveResponse()) {
                    mIdentParams.setFromHWRef(response.content);
                }
            }

            if (!mIdentParams.isValidPrgRef()) {
                mLog.log(Appender.WARN, "no valid PrgRef retrieved; try to read PrgRef directly from ECU");
                mContext = new StringBuffer().append("service ")
                                   .append(ServiceNames.PROGRAMM_REFERENZ_LESEN.getLongName())
                                   .toString();
                serviceResult = mKWP2000Services.PROGRAMM_REFERENZ_LESEN(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, response, errorCode);
                if (response.isPositiveResponse()) {
                    mIdentParams.setFromProgRef(response.content);
                }
            }

            if (!mIdentParams.isValidChangeIndex()) {
                mLog.log(Appender.WARN, "no valid ChangeIndex retrieved; try to read ChangeIndex directly from ECU");
                mContext = new StringBuffer().append("service ")
                                   .append(ServiceNames.C_AEI_LESEN.getLongName())
                                   .toString();
                serviceResult = mKWP2000Services.C_AEI_LESEN(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, response, errorCode);
                if (response.isPositiveResponse()) {
                    mIdentParams.setFromCodingData(response.content);
                }
            }

            // The UIF and data-reference reads are unconditional and run after all fallbacks.
            mContext = new StringBuffer().append("service ")
                               .append(ServiceNames.AIF_AKTUELLES_LESEN.getLongName())
                               .toString();
            serviceResult = mKWP2000Services.AIF_AKTUELLES_LESEN(mLogicalLink);
            errorCode = extractPositiveResponse(serviceResult, response, errorCode);
            if (response.isPositiveResponse()) {
                mIdentParams.setFromUIF(response.content);
            }

            mContext = new StringBuffer().append("service ")
                               .append(ServiceNames.DATEN_REFERENZ_LESEN.getLongName())
                               .toString();
            serviceResult = mKWP2000Services.DATEN_REFERENZ_LESEN(mLogicalLink);
            errorCode = extractPositiveResponse(serviceResult, response, errorCode);
            if (response.isPositiveResponse()) {
                mIdentParams.setFromDataRef(response.content);
            }

            // Only a comparam value of exactly 1 selects the dual-stage status service; any other
            // value, 0 included, uses the single-stage one.
            long isDualStage = getDbComParamLongValue(mLogicalLink, "DUAL_STAGE_PRG");
            if (isDualStage == 1L) {

                mContext = new StringBuffer().append("service ")
                                   .append(ServiceNames.FLASH_PROGRAMMIER_STATUS_LESEN.getLongName())
                                   .toString();
                serviceResult = mKWP2000Services.FLASH_PROGRAMMIER_STATUS_LESEN(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, response, errorCode);
            } else {

                mContext = new StringBuffer().append("service ")
                                   .append(ServiceNames.FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE.getLongName())
                                   .toString();
                serviceResult = mKWP2000Services.FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, response, errorCode);
            }
            // Both branches fill the same wrapper, so this one check covers whichever status
            // service was sent.
            if (response.isPositiveResponse()) {
                mIdentParams.setFromIdentCheck(response.content);
            }


            // Failed or negative service replies never fail the job: the accumulated code is
            // discarded here, and only an MCDException yields a code other than NO_ERROR.
            errorCode = JobErrorCode.NO_ERROR;
        } catch (MCDException e) {
            // The exception details are recorded through the base class, and the holder keeps
            // whatever values were collected before the exception.
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        return errorCode;
    }
}
