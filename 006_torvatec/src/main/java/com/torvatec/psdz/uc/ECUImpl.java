/*
 * Serves ECU-level requests for one vehicle connection. Each method looks up the services for that
 * connection in the Registry, using the connection's session data, and hands the work to them:
 * Programmer for reads from the ECU, CodingJobsBCI for CPS, VehicleSpecification for ECU
 * properties and VehicleConfigurationBCI for the SVT. The CPS and SVT reads hold the
 * programming-target lock, and a finally block releases it. The bus-check methods compare the
 * busses listed in an SVT with the busses in the ECU properties. Bus lookup failures are reported
 * as warning events through the event manager.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.GWSZ;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.ECUInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.programmer.Programmer;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationBCI;
import com.torvatec.psdz.vehicle.connection.bci.CodingJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ECUImpl implements ECUInternal {

    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Looked up without session data, so one event manager serves every connection; it is only
     * used to fire the bus-lookup warning.
     */
    private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

    @Override
    public byte[] requestCPS(Connection pConnection, ECUIdentifier pECUIdentifier) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUIdentifier, "ECUIdentifier");
        // The programmer is taken from the connection's session, so the lock below applies to this
        // connection's target only.
        Programmer programmer = getProgrammer(pConnection);
        CodingJobsBCI codingJobsBCI = Registry.getInstance().get(CodingJobsBCI.class, getConnectionSessionData(pConnection));
        byte[] ret;
        try {
            // The CPS read runs under the programming-target lock, and the finally block releases
            // it even when the read throws.
            programmer.lockProgrammingTarget();
            ret = codingJobsBCI.requestCPSfromECU(pECUIdentifier);
        } finally {
            programmer.unlockProgrammingTarget();
        }
        return ret;
    }

    @Override
    public NCD requestNCD(Connection pConnection, ECUIdentifier pECUIdentifier, SGBMID pCAF) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pECUIdentifier, "pECUIdentifier");
        Precondition.notNull(pCAF, "pCAF");
        Logic logic = Registry.getInstance().get(Logic.class);
        Programmer programmer = getProgrammer(pConnection);
        // Logic.generateNCD takes an array, so the single CAF is wrapped in a one-element array
        // and element 0 of the result is used as the prepared NCD.
        SGBMID[] cafs = new SGBMID[1];
        cafs[0] = pCAF;
        NCD ncdPrepared = logic.generateNCD(cafs)[0];
        // The ECU is read against the prepared NCD, and the NCD returned by the programmer is
        // passed back unchanged.
        NCD ncd = programmer.requestNCDfromECU(pECUIdentifier, ncdPrepared, true);
        return ncd;
    }

    @Override
    public NCD requestNCD(Connection pConnection, ECUIdentifier pECUIdentifier, NCD pNCDPrepared) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUIdentifier, "ECUIdentifier");
        Programmer programmer = getProgrammer(pConnection);
        // Same ECU read as the CAF overload, except that the caller supplies the prepared NCD, so
        // Logic is not used.
        NCD ncd = programmer.requestNCDfromECU(pECUIdentifier, pNCDPrepared, true);
        return ncd;
    }

    @Override
    public void fillECU(Connection pConnection, ECU pECU) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECU, "ECU");
        VehicleSpecification vehicleSpecification = Registry.getInstance().get(VehicleSpecification.class, getConnectionSessionData(pConnection));
        // The call returns nothing, so its effect lies in what the session's VehicleSpecification
        // does with pECU.
        vehicleSpecification.fillECU(pECU);
    }

    /**
     * Finds the topology properties of one ECU in the session's VehicleSpecification. An
     * IllegalStateException from that lookup becomes a PSdZStateException with code
     * PROPERTIES_FOR_ECU__NOT_FOUND, which carries the ECU identifier and keeps the original as
     * its cause.
     */
    private static ECUProperties getNodeProperties(ConnectionSessionData pConnectionSessionData, ECUIdentifier pEcuId) {
        VehicleSpecification project = Registry.getInstance().get(VehicleSpecification.class, pConnectionSessionData);
        try {
            return project.getECUProperties(pEcuId);
        } catch (IllegalStateException e) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PROPERTIES_FOR_ECU__NOT_FOUND, e, pEcuId);
        }
    }

    @Override
    public SVT requestSVT(Connection pConnection) {
        // Same as the two-argument form, called with a new empty list of installed ECUs.
        return requestSVT(pConnection, new ArrayList<ECUIdentifier>());
    }

    @Override
    public SVT requestSVT(Connection pConnection, List<ECUIdentifier> pInstalledECUList) {
        try {
            // Takes the lock before the SVT is read. The finally block fetches the programmer from
            // the Registry a second time and unlocks it.
            getProgrammer(pConnection).lockProgrammingTarget();
            Precondition.notNull(pConnection, "Connection");
            Precondition.notNull(pInstalledECUList, "installedECUList");
            // The functional SVT read comes from the session's VehicleConfigurationBCI, not from
            // the Programmer.
            return getVehicleConfiguration(getConnectionSessionData(pConnection)).requestSVTIstFunctional(pInstalledECUList);
        } finally {
            getProgrammer(pConnection).unlockProgrammingTarget();
        }
    }

    @Override
    public String requestECUVariantName(Connection pConnection, ECUIdentifier pECUIdentifier) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUIdentifier, "ECUIdentifier");
        String variantName = getProgrammer(pConnection).requestECUVariantName(pECUIdentifier);
        return variantName;
    }


    @Override
    public byte[] requestECUSerialNumber(Connection pConnection, ECUIdentifier pECUId) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUId, "ECUIdentifier");
        byte[] serialNumber = getProgrammer(pConnection).requestECUSerialNumber(pECUId);
        return serialNumber;
    }

    @Override
    public byte[] requestECUSGBDID(Connection pConnection, ECUIdentifier pECUId) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUId, "ECUIdentifier");
        byte[] SGBDID = getProgrammer(pConnection).requestECUSGBDID(pECUId);
        return SGBDID;
    }

    @Override
    public byte[] requestDevelopmentInfo(Connection pConnection, ECUIdentifier pECUID, SGBMID pSGBMID) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUID, "ECUIdentifier");
        Precondition.notNull(pSGBMID, "SGBMID");
        byte[] developmentInfo = getProgrammer(pConnection).requestDevelopmentInfo(pECUID, pSGBMID);
        return developmentInfo;
    }

    @Override
    public GWSZ requestGWSZ(Connection pConnection) {
        Precondition.notNull(pConnection, "Connection");
        // The GWSZ is read through a system function of the programmer, so no ECU identifier is
        // needed.
        return getProgrammer(pConnection).systemFunction_requestGWSZ();
    }

    @Override
    public List<BusName> requestECUConnectedBusses(Connection pConnection, ECUIdentifier pECUID) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUID, "ECUIdentifier");

        // Filled as busses are checked. The list is returned after success and also after a caught
        // failure, when it holds only the busses added before the throw.
        List<BusName> connectedBusses = new ArrayList<>();

        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null) {
            connectionSessionData = ((ConnectionInternal) pConnection).getConnectionSessionData();
        }
        try {
            ECUProperties ecuProps = ECUImpl.getNodeProperties(connectionSessionData, pECUID);
            List<BusName> busses = ecuProps.getConnectedBuses();
            // A null bus list has its own error code, INTERNAL_ERROR_BUS_CONNECTIONS_UNKNOWN,
            // separate from a single unknown bus.
            if (busses == null) {
                throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INTERNAL_ERROR_BUS_CONNECTIONS_UNKNOWN, new ExecutionContext(ContextCategory.SETUP, pECUID));
            }
            for (BusName busName : busses) {
                // A null entry and BUSNAME_UNKNOWN are both rejected. For example, [A,
                // BUSNAME_UNKNOWN] adds A and then throws INTERNAL_ERROR_BUS_NAME_UNKNOWN.
                if (busName == null || busName == BusName.BUSNAME_UNKNOWN) {
                    throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INTERNAL_ERROR_BUS_NAME_UNKNOWN, new ExecutionContext(ContextCategory.SETUP, pECUID));
                }
                connectedBusses.add(busName);
            }
            return connectedBusses;
        } catch (PSdZRuntimeException e) {
            String offset = pECUID.getDiagAddress().getOffsetAsHex();
            String exnMessage = e.getMessage();
            // The warning carries the ECU's diagnostic address offset in hex and the exception
            // message. It is tagged with the ECU identifier so listeners can tell which ECU
            // failed.
            PSdZWarnEvent warning = new PSdZWarnEvent(this, e,
                    PSdZEventCodes.GET_ECUCONNECTED_BUSSES_FAILED_FOR_DIAG_ADDRESS__OFFSET_WITH_EXCEPTION__,
                    offset, exnMessage);
            warning.setEcuId(pECUID);
            mEventManager.firePSdZEvent(warning);
        }
        return connectedBusses;
    }

    @Override
    public List<ECUIdentifier> checkECUConnectedBussesInSVT(Connection pConnection, SVT pSVT) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVT, "SVT");

        ArrayList<ECUIdentifier> returnedECUs = new ArrayList();

        List<ECU> ecusInSVT = pSVT.getECUs();
        for (ECU ecu : ecusInSVT) {
            List<BusName> bussesInSVT = ecu.getBusConnections();
            // The identifier is rebuilt from the SVT entry's primary diagnostic address and base
            // variant, so the bus lookup uses the ECU properties rather than the SVT.
            ECUIdentifier ecuID = new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());
            // Failed lookups are reported as warnings and give back the busses collected so far,
            // often an empty list. An SVT entry that lists busses is then caught by the size
            // check.
            List<BusName> bussesInODXData = requestECUConnectedBusses(pConnection, ecuID);

            // An ECU is flagged when the sizes differ, or when the sizes match but the SVT does
            // not contain every looked-up bus. For example, SVT [A, B] and lookup [A, C] have
            // equal sizes, but containsAll is false, so the ECU is added. SVT [A, B] and lookup
            // [A, A] pass, because the check is one-way.
            if (bussesInSVT.size() != bussesInODXData.size()) {
                sLogger.debug(new StringBuilder().append("checkECUConnectedBussesInSVT: discrepancy detected for ECU (diag: ").append(ecu.getPrimaryDiagAddress()).append(" basevariant: ").append(ecu.getBaseVariant()).append(')').toString());
                returnedECUs.add(ecuID);
            } else if (!bussesInSVT.containsAll(bussesInODXData)) {
                sLogger.debug(new StringBuilder().append("checkECUConnectedBussesInSVT: discrepancy detected for ECU (diag: ").append(ecu.getPrimaryDiagAddress()).append(" basevariant: ").append(ecu.getBaseVariant()).append(')').toString());
                returnedECUs.add(ecuID);
            }
        }
        return returnedECUs;
    }

    @Override
    public List<ECUContextInfo> requestContextInfoFromVehicle(Connection pConnection, List<ECUIdentifier> pECUs, List<ECUContextItem> pContextItems) {
        // Both lists go to the programmer as they are, with no precondition checks here.
        return getProgrammer(pConnection).requestContextInfoFromVehicle(pECUs, pContextItems);
    }

    private static Programmer getProgrammer(Connection pConnection) {
        return Registry.getInstance().get(Programmer.class, getConnectionSessionData(pConnection));
    }

    private static VehicleConfigurationBCI getVehicleConfiguration(ConnectionSessionData pConnectionSessionData) {
        return Registry.getInstance().get(VehicleConfigurationBCI.class, pConnectionSessionData);
    }

    /**
     * Casts to ConnectionInternal, so any non-null Connection passed to this class must be of that
     * type, or a ClassCastException follows. A null connection gives null session data.
     */
    private static ConnectionSessionData getConnectionSessionData(Connection pConnection) {
        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null) {
            connectionSessionData = ((ConnectionInternal) pConnection).getConnectionSessionData();
        }
        return connectionSessionData;
    }
}
