package com.torvatec.psdz.api.iconf;

/**
 * Vehicle access over an Omitec bus adapter.
 */
public class OmitecInterfaceConfigurator extends AbstractInterfaceConfigurator {

    public OmitecInterfaceConfigurator() {
        super("OMITEC", "");
    }
}
