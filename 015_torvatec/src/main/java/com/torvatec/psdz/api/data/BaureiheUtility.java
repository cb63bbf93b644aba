package com.torvatec.psdz.api.data;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * Resolved through the Registry. Baureihe stores and compares whatever this mapping returns.
 */
@RegistryTypeAPI(scope=ServiceConfiguration.ServiceScope.DEFAULT,
		implementor="com.torvatec.psdz.facade.BaureiheUtilityBF")
public interface BaureiheUtility {

	/**
	 * Returns mapped baureihe
	 *
	 * @param pBaureihe immutable baureihe to be mapped
	 * @return mapped baureihe
	 */
	String getBaureihe(String pBaureihe);

}
