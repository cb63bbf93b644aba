/*
 * Builds a vertical panel holding one file name row labelled "TAL:" whose open button runs the
 * open action of a FileHandlingSupport limited to "xml" files. The support is keyed and titled
 * from the TAL status viewer module id. Once a controller is passed to setFileHandlingController,
 * the support and that controller refer to each other.
 */
package com.torvatec.esys.gui.tal.talstatus.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Frame;

import javax.swing.BoxLayout;

/**
 * view to open a tal file
 */
public class TalStatusFilesView extends AbstractView {

	private static final long serialVersionUID = -7710052408445181139L;
	private transient FileHandlingSupport talFileHandlingSupport;

    public TalStatusFilesView(Frame frame) {
        this(frame, null);
    }

    public TalStatusFilesView(Frame frame, String title) {
        super(frame, title);
        initialize();
    }

    private void initialize() {
        // The support is created before the panel because the panel's open action is taken from
        // it.
        talFileHandlingSupport = new FileHandlingSupport(this, 
                ModuleId.TALSTATUSVIEWERVIEW.getKey(), Messages.getLabel(ModuleId.TALSTATUSVIEWERVIEW.getKey()),
                "xml");
        AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setFileNameLabel("TAL:");
        fileNamePanel.setActionOpen(talFileHandlingSupport.getActionOpen());
        talFileHandlingSupport.setFileNamePanel(fileNamePanel);
        add(fileNamePanel);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS)); // for horizontal set X_AXIS
    }

    /**
     * Both directions are linked: the support forwards file handling to the controller, and the
     * controller gets the support back for later use.
     */
    public final void setFileHandlingController(IFileHandlingController tal) {
        talFileHandlingSupport.setControllerFileHandling(tal);
        tal.setSupport(talFileHandlingSupport); // setup supporter for FH_Controller
    }
}
