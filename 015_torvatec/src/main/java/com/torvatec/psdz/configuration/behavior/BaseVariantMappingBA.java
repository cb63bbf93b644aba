/*
 * Declares the singleton service that loads a base-variant mapping from a PSdZ data directory and
 * then looks up the base variant and byte order for each SGBMID; doBaseVariantMapping must run
 * before the getters return anything.
 */
package com.torvatec.psdz.configuration.behavior;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.configuration.behavior.impl.BaseVariantMappingBAImpl;

import java.io.File;

/**
 * <b>BaseVariantMappingBA</b>
 *
 * This class maps SGBMID to the according base variant
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = BaseVariantMappingBAImpl.class)
public interface BaseVariantMappingBA
{

    void doBaseVariantMapping(File pPSdZRoot) throws PSdZResourceException;

    String getBaseVariantMap(SGBMID pSGBMID);

    String getByteOrder(SGBMID pSGBMID);
}
