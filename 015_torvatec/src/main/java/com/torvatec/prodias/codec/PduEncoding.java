/*
 * Holds one shared Cp1252 (Windows-1252) charset, resolved once when the class loads.
 */
package com.torvatec.prodias.codec;

import java.nio.charset.Charset;

public final class PduEncoding
{

    public static final Charset CHARSET;

    static
    {
        CHARSET = Charset.forName("Cp1252");
    }

    private PduEncoding()
    {
    }

}
