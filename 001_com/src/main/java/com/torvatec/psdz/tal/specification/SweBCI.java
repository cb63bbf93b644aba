package com.torvatec.psdz.tal.specification;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.facade.SweBF;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * <p>
 * Interface of service for getting Swe List.
 * </p>
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SweBF.class)
public interface SweBCI {

    /**
     * Collects the SWE-SGBMIDs of the given TAL.
     * 
     * @param tal the TAL to collect the SGBMIDs from
     * @param isIgnoreSwDelete whether SGBMIDs of SwDeletes are left out
     * @return the collected SGBMIDs without duplicates
     */
    List<SGBMID> requestSweList(@Nonnull TAL tal, @Nonnull boolean isIgnoreSwDelete);
}
