/*
 * Declares the singleton-scoped contract for computing a coding proof stamp as an int array. Its
 * inputs are the coding area, the start and end byte arrays, a signature and an OBD CRC32 default,
 * and every parameter is marked @Nonnull.
 */
package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.coding.coding2.ba.impl.CodingProofStampBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CodingProofStampBAImpl.class)

public interface CodingProofStampBA {

	/**
	 * calculateCodingProofStamp() calculates the coding proof stamp for the given
	 * Parameter.
	 *
	 * @return codingProofStamp
	 */
	public int[] calculateCodingProofStamp(@Nonnull int codingArea, @Nonnull int[] startBytes, @Nonnull int[] endBytes, @Nonnull byte[] signature, @Nonnull byte[] obdCrc32Default);

}
