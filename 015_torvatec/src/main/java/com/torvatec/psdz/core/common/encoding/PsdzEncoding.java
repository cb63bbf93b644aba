/*
 * Provides one shared Cp1252 charset constant for encoding and decoding text.
 */
package com.torvatec.psdz.core.common.encoding;

import java.nio.charset.Charset;

public final class PsdzEncoding {

    public static final Charset PSDZ_CHAR_SET = Charset.forName("Cp1252");
}
