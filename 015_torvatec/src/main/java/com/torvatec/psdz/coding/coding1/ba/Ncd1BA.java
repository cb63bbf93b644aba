package com.torvatec.psdz.coding.coding1.ba;

import com.torvatec.psdz.coding.coding1.ba.impl.Ncd1BAImpl;
import com.torvatec.psdz.coding.coding1.data.caf.NCD;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service for handling NCD files.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Ncd1BAImpl.class)
public interface Ncd1BA {
	/**
	 * Parses a Motorola-S string representation of an NCD file.
	 * 
	 * @param pMotorolaS
	 *          string representation of a Motorola-S NCD file
	 *        
	 * @return Instance of {@link NCD} built from the given Motorola-S
	 *         string representation
	 */
	NCD parseMotorolaSToNCD(String pMotorolaS);
}
