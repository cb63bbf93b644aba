package com.torvatec.psdz.api.data.tal;

/**
 * A named step run before or after a TAL line's categories: common base of {@link Preprocessor} and {@link Postprocessor}.
 */
public abstract class TaskExtension extends TALElement {

    protected TaskExtension(final String pIDReference) {
        super(pIDReference);
    }

    public abstract String getName();
}
