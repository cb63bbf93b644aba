package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDException;
import asam.d.MCDResponse;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.util.ResultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

/**
 * Stateless helpers for finding the ECU that serves a system function.
 */
public final class SystemFunctionECUDetectionHelper {

    private SystemFunctionECUDetectionHelper() {
        // hide constructor
    }

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * <p>
     * Extracts the logical link names that match the given prefix and bus name and sorts them in correct order.</br>
     * </p>
     *
     * @param pAllLogicalLinkNames
     * @param pSystemFunction
     * @param pLinkNamePrefix
     * @param pBusName
     * @return logical link short names in sorted order
     */
    public static List<String> getLogicalLinkNamesForPrefixAndBusName(List<String> pAllLogicalLinkNames, SystemFunction pSystemFunction,
                                                                      String pLinkNamePrefix, BusName pBusName) {
        List<String> allPossibleLinkNames = new ArrayList<>();
        if (pAllLogicalLinkNames != null && !pAllLogicalLinkNames.isEmpty()) {
            // Both the prefix and the bus name are matched anywhere in the link name, not only at
            // its start.
            allPossibleLinkNames =
                pAllLogicalLinkNames.stream().filter(logicalLinkName -> logicalLinkName.contains(pLinkNamePrefix)) // get all
                                                                                                                   // Logical-Link
                                                                                                                   // names, which
                                                                                                                   // contain the
                                                                                                                   // prefix
                    .filter(logicalLinkName -> logicalLinkName.contains(pBusName.toString())) // get all Logical-Link names which
                                                                                              // contain the bus name
                    .sorted().collect(Collectors.toList()); // all link names sorted in order
            // A non-empty input with no match returns an empty list rather than throwing.
            sLogger.debug("For logical link prefix: [" + pLinkNamePrefix + "] and bus: [" + pBusName
                + "] following possible logical links ShortNames were found: " + allPossibleLinkNames);
        } else {
            // A null or empty input list is an error, unlike a list with no matching names.
            sLogger.error("No logical link names provided to determine ECU for system function: [" + pSystemFunction.name() + "]");
            throw new PSdZRuntimeException(PSdZErrorCodes.COULD_NOT_DETERMINE_ECU_IDENTIFIER_FOR_SYSTEM_FUNCTION__,
                                           new Object[] { pSystemFunction.name() });
        }
        return allPossibleLinkNames;
    }

    /**
     * <p>
     * Executes a VCM Job in order to determine if the given ECU is reachable.</br>
     * </p>
     *
     * @param pConnectionInternal
     * @param pSystemFunctionLink
     * @param pJobName
     * @return {@code true}, if VCM Job has finished without being NRC</br>
     *         {@code false}, otherwise
     */
    public static boolean executeVCMJob(ConnectionInternal pConnectionInternal, SystemFunctionLink pSystemFunctionLink,
                                        String pJobName) {
        // Any exception other than the two caught below propagates to the caller. The wrapper is
        // still closed either way.
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(pConnectionInternal, pSystemFunctionLink.getECUIdentifier(),
                                                           ContextCategory.VCM);
        try {
            jobWrapper.prepare(pSystemFunctionLink, pJobName);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            MCDResponse response = jobWrapper.getResponse();
            // A negative response means the ECU answered but refused the job, and counts as not
            // reachable.
            if (!ResultUtil.isNegativeResponse(response)) {
                return true;
            }
            return false;
        } catch (MCDException | PSdZCommunicationException e) {
            sLogger.error("Following exception occured during test of logical link: " + e);
            return false;
        } finally {
            jobWrapper.close();
        }
    }

}
