/*
 * Lists the kinds of certificate-memory object, each with a fixed integer code from 0 to 4.
 * parseFromInt finds the constant by a linear scan over values() and returns null for any other
 * code, such as 5 or -1.
 */
package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;

public enum CertMemoryObjectTypeEto implements Serializable
{
	CERTIFICATE(0),
	BINDING(1),
	OTHER_BINDING(2),
	ONLINE_CERTIFICATES_ECU(3),
	ONLINE_BINDINGS_ECU(4);
	
	private int mNumericalValue;
	
	private CertMemoryObjectTypeEto(int pNumeric)
	{
		mNumericalValue = pNumeric;
	}
	
	public int getNumericalValue(){
		return mNumericalValue;
	}
	
	public static CertMemoryObjectTypeEto parseFromInt(int pInt){
		for (CertMemoryObjectTypeEto memtype : CertMemoryObjectTypeEto.values()) {
			if (memtype.getNumericalValue() == pInt) {
				return memtype;
			}
		}
		return null;
	}
}
