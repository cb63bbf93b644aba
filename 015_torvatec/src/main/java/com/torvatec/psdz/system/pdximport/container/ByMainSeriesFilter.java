package com.torvatec.psdz.system.pdximport.container;

import com.torvatec.psdz.api.data.Baureihenverbund;

import java.util.HashSet;
import java.util.Set;

/**
 * Passes the entries of a container that is bound to main series: all entries but the unused ones, as long as
 * the container names a main series at all.
 */
class ByMainSeriesFilter implements ContainerFilter {
    private final Set<Baureihenverbund> mMainSeries;

    ByMainSeriesFilter(Set<Baureihenverbund> pMainSeries) {
        mMainSeries = new HashSet<>(pMainSeries);
    }

    @Override
    public boolean accept(Index.Entry pEntry) {
        return !mMainSeries.isEmpty() && pEntry.getUpdateStatus() != UpdateStatus.UNUSED;
    }
}
