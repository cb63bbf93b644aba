// Stand-in for the WDDX library's object serializer (the library can't be had).
package com.torvatec.cascade.pruefstand.devices.carserver.wddx;

public interface WddxObjectSerializer {

    String writeObject(WddxOutput out, Object obj);
}
