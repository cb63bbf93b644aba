package com.torvatec.psdz.pdx.repository;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;

import java.io.File;

/**
 * The data of the project the session works on: psdzdata/mainseries/[Baureihenverbund]/[project], as the PDX
 * import lays it out.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ProjectRepository.class)
public class ProjectRepository {
    private final ConnectionSessionData mSession;
    private final PdxRootHolderBCI mPdxRootHolderBCI;

    public ProjectRepository(ConnectionSessionData pSession, PdxRootHolderBCI pPdxRootHolderBCI) {
        mSession = pSession;
        mPdxRootHolderBCI = pPdxRootHolderBCI;
    }

    public File getProjectRoot() {
        TargetSelector ts = mSession.getTargetSelector();
        File mainseries = new File(mPdxRootHolderBCI.getPdxRoot().getPsdzDataDir(), DirectoryNames.MAINSERIES);
        return new File(new File(mainseries, ts.getBaureihenverbund()), ts.getProject());
    }

    public File getMappingFile(String pName) {
        return new File(new File(getProjectRoot(), DirectoryNames.MAPPING_NAME), pName);
    }
}
