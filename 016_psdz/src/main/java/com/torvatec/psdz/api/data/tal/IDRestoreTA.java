/*
 * Transfer action that adds three things to the shared TA data: a source file name, a memory
 * object identifier held as raw bytes, and a memory size. The copy constructor duplicates the
 * identifier bytes, while the setter and getter pass the array itself.
 */
package com.torvatec.psdz.api.data.tal;

@SuppressWarnings("serial")
public class IDRestoreTA extends TA {

    private String mLoadFromFile;

    private byte[] mMemoryObjectIdentifier;

    private long mMemorySize;

    public IDRestoreTA() {}

    /**
     * Copies the identifier into a new array of the same length, so later changes to the source's
     * bytes don't reach the copy. The source must have an identifier set, because its length is
     * read first.
     */
    public IDRestoreTA(IDRestoreTA ta) {
        super(ta);
        final int memObjIdLength = ta.mMemoryObjectIdentifier.length;
        this.mMemoryObjectIdentifier = new byte[memObjIdLength];
        System.arraycopy(ta.mMemoryObjectIdentifier, 0, this.mMemoryObjectIdentifier, 0, memObjIdLength);
        this.mMemorySize = ta.mMemorySize;
        this.mLoadFromFile = ta.mLoadFromFile;
    }

    public String getLoadFromFile() {
        return mLoadFromFile;
    }

    public void setLoadFromFile(String pLoadFromFile) {
        this.mLoadFromFile = pLoadFromFile;
    }

    public byte[] getMemoryObjectIdentifier() {
        return mMemoryObjectIdentifier;
    }

    public void setMemoryObjectIdentifier(byte[] pMemoryObjectIdentifier) {
        this.mMemoryObjectIdentifier = pMemoryObjectIdentifier;
    }

    public long getMemorySize() {
        return mMemorySize;
    }

    public void setMemorySize(long pMemorySize) {
        this.mMemorySize = pMemorySize;
    }

}
