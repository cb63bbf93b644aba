/*
 * Builds a java.net.URI from a string and reports a syntax failure as an EsysException instead of
 * a URISyntaxException.
 */
package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysException;

import java.net.URI;
import java.net.URISyntaxException;

public class UriUtils {

    private UriUtils() {
    }

    public static URI createUri(String uriString) throws EsysException {
        try {
            return new URI(uriString);
        } catch (URISyntaxException e) {
            // Message C588 gets the rejected string as its argument and keeps the parser's
            // exception as cause.
            throw new EsysException("C588", new Object[] { uriString }, e);
        }
    }

}
