/*
 * Collects a batch outcome: hash results, signature results and the bootloader ids that failed.
 * The constructor copies each argument list into its own ArrayList, so later changes to the
 * caller's lists do not show here. The getters, however, hand out these internal lists, which stay
 * mutable.
 */
package com.torvatec.psdz.security.api.data;

import java.util.ArrayList;
import java.util.List;

public class NcdCodingMultipleOutputResult {
    private final List<NcdHashResult> mNcdHashResults = new ArrayList<>();
    private final List<NcdCodingSignatureResult> mNcdCodingSignatureResults = new ArrayList<>();
    private final List<String> mFailedBootloaderIds = new ArrayList<>();

    public NcdCodingMultipleOutputResult(List<NcdHashResult> pNcdHashResults,
            List<NcdCodingSignatureResult> pNcdCodingSignatureResults,
            List<String> pFailedBootloaderIds) {
        // addAll throws NullPointerException for a null list; the elements themselves are shared,
        // not copied.
        mNcdHashResults.addAll(pNcdHashResults);
        mNcdCodingSignatureResults.addAll(pNcdCodingSignatureResults);
        mFailedBootloaderIds.addAll(pFailedBootloaderIds);
    }

    public List<NcdHashResult> getNcdHashResults() {
        return mNcdHashResults;
    }

    public List<NcdCodingSignatureResult> getNcdCodingSignatureResults() {
        return mNcdCodingSignatureResults;
    }

    public List<String> getFailedBootloaderIds() {
        return mFailedBootloaderIds;
    }
}
