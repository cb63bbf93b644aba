package com.torvatec.psdz.api.iconf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * Vehicle access over an ICOM (Ethernet with a port per ECU).
 */
public class ICOMInterfaceConfigurator extends AbstractInterfaceConfigurator {

    private final int mBasePort;
    private final int mPortMappingAlgorithm;

    /**
     * @param pBasePort the first port of the per-ECU ports
     * @param pPortMappingAlgorithm see {@link InterfaceConfigurator#portMappingAlgorithm()}
     */
    public ICOMInterfaceConfigurator(final int pBasePort, final int pPortMappingAlgorithm) {
        super("ETHERNET", "");
        mBasePort = pBasePort;
        mPortMappingAlgorithm = pPortMappingAlgorithm;
    }

    @Override
    public int portMappingAlgorithm() {
        return mPortMappingAlgorithm;
    }

    /**
     * @return the port an ECU is reached at: the base port plus its diagnostic address
     */
    public int getPort(final ECUIdentifier pEcu) {
        return mBasePort + pEcu.getDiagAddress().getOffsetAsInt();
    }
}
