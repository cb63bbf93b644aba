package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.VirtualFile;
import com.torvatec.esys.gui.AbstractView;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Tab of the PDX charger listing the SWE files available for the node selected in the container
 * tree.
 */
public class ODXChargerFilesView extends AbstractView {

    private static final long serialVersionUID = 1L;

    private final DefaultListModel<VirtualFile> model = new DefaultListModel<>();

    public ODXChargerFilesView(Frame frame, ODXController controller) {
        super(frame);
        setLayout(new BorderLayout());
        add(new JScrollPane(new JList<>(model)), BorderLayout.CENTER);
    }

    /**
     * Shows the given files; null clears the list.
     */
    public final void setListAvailableSWEs(VirtualFile[] files) {
        model.clear();
        if (files != null) {
            for (VirtualFile file : files) {
                model.addElement(file);
            }
        }
    }
}
