/*
 * Builds the file sub-views and a clear action, and chooses where the sub-views' file-handling
 * supports come from. initialize takes them from the VCMController, while initializeFile takes
 * them from the VCMFileController. Each Fa and Fp sub-view gets both the support and the
 * file-handling controller of the same sub-controller, so its open and save actions work on that
 * controller. The two Svt sub-views receive only a title. Whichever constructor is used, the clear
 * action calls clear on vcmController.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;
import com.torvatec.esys.gui.vcm.controller.VCMController;
import com.torvatec.esys.gui.vcm.controller.VCMFileController;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Two-column file view: the FA view above the FP view on the left, and the two SVT views on the
 * right. Each constructor sets vcmController (the file-controller one takes it from that controller);
 * only the file-controller constructor sets vcmFileController.
 */
public class VCMFileView extends AbstractView {

    private VCMFaFileView vcmFaFileView;
    private VCMFpFileView vcmFpFileView;
    private VCMSvtFileView vcmSvtFileView;
    private VCMSvtFileView vcmSvtSollFileView;
    /**
     * Never null after construction: each constructor assigns it, and the file-controller one
     * takes it through getVcmController.
     */
    private final VCMController vcmController;
    private final VCMFileController vcmFileController;
	/**
	 * Created in every constructor. ClearAction reads vcmController only when it fires, so the
	 * order of these assignments does not affect it.
	 */
	private final Action actionClear;


    public VCMFileView(Frame frame, final VCMController controller) {
        super(frame);
        this.vcmController = controller;
    	this.vcmFileController = null;
		this.actionClear = new ClearAction();
		// Registration is keyed by the action's class rather than this instance: B16 for the
		// toolbar and M16 for menu bar index 0.
		ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(actionClear.getClass(), "B16");
		ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, actionClear.getClass(), "M16");
        initialize(frame);
    }
    
    public VCMFileView(Frame frame, final VCMFileController controller) {
        super(frame);
        this.vcmController = controller.getVcmController();
    	this.vcmFileController = controller;
		this.actionClear = new ClearAction();
		ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(actionClear.getClass(), "B16");
		ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, actionClear.getClass(), "M16");
		// initializeFile reads its supports from vcmFileController, so that field must be assigned
		// before this call, as it is above.
		initializeFile(frame);
    }
    
    /**
     * Passes null as the second superclass argument and name as the third, and registers nothing
     * for the toolbar or the menu bar.
     */
    public VCMFileView(Frame frame, final VCMController controller, final String name) {
		super(frame, null, name);
		this.vcmController = controller;
        this.vcmFileController = null;
		this.actionClear = new ClearAction();
		this.initialize(frame);
	}    

    private void initialize(Frame frame) {
        this.setLayout(new BorderLayout());
        JPanel columnsPanel = new JPanel();
        // One row of two equal columns. In each column's BorderLayout, NORTH gets its preferred
        // height and CENTER takes the remaining space.
        columnsPanel.setLayout(new GridLayout(1, 2));
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new BorderLayout());
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BorderLayout());
        vcmFaFileView = new VCMFaFileView(frame, Messages.getString("Fahrzeugauftrag.name"), vcmController.getFalFhSupport());
        vcmFaFileView.setFileHandlingController(vcmController.getFalController().getControllerFileHandling());
        vcmFpFileView = new VCMFpFileView(frame, Messages.getString("Fahrzeugprofil.name"), vcmController.getFpFhSupport());
        vcmFpFileView.setFileHandlingController(vcmController.getFpController().getControllerFileHandling());
        vcmSvtFileView = new VCMSvtFileView(frame, Messages.getString("VCMFileView.vcmSvtFileView.name"));
        vcmSvtSollFileView = new VCMSvtFileView(frame, Messages.getString("VCMFileView.vcmSvtSollFileView.name"));
        leftPanel.add(vcmFaFileView, BorderLayout.NORTH);
        leftPanel.add(vcmFpFileView, BorderLayout.CENTER);
        rightPanel.add(vcmSvtFileView, BorderLayout.NORTH);
        rightPanel.add(vcmSvtSollFileView, BorderLayout.CENTER);
        columnsPanel.add(leftPanel);
        columnsPanel.add(rightPanel);
        this.add(columnsPanel);
    }
    
    /**
     * Same layout as initialize, differing only in the source of the Fa and Fp supports and
     * controllers, so any layout change must be made in both methods.
     */
    private void initializeFile(Frame frame) {
        this.setLayout(new BorderLayout());
        JPanel columnsPanel = new JPanel();
        columnsPanel.setLayout(new GridLayout(1, 2));
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new BorderLayout());
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BorderLayout());
        vcmFaFileView = new VCMFaFileView(frame, Messages.getString("Fahrzeugauftrag.name"), vcmFileController.getFalFhSupport());
        vcmFaFileView.setFileHandlingController(vcmFileController.getFalController().getControllerFileHandling());
        vcmFpFileView = new VCMFpFileView(frame, Messages.getString("Fahrzeugprofil.name"), vcmFileController.getFpFhSupport());
        vcmFpFileView.setFileHandlingController(vcmFileController.getFpController().getControllerFileHandling());
        vcmSvtFileView = new VCMSvtFileView(frame, Messages.getString("VCMFileView.vcmSvtFileView.name"));
        vcmSvtSollFileView = new VCMSvtFileView(frame, Messages.getString("VCMFileView.vcmSvtSollFileView.name"));
        leftPanel.add(vcmFaFileView, BorderLayout.NORTH);
        leftPanel.add(vcmFpFileView, BorderLayout.CENTER);
        rightPanel.add(vcmSvtFileView, BorderLayout.NORTH);
        rightPanel.add(vcmSvtSollFileView, BorderLayout.CENTER);
        columnsPanel.add(leftPanel);
        columnsPanel.add(rightPanel);
        this.add(columnsPanel);
    }

    public final VCMFaFileView getVcmFaFileView() {
        return vcmFaFileView;
    }

    public final VCMFpFileView getVcmFpFileView() {
        return vcmFpFileView;
    }
    
    public final VCMSvtFileView getVcmSvtFileView() {
        return vcmSvtFileView;
    }

    public final VCMSvtFileView getVcmSvtSollFileView() {
        return vcmSvtSollFileView;
    }

	private class ClearAction extends AbstractGuiAction {
		
		protected ClearAction() {
			super();
            this.putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/close.gif"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("VCMFileView.clear.description"));
	        this.putValue(Action.NAME, Messages.getString("VCMFileView.clear.name"));
		}
		
		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor pm) throws EsysException {
			// Always uses vcmController, even when the view was built from a VCMFileController,
			// since that controller was the source of vcmController.
			vcmController.clear();
	    }
	}

	public final Action getActionClear() {
		return actionClear;
	}
	
	/**
	 * Sets this view's component name, as the sub-views' setters do for their buttons.
	 */
	public void setNameFileView(String name) {
		this.setName(name);
	}
}
