package com.torvatec.psdz.api.iconf;

/**
 * Vehicle access over a FlexRay bus adapter.
 */
public class FlexrayInterfaceConfigurator extends AbstractInterfaceConfigurator {

    public FlexrayInterfaceConfigurator() {
        super("FLEXRAY", "");
    }
}
