package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.List;

/**
 * The base variant of an ECU as the TAL generation sees it: its name, found from the bootloader,
 * and the bootloader ids (BTLD and FLSL) of its SVK.
 */
public class BaseVariant {

    private SGBMID mBtldBootloaderId = null;
    private List<SGBMID> mFlslBootloaderIds = new ArrayList<SGBMID>();
    private String mName = BaseVariants.UNKNOWN;

    public SGBMID getBtldBootloaderId() {
        return mBtldBootloaderId;
    }

    public void setBtldBootloaderId(SGBMID pBtldBootloaderId) {
        mBtldBootloaderId = pBtldBootloaderId;
    }

    public List<SGBMID> getFlslBootloaderIds() {
        return mFlslBootloaderIds;
    }

    public void setFlslBootloaderIds(List<SGBMID> pFlslBootloaderIds) {
        mFlslBootloaderIds = pFlslBootloaderIds;
    }

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        mName = pName;
    }
}
