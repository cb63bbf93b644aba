/*
 * An InterfaceConfigurator that describes having no interface: every method returns an empty
 * string, zero or false, or does nothing. Its resource name is the NO_INTERFACE constant.
 */
package com.torvatec.psdz.vehicle.connection.util;

import com.torvatec.psdz.api.iconf.InterfaceConfigurator;

public class NoInterfaceConfigurator implements InterfaceConfigurator {
    
    public static final String NO_INTERFACE = "NoInterface";
    
    @Override
    public String getInterfaceDLL() {
        return "";
    }
    
    @Override
    public int getAdditionalTransmissionTimeout() {
        return 0;
    }
    
    @Override
    public void setAdditionalTransmissionTimeout(int pAdditionalTransmissionTimeout) {
    }
    
    @Override
    public void initialize() {
    }
    
    @Override
    public void terminate() {
    }
    
    @Override
    public String getResourceName() {
        return NO_INTERFACE;
    }
    
    @Override
    public int portMappingAlgorithm() {
        // Zero selects mode-change algorithm 0 in ModeChangeJobsHelper, so each ECU's
        // communication parameters come from its own access link.
        return 0;
    }
    
    @Override
    public boolean supportsPollAfterZGWReset() {
        return false;
    }
    
    @Override
    public String getErrorDescription(int pErrorCode) {
        return "";
    }
    
}
