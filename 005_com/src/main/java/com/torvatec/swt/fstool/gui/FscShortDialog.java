package com.torvatec.swt.fstool.gui;

import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.Fsc;

/**
 * Shows or edits a short FSC (software ID and cryptogram).
 */
public class FscShortDialog {

    public static void showDisplayDialog() {
        FscDialog.showDisplayDialog(null);
    }

    public static Fsc showEditDialog() {
        return FscDialog.showEditDialog(null);
    }
}
