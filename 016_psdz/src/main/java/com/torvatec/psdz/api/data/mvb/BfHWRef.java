/*
 * Holds a hardware reference as a three-char supplier and a four-char version and moves it to and
 * from a seven-byte field or an HWRef object. The setters enforce those lengths, and both the
 * HWRef constructor and getFromByteField go through them.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.util.XMLHelper;

public class BfHWRef
{

    public BfHWRef()
    {
        mHWLieferant = new char[3];
        mHWVersion = new char[4];
    }

    public BfHWRef(HWRef pHWRef)
    {
        setHWLieferant(XMLHelper.getAsCharArray(pHWRef.getHWLieferant()));
        setHWVersion(XMLHelper.getAsCharArray(pHWRef.getVersion()));
    }

    /**
     * Stores the arrays without the length checks the setters apply.
     */
    public BfHWRef(char pHWLieferant[], char pHWVersion[])
    {
        mHWLieferant = pHWLieferant;
        mHWVersion = pHWVersion;
    }

    public HWRef getAsHWRef()
    {
        return new HWRef(XMLHelper.getAsString(mHWLieferant), XMLHelper.getAsString(mHWVersion));
    }

    public char[] getHWLieferant()
    {
        return mHWLieferant;
    }

    public void setHWLieferant(char pHWLieferant[])
    {
        // Anything but exactly three chars throws PSdZArgumentException; a null array fails at the
        // length check with a NullPointerException.
        if (pHWLieferant.length != 3)
        {
            throw new PSdZArgumentException("2_3", 710, "Length of character array is incorrect", -1);
        } else
        {
            mHWLieferant = pHWLieferant;
            return;
        }
    }

    public char[] getHWVersion()
    {
        return mHWVersion;
    }

    public void setHWVersion(char pHWVersion[])
    {
        // Same rule as the supplier, with exactly four chars required.
        if (pHWVersion.length != 4)
        {
            throw new PSdZArgumentException("2_3", 710, "Length of character array is incorrect", -1);
        } else
        {
            mHWVersion = pHWVersion;
            return;
        }
    }

    /**
     * Bytes 0 to 2 become the supplier and bytes 3 to 6 the version; each byte is sign-extended by
     * the char cast.
     */
    public void getFromByteField(byte bf[], int index)
    {
        char lieferant[] = new char[3];
        char version[] = new char[4];
        int idx = 0;
        for (idx = 0; idx < 3; idx++)
            lieferant[idx] = (char) bf[index + idx];

        for (idx = 3; idx < 7; idx++)
            version[idx - 3] = (char) bf[index + idx];

        setHWLieferant(lieferant);
        setHWVersion(version);
    }

    public int getByteFieldLength()
    {
        return 7;
    }

    /**
     * Each char keeps only its low eight bits; the arrays must hold at least three and four chars.
     */
    public void setInByteField(byte bf[], int index)
    {
        char lieferant[] = getHWLieferant();
        char version[] = getHWVersion();
        int idx = 0;
        for (idx = 0; idx < 3; idx++)
            bf[index + idx] = (byte) lieferant[idx];

        for (idx = 3; idx < 7; idx++)
            bf[index + idx] = (byte) version[idx - 3];

    }

    private char mHWLieferant[];
    private char mHWVersion[];
}
