// Stand-in for the WDDX library's output type (the library can't be had): escapes text for a WDDX packet.
package com.torvatec.cascade.pruefstand.devices.carserver.wddx;

public class WddxOutput {

    public String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
