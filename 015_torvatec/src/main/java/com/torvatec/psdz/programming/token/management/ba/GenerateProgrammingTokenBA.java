/*
 * Declares how programming tokens are built, with GenerateProgrammingTokenBAImpl registered as the
 * single shared implementation. The list overloads take each ECU in the set and pull its SGBMIDs
 * from the actual and target SVT at the ECU's diagnostic offset. They then hand those SGBMIDs,
 * with the ECU's EcuUid from the map, to the single-token overload.
 */
package com.torvatec.psdz.programming.token.management.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.programming.token.management.ba.impl.GenerateProgrammingTokenBAImpl;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;

import java.util.List;
import java.util.Map;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = GenerateProgrammingTokenBAImpl.class)
public interface GenerateProgrammingTokenBA {

  /**
   * This method is deprecated as it does not take the VIN; the VIN is read from the given SVT instead.
   */
  @Deprecated
  List<ProgrammingToken> generateProgrammingToken(TAL pTal, SVT pSvtIst, SVT pSvtSoll, Set<ECUIdentifier> pECUs, Map<ECUIdentifier, EcuUid> pMirrorDeployEcus);

  /**
   * Same loop as the deprecated overload, but every token gets the VIN passed here rather than the
   * one read from the actual SVT.
   */
  List<ProgrammingToken> generateProgrammingToken(VIN pVin, TAL pTal, SVT pSvtIst, SVT pSvtSoll, Set<ECUIdentifier> pECUs, Map<ECUIdentifier, EcuUid> pMirrorDeployEcus);

  /**
   * Hashes the filtered, sorted active SGBMIDs with SHA-256 and stores the token's byte form on it
   * before returning.
   */
  ProgrammingToken generateProgrammingToken(VIN pVin, ECUIdentifier pECUIdentifier, List<SGBMID> pActiveSGBMIDs, List<SGBMID> pNewSGBMIDs,
      EcuUid pEcuUIds);
}
