package com.torvatec.psdz.pdx.repository.seriesmapping;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Which main series (Baureihenverbund) each series (Baureihe) belongs to, and the FA2FP mapping of each series.
 */
public class SeriesMapping {
    private final Map<String, String> mMainSeriesOfSeries = new LinkedHashMap<>();
    private final Map<String, SGBMID> mFa2FpOfSeries = new LinkedHashMap<>();

    void add(String pSeries, String pMainSeries, SGBMID pFa2Fp) {
        mMainSeriesOfSeries.put(pSeries, pMainSeries);
        if (pFa2Fp != null) {
            mFa2FpOfSeries.put(pSeries, pFa2Fp);
        }
    }

    public Set<String> getAllSeries() {
        return new LinkedHashSet<>(mMainSeriesOfSeries.keySet());
    }

    public String[] getAllMainSeries() {
        return new LinkedHashSet<>(mMainSeriesOfSeries.values()).toArray(new String[0]);
    }

    /**
     * Null for an unknown series.
     */
    public String requestMainSeriesForSeries(String pSeries) {
        return mMainSeriesOfSeries.get(pSeries);
    }

    /**
     * The FA2FP mapping of a series, or, given a main series, that of its first series; null if none.
     */
    public SGBMID requestFa2FpSgbmidForSeries(String pSeries) {
        SGBMID id = mFa2FpOfSeries.get(pSeries);
        if (id == null) {
            for (Map.Entry<String, String> e : mMainSeriesOfSeries.entrySet()) {
                if (e.getValue().equals(pSeries) && mFa2FpOfSeries.containsKey(e.getKey())) {
                    return mFa2FpOfSeries.get(e.getKey());
                }
            }
        }
        return id;
    }
}
