/*
 * Assembles the certificate expert module screen from injected parts: a top area with the SVT file
 * panel and a VIN field, a center split into a tab pane and the certificate tree, and the status
 * panel at the bottom. The constructor only sets a BorderLayout; init does the assembly and must
 * run after setCommonCertTreeView, setSvtFileHandlingPanel and setStatusPanel, since it adds those
 * objects and calls getPanel on the status panel. The name setters forward test names to the
 * injected components and the VIN field.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.cert.controller.CertExpertController;
import com.torvatec.esys.gui.cert.view.tree.CertTreeView;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

@SuppressWarnings("serial")
public class CertExpertModuleView extends AbstractView {

    private ReadFileNamePanel svtFileHandlingPanel;

    private ValidatingTextField vinTextField;

    private StatusPanel statusPanel;

    private CertTreeView svtTreeView;

    private JTabbedPane tabbedPane;

    private CertExpertController controller;

    /**
     * Creates the panel
     */
    public CertExpertModuleView(final Frame frame) {
        super(frame);
        this.setLayout(new BorderLayout());
    }

    public void setController(final CertExpertController controller) {
        this.controller = controller;
    }

    public void setCommonCertTreeView(final CertTreeView view) {
        this.svtTreeView = view;
    }

    public void setSvtFileHandlingPanel(final ReadFileNamePanel svtFileNamePanel) {
        this.svtFileHandlingPanel = svtFileNamePanel;
    }

    public void setStatusPanel(final StatusPanel statusP) {
        this.statusPanel = statusP;
    }

    /**
     * Precondition: all three injected parts are set; a null status panel fails at getPanel.
     */
    public void init() {
        final JPanel jPanelCenterMain = new JPanel();
        jPanelCenterMain.setMinimumSize(new Dimension(1000, 600));
        jPanelCenterMain.setPreferredSize(new Dimension(1000, 600));
        // One row with two equal columns, tabs on the left and tree on the right, so at the 1000
        // pixel preferred width each side gets 500.
        jPanelCenterMain.setLayout(new GridLayout(1, 2));
        jPanelCenterMain.add(getJTabbedPane());
        jPanelCenterMain.add(svtTreeView);

        add(getTopCommonPanel(), BorderLayout.PAGE_START);
        add(jPanelCenterMain, BorderLayout.CENTER);
        add(statusPanel.getPanel(), BorderLayout.PAGE_END);
    }

    /**
     * SVT file panel above the VIN row, then a 10 pixel gap before the center area.
     */
    private JPanel getTopCommonPanel() {
        final JPanel commonJPanel = new JPanel();
        commonJPanel.setLayout(new BoxLayout(commonJPanel, BoxLayout.Y_AXIS));
        commonJPanel.add(svtFileHandlingPanel);
        commonJPanel.add(getVinPanel());
        commonJPanel.add(javax.swing.Box.createRigidArea(new Dimension(0, 10)));
        return commonJPanel;
    }

    /**
     * Lazily created and reused, so callers can add tabs before or after init.
     */
    public final JTabbedPane getJTabbedPane() {
        if (tabbedPane == null) {
            tabbedPane = new JTabbedPane();
        }
        return tabbedPane;
    }

    private JPanel getVinPanel() {

        // Fixed 74 by 21 label; the empty border adds 5 pixels on the left and 20 on the right
        // before the field.
        final JLabel vin = new JLabel("VIN:");
        vin.setBorder(new EmptyBorder(0, 5, 0, 20));
        vin.setMaximumSize(new Dimension(74, 21));
        vin.setMinimumSize(new Dimension(74, 21));
        vin.setPreferredSize(new Dimension(74, 21));

        final JPanel jPanel = new JPanel();
        jPanel.setMaximumSize(new Dimension(5000, 21));

        jPanel.setLayout(new javax.swing.BoxLayout(jPanel, javax.swing.BoxLayout.X_AXIS));
        jPanel.add(vin);
        jPanel.add(getVinTextField());
        jPanel.add(javax.swing.Box.createRigidArea(new Dimension(0, 20)));
        return jPanel;
    }

    /**
     * Created on first call, during init at the latest; the field checks input with VinlongFormat
     * and is fixed at 120 by 21 pixels.
     */
    public ValidatingTextField getVinTextField() {
        if (vinTextField == null) {
            final int FIELD_LENGTH = 120;
            vinTextField = new ValidatingTextField(new VinlongFormat(), true);
            vinTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
            vinTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
            vinTextField.setMaximumSize(new Dimension(FIELD_LENGTH, 21));
        }

        return vinTextField;
    }

    public ReadFileNamePanel getSvtFileHandlingPanel() {
        return svtFileHandlingPanel;
    }

    /**
     * set name for {@code vinTextField GuiFixture}.
     */
    public void setNameVinTextField(final String name) {
        // The field exists only after init or getVinTextField has run.
        this.vinTextField.setName(name);
    }

    /**
     * set name for {@code svtFileHandlingPanel GuiFixture}.
     */
    public void setNameSvtFileHandlingPanel(final String name) {
        // Delegates to the injected panel, so setSvtFileHandlingPanel must have been called.
        this.svtFileHandlingPanel.setNameTextfield(name);
    }

    /**
     * set name for button loadSVT {@code GuiFixture}.
     */
    public void setNameButtonLoadSvt(final String name) {
        svtFileHandlingPanel.setNameButtonOpen(name);
    }

    /**
     * set name for button edit {@code GuiFixture}.
     */
    public void setNameButtonGuiEdit(final String name) {
        svtFileHandlingPanel.setNameButtonGuiEdit(name);
    }

    public void setNameButtonRead(final String name) {
        svtFileHandlingPanel.setNameButtonRead(name);
    }

    /**
     * set name for {@code svtTreeView GuiFixture}.
     */
    public void setNameCertTree(final String name) {
        // Forwards to the injected tree view set by setCommonCertTreeView.
        svtTreeView.setNameTreeView(name);
    }

    /**
     * set name for {@code collapseMenuItem GuiFixture}.
     */
    public void setNameCertTreeCollapseMenuItem(final String name) {
        svtTreeView.setNameCollapseMenuItem(name);
    }

    /**
     * set name for {@code expandMenuItem GuiFixture}.
     */
    public void setNameCertTreeExpandMenuItem(final String name) {
        svtTreeView.setNameExpandMenuItem(name);
    }

}
