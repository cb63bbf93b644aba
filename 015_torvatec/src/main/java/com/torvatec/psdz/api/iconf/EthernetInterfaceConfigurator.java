package com.torvatec.psdz.api.iconf;

/**
 * Vehicle access over Ethernet (HSFZ/DoIP).
 */
public class EthernetInterfaceConfigurator extends AbstractInterfaceConfigurator {

    public EthernetInterfaceConfigurator() {
        super("ETHERNET", "");
    }
}
