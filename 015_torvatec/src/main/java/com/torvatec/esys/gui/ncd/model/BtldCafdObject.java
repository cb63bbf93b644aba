package com.torvatec.esys.gui.ncd.model;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.List;

/**
 * The BTLD of an ECU with the CAFD SGBMIDs of that ECU.
 */
public class BtldCafdObject {

    private final SGBMID btldSgbmid;
    private List<SGBMID> cafdSgbmidList = new ArrayList<>();

    public BtldCafdObject(SGBMID btldSgbmid) {
        this.btldSgbmid = btldSgbmid;
    }

    public SGBMID getBtldSgbmid() {
        return btldSgbmid;
    }

    public List<SGBMID> getCafdSgbmidList() {
        return cafdSgbmidList;
    }

    public void setCafdSgbmidList(List<SGBMID> cafdSgbmidList) {
        this.cafdSgbmidList = cafdSgbmidList;
    }
}
