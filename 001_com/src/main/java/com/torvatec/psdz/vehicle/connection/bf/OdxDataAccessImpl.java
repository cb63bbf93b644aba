/*
 * Answers ODX lookups for the VCM diagnostic address, the addresses for a programming protocol,
 * and the protocol for an application number. Each lookup opens a fresh DServer selection for the
 * given target, asks it, and deselects it again. The selection lives in one field shared by all
 * three methods, which is why instances are marked not thread-safe.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.OdxDataAccessBCI;
import com.torvatec.psdz.vehicle.connection.util.NoInterfaceConfigurator;
import com.torvatec.psdz.vehicle.connection.wrapper.DServer;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class OdxDataAccessImpl implements OdxDataAccessBCI {

    /**
     * Holds the DServer only for the span of one call; two overlapping calls would overwrite each
     * other's instance.
     */
    private DServerInternalBCI mDServerInternalBCI = null;

    @Override
    public DiagAddress getVcmDiagAddress(TargetSelector pTargetSelector) {
        try {
            initDServer(pTargetSelector);
            return mDServerInternalBCI.getVcmDiagAddress(pTargetSelector);
        } finally {
            // Runs in finally, so the selection is released whether the query returns or throws.
            resetDServer();
        }
    }

    @Override
    public List<DiagAddress> getDiagAddressesForProgrammingProtocol(ProgrammingProtocol pProtocol, TargetSelector pTargetSelector, SVT pSVT) {
        try {
            initDServer(pTargetSelector);
            return mDServerInternalBCI.getDiagAddressesForProgrammingProtocol(pProtocol, pTargetSelector, pSVT);
        } finally {
            resetDServer();
        }
    }

    @Override
    public ProgrammingProtocol getProgrammingProtocolForApplicationNumber(@Nonnull TargetSelector pTargetSelector,
            @Nonnull int pApplicationNumber) {
        try {
            initDServer(pTargetSelector);
            return mDServerInternalBCI.getProgrammingProtocolForApplicationNumber(pTargetSelector, pApplicationNumber);
        } finally {
            resetDServer();
        }
    }

    private void initDServer(TargetSelector pTargetSelector) {
        // A new DServer for each call means no selection carries over from an earlier lookup; it
        // is selected with a NoInterfaceConfigurator for the requested target.
        mDServerInternalBCI = new DServer();
        mDServerInternalBCI.select(new NoInterfaceConfigurator(), pTargetSelector);
    }

    private void resetDServer() {
        mDServerInternalBCI.deselect(null);
    }
}
