package com.torvatec.esys.domain.batch.fv;

import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.psdz.api.data.to.PSdZOverallResultCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;

/**
 * FV interface define specific return codes. This class holds all statuses of the different FV function groups executed and returns
 * an overall status. On that basis a built in batch return code is returned.
 * 
 */
public class FvExtendedReturnCode implements IBatchReturnCode {

    /**
     * toString writes each status as one character, so every key must stay one character long to
     * keep the eight-sign layout.
     */
    private enum FvStatus {

        SUCCESS("0"), ERROR("1"), WARNING("2"), NOT_PROCESSED("3"), UNDEFINED("F");

        private final String status;


        private FvStatus(String key) {
            this.status = key;
        }


        @Override
        public String toString() {
            return this.status;
        }

    }

    /**
     * All four groups start as NOT_PROCESSED, so a group that never reports still shows "3" in its
     * position.
     */
    private FvStatus executeVcm = FvStatus.NOT_PROCESSED;

    private FvStatus executeTal = FvStatus.NOT_PROCESSED;

    private FvStatus executeCert = FvStatus.NOT_PROCESSED;

    private FvStatus executeEcuModes = FvStatus.NOT_PROCESSED;


    /**
     * The result itself must not be null; only its overall status may be null, which maps to
     * NOT_PROCESSED.
     */
    public void setExecuteVcmStatus(PSdZOverallResultCto<?> result) {
        executeVcm = getFvStatusFromPsdzResult(result.getOverallStatus());
    }


    public void setExecuteTalStatus(StandardBatchReturnCode talResult) {
        executeTal = getFvStatusFromStandardReturnCode(talResult);
    }


    public void setExecuteCertStatus(PSdZOverallResultCto<?> result) {
        executeCert = getFvStatusFromPsdzResult(result.getOverallStatus());
    }


    public void setExecuteEcuModesStatus(PSdZOverallResultCto<?> result) {
        executeEcuModes = getFvStatusFromPsdzResult(result.getOverallStatus());
    }

    
    public void setVcmStatusToNotProcessed() {
        executeVcm = FvStatus.NOT_PROCESSED;
    }
    
    public void setTalStatusToNotProcessed() {
        executeTal = FvStatus.NOT_PROCESSED;
    }

    public void setCertStatusToNotProcessed() {
        executeCert = FvStatus.NOT_PROCESSED;
    }

    public void setEcuModesStatusToNotProcessed() {
        executeEcuModes = FvStatus.NOT_PROCESSED;
    }
    

    /**
     * Any status other than the three finished ones throws, so a new PSdZ status needs its own
     * branch here.
     */
    private FvStatus getFvStatusFromPsdzResult(PsdzResultStatusEto result) {
        if (result == null) {
            return FvStatus.NOT_PROCESSED;
        } else if (result == PsdzResultStatusEto.FINISHED_WITH_WARNINGS) {
            return FvStatus.WARNING;
        } else if (result == PsdzResultStatusEto.FINISHED_WITH_ERROR) {
            return FvStatus.ERROR;
        } else if (result == PsdzResultStatusEto.FINISHED) {
            return FvStatus.SUCCESS;
        } else {
            throw new IllegalArgumentException("Unknown status \"" + result + "\".");
        }
    }


    /**
     * Every code other than OK and WARNING, including exception codes, counts as ERROR.
     */
    private FvStatus getFvStatusFromStandardReturnCode(StandardBatchReturnCode result) {
        if (result == null) {
            return FvStatus.NOT_PROCESSED;
        } else if (result == StandardBatchReturnCode.RETURNCODE_OK) {
            return FvStatus.SUCCESS;
        } else if (result == StandardBatchReturnCode.RETURNCODE_WARNING) {
            return FvStatus.WARNING;
        } else {
            return FvStatus.ERROR;
        }
    }


