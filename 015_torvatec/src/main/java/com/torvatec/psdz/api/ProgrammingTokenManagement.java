package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;

/**
 * Programming tokens in the offline flow: the request is written to a file, the signed tokens are read from the answer file.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.ProgrammingTokenManagementBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface ProgrammingTokenManagement extends Service {

    List<ProgrammingTokenCto> requestProgrammingTokensOffline(Connection pConnection, TAL pTal, SVT pSvtIst, SVT pSvtSoll,
            File pRequestFile);

    List<ProgrammingTokenCto> fetchSignedProgrammingTokensOffline(List<ProgrammingTokenCto> pUnsignedProgrammingTokens,
            File pResponseFile);
}
