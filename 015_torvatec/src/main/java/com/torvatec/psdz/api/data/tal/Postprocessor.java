package com.torvatec.psdz.api.data.tal;

/**
 * A step run after the TAL line's categories (e.g. a task extension).
 */
public class Postprocessor extends TaskExtension {

    private String mName;

    /** A step numbered by the TAL execution: its ID is "post_" and the number. */
    public Postprocessor(final String pName, final int pNumber) {
        this(pName, "post_" + pNumber);
    }

    public Postprocessor(final String pName, final String pIDReference) {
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
        return "Postprocessor [name=" + mName + ", " + super.toString() + "]";
    }
}
