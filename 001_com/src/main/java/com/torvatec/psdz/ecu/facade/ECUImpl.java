/*
 * Provides ECU-level operations on a vehicle connection: each method looks up its collaborators
 * (programmer, coding jobs, vehicle specification, vehicle configuration, PIA business objects) in
 * the Registry, keyed by the connection's session data, and hands the work to them. The CPS and
 * SVT reads lock the programming target and release it in a finally block. The NCD2 reads combine
 * the NCD from the programmer with a separately locked CPS request. Bus checks compare the SVT's
 * bus lists with those from the ECU properties, and lookup failures become warning events. The PIA
 * port master update reports failure in its response object instead of throwing.
 */
package com.torvatec.psdz.ecu.facade;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.ecu.spec.ECUInternal;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.securecoding.spec.NcdGeneratorBCI;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.programmer.spec.to.GwszETO;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationBCI;
import com.torvatec.psdz.vehicle.connection.ba.PiaMasterBA;
import com.torvatec.psdz.vehicle.connection.ba.ReadComParametersForEcuBA;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Holds no per-connection state; everything connection-specific is resolved from the Registry on
 * each call, so one instance can serve several connections.
 */
public class ECUImpl implements ECUInternal {
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Used only by requestECUConnectedBusses, which takes the current event ID from it and fires
     * warnings through it.
     */
    private final EventManagerInternal mEventManager;

    public ECUImpl(EventManagerInternal pEventManager) {
        this.mEventManager = pEventManager;
    }

