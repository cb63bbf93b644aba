package com.torvatec.prodias.drv;

import java.io.IOException;

import org.apache.commons.logging.Log;

import com.torvatec.prodias.util.AbstractWorker;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

/**
 * A pump reading frames from a {@link SyncHandler} and writing them to another one. A read or
 * write failure ends the pump and is reported to the station.
 */
public final class SimplePump extends AbstractWorker implements Pump {

    private static final Log sLog = LoggerFactory.create();

    private final PumpStation mPumpStation;
    private final SyncHandler mFrom;
    private final SyncHandler mTo;

    private SimplePump(String pName, PumpStation pPumpStation, SyncHandler pFrom, SyncHandler pTo) {
        super(pName);
        mPumpStation = pPumpStation;
        mFrom = pFrom;
        mTo = pTo;
    }

    /**
     * Creates and starts a pump.
     *
     * @throws IllegalArgumentException if a handler is no {@link SyncHandler}
     */
    public static Pump createPump(String pName, PumpStation pPumpStation, Handler pFrom, Handler pTo) {
        Precondition.notNull(pPumpStation, "PumpStation");
        Precondition.instanceOf(pFrom, SyncHandler.class, "From");
        Precondition.instanceOf(pTo, SyncHandler.class, "To");
        SimplePump pump = new SimplePump(pName, pPumpStation, (SyncHandler) pFrom, (SyncHandler) pTo);
        pump.startThread();
        return pump;
    }

    @Override
    public void run() {
        while (isActive()) {
            try {
                HsfzFrame frame = mFrom.read();
                if (sLog.isTraceEnabled()) {
                    sLog.trace(getWorker().getName() + " pumps " + frame);
                }
                mTo.write(frame);
            } catch (IOException | RuntimeException e) {
                if (isActive()) {
                    markInactive();
                    mPumpStation.pumpFailed(e);
                }
            }
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        mFrom.cleanup();
    }
}
