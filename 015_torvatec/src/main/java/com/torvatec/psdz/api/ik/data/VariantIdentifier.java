package com.torvatec.psdz.api.ik.data;

/**
 * Names one ECU variant for the target installation of a single variant.
 */
public class VariantIdentifier {
    private final String mIdentifier;

    public VariantIdentifier(String pIdentifier) {
        mIdentifier = pIdentifier;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    @Override
    public String toString() {
        return mIdentifier;
    }
}
