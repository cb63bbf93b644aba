/*
 * Fixed set of two generation modes, each a constant instance that carries a text description.
 */
package com.torvatec.psdz.api.data.tal;

@Deprecated
public final class TALGenerationMode {
    public static final TALGenerationMode DEFAULT = new TALGenerationMode("default tal generation mode");
    public static final TALGenerationMode MONTAGEFORTSCHRITT = new TALGenerationMode("Montagefortschritt tal generation mode");
    private final String mDescription;

    /**
     * The private constructor keeps the two constants as the only instances, so comparing with ==
     * works; toString returns the description.
     */
    private TALGenerationMode(String pDescription) {
        this.mDescription = pDescription;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public String toString() {
        return getDescription();
    }
}
