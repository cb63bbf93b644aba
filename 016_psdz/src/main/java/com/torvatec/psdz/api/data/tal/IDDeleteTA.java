package com.torvatec.psdz.api.data.tal;

/**
 * IDDeleteTA implementation.
 */
public class IDDeleteTA extends TA {

	/**
	 * MEMORYOBJECTIDENTIFIER
	 */
	private byte[] mMemoryObjectIdentifier;

	/**
	 * Creates a new IDDeleteTA object.
	 */
	public IDDeleteTA() {
	}

	/**
	 * @param ta 原始TA
	 */
    public IDDeleteTA(IDDeleteTA ta) {
        super(ta);

        // 内存对象标识符
        int memObjIdLength = ta.mMemoryObjectIdentifier.length;
        // The source's identifier must be non-null, since its length is read first. The bytes are
        // then copied, so the new TA owns its own array.
        mMemoryObjectIdentifier = new byte[memObjIdLength];
        System.arraycopy(ta.mMemoryObjectIdentifier, 0, mMemoryObjectIdentifier, 0, memObjIdLength);
    }

    /**
     * IDDeleteTA sub table 「MEMORYOBJECTIDENTIFIER」 implementation
     * @return MEMORYOBJECTIDENTIFIER
     */
	public byte[] getMemoryObjectIdentifier() {
		return mMemoryObjectIdentifier;
	}

	/**
	 * IDDeleteTA sub table「MEMORYOBJECTIDENTIFIER」 implementation.
	 * 
	 * @param pMemoryObjectIdentifier MEMORYOBJECTIDENTIFIER
	 */
    public void setMemoryObjectIdentifier(byte[] pMemoryObjectIdentifier) {
        mMemoryObjectIdentifier = pMemoryObjectIdentifier;
    }
}
