/*
 * Stateless helpers that read bus and variant data from ASAM MCD logical links. createBusName
 * combines the BUS communication parameter, read by opening the link and creating a protocol
 * parameter set primitive, with the bus name and gateway flag from the database link. Failures are
 * logged and replaced by default values rather than thrown, and getValue turns an MCD value into a
 * boxed Java object chosen by its data-type code.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDbEcu;
import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.ecu.BusNames;

import org.apache.log4j.Logger;

public class MCDLogicalLinkStaticMethods {
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Private constructor; the class only offers static methods.
     */
    private MCDLogicalLinkStaticMethods() {
    }

    public static BusName createBusName(MCDLogicalLink pLogicalLink) {
        // Defaults are -1, the unknown bus name and no direct access; an MCDException after a
        // partial read keeps whatever was read before it.
        int id = -1;
        String name = BusName.BUSNAME_UNKNOWN.toString();
        boolean directAccess = false;
        try {
            id = getBusId(pLogicalLink);
            name = LinkName.getBusName(pLogicalLink.getDbObject());
            directAccess = isDirectAccess(pLogicalLink.getDbObject());
        } catch (MCDException exception) {
            sLogger.warn("problem with D-server", exception);
        }
        // If the name is still unknown and the id is -1 or 255, the id is taken from the default
        // bus list entry for that name. Example: unreadable BUS gives -1 and a failing name lookup
        // leaves the unknown name, so the default list supplies the id.
        if (BusName.BUSNAME_UNKNOWN.toString().equals(name) && (id == -1 || id == 255)) {
            id = BusName.getBusName(BusNames.DEFAULT_BUSLIST, name).getId();
        }
        return new BusName(id, name, directAccess);
    }

    /**
     * A base-variant location returns its own short name, a variant returns its base variant's
     * short name, and any other location gives "UNKNOWN".
     */
    public static String getBaseVariant(MCDDbLogicalLink pOf) throws MCDException {
        MCDDbEcu dbECU = pOf.getDbLocation().getDbECU();
        if (dbECU instanceof MCDDbEcuBaseVariant) {
            return dbECU.getShortName();
        }
        if (dbECU instanceof MCDDbEcuVariant) {
            return ((MCDDbEcuVariant)dbECU).getDbEcuBaseVariant().getShortName();
        }
        return "UNKNOWN";
    }

    private static int getBusId(MCDLogicalLink pLogicalLink) {
        int busId = -1;
        try {
            byte[] busInfo = (byte[])MCDLogicalLinkStaticMethods.getComParamValue(pLogicalLink, "BUS");
            // The first byte is masked to an unsigned value in 0 to 255; a byte of -1 becomes 255.
            // A null or empty value throws and is caught below, leaving -1.
            busId = busInfo[0] & 0xFF;
        } catch (Exception exception) {
            sLogger.warn("problem with D-server", exception);
        }
        return busId;
    }

    /**
     * Returns null for a null link or on any MCD error, which is logged. The primitive is removed
     * and the link closed in finally, so cleanup runs even when reading failed.
     */
    private static Object getComParamValue(MCDLogicalLink pLogicalLink, String pComParamName) {
        if (pLogicalLink == null) {
            return null;
        }
        Object result = null;
        MCDProtocolParameterSet protocolParameterSet = null;
        try {
            MCDRequestParameters params;
            MCDRequest request;
            Link.safeOpen(pLogicalLink);
            // 1193 is the primitive type of a protocol parameter set
            protocolParameterSet = (MCDProtocolParameterSet)pLogicalLink.createDiagComPrimitiveByType(1193);
            request = protocolParameterSet.getRequest();
            params = request.getRequestParameters();
            MCDRequestParameter param = params.getItemByName(pComParamName);
            MCDValue value = param.getValue();
            result = MCDLogicalLinkStaticMethods.getValue(value);
        }
        catch (MCDException exception) {
            sLogger.warn("problem with D-server", exception);
        }
        finally {
            // Cleanup failures are logged only, so they never replace the value already read.
            try {
                if (protocolParameterSet != null) {
                    pLogicalLink.removeDiagComPrimitive(protocolParameterSet);
                }
                pLogicalLink.close();
            }
            catch (MCDException exception) {
                sLogger.warn("problem with D-server", exception);
            }
        }
        return result;
    }

    /**
     * Each supported data-type code selects the matching typed getter and the result is boxed; an
     * unhandled code is logged at debug level and yields null.
     */
    private static Object getValue(MCDValue pValue) throws MCDException {
        Object result = null;
        switch (pValue.getDataType()) {
            case 1: {
                result = pValue.getAsciistring();
                break;
            }
            case 2: {
                result = pValue.getBitfield();
                break;
            }
            case 3: {
                result = pValue.getBytefield();
                break;
            }
            case 7: {
                result = pValue.getInt32();
                break;
            }
            case 6: {
                result = pValue.getInt16();
                break;
            }
            case 9: {
                result = pValue.getInt8();
                break;
            }
            case 4: {
                result = pValue.getFloat32();
                break;
            }
            case 5: {
                result = pValue.getFloat64();
                break;
            }
            case 11: {
                result = pValue.getUint32();
                break;
            }
            case 10: {
                result = pValue.getUint16();
                break;
            }
            case 13: {
                result = pValue.getUint8();
                break;
            }
            case 14: {
                result = pValue.getUnicode2string();
                break;
            }
            case 19: {
                result = pValue.getBoolean();
                break;
            }
            default: {
                sLogger.debug("MCDValue " + pValue + "could not be handled. Unknown type " + pValue.getDataType());
            }
        }
        return result;
    }

    public static boolean isDirectAccess(MCDDbLogicalLink pLogicalLink) {
        // Direct access means the database link is not reached through a gateway; any exception
        // gives false, the same answer as gateway access.
        try {
            return !pLogicalLink.isAccessedViaGateway();
        }
        catch (Exception exception) {
            sLogger.warn("problem with D-server", exception);
            return false;
        }
    }
}
