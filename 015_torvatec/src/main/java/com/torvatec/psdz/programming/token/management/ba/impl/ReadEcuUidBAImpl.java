/*
 * Reads the EcuUid of each ECU in a set through the injected security management jobs interface.
 * Results are collected into a map keyed by the ECU identifier that was asked for. Each read and
 * its result are logged at debug level.
 */
package com.torvatec.psdz.programming.token.management.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.programming.token.management.ba.ReadEcuUidBA;
import com.torvatec.psdz.vehicle.connection.bci.SecurityManagementJobsBCI;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ReadEcuUidBAImpl implements ReadEcuUidBA {

    private static final Logger SLOGGER = LoggerFactory.create();

    private final SecurityManagementJobsBCI mVehicleConfigurationJobsBCI;

    public ReadEcuUidBAImpl(SecurityManagementJobsBCI pVehicleConfigurationJobsBCI) {
        mVehicleConfigurationJobsBCI = pVehicleConfigurationJobsBCI;
    }

    @Override
    public Map<ECUIdentifier, EcuUid> getEcuUidOfECUs(Set<ECUIdentifier> pEcus) {
        Map<ECUIdentifier, EcuUid> result = new HashMap<>();
        // One read per ECU, in the set's iteration order; an empty set returns an empty map
        // without any reads.
        for (ECUIdentifier ecu : pEcus) {
            SLOGGER.debug("Try to read EcuUid from Ecu: [" + ecu + "]");
            EcuUid ecuUid = mVehicleConfigurationJobsBCI.readEcuUidFromEcu(ecu);
            SLOGGER.debug("EcuUid of Ecu: [" + ecu + "] is: [" + ecuUid.getEcuUid() + "]");
            // Keyed by the identifier that was passed in, so callers can look up each requested
            // ECU directly.
            result.put(ecu, ecuUid);
        }
        return result;
    }
}
