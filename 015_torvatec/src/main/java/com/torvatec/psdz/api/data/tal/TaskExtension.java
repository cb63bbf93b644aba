package com.torvatec.psdz.api.data.tal;

/**
 * A named step run before or after a TAL line's categories: common base of {@link Preprocessor} and {@link Postprocessor}.
 */
public abstract class TaskExtension extends TALElement {

    protected TaskExtension(final String pIDReference) {
        super(pIDReference);
    }

    public abstract String getName();

    /**
     * Renames the extension, e.g. to the resolved ECU once the extension runs. The base class keeps
     * no name; subclasses that hold one override this.
     */
    public void setName(String pName) {
        // no name held here
    }
}
