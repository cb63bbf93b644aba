package com.torvatec.psdz.api.exceptions.context;

/**
 * The data context category; its well-known key names the SGBMID of the data.
 */
class DATAContext extends ContextCategory {

    private static final long serialVersionUID = 1L;

    private static final String[] KEYS = { "SGBMID" };

    DATAContext() {
        super("DATA");
    }

    @Override
    protected String[] getKeys() {
        return KEYS.clone();
    }
}
