package com.torvatec.psdz.cvn.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.cvn.facade.CvnPositionRepository;
import com.torvatec.psdz.cvn.facade.CvnPositions;
import com.torvatec.psdz.pdx.repository.GlobalRepository;

/**
 * The CVN positions of the data root's mapping file cvnpos.xml.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CvnPositionRepository.class)
public interface CvnPositionRepositoryBCI {

    GlobalRepository getGlobalRepository();

    String getCvnPositionPropFileAsString();

    CvnPositions getCVNpositions();
}
