/*
 * Reads the D-server's MCD version by creating a temporary MCDSystem through the registered
 * DServerConfigurator and, once one exists, handing it back via removeMCDSystemInstance in a
 * finally block. Returns null when no instance could be created or when getVersion throws
 * MCDException, which is only logged at debug level.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;
import asam.d.MCDSystem;
import asam.d.MCDVersion;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.vehicle.connection.bci.DServerGlobalBCI;

import org.apache.log4j.Logger;

public class DServerGlobalBF implements DServerGlobalBCI {
    private static final Logger SLOGGER = LoggerFactory.create();

    @Override
    public MCDVersion getVersion() {
        MCDVersion mcdVersion = null;
        DServerConfigurator dServerConf = Registry.getInstance().get(DServerConfigurator.class);
        MCDSystem mcdSystem = dServerConf.createMCDSystemInstance();
        if (mcdSystem != null) {
            try {
                mcdVersion = mcdSystem.getVersion();
                return mcdVersion;
            } catch (MCDException e) {
                SLOGGER.debug(e.getMessage(), e);
            } finally {
                dServerConf.removeMCDSystemInstance(mcdSystem);
            }
        }
        return mcdVersion;
    }
}
