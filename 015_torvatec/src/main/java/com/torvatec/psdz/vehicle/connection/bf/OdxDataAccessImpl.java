/*
 * Answers ODX lookups by delegating to a DServer: the VCM diagnostic address, addresses per
 * programming protocol, high-voltage support ECUs, the protocol for an application number, and
 * filling an ECU. Each public method creates a fresh DServer, selects it for the given target with
 * a NoInterfaceConfigurator, delegates, and deselects it in finally. As a result, no selection
 * carries over between calls. The instance is held in a shared field between those steps, so
 * concurrent calls on one object would overwrite each other's DServer, as @NotThreadSafe marks.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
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
     * Null until the first call; afterwards it still refers to the last, already deselected
     * DServer.
     */
    private DServerInternalBCI mDServerInternalBCI = null;

    @Override
    public DiagAddress getVcmDiagAddress(TargetSelector pTargetSelector) {
        try {
            initDServer(pTargetSelector);
            return mDServerInternalBCI.getVcmDiagAddress(pTargetSelector);
        }
        finally {
            resetDServer();
        }
    }

    @Override
    public List<DiagAddress> getDiagAddressesForProgrammingProtocol(ProgrammingProtocol pProtocol, TargetSelector pTargetSelector,
            SVT pSVT) {
        try {
            initDServer(pTargetSelector);
            return mDServerInternalBCI.getDiagAddressesForProgrammingProtocol(pProtocol, pTargetSelector, pSVT);
        }
        finally {
            resetDServer();
        }
    }

    @Override
    public List<DiagAddress> getDiagAddressesForHighVoltageSupportEcus(TargetSelector pTargetSelector, SVT pSVT) {
        try {
            initDServer(pTargetSelector);
            return mDServerInternalBCI.getDiagAddressesForHighVoltageSupportEcus(pTargetSelector, pSVT);
        }
        finally {
            resetDServer();
        }
    }

    @Override
    public ProgrammingProtocol getProgrammingProtocolForApplicationNumber(@Nonnull TargetSelector pTargetSelector,
        @Nonnull int pApplicationNumber) {
        try {
            initDServer(pTargetSelector);
            return mDServerInternalBCI.getProgrammingProtocolForApplicationNumber(pTargetSelector, pApplicationNumber);
        }
        finally {
            resetDServer();
        }
    }

    /**
     * A new DServer is built on every call, never reused, and selected for exactly the target
     * passed in.
     */
    private void initDServer(TargetSelector pTargetSelector) {
        mDServerInternalBCI = new DServer();
        mDServerInternalBCI.select(new NoInterfaceConfigurator(), pTargetSelector);
    }

    /**
     * Runs from each finally block, so deselect(null) happens even when the delegated call throws.
     */
    private void resetDServer() {
        mDServerInternalBCI.deselect(null);
    }

    @Override
    public void fillEcu(TargetSelector pTargetSelector, ECU pECU) {
        try {
            initDServer(pTargetSelector);
            mDServerInternalBCI.fillEcu(pTargetSelector, pECU);
        }
        finally {
            resetDServer();
        }
    }
}
