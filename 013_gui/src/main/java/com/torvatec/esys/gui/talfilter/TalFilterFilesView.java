/*
 * Builds the file selection strip of the TAL filter module: a two-row grid with the filter file
 * name panel above the SVT file name panel and the generate button. setControllerFileHandling
 * links each FileHandlingSupport to its file controller in both directions. The generate action
 * calls back into the controller given by setController, so both setters must be called before the
 * user can act. The controller enables and disables the generate button through
 * getActionGenerateFilter.
 */
package com.torvatec.esys.gui.talfilter;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class TalFilterFilesView extends AbstractView {
    /** Action for updating the TALfilter */
    private GenerateFilterAction actionUpdate = new GenerateFilterAction();

    /** Models the handling with the TALFilter file. */
    private FileHandlingSupport filterFileHandlingSupport = new FileHandlingSupport(this,
            EsysConstants.ModuleId.TALFILTEREDITORVIEW.getKey(),
            Messages.getLabel(EsysConstants.ModuleId.TALFILTEREDITORVIEW.getKey()), "xml");

    /** Models the state of the SVT (is loaded, can be saved, ...). */
    private FileHandlingSupport svtFileHandlingSupport;

    /** Controller that generates a new filter */
    private TalFilterController controller;

    /**
     * Creates a panel for selecting the TALFilter and SVT files and generating a filter.
     */
    public TalFilterFilesView(Frame frame) {
        super(frame, null);

        this.filterFileHandlingSupport.setFileNamePanel(new FileNamePanel(this.filterFileHandlingSupport.getActionOpen()));
        // The SVT support and its panel must exist before initialize, which places both panels in
        // the grid.
        this.svtFileHandlingSupport = new FileHandlingSupport(this, EsysConstants.ModuleId.SVTEDITORVIEW.getKey(), Messages.getLabel(
                EsysConstants.ModuleId.SVTEDITORVIEW.getKey()), "xml");
        this.svtFileHandlingSupport.setFileNamePanel(new FileNamePanel(this.svtFileHandlingSupport.getActionOpen()));
        initialize();

    }

    public final void setController(TalFilterController controller) {
        this.controller = controller;
    }

    /**
     * init FileHandlingSupport of talfilter and svt with Controllers of these files
     *
     * @param talfilter
     * @param svt
     */
    public final void setControllerFileHandling(IFileHandlingController talfilter, IFileHandlingController svt) {
        // Links each support to its controller and the controller back to the support, so either
        // side can reach the other.
        if (this.filterFileHandlingSupport != null) {
            this.filterFileHandlingSupport.setControllerFileHandling(talfilter);
            talfilter.setSupport(this.filterFileHandlingSupport);
        }
        if (this.svtFileHandlingSupport != null) {
            this.svtFileHandlingSupport.setControllerFileHandling(svt);
            svt.setSupport(this.svtFileHandlingSupport);
        }
    }

    public final FileHandlingSupport getFileHandlingSupport() {
        return this.filterFileHandlingSupport;
    }

    private void initialize() {
        this.setLayout(new GridLayout(2, 1));

        add(getPanelFilterFileSelection());
        add(getPanelSvtFileSelection());
    }

    private JPanel getPanelFilterFileSelection() {
        JPanel panelFilterSelection = new JPanel();

        panelFilterSelection.setLayout(new BoxLayout(panelFilterSelection, BoxLayout.LINE_AXIS));

        panelFilterSelection.add(this.filterFileHandlingSupport.getFileNamePanel());
        return panelFilterSelection;
    }

    private JPanel getPanelSvtFileSelection() {
        JPanel panelSvtSelection = new JPanel();

        // Labels the SVT row; the filter row's label is not set here.
        this.svtFileHandlingSupport.setFilenameLabel("Svt:");

        // Caps the SVT file name field at 100 by 21 pixels, so the line-axis BoxLayout does not
        // stretch it across the row beside the button.
        Dimension dim = new Dimension(100, 21);
        this.svtFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMaximumSize(dim);
        panelSvtSelection.setLayout(new BoxLayout(panelSvtSelection, BoxLayout.LINE_AXIS));

        panelSvtSelection.add(this.svtFileHandlingSupport.getFileNamePanel());
        panelSvtSelection.add(getJButtonUpdate(), null);
        return panelSvtSelection;
    }

    private JButton getJButtonUpdate() {
        JButton jButtonUpdate = new JButton();
        // setAction ties the button's enabled state and text to the action, so enabling the action
        // from the controller also enables this button.
        jButtonUpdate.setAction(getActionGenerateFilter());

        // setAction also copies the action's icon; clearing it afterwards leaves a button that
        // shows only text.
        jButtonUpdate.setIcon(null);
        return jButtonUpdate;
    }

    /**
     * Package-private so that the controller can enable or disable it.
     */
    final Action getActionGenerateFilter() {
        return this.actionUpdate;
    }

    /** Generates a new TALFilter from the loaded SVT. */
    private class GenerateFilterAction extends AbstractGuiAction {

        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // Relies on setController having been called; with no controller set, this call throws
            // a NullPointerException.
            controller.generateNewTable();
        }

        public GenerateFilterAction() {
            super();
            // The icon is loaded from the classpath resource given here, though the button in this
            // view removes it again.
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/refresh.gif"));
            putValue(Action.NAME, Messages.getString("gui.CALC"));
        }
    }
}