    /**
     * Resolves the programmer and the coding jobs for the same session data, then holds the
     * programming-target lock only while the CPS is read from the ECU.
     */
    @Override
    public byte[] requestCPS(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUIdentifier, "ECUIdentifier");
        Programmer programmer = getProgrammer(pConnection);
        Coding1JobsBCI codingJobsBCI = Registry.getInstance().get(Coding1JobsBCI.class,
                getConnectionSessionData(pConnection));
        byte[] ret;
        try {
            programmer.lockProgrammingTarget();
            ret = codingJobsBCI.requestCPSfromECU(pECUIdentifier);
        } finally {
            programmer.unlockProgrammingTarget();
        }
        return ret;
    }

    /**
     * Wraps the single CAF in a one-element array because the generator works on arrays, and uses
     * the first prepared NCD of the result. Unlike requestCPS, this path takes no
     * programming-target lock.
     */
    @Override
    public NCD requestNCD1(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier,
                           SGBMID pCAF) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pECUIdentifier, "pECUIdentifier");
        Precondition.notNull(pCAF, "pCAF");
        NcdGeneratorBCI ncdGenerator = Registry.getInstance().get(NcdGeneratorBCI.class);
        Programmer programmer = getProgrammer(pConnection);
        SGBMID[] cafs = new SGBMID[1];
        cafs[0] = pCAF;
        NCD ncdPrepared = ncdGenerator.generateNcdSpecial(cafs)[0];
        NCD ncd = programmer.requestNCDfromECU1(pECUIdentifier, ncdPrepared, true);
        return ncd;
    }

    /**
     * The prepared NCD is not null-checked here and is passed to the programmer exactly as given.
     */
    @Override
    public NCD requestNCD1(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, NCD pNCDPrepared) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUIdentifier, "ECUIdentifier");

        Programmer programmer = getProgrammer(pConnection);

        NCD ncd = programmer.requestNCDfromECU1(pECUIdentifier, pNCDPrepared, true);
        return ncd;
    }

    /**
     * Reads the NCD first, then calls requestCPS, which locks the target only for the CPS step. If
     * the CPS request throws, the NCD already read is discarded and the exception propagates.
     */
    @Override
    public NCD requestNCD2(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, NCD pNcdPrepared) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pECUIdentifier, "pECUIdentifier");
        Precondition.notNull(pNcdPrepared, "pNcdPrepared");

        Programmer programmer = getProgrammer(pConnection);
        NCD ncd = programmer.requestNCDfromECU2(pECUIdentifier, pNcdPrepared);

        // The coding proof stamp is requested separately and added to the NCD.
        byte[] cps = requestCPS(pConnection, pECUIdentifier);
        // The CPS bytes are converted to an integer array with ByteUtil before being stored on the
        // NCD.
        ncd.setCodingProofStamp(ByteUtil.byteArrayToIntegerArray(cps));

        return ncd;
    }

    /**
     * Same flow as the prepared-NCD variant, but the programmer builds the request from a CAF XML
     * document.
     */
    @Override
    public NCD requestNCD2(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, Document pCaf) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pECUIdentifier, "pECUIdentifier");
        Precondition.notNull(pCaf, "pCaf");

        Programmer programmer = getProgrammer(pConnection);
        NCD ncd = programmer.requestNCDfromECU2(pECUIdentifier, pCaf);

        // The coding proof stamp is requested separately and added to the NCD.
        byte[] cps = requestCPS(pConnection, pECUIdentifier);
        ncd.setCodingProofStamp(ByteUtil.byteArrayToIntegerArray(cps));

        return ncd;
    }

    /**
     * Fills the given ECU object in place from the session's vehicle specification; nothing is
     * returned.
     */
    @Override
    public void fillECU(ConnectionInternal pConnection, ECU pECU) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECU, "ECU");

        VehicleSpecification vehicleSpecification = Registry.getInstance().get(VehicleSpecification.class,
                getConnectionSessionData(pConnection));
        vehicleSpecification.fillECU(pECU);
    }

    /**
     * Turns an IllegalStateException from the property lookup into a PSdZStateException with the
     * not-found code, carrying the ECU identifier as the message argument.
     */
    private static ECUProperties getNodeProperties(ConnectionSessionData pConnectionSessionData, ECUIdentifier pEcuId) {
        VehicleSpecification project = Registry.getInstance().get(VehicleSpecification.class, pConnectionSessionData);
        try {
            return project.getECUProperties(pEcuId);
        } catch (IllegalStateException e) {
            throw new PSdZStateException(PSdZErrorCodes.PROPERTIES_FOR_ECU__NOT_FOUND, e, new Object[] {pEcuId});
        }
    }

    @Override
    public SVT requestSVT(ConnectionInternal pConnection) {
        // A fresh empty list is passed as the installed-ECU list to the functional SVT request.
        return requestSVT(pConnection, new ArrayList<>());
    }

    @Override
    public SVT requestSVT(ConnectionInternal pConnection, List<ECUIdentifier> pInstalledECUList) {
        // The programmer is looked up in the Registry twice, once to lock and once to unlock, each
        // time with the same session data.
        try {
            getProgrammer(pConnection).lockProgrammingTarget();
            // These checks run after the lock has been taken; if they throw, the finally block
            // still unlocks.
            Precondition.notNull(pConnection, "Connection");
            Precondition.notNull(pInstalledECUList, "installedECUList");
            return getVehicleConfiguration(getConnectionSessionData(pConnection)).requestSVTIstFunctional(pInstalledECUList);
        } finally {
            getProgrammer(pConnection).unlockProgrammingTarget();
        }
    }

    @Override
    public String requestECUVariantName(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUIdentifier, "ECUIdentifier");
        // Plain delegation to the programmer; no target lock is taken for this read or for the
        // next three reads.
        final String variantName = getProgrammer(pConnection).requestECUVariantName(pECUIdentifier);
        return variantName;
    }

    @Override
    public byte[] requestECUSerialNumber(ConnectionInternal pConnection, ECUIdentifier pECUId) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUId, "ECUIdentifier");
        final byte[] serialNumber = getProgrammer(pConnection).requestECUSerialNumber(pECUId);
        return serialNumber;
    }

    @Override
    public byte[] requestECUSGBDID(ConnectionInternal pConnection, ECUIdentifier pECUId) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUId, "ECUIdentifier");
        final byte[] SGBDID = getProgrammer(pConnection).requestECUSGBDID(pECUId);
        return SGBDID;
    }

    @Override
    public byte[] requestDevelopmentInfo(ConnectionInternal pConnection, ECUIdentifier pECUID, SGBMID pSGBMID) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUID, "ECUIdentifier");
        Precondition.notNull(pSGBMID, "SGBMID");
        final byte[] developmentInfo = getProgrammer(pConnection).requestDevelopmentInfo(pECUID, pSGBMID);
        return developmentInfo;
    }

    @Override
    public GwszETO requestGWSZ(ConnectionInternal pConnection) {
        Precondition.notNull(pConnection, "Connection");
        // Asks the programmer's system function for the GWSZ value without locking the target.
        return getProgrammer(pConnection).systemFunction_requestGWSZ();
    }

    @Override
    public List<BusName> requestECUConnectedBusses(ConnectionInternal pConnection, ECUIdentifier pECUID) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUID, "ECUIdentifier");

        // Filled bus by bus, so a failure partway through leaves only the buses already added.
        List<BusName> connectedBusses = new ArrayList<>();

        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null) {
            connectionSessionData = pConnection.getConnectionSessionData();
        }

        try {
            // Lookup failures (properties not found, a null bus list, or an unknown bus name) are
            // thrown inside this try block. For example, with buses [A, UNKNOWN, B], A is added,
            // UNKNOWN throws, and the caller gets [A] plus a warning.
            ECUProperties properties = getNodeProperties(connectionSessionData, pECUID);
            List<BusName> busses = properties.getConnectedBuses();
            // A null bus list is treated as an internal error. Once caught below, the method
            // returns an empty list.
            if (busses == null) {
                throw new PSdZSystemException(PSdZErrorCodes.INTERNAL_ERROR_BUS_CONNECTIONS_UNKNOWN,
                        new ExecutionContext(ContextCategory.SETUP, pECUID));
            }
            for (BusName busName : busses) {
                if ((busName == null) || (busName == BusName.BUSNAME_UNKNOWN)) {
                    throw new PSdZSystemException(PSdZErrorCodes.INTERNAL_ERROR_BUS_NAME_UNKNOWN,
                            new ExecutionContext(ContextCategory.SETUP, pECUID));
                }
                connectedBusses.add(busName);
            }
        }
        // failures are reported as a warning event; the busses collected so far are returned
        catch (PSdZRuntimeException e) {
            // The warning carries the ECU's diagnostic address offset in hex and the exception
            // message as its arguments, and it is tagged with the ECU identifier before it is
            // fired.
            String offset = pECUID.getDiagAddress().getOffsetAsHex();
            String exnMessage = e.getMessage();
            PSdZWarnEvent warning = new PSdZWarnEvent(this, e, PSdZEventCodes.GET_ECUCONNECTED_BUSSES_FAILED_FOR_DIAG_ADDRESS__OFFSET_WITH_EXCEPTION__,
            		mEventManager.getCurrentEventID(),offset, exnMessage);
            warning.setEcuId(pECUID);
            mEventManager.firePSdZEvent(warning);

        }

        return connectedBusses;
    }

    /**
     * Returns the identifiers of the ECUs whose SVT bus connections differ from the bus list
     * requested for that ECU; an empty result means every ECU matched.
     */
    @Override
    public List<ECUIdentifier> checkECUConnectedBussesInSVT(ConnectionInternal pConnection, SVT pSVT) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVT, "SVT");

        ArrayList<ECUIdentifier> returnedECUs = new ArrayList<>();
        List<ECU> ecusInSVT = pSVT.getECUs();
        List<BusName> bussesInSVT;
        List<BusName> bussesInODXData;

        // loop over the ECUs in the SVT
        for (ECU ecu : ecusInSVT) {
            bussesInSVT = ecu.getBusConnections();
            // The identifier is rebuilt from the ECU's primary diagnostic address and base variant
            // so that it can be used for the bus lookup.
            ECUIdentifier ecuID = new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());
            // The lookup reports failures as warnings and returns the buses collected so far. An
            // ECU whose lookup fails therefore usually differs in size from its SVT list and is
            // reported here.
            bussesInODXData = requestECUConnectedBusses(pConnection, ecuID);

            // check if the sizes of the lists are the same
            // if size is different, the entries of the lists may be different
            if (bussesInSVT.size() == bussesInODXData.size()) {
                // the sizes are the same, we can check now the contents of the lists
                if (!bussesInSVT.containsAll(bussesInODXData)) {
                    // namely the contents is not the same
                    // we have a discrepancy
                    S_LOGGER.debug("checkECUConnectedBussesInSVT: discrepancy detected for ECU (diag: "
                            + ecu.getPrimaryDiagAddress() + " basevariant: " + ecu.getBaseVariant() + ')');
                    returnedECUs.add(ecuID);
                }
            } else {
                // we have a discrepancy
                S_LOGGER.debug("checkECUConnectedBussesInSVT: discrepancy detected for ECU (diag: "
                        + ecu.getPrimaryDiagAddress() + " basevariant: " + ecu.getBaseVariant() + ')');
                returnedECUs.add(ecuID);
            }
        }
        return returnedECUs;
    }

    @Override
    public List<ECUContextInfo> requestContextInfoFromVehicle(final ConnectionInternal pConnection, final List<ECUIdentifier> pECUs, final List<ECUContextItem> pContextItems) {
        // Passed straight to the programmer with no null checks and no target lock.
        return getProgrammer(pConnection).requestContextInfoFromVehicle(pECUs, pContextItems);
    }

    /**
     * Every Registry lookup in this class goes through the connection's session data. A null
     * connection gives null session data, which is handed to the Registry unchanged.
     */
    private static Programmer getProgrammer(ConnectionInternal pConnection) {
        return Registry.getInstance().get(Programmer.class, getConnectionSessionData(pConnection));
    }

    private static VehicleConfigurationBCI getVehicleConfiguration(ConnectionSessionData pConnectionSessionData) {
        return Registry.getInstance().get(VehicleConfigurationBCI.class, pConnectionSessionData);
    }

    private static ConnectionSessionData getConnectionSessionData(ConnectionInternal pConnection) {
        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null) {
            connectionSessionData = pConnection.getConnectionSessionData();
        }
        return connectionSessionData;
    }

    @Override
    public PSdZResponse<ECUIdentifier> updatePiaPortMaster(ConnectionInternal pConn, SVT pSvt) {
        Precondition.notNull(pConn, "Connection");
        Precondition.notNull(pSvt, "SVT");
        // The response starts out successful; only a caught PSdZRuntimeException turns it into a
        // failure.
        PSdZResponse<ECUIdentifier> psdzResponse = new PSdZResponse<>(true);
        ConnectionSessionData connectionSessionData = getConnectionSessionData(pConn);
        PiaMasterBA piaMasterBa = Registry.getInstance().get(PiaMasterBA.class, connectionSessionData);
        ReadComParametersForEcuBA readComParamsBa = Registry.getInstance().get(ReadComParametersForEcuBA.class,
                connectionSessionData);
        // The PIA port master is searched for only among the installed ECUs listed in the SVT.
        List<ECUIdentifier> ecusFromSvt = pSvt.getInstalledEcus();
        // A missing PIA port master is no error; the successful response is returned without a result.
        try {
            ECUIdentifier piaPortMaster = readComParamsBa.getPiaPortMasterFromOdx(ecusFromSvt);
            if (piaPortMaster == null) {
                return psdzResponse;
            }
            // The result is set before the update runs. If the update then throws, the response
            // keeps the port master as its result but is marked failed, with a cause built from
            // the exception message.
            psdzResponse.setResult(piaPortMaster);
            piaMasterBa.updatePiaPortMaster(piaPortMaster);
        } catch (PSdZRuntimeException ex) {
            psdzResponse.setIsSuccessful(false);
            psdzResponse.setCause(
                    new LocalizableMessage(PSdZErrorCodes.COLLECTION_OF_PIA_DATA_FAILED_WITH_EXCEPTION__, new Object[] {ex.getMessage()}));
            // The exception is logged as well as being reported in the response, and nothing is
            // rethrown.
            S_LOGGER.error(ex);
        }
        return psdzResponse;
    }

}
