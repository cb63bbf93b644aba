package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Problems and warnings collected while a TAL was generated.
 */
public class TalGenerationReport {

    private final Set<PSdZTalGenerationException> mThrowables = new LinkedHashSet<>();
    private final Set<PSdZTALEvent> mWarnEvents = new LinkedHashSet<>();
    private int mNextExceptionId;
    private int mNextEventId;

    public TalGenerationReport() {
    }

    public synchronized void addThrowable(final PSdZTalGenerationException pThrowable) {
        mThrowables.add(pThrowable);
    }

    public synchronized void addEvent(final PSdZTALEvent pEvent) {
        mWarnEvents.add(pEvent);
    }

    public synchronized void addEvents(final Collection<PSdZTALEvent> pEvents) {
        mWarnEvents.addAll(pEvents);
    }

    public synchronized Set<PSdZTalGenerationException> getThrowables() {
        return new LinkedHashSet<>(mThrowables);
    }

    public synchronized Set<PSdZTALEvent> getWarnEvents() {
        return new LinkedHashSet<>(mWarnEvents);
    }

    /**
     * @return a new number on each call, starting at 1
     */
    public synchronized int getNextExceptionId() {
        return ++mNextExceptionId;
    }

    /**
     * @return a new number on each call, starting at 1
     */
    public synchronized int getNextEventId() {
        return ++mNextEventId;
    }

    public synchronized boolean isEmpty() {
        return mThrowables.isEmpty() && mWarnEvents.isEmpty();
    }

    @Override
    public synchronized String toString() {
        return "TalGenerationReport [throwables=" + mThrowables + ", warnEvents=" + mWarnEvents + "]";
    }
}
