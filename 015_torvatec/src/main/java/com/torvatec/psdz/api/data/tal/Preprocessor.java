package com.torvatec.psdz.api.data.tal;

/**
 * A step run before the TAL line's categories (e.g. a task extension).
 */
public class Preprocessor extends TaskExtension {

    private String mName;

    /** A step numbered by the TAL execution: its ID is "pre_" and the number. */
    public Preprocessor(final String pName, final int pNumber) {
        this(pName, "pre_" + pNumber);
    }

    public Preprocessor(final String pName, final String pIDReference) {
        super(pIDReference);
        mName = pName;
    }

    public String getName() {
        return mName;
    }

    @Override
    public void setName(String pName) {
        mName = pName;
    }

    @Override
    public String toString() {
        return "Preprocessor [name=" + mName + ", " + super.toString() + "]";
    }
}
