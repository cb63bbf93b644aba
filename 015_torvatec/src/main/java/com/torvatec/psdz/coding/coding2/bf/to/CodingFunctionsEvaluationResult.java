/*
 * Immutable holder for user data and OBD relevant bytes as int arrays. Both are rejected if null,
 * and empty arrays are accepted. Each array is copied when it comes in and copied again on every
 * get, so neither the caller's arrays nor the returned ones can change the stored values.
 */
package com.torvatec.psdz.coding.coding2.bf.to;

import com.torvatec.psdz.common.base.Precondition;

import java.util.Arrays;

import javax.annotation.concurrent.Immutable;

@Immutable
public class CodingFunctionsEvaluationResult {

    private final int[] mUserData;
    private final int[] mObdRelevantBytes;

    public CodingFunctionsEvaluationResult(int[] pUserData, int[] pObdRelevantBytes) {
        Precondition.notNull(pUserData, "pUserData");
        Precondition.notNull(pObdRelevantBytes, "pObdRelevantBytes");

        mUserData = Arrays.copyOf(pUserData, pUserData.length);
        mObdRelevantBytes = Arrays.copyOf(pObdRelevantBytes, pObdRelevantBytes.length);
    }

    public int[] getUserData() {
        return Arrays.copyOf(mUserData, mUserData.length);
    }

    public int[] getObdRelevantBytes() {
        return Arrays.copyOf(mObdRelevantBytes, mObdRelevantBytes.length);
    }
}
