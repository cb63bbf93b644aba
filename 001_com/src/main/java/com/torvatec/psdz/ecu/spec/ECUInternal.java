/*
 * Declares the internal ECU service that the registry creates as a singleton, with ECUImpl as its
 * implementor, so callers share one instance. Every method takes a ConnectionInternal first. Most
 * methods also take one or more ECUIdentifier values and return raw byte arrays, transfer objects
 * such as StandardSVT, GwszETO or NCD, or lists of bus names, identifiers or context info.
 */
package com.torvatec.psdz.ecu.spec;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.ecu.facade.ECUImpl;
import com.torvatec.psdz.programmer.spec.to.GwszETO;

import java.util.List;

import javax.annotation.Nonnull;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ECUImpl.class)
public interface ECUInternal {

    byte[] requestCPS(@Nonnull ConnectionInternal pConnection, @Nonnull ECUIdentifier pEcuIdentifier);

    /**
     * This method returns nothing, so any result can reach the caller only through the passed ECU
     * object or through the connection.
     */
    void fillECU(@Nonnull ConnectionInternal pConnection, @Nonnull ECU pEcu);

    /**
     * This overload takes only the connection; the next one also takes a list of ECU identifiers,
     * and both return a StandardSVT.
     */
    StandardSVT requestSVT(@Nonnull ConnectionInternal pConnection);

    StandardSVT requestSVT(@Nonnull ConnectionInternal pConnection, @Nonnull List<ECUIdentifier> pEcuIdentifiers);

    byte[] requestECUSerialNumber(@Nonnull ConnectionInternal pConnection, @Nonnull ECUIdentifier pEcuIdentifier);

    byte[] requestECUSGBDID(@Nonnull ConnectionInternal pConnection, @Nonnull ECUIdentifier pEcuIdentifier);

    byte[] requestDevelopmentInfo(@Nonnull ConnectionInternal pConnection, @Nonnull ECUIdentifier pEcuIdentifier,
            @Nonnull SGBMID pSgbmid);

    GwszETO requestGWSZ(@Nonnull ConnectionInternal pConnection);

    List<BusName> requestECUConnectedBusses(@Nonnull ConnectionInternal pConnection,
            @Nonnull ECUIdentifier pEcuIdentifier);

    /**
     * Returns a list of ECUIdentifier values for a given SVT, unlike requestECUConnectedBusses,
     * which returns bus names for a single ECU.
     */
    List<ECUIdentifier> checkECUConnectedBussesInSVT(@Nonnull ConnectionInternal pConnection, @Nonnull SVT pSvt);

    List<ECUContextInfo> requestContextInfoFromVehicle(@Nonnull ConnectionInternal pConnection,
            @Nonnull List<ECUIdentifier> pEcuIdentifiers, @Nonnull List<ECUContextItem> pContextItems);

    String requestECUVariantName(ConnectionInternal pConnection, ECUIdentifier pEcuIdentifier);

    /**
     * The two requestNCD1 overloads differ in their third argument: an SGBMID here, an existing
     * NCD in the next one.
     */
    NCD requestNCD1(@Nonnull ConnectionInternal pConnection, @Nonnull ECUIdentifier pEcuIdentifier,
            @Nonnull SGBMID pSgbmid);

    NCD requestNCD1(@Nonnull ConnectionInternal pConnection, @Nonnull ECUIdentifier pEcuIdentifier, @Nonnull NCD pNcd);

    /**
     * The two requestNCD2 overloads take either an existing NCD or a DOM Document as the third
     * argument.
     */
    NCD requestNCD2(@Nonnull ConnectionInternal pConnection, @Nonnull ECUIdentifier pEcuIdentifier, @Nonnull NCD pNcd);

    NCD requestNCD2(@Nonnull ConnectionInternal pConnection, @Nonnull ECUIdentifier pEcuIdentifier,
            @Nonnull Document pDocument);

    /**
     * The identifier is wrapped in a PSdZResponse rather than returned as a plain value like the
     * other methods.
     */
    PSdZResponse<ECUIdentifier> updatePiaPortMaster(@Nonnull ConnectionInternal pConnection, @Nonnull SVT pSvt);
}
