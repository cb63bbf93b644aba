package com.torvatec.psdz.api.data.fa2fp;

import java.util.List;

/**
 * Maps one FA element to the FP elements it sets.
 */
public class ElementMap {

    /** The FA element the mapping applies to. */
    public final FAElement mFAElement;

    /** The FP elements the FA element maps to. */
    public final List<FPElement> mFPElements;

    public ElementMap(final FAElement pFAElement, final List<FPElement> pFPElements) {
        mFAElement = pFAElement;
        mFPElements = pFPElements;
    }

    @Override
    public String toString() {
        return "ElementMap [" + mFAElement + " -> " + mFPElements + "]";
    }
}
