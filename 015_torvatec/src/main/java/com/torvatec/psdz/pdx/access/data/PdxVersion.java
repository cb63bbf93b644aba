package com.torvatec.psdz.pdx.access.data;

import com.torvatec.psdz.common.base.Version;

import javax.annotation.concurrent.Immutable;

/**
 * Object representing the PDX version. It is a wrapper around the {@link Version} class to
 * add one PDX specific method: {@link #isPdxTemplate30228Version()}.
 * 
 * 
 */
@Immutable
public class PdxVersion
{

    /**
     * Template version number of 3_0_228_0
     */
    private static final Version PDX_TEMPLATE_3_0_228_VERSION = new Version(3, 0, 228);

    /**
     * The pdx version.
     */
    private final Version mPdxVersion;

    /**
     * Instantiates a (immutable) {@link PdxVersion} from a {@link Version}.
     * 
     * @param pPdxVersion
     *            The pdx version.
     */
    public PdxVersion( Version pPdxVersion )
    {
        // No null check; a null version fails only later, in isPdxTemplate30228Version.
        mPdxVersion = pPdxVersion;
    }

    /**
     * Returns the encapsulated {@link Version} of the pdx.
     * 
     * @return The encapsulated Version of the pdx.
     */
    public Version getPdxVersion()
    {
        return mPdxVersion;
    }

    /**
     * Checks whether the encapsulated {@link Version} instance is of or after 3.0.228 Version.
     * 
     * @return <code>true</code> if the encapsulated Version is of or after 3.0.228 Version, else
     *         <code>false</code>.
     */
    public boolean isPdxTemplate30228Version()
    {
        // Equal versions compare as 0, so 3.0.228 itself returns true; a null version wrapped by
        // the constructor throws NullPointerException here.
        return mPdxVersion.compareTo( PDX_TEMPLATE_3_0_228_VERSION ) >= 0;
    }

}
