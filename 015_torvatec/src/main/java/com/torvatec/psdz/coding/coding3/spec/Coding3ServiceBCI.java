/*
 * Service contract registered as a singleton, with Coding3ServiceBF bound as its implementation.
 * It extends the advanced coding service and adds a calculation of a coding proof stamp.
 */
package com.torvatec.psdz.coding.coding3.spec;

import com.torvatec.psdz.coding.coding3.bf.Coding3ServiceBF;
import com.torvatec.psdz.coding.common.spec.AdvancedCodingServiceBCI;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Coding3ServiceBF.class)
public interface Coding3ServiceBCI extends AdvancedCodingServiceBCI {

	int[] calculateCodingProofStamp(@Nonnull int defaultValue, @Nonnull int[] startBytes, @Nonnull int[] endBytes, @Nonnull byte[] structHash,
			byte[] cafId, String cafVersion);
	
}
