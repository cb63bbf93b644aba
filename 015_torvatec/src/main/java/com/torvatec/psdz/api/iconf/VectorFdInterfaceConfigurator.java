package com.torvatec.psdz.api.iconf;

/**
 * Vehicle access over a Vector CAN-FD bus adapter.
 */
public class VectorFdInterfaceConfigurator extends AbstractInterfaceConfigurator {

    public VectorFdInterfaceConfigurator() {
        super("VECTOR_FD", "");
    }
}
