package com.torvatec.prodias.flash;

import com.torvatec.prodias.data.mcd.db.FlashSegment;
import com.torvatec.prodias.util.AbstractWorker;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.apache.commons.logging.Log;

/**
 * Preloads the input streams of the {@link FlashFileInfo} objects in a
 * separate {@link Thread}.
 * 
 */
class FlashDataFiller extends AbstractWorker {
    private static final Log sLog = LoggerFactory.create();

    /** Minimum time one pre-loading loop should consume */
    private static final int SPIN_LOOP_DETECTION = 30;

    /** Maximum time to sleep if there are spin loops */
    private static final int SLEEP_TIME = 100;

    // Map of all the FlashFiles for which we have to fill data
    private final WeakHashMap<FlashSegment, FlashFileInfo> mFlashFiles;

    public FlashDataFiller(WeakHashMap<FlashSegment, FlashFileInfo> pFlashFiles) {
        super("FlashDataFiller");
        Precondition.notNull(pFlashFiles, "FlashFiles");
        mFlashFiles = pFlashFiles;

        // Priority 3 is below Thread.NORM_PRIORITY (5), so preloading yields to the other work in
        // the process.
        getWorker().setPriority(3);

        // Started last, so mFlashFiles is assigned before run() can read it.
        startThread();
    }

    @Override
    public void run() {
        sLog.debug("FlashDataFiller thread started");

        // Starting with false means the first pass always waits for a restartFilling() notify,
        // even if the map already holds entries.
        boolean morePreloadNeeded = false;

        try {
            while (this.isActive()) {
                List<FlashFileInfo> flashFileInfos;

                synchronized (mFlashFiles) {
                    // The thread waits while the map is empty or the last pass made no progress.
                    // It leaves the wait only on a wake-up that finds the map non-empty. When the
                    // last pass preloaded something and the map is non-empty, the wait is skipped.
                    while (mFlashFiles.isEmpty() || !morePreloadNeeded) {
                        sLog.debug("FlashDataFiller will wait for data, morePreloadNeeded= " + morePreloadNeeded
                                + ", #flash files= " + mFlashFiles.size());
                        mFlashFiles.wait();

                        // Preload again if there is anything in the map
                        // when waking up, e.g. after a restartFilling() call.
                        if (!mFlashFiles.isEmpty()) {
                            sLog.debug("FlashDataFiller will preload again, " + mFlashFiles.size()
                                    + " files infos are waiting");
                            break;
                        }
                    }

                    // Make a copy of the values here, so that the loop below
                    // works without holding the lock.
                    //
                    // Elements can get removed from the collection at any
                    // time, but this is not that much of a problem for us.
                    flashFileInfos = new ArrayList<FlashFileInfo>(mFlashFiles.values());
                }

                // Reset before each pass. Any preload() returning true sets it again, and the next
                // iteration then runs without waiting.
                morePreloadNeeded = false;

                long start = System.currentTimeMillis();

                // Loop over all flash files and call their preload method
                // to have their inputstream filled more.
                for (FlashFileInfo flashFileInfo : flashFileInfos) {
                    // A failure in one file is logged and the remaining files are still preloaded.
                    try {
                        if (flashFileInfo == null) {
                            sLog.warn("got null flash file info");
                            continue;
                        }

                        boolean preloaded = flashFileInfo.preload();
                        morePreloadNeeded = preloaded || morePreloadNeeded;

                        if (sLog.isTraceEnabled()) {
                            sLog.trace("preload " + flashFileInfo.getFlashFile() + " returned " + preloaded);
                        }
                    } catch (Exception e) {
                        sLog.warn("got exception during preload, will continue anyway", e);
                    }
                }
                long stop = System.currentTimeMillis();

                // A pass that still wants more data but took under 30 ms means the streams had
                // little new to offer. Sleeping 100 ms avoids a busy loop. For example, a 12 ms
                // pass leads to a 100 ms sleep.
                if (morePreloadNeeded && ((stop - start) < SPIN_LOOP_DETECTION)) {
                    sLog.debug("FlashDataFiller will sleep " + SLEEP_TIME + " msec, prefill loop took only "
                            + (stop - start) + " msec, #flash files= " + flashFileInfos.size());
                    Thread.sleep(SLEEP_TIME); // The stream needs time to fill.
                }
            }
        } catch (InterruptedException e) {
            // If the worker is still active, the interrupt is unexpected, so it is marked inactive
            // and a warning is logged. Otherwise this is the normal stop.
            if (isActive()) {
                markInactive();
                sLog.warn("got interrupted, will terminate filling", e);
            } else {
                sLog.debug("FlashDataFiller thread stopped");
            }
        }
    }

    /**
     * The values are copied under the lock and closed outside it, so closeInputStream() never runs
     * while holding the monitor the filler thread waits on.
     */
    public void closeOpenFiles() {
        List<FlashFileInfo> flashFileInfos;

        synchronized (mFlashFiles) {
            flashFileInfos = new ArrayList<FlashFileInfo>(mFlashFiles.values());
        }

        for (FlashFileInfo flashFileInfo : flashFileInfos) {
            if (flashFileInfo != null) {
                flashFileInfo.closeInputStream();
            }
        }
    }

    @Override
    public void cleanup() {
        closeOpenFiles();

        super.cleanup();
    }

    /**
     * Wakes the filler thread. It preloads only if the map is non-empty when it wakes, so call
     * this after adding entries.
     */
    public void restartFilling() {
        synchronized (mFlashFiles) {
            mFlashFiles.notifyAll();
        }
    }
}
