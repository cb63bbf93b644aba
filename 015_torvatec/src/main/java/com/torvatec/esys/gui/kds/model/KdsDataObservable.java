/*
 * Copies a KdsData through its getters and adds display text for GUI cells. The KDS id is shown as
 * an uppercase hex string; tree cells add the ECU base variant when an ECU is present, and list
 * cells add the status.
 */
package com.torvatec.esys.gui.kds.model;

import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;

import java.util.Objects;

public class KdsDataObservable extends KdsData implements ICommonFxItem {

    public KdsDataObservable(final KdsData data) {
        super(data.isMaster(), data.getEcu(), data.getKdsId(), data.getKdsStatus(), data.getPublicKey(),
                data.getPublicKeyPaired(), data.getEcuUid());
    }

    public String getKdsIdHex() {

        // The numeric id is rendered as uppercase hex with a 0x prefix; for example, a value of
        // 255 gives "0xFF".
        return "0x" + Integer.toHexString(getKdsId().getValue()).toUpperCase();
    }

    @Override
    public String getTreeItemCellContent() {

        // With no ECU the cell shows only the hex id, and otherwise something like "0xFF | "
        // followed by the base variant.
        return getKdsIdHex() + (Objects.isNull(getEcu()) ? "" : " | " + getEcu().getBaseVariant());
    }

    @Override
    public String getItemCellContent() {

        return getKdsIdHex() + " - " + getKdsStatus().getStatus();
    }

    @Override
    public String toString() {

        return getKdsIdHex();
    }
}
