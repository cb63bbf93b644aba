/*
 * Holds the per-FA outcome of a potential-CAFD lookup as two maps: one maps FAs to their
 * CafdBootloaderMapping arrays, the other to ErrorDetails. Both maps are stored and returned by
 * reference, not copied.
 */
package com.torvatec.psdz.kis.adapter.data;

import com.torvatec.psdz.api.data.FA;

import java.util.Map;

import javax.annotation.Nonnull;

public class PotentialCafdsResult {

    private final Map<FA, CafdBootloaderMapping[]> faCafdsPairs;
    /**
     * Nothing here checks that an FA appears in only one of the two maps.
     */
    private final Map<FA, ErrorDetails> faErrorPairs;

    public PotentialCafdsResult(@Nonnull Map<FA, CafdBootloaderMapping[]> faCafdsPairs,
        @Nonnull Map<FA, ErrorDetails> faErrorPairs) {
        this.faCafdsPairs = faCafdsPairs;
        this.faErrorPairs = faErrorPairs;
    }

    public Map<FA, CafdBootloaderMapping[]> getFaCafdsPairs() {
        return faCafdsPairs;
    }

    public Map<FA, ErrorDetails> getFaErrorPairs() {
        return faErrorPairs;
    }

}
