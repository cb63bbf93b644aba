/*
 * Fixed set of four requester kinds, each pairing a German display label, returned by toString,
 * with an integer code from 0 to 3.
 */
package com.torvatec.swt.fstool.types;

/**
 * Java Datentyp für ASN1 RequesterType.
 */
public class RequesterType {

    public static final RequesterType MARKETING = new RequesterType("Marketing", 0);

    public static final RequesterType FACTORY = new RequesterType("Werk", 1);

    public static final RequesterType SALES = new RequesterType("Vertrieb", 2);

    public static final RequesterType CUSTOMER = new RequesterType("Kunde", 3);

    private final String name;

    /**
     * Public as well as returned by getCode, so callers may read the code either way.
     */
    public final int code;

    /**
     * Private, so the four constants are the only instances and may be compared with ==.
     */
    private RequesterType( String name, int code )
    {
        this.name = name;
        this.code = code;
    }

    /**
     * Returns the {@code code}.
     * @return the {@code code}
     */
    public int getCode()
    {
        return this.code;
    }

    /**
     *{@inheritDoc}
     */
    @Override
    public String toString()
    {
        return this.name;
    }
}
