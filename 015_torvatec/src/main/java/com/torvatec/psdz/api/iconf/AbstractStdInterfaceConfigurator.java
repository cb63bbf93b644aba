package com.torvatec.psdz.api.iconf;

/**
 * Common part of the configurators of the standard (STD_*) interfaces: they name their own driver
 * library and resource, this part keeps the transmission timeout.
 */
public abstract class AbstractStdInterfaceConfigurator implements InterfaceConfigurator {

    private int mAdditionalTransmissionTimeout;

    @Override
    public int getAdditionalTransmissionTimeout() {
        return mAdditionalTransmissionTimeout;
    }

    @Override
    public void setAdditionalTransmissionTimeout(final int pAdditionalTransmissionTimeout) {
        mAdditionalTransmissionTimeout = pAdditionalTransmissionTimeout;
    }

    @Override
    public String getErrorDescription(final int pErrorCode) {
        return getResourceName() + " error " + pErrorCode;
    }

    @Override
    public int portMappingAlgorithm() {
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [resource=" + getResourceName() + "]";
    }
}
