/*
 * Offers write and read buttons for the target SVT, both backed by actions from one
 * ReadWriteSupport. Each action is relabelled, restricted in bike mode and bound to a button at a
 * fixed pixel position. The panel itself is pinned to 140 by 160 pixels. A controller attached
 * through setController is linked with the support in both directions.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ReadWriteSupport;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Action;
import javax.swing.JButton;

public class VCMSvtSollView extends AbstractView {

	private static final long serialVersionUID = -4680041592779721774L;
	private JButton svtWriteButton;
	private JButton svtReadButton;
	private final ReadWriteSupport readWrite = new ReadWriteSupport(this);

	public VCMSvtSollView(Frame owner) {
		super(owner, Messages.getString("VCMSvtSollView.name"));
		initialize();
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Without a layout manager, the buttons rely on the location and size set in their
		// getters.
		this.setLayout(null);
		this.setSize(new Dimension(140, 160));
		this.setMinimumSize(new Dimension(140, 160));
		this.setPreferredSize(new Dimension(140, 160));
		this.setMaximumSize(new Dimension(140, 160));
		this.add(getSVTwriteButton());
		this.add(getSVTReadButton());
	}

	/**
	 * This method initializes svtWriteButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSVTwriteButton() {
		if (svtWriteButton == null) {
			svtWriteButton = new JButton();
			// Write sits at (10, 20) and read at (10, 50), each 121 by 21 pixels. The write button
			// ends at y 41, which leaves a 9-pixel gap above the read button.
			svtWriteButton.setLocation(10, 20);
			svtWriteButton.setSize(121, 21);
			// The cast lets the view set the name and description, and call disableForModeBike, on
			// the support's write action itself.
			AbstractGuiAction action = (AbstractGuiAction) readWrite.getActionWrite();
			action.putValue(Action.NAME, Messages.getString("VCMSvtSollView.svtWriteAction.name"));
			action.putValue(Action.SHORT_DESCRIPTION, Messages.getString("VCMSvtSollView.svtWriteAction.description"));
			action.disableForModeBike();
			svtWriteButton.setAction(action);
			svtWriteButton.setName(VCMId.VCM_MASTER_SVT_SOLL_WRITE.getId());
		}
		return svtWriteButton;
	}

	/**
	 * This method initializes svtReadButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSVTReadButton() {
		if (svtReadButton == null) {
			svtReadButton = new JButton();
			svtReadButton.setLocation(10, 50);
			svtReadButton.setSize(121, 21);
			AbstractGuiAction action = (AbstractGuiAction) readWrite.getActionRead();
			action.putValue(Action.NAME, Messages.getString("VCMSvtSollView.svtReadAction.name"));
			action.putValue(Action.SHORT_DESCRIPTION, Messages.getString("VCMSvtSollView.svtReadAction.description"));
			action.disableForModeBike();
			svtReadButton.setAction(action);
			svtReadButton.setName(VCMId.VCM_MASTER_SVT_SOLL_READ.getId());
		}
		return svtReadButton;
	}

	public final void setController(IReadWriteController c) {
		if(readWrite != null) {
			// The support receives the controller first, and then the controller receives the
			// support.
			readWrite.setControllerReadWrite(c);
			c.setSupport(readWrite);
		}
	}
	
	public void setNameReadButton(String str) {
		svtReadButton.setName(str);		
	}
	public void setNameWriteButton(String str) {
		svtWriteButton.setName(str);		
	}
}
