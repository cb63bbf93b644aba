/*
 * Runs the offline programming-token flow in two steps. First, a request method finds the ECUs to
 * sign for: either the mirror-deploy ECUs in a TAL or a single given ECU. It reads their EcuUids
 * through a ReadEcuUidBA taken from the Registry, generates unsigned tokens, maps each ECU to its
 * btld SGBMID, and writes a sign request file. Later, fetchSignedProgrammingTokensOffline passes
 * the unsigned tokens from that step, together with the response file, to the result processor,
 * which returns them signed.
 */
package com.torvatec.psdz.programming.token.management.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.programming.token.management.ba.GenerateProgrammingTokenBA;
import com.torvatec.psdz.programming.token.management.ba.GenerateSignProgrammingTokenRequestBA;
import com.torvatec.psdz.programming.token.management.ba.ProcessSignTokenResultBA;
import com.torvatec.psdz.programming.token.management.ba.ReadEcuUidBA;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;
import com.torvatec.psdz.programming.token.management.spec.SignTokenOfflineBCI;
import com.torvatec.psdz.programming.token.management.util.ProgrammingTokenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignTokenOfflineBF implements SignTokenOfflineBCI {

    /**
     * Injected through the constructor and never reassigned; the ReadEcuUidBA, by contrast, is
     * looked up from the Registry on every call.
     */
    private final GenerateProgrammingTokenBA mGenerateProgrammingTokenBA;
    private final GenerateSignProgrammingTokenRequestBA mGenerateSignProgrammingTokenRequestBA;
    private final ProcessSignTokenResultBA mProcessSignTokenResultBA;

    public SignTokenOfflineBF(GenerateProgrammingTokenBA pGenerateProgrammingTokenBA,
        GenerateSignProgrammingTokenRequestBA pGenerateSignProgrammingTokenRequestBA,
        ProcessSignTokenResultBA pProcessSignTokenResultBA) {
        mGenerateProgrammingTokenBA = pGenerateProgrammingTokenBA;
        mGenerateSignProgrammingTokenRequestBA = pGenerateSignProgrammingTokenRequestBA;
        mProcessSignTokenResultBA = pProcessSignTokenResultBA;
    }

    @Override
    @Deprecated
    public List<ProgrammingToken> requestProgrammingTokensOffline(ConnectionInternal pConnectionInternal, TAL pTal,
        SVT pSvtIst, SVT pSvtSoll, File pRequestFile) {
        // Stays empty when the TAL has no mirror-deploy ECUs, in which case no EcuUids are read
        // and no request file is written.
        List<ProgrammingToken> tokenToSign = new ArrayList<>();
        // Without a connection the session data stays null, and that null is passed as the
        // Registry lookup key.
        ConnectionSessionData connectionSessionData = null;
        if (pConnectionInternal != null) {
            connectionSessionData = pConnectionInternal.getConnectionSessionData();
        }
        Set<ECUIdentifier> mirrorDeployEcus =
            ProgrammingTokenHelper.getECUIdentifierForMirrorDeploy(pTal);
        if (!mirrorDeployEcus.isEmpty()) {
            // The EcuUid reader is resolved per call from the Registry, keyed by the current
            // connection's session data.
            Map<ECUIdentifier, EcuUid> ecuUIds =
                Registry.getInstance().get(ReadEcuUidBA.class, connectionSessionData).getEcuUidOfECUs(mirrorDeployEcus);
            tokenToSign =
                mGenerateProgrammingTokenBA.generateProgrammingToken(pTal, pSvtIst, pSvtSoll, mirrorDeployEcus, ecuUIds);
            // The btld SGBMIDs come from the actual (ist) SVT, not the target one.
            Map<ECUIdentifier, SGBMID> btldForECUIdentifier =
                ProgrammingTokenHelper.getBtldForMirrorDeployECUs(mirrorDeployEcus, pSvtIst);
            // The request file is written from the same token list that is returned, so the caller
            // keeps the unsigned tokens needed to match the later response.
            mGenerateSignProgrammingTokenRequestBA.generateSignProgrammingTokenRequest(tokenToSign, btldForECUIdentifier,
                pRequestFile);
        }
        return tokenToSign;
    }

    @Override
    public List<ProgrammingToken> requestProgrammingTokensOffline(ConnectionInternal pConnectionInternal, VIN pVin,
        TAL pTal, SVT pSvtIst, SVT pSvtSoll, File pRequestFile) {
        List<ProgrammingToken> tokenToSign = new ArrayList<>();
        ConnectionSessionData connectionSessionData = null;
        if (pConnectionInternal != null) {
            connectionSessionData = pConnectionInternal.getConnectionSessionData();
        }
        Set<ECUIdentifier> mirrorDeployEcus = ProgrammingTokenHelper.getECUIdentifierForMirrorDeploy(pTal);
        if (!mirrorDeployEcus.isEmpty()) {
            Map<ECUIdentifier, EcuUid> ecuUIds =
                Registry.getInstance().get(ReadEcuUidBA.class, connectionSessionData).getEcuUidOfECUs(mirrorDeployEcus);
            // Same steps as the deprecated overload, except that the VIN is passed on to token
            // generation.
            tokenToSign = mGenerateProgrammingTokenBA.generateProgrammingToken(pVin, pTal, pSvtIst, pSvtSoll,
                mirrorDeployEcus, ecuUIds);
            Map<ECUIdentifier, SGBMID> btldForECUIdentifier =
                ProgrammingTokenHelper.getBtldForMirrorDeployECUs(mirrorDeployEcus, pSvtIst);
            mGenerateSignProgrammingTokenRequestBA.generateSignProgrammingTokenRequest(tokenToSign, btldForECUIdentifier,
                pRequestFile);
        }
        return tokenToSign;
    }

    @Override
    public ProgrammingToken requestProgrammingTokenOffline(ConnectionInternal pConnectionInternal, VIN pVin,
        ECUIdentifier pECUIdentifier, List<SGBMID> pActiveSGBMIDs, List<SGBMID> pNewSGBMIDs, File pRequestFile) {
        ConnectionSessionData connectionSessionData = null;
        if (pConnectionInternal != null) {
            connectionSessionData = pConnectionInternal.getConnectionSessionData();
        }
        // A one-element set lets the same set-based EcuUid reader serve a single ECU.
        Set<ECUIdentifier> ecus = new HashSet<>(Arrays.asList(pECUIdentifier));
        Map<ECUIdentifier, EcuUid> ecuUIds =
            Registry.getInstance().get(ReadEcuUidBA.class, connectionSessionData).getEcuUidOfECUs(ecus);
        // The reader's map is keyed by the requested identifier, so this lookup picks out the one
        // EcuUid just read.
        ProgrammingToken tokenToSign = mGenerateProgrammingTokenBA.generateProgrammingToken(pVin, pECUIdentifier,
            pActiveSGBMIDs, pNewSGBMIDs, ecuUIds.get(pECUIdentifier));
        // Here the btld is found from the active SGBMID list the caller supplies, not from an SVT.
        Map<ECUIdentifier, SGBMID> btldForECUIdentifier =
            ProgrammingTokenHelper.getBtldForMirrorDeployECU(pECUIdentifier, pActiveSGBMIDs);
        // There is no emptiness check on this path, so one EcuUid read and one request file write
        // happen on every call.
        mGenerateSignProgrammingTokenRequestBA.generateSignProgrammingTokenRequest(Arrays.asList(tokenToSign),
            btldForECUIdentifier, pRequestFile);
        return tokenToSign;
    }

    @Override
    public List<ProgrammingToken> fetchSignedProgrammingTokensOffline(List<ProgrammingToken> pUnsingedProgrammingTokens,
        File pResponseFile) {
        // With ProcessSignTokenResultBAImpl, every btld in the response file must match one of
        // these unsigned tokens, or the call fails with a PSdZArgumentException.
        return mProcessSignTokenResultBA.processSignTokenResponse(pUnsingedProgrammingTokens, pResponseFile);
    }
}
