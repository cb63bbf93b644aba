package com.torvatec.psdz.api.data;

/**
 * To know which coding data have to be used. <br>
 * 
 * @beantyp          Enum
 */
public enum CodingType {

	SHIPMENT("shipment coding"),	
	FA("FA coding"),
	FWL("FWL coding"), 
	FDL("FDL coding"), 
	NCD("NCD coding"), 
	NCD_PROVIDED("NCD provided");
	
	private final String mDescription;
	
	private CodingType(String pDescription) {
		mDescription=pDescription;
	}

	/**
	 * Returns the description of this enum value.
	 * @return   Enum as a String.
	 */
	@Override
	public String toString() {
		// Yields the description, not the constant name. Use name() where the value must
		// round-trip through valueOf.
		return mDescription;
	}
}
