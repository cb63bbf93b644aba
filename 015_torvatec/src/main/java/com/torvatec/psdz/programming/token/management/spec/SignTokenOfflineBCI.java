package com.torvatec.psdz.programming.token.management.spec;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.token.management.bf.SignTokenOfflineBF;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;

import java.io.File;
import java.util.List;

/**
 * Registered as an internal type with one shared instance (SINGLETON scope), implemented by
 * SignTokenOfflineBF. The two requestProgrammingTokensOffline overloads differ only in the VIN
 * parameter, and the overload without a VIN is deprecated. Requesting returns unsigned tokens.
 * Fetching then returns signed ones from an online-session directory such as
 * ".../sessions/GETECUFP", which must exist and not be empty. The single-ECU variant writes its
 * request and response into the given target directory.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SignTokenOfflineBF.class)
public interface SignTokenOfflineBCI {

    /**
     * 
     * @param pConnection       The connection on which the programming token request will be sent.
     * @param pTal              The tal of the vehicle.
     * @param pIstSVT           The SVT-ist of the vehicle.
     * @param pNominalSVT       The target/expected SVT-soll.
     * @param pOnlineSessionDir The OnlineSessionDir has to exist and not be empty (Hint: .getOfflineOnlineSessionPath()), e.g. ".../sessions/GETECUFP".
     * @return A list of unsigned programming tokens.
     * @deprecated Use
     *             {@link SignTokenOfflineBCI#requestProgrammingTokensOffline(ConnectionInternal, VIN, TAL, SVT, SVT, File)}
     *             instead.
     */
    @Deprecated
    public List<ProgrammingToken> requestProgrammingTokensOffline(ConnectionInternal pConnection, TAL pTal,
        SVT pIstSVT, SVT pNominalSVT, File pOnlineSessionDir);

    /**
     * 
     * @param pConnection       The connection on which the programming tokens request will be sent.
     * @param pVin              The vin of the vehicle to which the programming tokens should be requested.
     * @param pTal              The tal of the vehicle to which the programming tokens should be requested.
     * @param pIstSVT           The SVT-ist of the vehicle.
     * @param pNominalSVT       The target/expected SVT-soll.
     * @param pOnlineSessionDir The OnlineSessionDir has to exist and not be empty (Hint: .getOfflineOnlineSessionPath()), e.g. ".../sessions/GETECUFP".
     * @return A list of unsigned programming tokens.
     */
    public List<ProgrammingToken> requestProgrammingTokensOffline(ConnectionInternal pConnection, VIN pVin, TAL pTal,
        SVT pIstSVT, SVT pNominalSVT, File pOnlineSessionDir);

    /**
     * Receive a list of programming tokens (request and sign them by the backend).
     * 
     * @param pTokensToSign Programming tokens (unsigned)
     * @param pInputDir OnlineSession dir e.g. ".../sessions/GETECUFP"
     * @return A list of signed programming tokens
     */
    List<ProgrammingToken> fetchSignedProgrammingTokensOffline(List<ProgrammingToken> pTokensToSign, File pInputDir);

    /**
     * Method for mirror deploy feature for generation a programming token for a single ecu.
     * 
     * @param pConnection   connection to be used for generation of programming tokens
     * @param pVin          VIN of vehicle
     * @param pEcu          The ecu to request the programming token for.
     *                      When used for mirror protocol these mirror deploy ecu should be used here.
     * @param pCurrentSGBMIDs list of current SGBMIDS of ecu (needed for hash build)
     * @param pNewSGBMIDs     list of SGBMIDs for which we request the programming token
     * @param pOfflineTargetDir   target dir to write request and response
     * 
     * @return filled ProgrammingToken
     */    
    ProgrammingToken requestProgrammingTokenOffline(ConnectionInternal pConnection,VIN pVin, ECUIdentifier pEcu, 
            List<SGBMID> pCurrentSGBMIDs,List<SGBMID> pNewSGBMIDs, File pOfflineTargetDir);
    

}
