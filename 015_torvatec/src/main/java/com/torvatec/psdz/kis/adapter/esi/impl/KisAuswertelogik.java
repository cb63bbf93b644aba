package com.torvatec.psdz.kis.adapter.esi.impl;

import com.torvatec.kis.v4.export.Auswertelogik;
import com.torvatec.kis.v4.export.ErgebnisStart;
import com.torvatec.kis.v4.export.ErgebnisStop;
import com.torvatec.kis.v4.export.Registry;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Base of the KIS adapters: looks up the KIS evaluation logic once, through the KIS library's own registry.
 */
public class KisAuswertelogik {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Null means KIS could not be reached when this adapter was built.
     */
    private final Auswertelogik mAuswertelogik;

    public KisAuswertelogik() {
        Auswertelogik al = null;
        try {
            al = Registry.getInstance().get(Auswertelogik.class);
        } catch (final IllegalStateException e) {
            sLogger.debug("cannot access kis: " + e.getMessage());
        } catch (final Throwable t) {
            sLogger.warn("exception: " + t, t);
        }
        mAuswertelogik = al;
        if (mAuswertelogik == null) {
            sLogger.info("no kis available");
        }
    }

    protected Auswertelogik getAuswertelogik() {
        return mAuswertelogik;
    }

    /**
     * Null when KIS is missing.
     */
    public ErgebnisStart start(File wurzelverzeichnis) {
        return mAuswertelogik == null ? null : mAuswertelogik.start(wurzelverzeichnis);
    }

    public ErgebnisStop stop() {
        return mAuswertelogik == null ? null : mAuswertelogik.stop();
    }

    public boolean isAvailable() {
        return mAuswertelogik != null;
    }
}
