/*
 * Builds a panel for choosing a TAL filter XML file and an SVT XML file, and for starting filter
 * generation. Each file row is a DefaultFileNamePanel wired to its own FileHandlingSupport, and
 * the panel uses that support's open action. The two rows are stacked in a two-row grid, and the
 * SVT row also carries a button bound to ActionGenerateFilter. Call setController and
 * setControllerFileHandling before use, because the button calls the controller's generateNewTable
 * and each support forwards to its file handling controller.
 */
package com.torvatec.esys.gui.tal.talfilter.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.TalFilterID;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.tal.talfilter.controller.TalFilterController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class TalFilterFilesView extends AbstractView {

    /**
     * Created at field initialization, so getActionGenerateFilter returns the same instance the
     * button is bound to.
     */
    private final ActionGenerateFilter actionUpdate = new ActionGenerateFilter();

    /**
     * Stays null until setController is called, and the generate action dereferences it.
     */
    private TalFilterController controller;

    /**
     * Initialized before the constructor body runs, so the constructor can hand this support's
     * open action to the filter panel.
     */
    private final FileHandlingSupport filterFileHandlingSupport = new FileHandlingSupport(this,
            ModuleId.TALFILTEREDITORVIEW.getKey(), //$NON-NLS-1$
            Messages.getLabel(ModuleId.TALFILTEREDITORVIEW.getKey()), "xml");
    /**
     * Assigned in the constructor, and it must be set before initialize(), which reads it when
     * building the SVT row.
     */
    private final FileHandlingSupport svtFileHandlingSupport;

    public TalFilterFilesView(Frame owner) {
        super(owner, null);

        /*
         * create File Handling Panel for TalFilter selection.
         */
        AbstractFileNamePanel filterFileNamePanel = new DefaultFileNamePanel();
        // Panel and support are linked both ways: the panel triggers the support's open action,
        // and the support keeps the panel to show the chosen file name.
        filterFileNamePanel.setActionOpen(filterFileHandlingSupport.getActionOpen());
        filterFileHandlingSupport.setFileNamePanel(filterFileNamePanel);

        /*
         * create File Handling Panel for SVT selection
         */
        this.svtFileHandlingSupport = new FileHandlingSupport(this, ModuleId.SVTEDITORVIEW.getKey(), //$NON-NLS-1$
                Messages.getLabel(ModuleId.SVTEDITORVIEW.getKey()), "xml");
        AbstractFileNamePanel svtFileNamePanel = new DefaultFileNamePanel();
        svtFileNamePanel.setActionOpen(svtFileHandlingSupport.getActionOpen());
        svtFileHandlingSupport.setFileNamePanel(svtFileNamePanel);
        
        // Runs last, after both supports have their panels, because the row builders add those
        // panels to the layout.
        initialize();
    }

    /**
     * Sets the controller of this view.
     * 
     * @param controller The controller for this component.
     */
    public final void setController(final TalFilterController controller) {
        this.controller = controller;
    }
    
    /**
     * Registers the file handling controllers for the TAL filter and the SVT file with the matching {@link FileHandlingSupport} objects of this view.
     * 
     * @param talFH the {@link IFileHandlingController} for the TAL filter file.
     * @param svtFH the {@link IFileHandlingController} for the SVT file.
     */
    public final void setControllerFileHandling(IFileHandlingController talFH, IFileHandlingController svtFH) {
        // Each support gets its controller and each controller gets its support back, so either
        // side can reach the other.
        if (filterFileHandlingSupport != null) {
            filterFileHandlingSupport.setControllerFileHandling(talFH);
            talFH.setSupport(filterFileHandlingSupport);
        }
        if (svtFileHandlingSupport != null) {
        	svtFileHandlingSupport.setControllerFileHandling(svtFH);
        	svtFH.setSupport(svtFileHandlingSupport);
        }

    }

    /**
     * Returns only the TAL filter support; the SVT support has no getter.
     */
    public final FileHandlingSupport getFileHandlingSupport() {
        return filterFileHandlingSupport;
    }

    private void initialize() {

        // Two rows and one column: the filter file row on top, then the SVT file row with the
        // calculate button.
        setLayout(new GridLayout(2, 1));
        add(getPanelFilterFileSelection());
        add(getPanelSvtFileSelection());

    }

    private JPanel getPanelFilterFileSelection() {

        final JPanel panelFilterSelection = new JPanel();
        panelFilterSelection.setLayout(new BoxLayout(panelFilterSelection, BoxLayout.LINE_AXIS));
        panelFilterSelection.add(this.filterFileHandlingSupport.getFileNamePanel());
        return panelFilterSelection;

    }

    private JPanel getPanelSvtFileSelection() {
        final JPanel panelSvtSelection = new JPanel();
        
        // Capping the text field at 100x21 keeps BoxLayout from stretching it across the line,
        // which leaves room for the button beside it.
        svtFileHandlingSupport.setFilenameLabel("Svt:");
        Dimension dim = new Dimension(100, 21);
        svtFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMaximumSize(dim);
        
        panelSvtSelection.setLayout(new BoxLayout(panelSvtSelection, BoxLayout.LINE_AXIS));
      
        panelSvtSelection.add(this.svtFileHandlingSupport.getFileNamePanel());
        
        panelSvtSelection.add(getJButtonUpdate(), null);
        return panelSvtSelection;
    }

    private JButton getJButtonUpdate() {
        final JButton jButtonUpdate = new JButton();
        jButtonUpdate.setAction(getActionGenerateFilter());
        // setAction copies the action's SMALL_ICON onto the button, so clearing it afterwards
        // leaves the button showing only its text while the action keeps the icon.
        jButtonUpdate.setIcon(null);
        // Gives the button the component name held by TalFilterID.TALFILTER_CALCULATE, so it can
        // be found by name.
        jButtonUpdate.setName(TalFilterID.TALFILTER_CALCULATE.getId());
        return jButtonUpdate;
    }

    public final Action getActionGenerateFilter() {
        return actionUpdate;
    }

    private class ActionGenerateFilter extends AbstractGuiAction {

        public ActionGenerateFilter() {

            super();
            putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/refresh.gif"));
            putValue(NAME, Messages.getString("gui.CALC"));

        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor) throws EsysException {
            // Throws NullPointerException if setController has not been called before the button
            // is used.
            controller.generateNewTable();

        }

    }

}
