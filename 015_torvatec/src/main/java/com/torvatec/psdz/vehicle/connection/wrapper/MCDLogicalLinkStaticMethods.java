/*
 * Builds BusName descriptors from ASAM MCD-3 logical links and collects the distinct buses of a
 * project's vehicle information. getBusses walks the database logical links whose LinkName reports
 * a bus and creates a runtime link for each. createBusName then reads the numeric ID from the
 * "BUS" COM parameter through getComParamValue and getValue, the name from LinkName, and the
 * gateway flag from the database link. Runtime links, protocol parameter sets and a vehicle
 * information selected here are released in finally blocks. D-server errors are logged and
 * replaced by default values rather than propagated.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDbEcu;
import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Collection;
import java.util.HashSet;

import org.apache.log4j.Logger;

public final class MCDLogicalLinkStaticMethods {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Static helpers only; the private constructor keeps the class from being instantiated.
     */
    private MCDLogicalLinkStaticMethods() {
    }

    /**
     * <p>
     * Creates a BusName object from the given logical link. Returns a BusName with invalid ID if creation fails.
     * <p>
     *
     * @param pLogicalLink
     * @return the created bus name or a bus name indicating the failure.
     */
    public static BusName createBusName(MCDLogicalLink pLogicalLink) {
        // make sure to set defaults to make the created object valid in case something fails.
        int id = -1;
        // Fields are assigned in order, so an MCDException from getDbObject or LinkName.getBusName
        // keeps an already read id while name and directAccess keep these defaults.
        String name = BusName.BUSNAME_UNKNOWN.toString();
        boolean directAccess = false;
        try {
            // Does not throw here: a failed read inside getComParamValue is logged there and
            // surfaces as -1.
            id = getBusId(pLogicalLink);
            name = LinkName.getBusName(pLogicalLink.getDbObject());
            directAccess = isDirectAccess(pLogicalLink.getDbObject());
        } catch (MCDException e) {
            sLogger.warn("problem with D-server", e);
        }
        return new BusName(id, name, directAccess);
    }

    /**
     * Yields the ECU's own short name if the link's location is a base variant, the name of its
     * base variant if it is a variant, and "UNKNOWN" for any other ECU type.
     */
    public static String getBaseVariant(MCDDbLogicalLink pOf) throws MCDException {
        final MCDDbEcu dbECU = pOf.getDbLocation().getDbECU();
        if (dbECU instanceof MCDDbEcuBaseVariant) {
            return dbECU.getShortName();
        }
        if (dbECU instanceof MCDDbEcuVariant) {
            final MCDDbEcuVariant variant = (MCDDbEcuVariant) dbECU;
            return variant.getDbEcuBaseVariant().getShortName();
        }
        return "UNKNOWN";
    }

    /**
     * <p>
     * Reads the COM parameter "BUS" from the given logical link.
     * </p>
     *
     * @param pLogicalLink The logical link containing the COM parameter
     * @return The ID of the bus, or {@code -1} if the read fails
     */
    private static int getBusId(MCDLogicalLink pLogicalLink) {
        int busId = -1;
        // Relies on the BUS parameter coming back as a byte field, which getValue returns for data
        // type 3; a null result means the read failed.
        final byte[] busInfo = (byte[]) getComParamValue(pLogicalLink, "BUS");
        if (busInfo != null) {
            // Only the first byte is used, read unsigned so that 0xFF gives 255 and cannot clash
            // with the -1 failure value.
            busId = Byte.toUnsignedInt(busInfo[0]);
            try {
                sLogger.debug("BusId for logical link: [" + pLogicalLink.getDbObject().getShortName() + "] is: [" + busId + "]");
            } catch (MCDException e) {
                sLogger.error("Shortname of logical link could not be obtained due to following exception: " + e);
            }
        }
        return busId;
    }

    private static Object getComParamValue(MCDLogicalLink pLogicalLink, String pComParamName) {
        if (pLogicalLink == null) {
            return null;
        }

        // Stays null on a null link, on any MCDException and for data types getValue does not
        // handle.
        Object result = null;

        MCDProtocolParameterSet psdzIdReturnParamSet = null;
        try {
            // The link must be open to create the primitive; the finally block removes the
            // primitive only if it was created, and always closes the link.
            Link.safeOpen(pLogicalLink);
            // 1193: diag com primitive type of a protocol parameter set
            psdzIdReturnParamSet =
                (MCDProtocolParameterSet) pLogicalLink.createDiagComPrimitiveByType(1193);

            final MCDRequest request = psdzIdReturnParamSet.getRequest();
            final MCDRequestParameters params = request.getRequestParameters();

            // The parameter is looked up by name on the request of a freshly created protocol
            // parameter set, not on a running service.
            final MCDRequestParameter param = params.getItemByName(pComParamName);

            final MCDValue value = param.getValue();
            result = getValue(value);
        } catch (MCDException e) {
            sLogger.warn("problem with D-server", e);
        } finally {
            try {
                if (psdzIdReturnParamSet != null) {
                    pLogicalLink.removeDiagComPrimitive(psdzIdReturnParamSet);
                }
                pLogicalLink.close();
            } catch (MCDException e) {
                sLogger.warn("problem with D-server", e);
            }
        }
        return result;
    }

    private static Object getValue(MCDValue pValue) throws MCDException {
        Object result = null;

        // cases are MCD data type codes
        switch (pValue.getDataType()) {
        // Codes missing from this switch, such as 8 or 12, reach the default branch and leave the
        // result null.
        case 1:
            result = pValue.getAsciistring();
            break;
        case 2:
            result = pValue.getBitfield();
            break;
        case 3:
            result = pValue.getBytefield();
            break;
        case 4:
            result = pValue.getFloat32();
            break;
        case 5:
            result = pValue.getFloat64();
            break;
        case 6:
            result = pValue.getInt16();
            break;
        case 7:
            result = pValue.getInt32();
            break;
        case 9:
            result = pValue.getInt8();
            break;
        case 10:
            result = pValue.getUint16();
            break;
        case 11:
            result = pValue.getUint32();
            break;
        case 13:
            result = pValue.getUint8();
            break;
        case 14:
            result = pValue.getUnicode2string();
            break;
        case 19:
            result = pValue.getBoolean();
            break;
        default:
            sLogger.debug("MCDValue " + pValue + "could not be handled. Unknown type " + pValue.getDataType());
            break;
        }

        return result;
    }

    public static boolean isDirectAccess(MCDDbLogicalLink pLogicalLink) {
        try {
            // Direct means not routed through a gateway; if the server query fails, the link
            // counts as gateway access (false).
            return !pLogicalLink.isAccessedViaGateway();
        } catch (MCDException e) {
            sLogger.warn("problem with D-server", e);
        }
        return false;
    }

    public static BusName[] getBusses(TargetSelector pTargetSelector, MCDProject pProject) {
        Precondition.notNull(pTargetSelector, "pTargetSelector");
        Precondition.notNull(pProject, "pProject");
        // The set does not guarantee uniqueness by name; the loop enforces that through
        // findBusNameByName, and the output order follows set iteration.
        Collection<BusName> busNames = new HashSet<>();

        boolean unselectVehicleInformation = false;
        try {
            MCDDbVehicleInformation vehicleInformation;
            try {
                vehicleInformation = pProject.getActiveDbVehicleInformation();
            } catch (MCDException e) {
                // Falls back to selecting the vehicle information named by the target selector and
                // marks it for deselection, so the project's selection is restored in the outer
                // finally.
                vehicleInformation = pProject.selectDbVehicleInformationByName(pTargetSelector.getVehicleInfo());
                unselectVehicleInformation = true;
            }

            MCDDbLogicalLinks dbLogicalLinks = vehicleInformation.getDbLogicalLinks();
            for (long i = 0; i < dbLogicalLinks.getCount(); i++) {
                MCDLogicalLink logicalLink = null;
                try {
                    MCDDbLogicalLink dbLogicalLink = dbLogicalLinks.getItemByIndex(i);
                    LinkName linkName = new LinkName(dbLogicalLink);
                    if (linkName.isBus()) {
                        String busNameAsString = LinkName.getBusName(dbLogicalLink);
                        // The runtime link exists only for this iteration; the inner finally
                        // removes it even if reading the bus fails.
                        logicalLink = pProject.createLogicalLink(dbLogicalLink);
                        BusName busName = createBusName(logicalLink);
                        BusName existingBusName = findBusNameByName(busName, busNames);
                        // Example: a gateway link for bus X is added first; a later direct link
                        // for X sets shouldOverride, so the gateway entry is replaced. A further
                        // gateway link for X is then a duplicate and skipped.
                        boolean shouldOverride = existingBusName != null && shouldOverride(existingBusName, dbLogicalLink);
                        // Validity is checked on the name string from LinkName, and uniqueness on
                        // busName.toString(). isDuplicate also logs a conflict warning when the
                        // entry is about to be overridden.
                        if ((BusName.isValidName(busNameAsString)) && (!isDuplicate(busName, busNames) || shouldOverride)) {
                            if (shouldOverride) {
                                busNames.remove(existingBusName);
                            }
                            busNames.add(busName);
                        }

                    }
                } catch (MCDException e) {
                    sLogger.error("Error calling MCD-3 api, will be ignored.", e);
                } finally {
                    if (logicalLink != null) {
                        pProject.removeLogicalLink(logicalLink);
                    }
                }
            }
        } catch (MCDException e) {
            sLogger.error("Error calling MCD-3 api, will be ignored.", e);
        } finally {
            try {
                if (unselectVehicleInformation) {
                    pProject.deselectVehicleInformation();
                }
            } catch (MCDException e) {
                sLogger.error("Error calling MCD-3 api, will be ignored.", e);
            }
        }
        // When nothing was collected, a zero-length array is returned and only a warning is
        // logged.
        BusName[] result = new BusName[busNames.size()];
        if (busNames.isEmpty()) {
            sLogger.warn("reading bus list failed for project " + pTargetSelector.getProject() + ";" + " using default bus list");
        } else {
            int i = 0;
            for (BusName busName : busNames) {
                result[i] = busName;
                sLogger.log(LogLevel.DEEP_TRACE,
                            "add " + result[i].toString() + " with ID " + Integer.toString(result[i].getId()) + " to available busses");
                i++;
            }
        }
        return result;
    }

    private static boolean shouldOverride(BusName pBusName, MCDDbLogicalLink pDbLogicalLink) {
        Precondition.notNull(pBusName, "pBusName");
        Precondition.notNull(pDbLogicalLink, "pDbLogicalLink");
        // Only a direct link replaces a gateway entry; two direct links or two gateway links for
        // one name keep whichever came first.
        return isDirectAccess(pDbLogicalLink) && pBusName.isDirectAccess() == false;
    }

    /**
     * Matches by name via findBusNameByName, so buses with equal names but different IDs still
     * count as duplicates, and each hit logs both entries.
     */
    public static boolean isDuplicate(BusName pBusName, Collection<BusName> pBusNames) {
        Precondition.notNull(pBusName, "pBusName");
        Precondition.notNull(pBusNames, "pBusNames");
        BusName busNameWithTheSameName = findBusNameByName(pBusName, pBusNames);
        if (busNameWithTheSameName != null) {
            sLogger.warn(String.format(
                                       "Conflict detected while creating Bus(%d, %s). A bus with the same name already exists: Bus(%d, %s).",
                                       pBusName.getId(), pBusName.toString(), busNameWithTheSameName.getId(), busNameWithTheSameName.toString()));
        }
        return busNameWithTheSameName != null;
    }

    public static BusName findBusNameByName(BusName pBusName, Collection<BusName> pBusNames) {
        Precondition.notNull(pBusName, "pBusName");
        Precondition.notNull(pBusNames, "pBusNames");
        for (BusName currentBusName : pBusNames) {
            // Compares toString values only, ignoring ID and access mode, and returns the first
            // match in iteration order.
            if (currentBusName.toString().equals(pBusName.toString())) {
                return currentBusName;
            }
        }

        return null;
    }

}
