/*
 * Applies and clears per-session overrides of communication parameters that are read from an ODX
 * override file. configureODXOverride parses the file with the injected reader, lets the session's
 * verifier check the parsed parameters, and then stores them in the session's holder;
 * resetODXOverride deletes whatever the holder has stored. The verifier and holder are both looked
 * up from the Registry, keyed by the connection's session data.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.connection.ba.ComParamOverrideHolderBA;
import com.torvatec.psdz.vehicle.connection.ba.ComParamOverrideReaderBA;
import com.torvatec.psdz.vehicle.connection.ba.ComParamOverrideVerifierBA;
import com.torvatec.psdz.vehicle.connection.bci.ComParamOverrideBCI;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.OverridenComParameters;

import java.io.File;

public class ComParamOverrideBF implements ComParamOverrideBCI {
    private final ComParamOverrideReaderBA mComParamOverrideReaderBA;

    public ComParamOverrideBF(final ComParamOverrideReaderBA pComParamOverrideReaderBA) {
        this.mComParamOverrideReaderBA = pComParamOverrideReaderBA;
    }

    @Override
    public ODXOverrideResult configureODXOverride(final ConnectionInternal pConnectionInternal,
            final File pOverrideConfiguration) {
        ConnectionSessionData connectionSessionData = null;
        // A null connection is allowed here: the session data stays null and null is used as the
        // Registry key.
        if (pConnectionInternal != null) {
            connectionSessionData = pConnectionInternal.getConnectionSessionData();
        }
        ODXOverrideResult result = new ODXOverrideResult();
        // The reader records parse problems directly into result, which is why result is created
        // before parsing.
        OverridenComParameters overridenComParameters = this.mComParamOverrideReaderBA
                .parseODXOverrideFile(result, pOverrideConfiguration);
        ODXOverrideResult configurationErrors = Registry.getInstance()
                .<ComParamOverrideVerifierBA> get(ComParamOverrideVerifierBA.class, connectionSessionData)
                .checkParsedConfiguration(pOverrideConfiguration.getName(), overridenComParameters);
        // Verifier errors are appended to the same result, so the caller gets parse and
        // verification errors together.
        if (!configurationErrors.getErrors().isEmpty()) {
            result.addErrors(configurationErrors);
        }

        // The parsed parameters are stored even when errors were reported, so callers must check
        // the returned result themselves.
        Registry.getInstance().<ComParamOverrideHolderBA> get(ComParamOverrideHolderBA.class, connectionSessionData)
                .updateOverrideComParameters(overridenComParameters);
        return result;
    }

    @Override
    public ODXOverrideResult resetODXOverride(final ConnectionInternal pConnectionInternal) {
        ODXOverrideResult result = new ODXOverrideResult();
        // Here the connection is dereferenced without a null check, so unlike configureODXOverride
        // a null connection throws a NullPointerException.
        Registry.getInstance().<ComParamOverrideHolderBA> get(ComParamOverrideHolderBA.class,
                pConnectionInternal.getConnectionSessionData()).deleteOverridenComParameters();
        // The result is always returned empty; nothing in this method adds errors to it.
        return result;
    }

}
