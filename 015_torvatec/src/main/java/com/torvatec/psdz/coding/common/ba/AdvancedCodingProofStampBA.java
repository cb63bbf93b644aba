/*
 * An empty interface that declares no methods.
 */
package com.torvatec.psdz.coding.common.ba;

public interface AdvancedCodingProofStampBA {
	
}
