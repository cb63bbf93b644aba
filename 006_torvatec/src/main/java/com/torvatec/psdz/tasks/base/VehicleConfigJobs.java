/*
 * A session-scoped registry API, whose implementor the annotation names, for exchanging an MVT
 * with the VCM. It can read the MVT for a given SVT version, query the supported SVT version,
 * write an MVT, and check whether a VCM is present.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

@RegistryTypeAPI(
  scope = ServiceConfiguration.ServiceScope.SESSION,
  implementor = "com.torvatec.psdz.programmer.ProgrammerImpl"
)
public interface VehicleConfigJobs {

  public MVT systemFunction_requestMVTfromVCM(SVTVersion pSVTVersion);

  public int systemFunction_requestSupportedSVTVersionFromVCM();

  public void systemFunction_writeMVTtoVCM(
      MVT pMVT, boolean pIsISTA, int pSVTSupportedVCM, boolean pHasFSCSupport);

  public boolean hasVCM();
}
