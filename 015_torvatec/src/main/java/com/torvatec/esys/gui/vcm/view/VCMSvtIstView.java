/*
 * Offers two buttons for the actual SVT. One generates it through a VCMController, and the other
 * reads it through the read action of a ReadWriteSupport. The buttons sit at fixed pixel
 * positions, and the panel is pinned to 140 by 160 pixels. Each path has its own setController
 * overload, which must be called before that button is used.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ReadWriteSupport;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.vcm.controller.VCMController;
import com.torvatec.esys.gui.vcm.controller.VCMMasterController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;

public class VCMSvtIstView extends AbstractView {

	private static final long serialVersionUID = 3881760413242761371L;
	/**
	 * Initialized with the fields, before the constructor body runs initialize, so the generate
	 * button can be bound to it there.
	 */
	private final Action actionGenerateSvt = new GenerateSvtAction();
	private JButton readSVTButton;
	private JButton generateSVTButton;
	private VCMController controller;
	private final ReadWriteSupport readWrite = new ReadWriteSupport(this);
	private VCMMasterController vcmMasterController;

	public VCMSvtIstView(Frame owner) {
		super(owner, Messages.getString("VCMSvtIstView.name"));
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// With a null layout, the children keep the bounds set in their getters. Minimum,
		// preferred and maximum sizes are all equal, so a BoxLayout parent gives the view exactly
		// 140 by 160 pixels.
		this.setLayout(null);
		this.setSize(new Dimension(140, 160));
		this.setMinimumSize(new Dimension(140, 160));
		this.setPreferredSize(new Dimension(140, 160));
		this.setMaximumSize(new Dimension(140, 160));
		this.add(getGenerateSVTButton(), null);
		this.add(getReadSVTButton(), null);
	}

	/**
	 * This method initializes readSVTButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getReadSVTButton() {
		if (readSVTButton == null) {
			readSVTButton = new JButton();
			readSVTButton.setBounds(new Rectangle(10, 50, 121, 21));
			// The read action is cast to AbstractGuiAction so it can be relabelled and restricted
			// in bike mode. The putValue calls change the action object itself, not just this
			// button.
			AbstractGuiAction action = (AbstractGuiAction) readWrite.getActionRead();
			action.putValue(Action.NAME, Messages.getString("VCMSvtIstView.readSVTAction.name"));
			action.putValue(Action.SHORT_DESCRIPTION, Messages.getString("VCMSvtIstView.readSVTAction.description"));
			action.disableForModeBike();
			readSVTButton.setAction(action);
			readSVTButton.setName(VCMId.VCM_MASTER_SVT_IST_READ.getId());
		}
		return readSVTButton;
	}

	/**
	 * This method initializes generateSVTButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getGenerateSVTButton() {
		if (generateSVTButton == null) {
			generateSVTButton = new JButton();
			generateSVTButton.setAction(actionGenerateSvt);
			// The generate button sits above the read button, at y 20 against y 50, and both are
			// 121 by 21 pixels.
			generateSVTButton.setBounds(new Rectangle(10, 20, 121, 21));
			generateSVTButton.setName(VCMId.VCM_MASTER_SVT_IST_GENERATE.getId());
		}
		return generateSVTButton;
	}

	public final void setController(VCMController c) {
		this.controller = c;
	}
	
	/**
	 * Links support and controller in both directions. This is separate from the VCMController
	 * used for generation.
	 */
	public final void setController(IReadWriteController c) {
		readWrite.setControllerReadWrite(c);
		c.setSupport(readWrite);
	}
	
	private class GenerateSvtAction extends AbstractGuiAction {
		private static final long serialVersionUID = 2098983837000849523L;
		
		public GenerateSvtAction() {
			super();
			this.putValue(Action.NAME, Messages.getString("VCMSvtIstView.generateSVTAction.name"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("VCMSvtIstView.generateSVTAction.description"));
			this.disableForModeBike();
		}
		
		
		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			// Uses the controller set through setController(VCMController). Until that call, the
			// field is null.
			controller.generateSVTist();
		}
		
	}
		
	public final Action getActionGenerateSvt() {
		return actionGenerateSvt;
	}

	public void setNameReadButton(String str) {
		readSVTButton.setName(str);
	}

	public void setNameGenerateButton(String str) {
		generateSVTButton.setName(str);
	}

}
