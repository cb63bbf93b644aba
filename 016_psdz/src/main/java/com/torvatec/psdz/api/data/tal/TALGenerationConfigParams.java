/*
 * Carries two options for TAL generation: a deprecated generation mode that defaults to
 * TALGenerationMode.DEFAULT and a dependency-check flag that defaults to true. Each is set and
 * read through its own accessor with no validation.
 */
package com.torvatec.psdz.api.data.tal;

public class TALGenerationConfigParams {
    @Deprecated
    private TALGenerationMode mTALGenerationMode = TALGenerationMode.DEFAULT;
    private boolean mCheckProgrammingDependencies = true;

    public TALGenerationConfigParams() {
    }

    @Deprecated
    public void setTALGenerationMode(TALGenerationMode pTALGenerationMode) {
        this.mTALGenerationMode = pTALGenerationMode;
    }

    public void setCheckProgrammingDependencies(boolean pCheckProgrammingDependencies) {
        this.mCheckProgrammingDependencies = pCheckProgrammingDependencies;
    }

    @Deprecated
    public TALGenerationMode getTALGenerationMode() {
        return this.mTALGenerationMode;
    }

    public boolean isCheckProgrammingDependencies() {
        return this.mCheckProgrammingDependencies;
    }
}
