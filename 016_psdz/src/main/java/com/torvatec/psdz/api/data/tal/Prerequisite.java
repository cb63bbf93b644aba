/*
 * Immutable holder of one int that refers to another TAL line by its ID; the copy constructor
 * rejects null with a PSdZArgumentException.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

@SuppressWarnings("serial")
public class Prerequisite {

    private int mTALLineID;

    public Prerequisite(int pTALLineID) {
        this.mTALLineID = pTALLineID;
    }

    public Prerequisite(Prerequisite pPrerequisite) {
        if (pPrerequisite == null) {
            throw new PSdZArgumentException("L_2_1", 270, "Prerequisite must not be null", -1);
        }

        this.mTALLineID = pPrerequisite.mTALLineID;
    }

    public int getTALLineID() {
        return mTALLineID;
    }
}
