/*
 * Holds the COM-parameter override configuration for one connection and answers lookups against
 * it. The configuration is null until updateOverrideComParameters sets it, and it returns to null
 * on deleteOverridenComParameters or on an update with null. A lookup matches an entry only when
 * its BRV name equals the connection's current getBaureihenverbund value and both its logical link
 * short name and its COM parameter name match; otherwise null is returned.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.vehicle.connection.ba.ComParamOverrideHolderBA;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ComParameterToOverride;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.OverridenComParameters;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import org.apache.log4j.Logger;

public class ComParamOverrideHolderBAImpl implements ComParamOverrideHolderBA {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Not final, because update and reset replace the whole configuration; this class never edits
     * it in place.
     */
    private OverridenComParameters mOverridenComParameters;
    private final ConnectionInternal mConnection;

    public ComParamOverrideHolderBAImpl(ConnectionInternal pConnection) {
        this.mConnection = pConnection;
    }

    @Override
    public OverridenComParameters getOverrideComParameters() {
        return mOverridenComParameters;
    }

    @Override
    public ComParameterToOverride getComParameterToOverride(String pLogicalLinkShortName, String pComParamName) {
        // A null configuration, or a link or parameter name that is null, empty or only
        // whitespace, returns null without querying the connection.
        if ((mOverridenComParameters != null) && !StringUtil.isNullEmptyOrOnlyWhitespace(pLogicalLinkShortName) && !StringUtil.isNullEmptyOrOnlyWhitespace(pComParamName)) {
            Optional<ComParameterToOverride> result = extractComParameterToOverride(pLogicalLinkShortName, pComParamName);
            return result.isPresent() ? result.get() : null;
        }
        return null;
    }

    private Optional<ComParameterToOverride> extractComParameterToOverride(String pLogicalLinkShortName, String pComParamName) {
        S_LOGGER.debug(MessageFormat.format("Check if COM-Parameter: [{0}] should be overwritten for LogicalLink: [{1}] and the current connection.",
                pComParamName, pLogicalLinkShortName));
        // The BRV is read from the connection on every lookup, so one stored configuration serves
        // whichever target is selected at that moment.
        final String currentBrv = mConnection.getTargetSelector().getBaureihenverbund();
        // Because of findFirst, when several entries share the same BRV, link and parameter, the
        // earliest one in the override list wins.
        return mOverridenComParameters.getOverride().stream()
                .filter(comParamToOverride -> currentBrv.equals(comParamToOverride.getBrvName())
                        && pLogicalLinkShortName.equals(comParamToOverride.getLogicalLinkShortName())
                        && pComParamName.equals(comParamToOverride.getComParamName()))
                .findFirst();
    }

    @Override
    public void updateOverrideComParameters(OverridenComParameters pOverridenComParameters) {
        if (pOverridenComParameters != null) {
            logUpdateOfOverrideComParameters(pOverridenComParameters.getOverride());
        } else {
            // A null configuration is logged with empty brackets and then stored, which makes
            // every lookup return null, just as after a delete.
            logUpdateOfOverrideComParameters(null);
        }
        mOverridenComParameters = pOverridenComParameters;
    }

    @Override
    public void deleteOverridenComParameters() {
        S_LOGGER.debug("COM-Parameter Override configuration was reset.");
        mOverridenComParameters = null;
    }

    private static void logUpdateOfOverrideComParameters(List<ComParameterToOverride> pOverrideComParameters) {
        S_LOGGER.debug(
                MessageFormat.format("COM-Parameter Override configured. The following values are configured: [{0}]", pOverrideComParameters == null ? "" : pOverrideComParameters));
    }
}
