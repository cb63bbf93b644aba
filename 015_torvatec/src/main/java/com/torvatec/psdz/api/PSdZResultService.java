package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;
import com.torvatec.psdz.api.data.to.PSdZOverallResultCto;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * Collects the results of engine calls into one overall result.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.PSdZResultServiceBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface PSdZResultService extends Service {

    <T> void addPSdZResult(PSdZFunctionTypeEto pType, GenericPsdzResult<T> pPsdzResult);

    <T> void addPSdZResult(PSdZFunctionTypeEto pType, GenericPsdzResult<T> pPsdzResult, String pTagName);

    /**
     * @return the results added so far with their overall status, null if none was added
     */
    <T> PSdZOverallResultCto<T> getPSdZOverallResult();
}
