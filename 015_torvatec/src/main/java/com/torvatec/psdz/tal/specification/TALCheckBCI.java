package com.torvatec.psdz.tal.specification;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.facade.TALCheckBF;

/**
 * The Interface TALCheckBCI. 
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TALCheckBF.class)
public interface TALCheckBCI {

    /**
     * Check normal tal.
     *
     * @param tal the tal
     */
    public void checkNormalTAL(TAL tal);

    /**
     * Check mirror deploy tal.
     *
     * @param tal the tal
     */
    public void checkMirrorDeployTAL(TAL tal);

}
