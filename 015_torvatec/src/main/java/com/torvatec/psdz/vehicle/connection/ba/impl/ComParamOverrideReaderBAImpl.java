/*
 * Stateless adapter that turns an override configuration file into OverridenComParameters by
 * delegating to the static ComParamOverrideParser and passing along the caller's
 * ODXOverrideResult.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.vehicle.connection.ba.ComParamOverrideReaderBA;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.OverridenComParameters;
import com.torvatec.psdz.vehicle.connection.util.ComParamOverrideParser;

import java.io.File;

public class ComParamOverrideReaderBAImpl implements ComParamOverrideReaderBA {

    @Override
    public OverridenComParameters parseODXOverrideFile(ODXOverrideResult pResult, File pOverrideConfiguration) {
        return ComParamOverrideParser.parseODXOverrideFile(pResult, pOverrideConfiguration);
    }
}
