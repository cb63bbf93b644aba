/*
 * Holds what an ECU reports after a mirror protocol flash: an error ID, a task ID and a return
 * code. It is built from an ASAM MCD response through the parser that asMirrorFlashResult returns.
 * Equality and hash code compare the byte arrays by content together with the return code, so two
 * results parsed from equal responses are equal. The constructor keeps the arrays it is given
 * without copying them, and the getters return those same arrays.
 */
package com.torvatec.psdz.tasks.flash;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.Arrays;
import java.util.Objects;

public class MirrorFlashResult {
    /**
     * These names select the three values inside the first child of the response parameter.
     */
    private static final String MIRROR_PROTOCOL_ECU_ERROR_ID = "MIRROR_PROTOCOL_ECU_ERROR_ID";
    private static final String MIRROR_PROTOCOL_ECU_TASK_ID = "MIRROR_PROTOCOL_ECU_TASK_ID";
    private static final String MIRROR_PROTOCOL_ECU_RETURN_CODE = "MIRROR_PROTOCOL_ECU_RETURN_CODE";
    private final byte[] mEcuErrorId;
    private final byte[] mEcuTaskId;
    private final int mEcuReturnCode;

    public MirrorFlashResult(byte[] pEcuErrorId, byte[] pEcuTaskId, int pEcuReturnCode) {
        this.mEcuErrorId = pEcuErrorId;
        this.mEcuTaskId = pEcuTaskId;
        this.mEcuReturnCode = pEcuReturnCode;
    }

    public byte[] getEcuTaskId() {
        return this.mEcuTaskId;
    }

    public byte[] getEcuErrorId() {
        return this.mEcuErrorId;
    }

    public int getEcuReturnCode() {
        return this.mEcuReturnCode;
    }

    public static ResponseParameterParser<MirrorFlashResult> asMirrorFlashResult() {
        return new MirrorFlashResultParser();
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // Arrays.hashCode hashes by content, which matches the Arrays.equals checks in equals; a
        // null array hashes to 0.
        result = (31 * result) + Arrays.hashCode(this.mEcuErrorId);
        result = (31 * result) + Arrays.hashCode(this.mEcuTaskId);
        return (31 * result) + Objects.hash(Integer.valueOf(this.mEcuReturnCode));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MirrorFlashResult other = (MirrorFlashResult) obj;
        if (!Arrays.equals(this.mEcuErrorId, other.mEcuErrorId) || this.mEcuReturnCode != other.mEcuReturnCode
                || !Arrays.equals(this.mEcuTaskId, other.mEcuTaskId)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TaskId: " + Arrays.toString(this.mEcuTaskId) + " ErrorId: " + Arrays.toString(this.mEcuErrorId) + " ReturnCode: " + this.mEcuReturnCode;
    }

    /**
     * Walks the nested parameter structure: the response parameter, then its first child, then the
     * three named values within that child.
     */
    private static class MirrorFlashResultParser implements ResponseParameterParser<MirrorFlashResult> {
        public MirrorFlashResultParser() {
        }

        @Override
        public MirrorFlashResult parseResponseParameter(MCDResponseParameter pRespParamInput) throws MCDException {
            MCDResponseParameters respParamsEops = pRespParamInput.getParameters();
            int size = (int) respParamsEops.getCount();
            // An empty parameter list yields null instead of a result, so callers must check for
            // null.
            if (size > 0) {
                // Only the first child is read; any further children are ignored.
                MCDResponseParameter respParamsEop = respParamsEops.getItemByIndex(0L);
                MCDResponseParameters respParams = respParamsEop.getParameters();

                byte[] errorId = respParams.getItemByName(MIRROR_PROTOCOL_ECU_ERROR_ID).getValue().getBytefield();
                byte[] taskId = respParams.getItemByName(MIRROR_PROTOCOL_ECU_TASK_ID).getValue().getBytefield();
                int returnCode = (int) respParams.getItemByName(MIRROR_PROTOCOL_ECU_RETURN_CODE).getValue().getUint32();

                return new MirrorFlashResult(errorId, taskId, returnCode);
            }
            return null;
        }
    }
}
