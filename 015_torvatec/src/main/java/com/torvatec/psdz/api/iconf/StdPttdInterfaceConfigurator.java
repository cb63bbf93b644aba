package com.torvatec.psdz.api.iconf;

/**
 * Vehicle access over a PTT bus adapter.
 */
public class StdPttdInterfaceConfigurator extends AbstractInterfaceConfigurator {

    public StdPttdInterfaceConfigurator() {
        super("STD:PTTD", "");
    }
}
