/*
 * Declares the lookups a CVN position repository offers. The annotation registers it as an
 * internal singleton service implemented by CvnPositionRepository.
 */
package com.torvatec.psdz.vehicle.base.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.common.repository.GlobalRepository;
import com.torvatec.psdz.vehicle.base.cvn.CvnPositionRepository;
import com.torvatec.psdz.vehicle.base.cvn.CvnPositions;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CvnPositionRepository.class)
public interface CvnPositionRepositoryBCI {

    GlobalRepository getGlobalRepository();

    String getCvnPositionPropFileAsString();

    CvnPositions getCVNpositions();
}
