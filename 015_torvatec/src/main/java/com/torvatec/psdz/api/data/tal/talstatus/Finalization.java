package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;

/**
 * The finalization step of a TAL line.
 */
public class Finalization extends TALElement {

    public Finalization() {
        super();
    }
}
