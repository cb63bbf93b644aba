package com.torvatec.psdz.api.iconf;

/**
 * Vehicle access over a Vector bus adapter.
 */
public class VectorInterfaceConfigurator extends AbstractInterfaceConfigurator {

    public VectorInterfaceConfigurator() {
        super("VECTOR", "");
    }
}
