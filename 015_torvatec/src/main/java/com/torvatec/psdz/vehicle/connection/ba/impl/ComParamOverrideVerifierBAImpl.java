/*
 * Checks a parsed COM-parameter override configuration against the live logical links and collects
 * every problem as a message in an ODXOverrideResult instead of throwing. Entries with a blank
 * link, parameter or BRV name are dropped with an error. The remaining entries are grouped by
 * link; each distinct link is opened once through the link pool, every parameter on it is read
 * back to prove it exists, and then the link is closed. Each warning helper both logs its text and
 * returns it for the result.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import asam.d.MCDException;

import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.vehicle.connection.ba.ComParamOverrideVerifierBA;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ComParameterToOverride;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.OverridenComParameters;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class ComParamOverrideVerifierBAImpl implements ComParamOverrideVerifierBA {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final LinkPoolInternalBCI mLinkPoolInternalBCI;

    public ComParamOverrideVerifierBAImpl(LinkPoolInternalBCI pLinkPoolInternalBCI) {
        this.mLinkPoolInternalBCI = pLinkPoolInternalBCI;
    }

    @Override
    public ODXOverrideResult checkParsedConfiguration(String pJsonFileName, OverridenComParameters pOverridenComParameters) {
        ODXOverrideResult result = new ODXOverrideResult();

        // An absent or empty override list yields a result with exactly one error, and no link is
        // opened.
        if ((pOverridenComParameters == null) || pOverridenComParameters.getOverride().isEmpty()) {
            result.addError(generateAndLogWarningMessageForNoValidEntry(pJsonFileName));
            return result;
        }

        S_LOGGER.info("Start verifying the configured COM-Parameter and belonging logical links.");
        // The filter has a side effect: checkParameterExists records an error for each rejected
        // entry while the stream runs. For example, entries (A, p1), (A, p2) and one entry with a
        // blank BRV name give one error and the single group A -> [p1, p2].
        Map<String, List<ComParameterToOverride>> groupedOverridenComParametersByLink = pOverridenComParameters.getOverride().stream()
                .filter(parameter -> checkParameterExists(result, parameter)).collect(Collectors.groupingBy(ComParameterToOverride::getLogicalLinkShortName));

        Link link;
        // groupingBy gives no ordering guarantee, so links, and the error messages for different
        // links, may come in any order.
        for (Map.Entry<String, List<ComParameterToOverride>> entry : groupedOverridenComParametersByLink.entrySet()) {
            S_LOGGER.debug(MessageFormat.format("Check that configured COM-Parameter exists for LogicalLink: [{0}].", entry.getKey()));
            link = verifyAndOpenLogicalLink(result, entry.getKey());
            // A null link means opening failed and its error is already recorded, so that link's
            // parameters are skipped without adding further errors.
            if (link != null) {
                verifyAndObtainComParameterFromLink(result, link, entry.getValue());
                // The link goes back to the pool only after all of its parameters have been
                // checked.
                mLinkPoolInternalBCI.close(link);
            }
        }
        S_LOGGER.info("Finished verifying the configured COM-Parameter and belonging logical links.");
        return result;
    }

    private static boolean checkParameterExists(ODXOverrideResult pResult, ComParameterToOverride pParameter) {
        // All three names are required; the BRV name matters because the holder matches overrides
        // by BRV at lookup time.
        if (StringUtil.isNullEmptyOrOnlyWhitespace(pParameter.getLogicalLinkShortName()) || StringUtil.isNullEmptyOrOnlyWhitespace(pParameter.getComParamName())
                || StringUtil.isNullEmptyOrOnlyWhitespace(pParameter.getBrvName())) {
            pResult.addError(generateAndLogWarningMessageForInvalidParameter(pParameter));
            return false;
        }
        return true;
    }

    private Link verifyAndOpenLogicalLink(ODXOverrideResult pResult, String pLogicalLinkShortName) {
        S_LOGGER.debug(MessageFormat.format("Try to verify that the configured logical link [{0}] exists and can be opened.", pLogicalLinkShortName));
        Link link = null;
        try {
            // Only PSdZCommunicationException is turned into a result error, and in that case link
            // stays null.
            link = mLinkPoolInternalBCI.openLinkByLinkName(new LinkName(pLogicalLinkShortName));
        } catch (PSdZCommunicationException e) {
            pResult.addError(generateAndLogWarningMessageForInvalidLogicalLink(pLogicalLinkShortName));
        }
        return link;
    }

    private static void verifyAndObtainComParameterFromLink(ODXOverrideResult pResult, Link pLink, List<ComParameterToOverride> pListOfComparameter) {

        for (ComParameterToOverride param : pListOfComparameter) {
            S_LOGGER.debug(MessageFormat.format("Try to obtain the configured COM-Parameter: [{0}] from the opened logical link: [{1}].", param,
                    param.getLogicalLinkShortName()));
            try {
                // The current value is read only to prove that the parameter exists on the link
                // and to log it next to the configured value; nothing is written to the link here.
                String value = pLink.getComParamStringValue(param.getComParamName());
                S_LOGGER.info(MessageFormat.format("The configured COM-Parameter: [{0}] with value: [{1}] for the logical link: [{2}] will override the existing value: [{3}].",
                        param.getComParamName(), param.getComParamValue(), param.getLogicalLinkShortName(), value));
            } catch (MCDException e) {
                // An MCDException marks only this parameter as missing, and the loop goes on with
                // the remaining parameters of the same link.
                pResult.addError(generateAndLogWarningMessageForInvalidComParameter(param));
            }
        }

    }

    /**
     * Used when the list is null or empty; the file name appears only in the message text.
     */
    private static String generateAndLogWarningMessageForNoValidEntry(String pFileName) {
        String message = MessageFormat.format("Could not find any valid entry in JSON file: [{0}]", pFileName);
        S_LOGGER.warn(message);
        return message;
    }

    private static String generateAndLogWarningMessageForInvalidParameter(ComParameterToOverride pComParameterToOverride) {
        String message = "The configured " + pComParameterToOverride + " is invalid.";
        S_LOGGER.warn(message);
        return message;
    }

    private static String generateAndLogWarningMessageForInvalidLogicalLink(String pLogicalLinkShortName) {
        String message = MessageFormat.format("Could not open configured logical link [{0}].", pLogicalLinkShortName);
        S_LOGGER.warn(message);
        return message;
    }

    private static String generateAndLogWarningMessageForInvalidComParameter(ComParameterToOverride pComParameterToOverride) {
        String message = MessageFormat.format("The configured COM-Parameter: [{0}] does not exists for the logical link [{1}].",
                pComParameterToOverride.getComParamName(), pComParameterToOverride.getLogicalLinkShortName());
        S_LOGGER.warn(message);
        return message;
    }
}
