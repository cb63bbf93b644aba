package com.torvatec.psdz.api.data;

/**
 * This class contains the VIN and the CPS, which is taken from the last
 * 7 characters of the VIN.
 */
public class VIN {
    /** The size of the CPS. */
    public static final int CPS_SIZE = 7;

    /** The shared VIN of jobs bound to no vehicle number; callers compare against it by reference. */
    public static final VIN EMPTY_VIN = new VIN();

    private String mVIN;

    private byte[] mCPS;

    /**
	 * Constructs a new instance. 
	 * 
	 * @param pVIN The VIN.
	 */
	public VIN(String pVIN) {
		setVIN(pVIN);
	}

    /**
	 * Constructs a new instance.
	 */
    public VIN() {
        // mCPS stays null here, so getCPS throws until setVIN has been called.
        mVIN = null;
    }

    /**
	 * Set the VIN.
      * 
      * @param pVIN The VIN.
      */
    public void setVIN(String pVIN) {
        // The VIN must have at least CPS_SIZE (7) characters. A shorter one makes getChars throw
        // IndexOutOfBoundsException, and a null one throws NullPointerException.
        mVIN = pVIN;
        char[] cpsAsChar = new char[CPS_SIZE];
        mVIN.getChars(mVIN.length() - CPS_SIZE, mVIN.length(), cpsAsChar, 0);
        mCPS = new byte[CPS_SIZE];
        for (int i = 0; i < cpsAsChar.length; i++) {
            // Each char is cast to a byte, keeping only its low 8 bits.
            mCPS[i] = (byte) cpsAsChar[i];
        }
    }

    /** @return Returns the VIN. */
    public String getVIN() {
        return mVIN;
    }

    /**
     * Returns a copy of the CPS as a byte array (size 7).
     * 
     * @return The CPS.
	 */
    public byte[] getCPS() {
        // Returns a copy so callers cannot change the stored CPS.
        byte[] back = new byte[CPS_SIZE];
        System.arraycopy(mCPS, 0, back, 0, CPS_SIZE);
        return back;
    }

    /** @return the VIN itself, as the JSON requests to the security backends send it. */
    @Override
    public String toString() {
        return mVIN;
    }
}
