package com.torvatec.psdz.api.iconf;

/**
 * Configures the interface (bus adapter or network) the engine reaches the vehicle through.
 */
public interface InterfaceConfigurator {

    /** @return the driver library of the interface, empty if none is needed */
    String getInterfaceDLL();

    /** @return the time in ms added to each transmission timeout */
    int getAdditionalTransmissionTimeout();

    void setAdditionalTransmissionTimeout(int pAdditionalTransmissionTimeout);

    void initialize();

    void terminate();

    /** @return the name of the interface resource the diagnostic server opens */
    String getResourceName();

    String getErrorDescription(int pErrorCode);

    /** @return 0: the access link's communication parameters are used as they are; 1: a port per ECU */
    int portMappingAlgorithm();
}
