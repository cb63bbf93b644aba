package com.torvatec.psdz.api.iconf;

/**
 * Common part of the interface configurators: resource name, driver library and timeout.
 */
public abstract class AbstractInterfaceConfigurator implements InterfaceConfigurator {

    private final String mResourceName;
    private final String mInterfaceDLL;
    private int mAdditionalTransmissionTimeout;

    protected AbstractInterfaceConfigurator(final String pResourceName, final String pInterfaceDLL) {
        mResourceName = pResourceName;
        mInterfaceDLL = pInterfaceDLL;
    }

    @Override
    public String getInterfaceDLL() {
        return mInterfaceDLL;
    }

    @Override
    public int getAdditionalTransmissionTimeout() {
        return mAdditionalTransmissionTimeout;
    }

    @Override
    public void setAdditionalTransmissionTimeout(final int pAdditionalTransmissionTimeout) {
        mAdditionalTransmissionTimeout = pAdditionalTransmissionTimeout;
    }

    @Override
    public void initialize() {
        // nothing to prepare: the interface is opened by the diagnostic server
    }

    @Override
    public void terminate() {
        // nothing to release
    }

    @Override
    public String getResourceName() {
        return mResourceName;
    }

    @Override
    public String getErrorDescription(final int pErrorCode) {
        return mResourceName + " error " + pErrorCode;
    }

    @Override
    public int portMappingAlgorithm() {
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [resource=" + mResourceName + "]";
    }
}
