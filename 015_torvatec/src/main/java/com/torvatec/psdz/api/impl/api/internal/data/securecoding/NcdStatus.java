package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.api.data.caf.NCD;

public enum NcdStatus
{
    /**
     * If the method returns SIGNED it means that the NCD was already signed.
     */
    SIGNED,

    /**
     * If the method returns UNSIGNED it means that the NCD was a compiled NCD
     * but not already authorized.
     */
    UNSIGNED,

    /**
     * If the method returns NO_NCD it means there is no NCD on VCI for the
     * queried process class.
     */
    NO_NCD,

    /**
     * NCD with an invalid CPS.
     */
    CPS_INVALID;

    /**
     * Translates a NCD to an NcdStatus instance. <br>
     * 
     * @param ncd
     *            Ncd to be translated.
     *
     * @return NcdStatus which represents the given Ncd.
     *
     * @category Translator
     */
    public static NcdStatus valueOf(NCD ncd)
    {
        // A missing NCD maps to NO_NCD rather than failing.
        if (ncd == null)
        {
            return NO_NCD;
        }

        if (ncd.isSigned())
        {
            return SIGNED;
        }

        // Any present, unsigned NCD maps to UNSIGNED; this translator never returns CPS_INVALID.
        return UNSIGNED;
    }
}
