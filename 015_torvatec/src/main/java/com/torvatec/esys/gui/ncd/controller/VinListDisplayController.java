package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.ncd.view.VinListDisplayView;
import com.torvatec.psdz.api.data.VIN;

import java.awt.Frame;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * Shows the VINs of the loaded FA list in the VIN list view.
 */
public class VinListDisplayController extends AbstractController {

    private final VinListDisplayView view;

    public VinListDisplayController(Frame frame) {
        view = new VinListDisplayView(frame);
    }

    public VinListDisplayView getView() {
        return view;
    }

    /**
     * Replaces the shown VINs by the given ones (a null list clears the view).
     */
    public void updateVinList(List<VIN> vins) {
        DefaultListModel<String> model = new DefaultListModel<>();
        if (vins != null) {
            for (VIN vin : vins) {
                model.addElement(vin.getVIN());
            }
        }
        view.getVinList().setModel(model);
    }
}
