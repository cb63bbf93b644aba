package com.torvatec.psdz.api.exceptions.context;

/**
 * The TAL context category; its well-known keys name the TAL line, TA category and SGBMID.
 */
class TALContext extends ContextCategory {

    private static final long serialVersionUID = 1L;

    private static final String[] KEYS = { "TALLINE_ID", "TA_CATEGORY", "SGBMID", "PROGRAMMING_STATUS" };

    TALContext() {
        super("TAL");
    }

    @Override
    protected String[] getKeys() {
        return KEYS.clone();
    }
}
