package com.torvatec.psdz.api.data.tal;

/**
 * Writes a TAL as XML.
 */
public interface TALSerializer {

    /** @return the TAL as XML text */
    String getAsXml(TAL pTAL);
}
