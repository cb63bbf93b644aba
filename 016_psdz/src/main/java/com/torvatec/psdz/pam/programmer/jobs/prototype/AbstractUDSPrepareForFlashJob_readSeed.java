package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.pam.programmer.DataRecord;

/**
 * Prepares the ECU for flashing and requests the security access seed.
 */
public class AbstractUDSPrepareForFlashJob_readSeed {

    /**
     * Constant for number of milliseconds in one second.
     */
    final static int MILLISECONDS_PER_SECOND = 1000;

    /**
     * This is the main function of this class. It checks the programming preconditions and the programming counter,
     * reads the reset time, switches to the programming session and requests the seed. The seed is written to
     * <code>pSeed</code>.
     *
     * @param pLogicalLink a <code>MCDLogicalLink</code> object.
     * @param pSeed a <code>DataRecord</code> object to be written.
     * @param pSeedType a <code>String</code> object.
     * @see DataRecord
     * @param pTesterId an array of <code>byte</code>.
     * @return <code>JobErrorCode.NO_ERROR</code> if no error occurs, <code>JobErrorCode.RESULT_HAS_ERROR</code> if the
     *         result contains an error, <code>JobErrorCode.ECU_NOT_PROG</code> the ECU is not programmable,
     *         <code>JobErrorCode.WRONG_PREPROGCONDITIONS</code> the preprogramming conditions are not satisfied,
     *         <code>JobErrorCode.ROUTINE_CONTROL_NEGRESP</code> negative response of the routine control,
     *         <code>JobErrorCode.DIAG_SESSION_CONT_NEGRESP</code> negative response of the session control or the
     *         seed request,
     *         <code>JobErrorCode.READ_DATA_BY_ID_NEGRESP</code> negative response of a read data by identifier.
     * @throws MCDException for any error.
     * @see JobErrorCode
     */
    public static JobErrorCode startJob(
            MCDLogicalLink pLogicalLink, DataRecord pSeed, String pSeedType, byte[] pTesterId)
            throws MCDException {
        // Most later steps are guarded by errorCode, so they are skipped once a step has failed.
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;
        String pcs = "";
        /* following is routine RC_CPPC */
        result = UDSServiceWrappers.routineControlCheckProgPreCond(pLogicalLink);

        if (AbstractJob.resultHasError(result)) errorCode = JobErrorCode.RESULT_HAS_ERROR;
        else if (AbstractJob.hasNegativeResponse(result)) errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
        else {
            byte[] ppcList = GetAndCheckDataHelper.getDataRecordFromResult(result, "RC_CPPC_PPCL");

            /* If the list is not empty, preprogramming conditions are not satisfied. */
            if (ppcList.length > 0) {
                errorCode = JobErrorCode.WRONG_PREPROGCONDITIONS;
            }
        }

        /* following is the service RDBI ProgCounter */

        if (errorCode == JobErrorCode.NO_ERROR) {
            // result is read below for the programming counter status, so it must still hold this
            // response there.
            result = UDSServiceWrappers.readDataByIdentifierProgCounter(pLogicalLink);

            if (AbstractJob.resultHasError(result)) errorCode = JobErrorCode.RESULT_HAS_ERROR;
            else if (AbstractJob.hasNegativeResponse(result)) errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
        }
        /* following is to check if the ECU is programmable. */
        if (errorCode == JobErrorCode.NO_ERROR) {
            pcs = GetAndCheckDataHelper.getProgrammingCounterStatus(result);
            // The status string must match exactly; any other status lets flashing continue.
            if (pcs.equals("ECUNichtMehrProgrammierbar"))
                errorCode = JobErrorCode.ECU_NOT_PROG;
        }

        long resetTimeMs = 0;
        // This read is guarded by errorCode, so it is skipped after an earlier failure.
        if (errorCode == JobErrorCode.NO_ERROR) {
            result = UDSServiceWrappers.readDataByIdentifierFlashTimingParameter(pLogicalLink);

            if (AbstractJob.resultHasError(result)) errorCode = JobErrorCode.RESULT_HAS_ERROR;
            else if (AbstractJob.hasNegativeResponse(result)) errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
        }

        if (errorCode == JobErrorCode.NO_ERROR) {
            // The reset time is read in seconds and converted, e.g. 3 s gives 3000 ms. It stays 0
            // when any step has failed.
            resetTimeMs = GetAndCheckDataHelper.getResetTime(result) * MILLISECONDS_PER_SECOND;

        }

        /* to change to programmingSession for ECU is about to be flashed */
        if (errorCode == JobErrorCode.NO_ERROR) {
            result =
                    UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "programmingSession");
            if (AbstractJob.resultHasError(result)) errorCode = JobErrorCode.RESULT_HAS_ERROR;
            else if (AbstractJob.hasNegativeResponse(result)) errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
        }

        /* wait for the reset time of the ECU */
        try {
            // The wait runs after the session switch whether or not that succeeded. With 0 ms it
            // returns at once; an interrupt shortens the wait and the interrupt flag is kept.
            Thread.sleep(resetTimeMs);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }

        /* following is to request the seed */
        if (errorCode == JobErrorCode.NO_ERROR) {
            result =
                    UDSServiceWrappers.securityAccessRequestSeed(
                            pLogicalLink, pSeedType, pTesterId);

            // A negative response to the seed request is reported with the session control code.
            if (AbstractJob.resultHasError(result)) errorCode = JobErrorCode.RESULT_HAS_ERROR;
            else if (AbstractJob.hasNegativeResponse(result)) errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
        }

        if (errorCode == JobErrorCode.NO_ERROR) {

            byte[] mSeed = GetAndCheckDataHelper.getDataRecordFromResult(result, "SA_RSD_SECSEED");

            // pSeed is written only on success and is left unchanged otherwise.
            pSeed.setData(mSeed);
        }
        return errorCode;
    }
}