    /**
     * return the worst status as overall status.
     * ERROR has maximum priority.
     * WARNING has priority if no operation failed and warnings appeared.
     * if no operation was processed NOT_PROCESSED is set.
     */
    private FvStatus getOverallStatus() {
        // The worst status wins and ERROR beats WARNING. A mix of SUCCESS and NOT_PROCESSED gives
        // SUCCESS; only all four NOT_PROCESSED gives NOT_PROCESSED.
        if ((FvStatus.ERROR == executeVcm) || (FvStatus.ERROR == executeTal) || (FvStatus.ERROR == executeCert)
                || (FvStatus.ERROR == executeEcuModes)) {
            return FvStatus.ERROR;
        } else if ((FvStatus.WARNING == executeVcm) || (FvStatus.WARNING == executeTal) || (FvStatus.WARNING == executeCert)
                || (FvStatus.WARNING == executeEcuModes)) {
            return FvStatus.WARNING;
        } else {
            if ((FvStatus.NOT_PROCESSED == executeVcm) && (FvStatus.NOT_PROCESSED == executeTal)
                    && (FvStatus.NOT_PROCESSED == executeCert) && (FvStatus.NOT_PROCESSED == executeEcuModes)) {
                return FvStatus.NOT_PROCESSED;
            }else {
                return FvStatus.SUCCESS;
            }
        }
    }


    public String getStringRepresentation() {
        return this.toString();
    }


    /**
     * This code cannot be merged with other return codes, so callers must not ask it for the worst
     * code.
     */
    @Override
    public IBatchReturnCode getWorstReturnCode(IBatchReturnCode codeToCompare) {
        throw new UnsupportedOperationException();
    }


    /**
     * A run where nothing was processed exits with the same code as a successful run.
     */
    @Override
    public int getRuntimeExitCode() {
        FvStatus overallStatus = getOverallStatus();
        if (overallStatus == FvStatus.SUCCESS || overallStatus == FvStatus.NOT_PROCESSED) {
            return StandardBatchReturnCode.RETURNCODE_OK.getRuntimeExitCode();
        } else if (overallStatus == FvStatus.WARNING || overallStatus == FvStatus.UNDEFINED) {
            return StandardBatchReturnCode.RETURNCODE_WARNING.getRuntimeExitCode();
        } else if (overallStatus == FvStatus.ERROR){
            return StandardBatchReturnCode.RETURNCODE_ERROR.getRuntimeExitCode();
        } else {
            return StandardBatchReturnCode.RETURNCODE_EXCEPTION.getRuntimeExitCode();
        }
    }


    /**
     * Returns the statuses as a string of eight signs without separators.<br>
     * <br>
     * 1st sign = overall FV status: 0 = successful; 1 = error; 2 = warning; 3
     * = not processed; F = undefined<br>
     * 2nd-4th sign = undefined; always "FFF"<br>
     * 5th sign = ECU modes FV status<br>
     * 6th sign = cert FV status<br>
     * 7th sign = TAL FV status<br>
     * 8th sign = VCM FV status
     */
    @Override
    public String toString() {
        // Each insert at index 0 prepends, so the output is in reverse write order. VCM=0, TAL=2,
        // CERT=3 and ECU modes=3 give "3320", then "FFF3320", then "2FFF3320" once the overall
        // WARNING is prepended.
        StringBuilder sb = new StringBuilder();
        sb.insert(0, executeVcm.toString());
        sb.insert(0, executeTal.toString());
        sb.insert(0, executeCert.toString());
        sb.insert(0, executeEcuModes.toString());
        // unused extended status results:
        sb.insert(0, FvStatus.UNDEFINED.toString());
        sb.insert(0, FvStatus.UNDEFINED.toString());
        sb.insert(0, FvStatus.UNDEFINED.toString());

        // The overall status is computed from the four fields at call time, not stored.
        sb.insert(0, getOverallStatus().toString());

        return sb.toString();
    }


}
