package com.torvatec.psdz.api.data.swt;

import org.xml.sax.InputSource;

/**
 * Reads SWT actions from XML.
 */
public interface SWTActionParser {

    SWTAction parse(InputSource pInputSource);
}
