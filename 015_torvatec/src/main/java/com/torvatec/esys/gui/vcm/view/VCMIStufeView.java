/*
 * Shows three integration levels (current, last and shipment) as labelled, validating text fields
 * in a three-row grid, with a clear button placed in the view's toolbar. The fields are created
 * lazily by their getters, but the constructor always runs initialize, which calls all three
 * getters, so every field exists once construction ends. Values arrive either through the string
 * setters or through propertyChange, which copies an IntegrationLevels object from a matching
 * event into the fields. Controllers are attached afterwards: one through setController to the
 * clear action, one through setControllerEditing to the three fields.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.commons.format.ILevelFormat;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IEditingTextController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.component.ITextViewController;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;

public class VCMIStufeView extends AbstractView implements PropertyChangeListener {
	private static final long serialVersionUID = -7920542163809308217L;
	private JLabel currentLabel = null;
	private JLabel lastLabel = null;
	private JLabel shipmentLabel = null;
	/**
	 * Each of these fields is created on the first call of its getter, with its own ILevelFormat
	 * instance that permits null.
	 */
	private ValidatingTextField currentTextField = null;
	private ValidatingTextField shipmentTextField = null;
	private ValidatingTextField lastTextField = null;
	
	private final AbstractView.ClearAction actionClear;
	private final JButton clearButton;

	public VCMIStufeView(Frame owner) {
		super(owner, Messages.getString("VCMIStufeView.name"));
		// Assigned before initialize runs, because initialize adds clearButton to the toolbar and
		// would otherwise pass null.
		actionClear = new AbstractView.ClearAction();
		clearButton = new JButton(actionClear);		
		initialize();
	}
	
	public VCMIStufeView(Frame owner, String name) {
		super(owner, Messages.getString("VCMIStufeView.name"), name);
		actionClear = new AbstractView.ClearAction();
		clearButton = new JButton(actionClear);		
		initialize();
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {		

		// Grid cells: column 0 holds the labels anchored west, and column 1 holds the text fields;
		// row 0 is current, row 1 last and row 2 shipment. Only the fields get weightx 1.0 and
		// horizontal fill, so any extra width goes to them and not to the labels.
		GridBagConstraints lastTextFieldGridBagConstraints = new GridBagConstraints();
		lastTextFieldGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		lastTextFieldGridBagConstraints.gridy = 1;
		lastTextFieldGridBagConstraints.weightx = 1.0;
		lastTextFieldGridBagConstraints.insets = new Insets(5, 10, 5, 10);
		lastTextFieldGridBagConstraints.gridx = 1;
		GridBagConstraints shipmentTextFieldGridBagConstraints = new GridBagConstraints();
		shipmentTextFieldGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		shipmentTextFieldGridBagConstraints.gridy = 2;
		shipmentTextFieldGridBagConstraints.weightx = 1.0;
		shipmentTextFieldGridBagConstraints.insets = new Insets(5, 10, 5, 10);
		shipmentTextFieldGridBagConstraints.gridx = 1;
		GridBagConstraints currentTextFieldGridBagConstraints = new GridBagConstraints();
		currentTextFieldGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		currentTextFieldGridBagConstraints.gridy = 0;
		currentTextFieldGridBagConstraints.weightx = 1.0;
		currentTextFieldGridBagConstraints.insets = new Insets(5, 10, 5, 10);
		currentTextFieldGridBagConstraints.gridx = 1;
		GridBagConstraints shipmentLabelGridBagConstraints = new GridBagConstraints();
		shipmentLabelGridBagConstraints.gridx = 0;
		shipmentLabelGridBagConstraints.insets = new Insets(5, 10, 5, 0);
		shipmentLabelGridBagConstraints.anchor = GridBagConstraints.WEST;
		shipmentLabelGridBagConstraints.gridy = 2;
		shipmentLabel = new JLabel();
		shipmentLabel.setText(Messages.getString("VCMIStufeView.shipment.name"));
		GridBagConstraints lastLabelGridBagConstraints = new GridBagConstraints();
		lastLabelGridBagConstraints.gridx = 0;
		lastLabelGridBagConstraints.insets = new Insets(5, 10, 5, 10);
		lastLabelGridBagConstraints.anchor = GridBagConstraints.WEST;
		lastLabelGridBagConstraints.gridy = 1;
		lastLabel = new JLabel();
		lastLabel.setText(Messages.getString("VCMIStufeView.last.name"));
		GridBagConstraints currentLabelGridBagConstraints = new GridBagConstraints();
		currentLabelGridBagConstraints.gridx = 0;
		currentLabelGridBagConstraints.insets = new Insets(5, 10, 5, 0);
		currentLabelGridBagConstraints.anchor = GridBagConstraints.WEST;
		currentLabelGridBagConstraints.gridy = 0;
		currentLabel = new JLabel();
		currentLabel.setText(Messages.getString("VCMIStufeView.current.name"));
		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(240, 110));
				this.setMinimumSize(new Dimension(240, 110));
		this.add(currentLabel, currentLabelGridBagConstraints);
		this.add(lastLabel, lastLabelGridBagConstraints);
		this.add(shipmentLabel, shipmentLabelGridBagConstraints);

		// The fields are added in the order current, shipment, last, but GridBagLayout places each
		// component by its gridy, so on screen the rows still read current, last, shipment.
		this.add(getCurrentTextField(), currentTextFieldGridBagConstraints);
		this.add(getShipmentTextField(), shipmentTextFieldGridBagConstraints);
		this.add(getLastTextField(), lastTextFieldGridBagConstraints);
		addJButtonToViewToolbar(clearButton);
	}

	/**
	 * This method initializes current TextField	
	 * 	
	 * @return the current integration level text field	
	 */
	public ValidatingTextField getCurrentTextField() {
		if (currentTextField == null) {
			// A fresh format per field means a change to one field's format settings does not
			// reach the other two.
			ILevelFormat format = new ILevelFormat();	
			format.setNullAllowed(true);
			currentTextField = new ValidatingTextField(format, true);
			// This VCMId-based name can later be replaced through setNameCurrentTextField.
			currentTextField.setName(VCMId.VCM_ISTEP_CURRENT.getId());

		}
		return currentTextField;
	}

	/**
	 * This method initializes shipment TextField	
	 * 	
	 * @return the shipment integration level text field	
	 */
	public ValidatingTextField getShipmentTextField() {
		if (shipmentTextField == null) {
			ILevelFormat format = new ILevelFormat();
			format.setNullAllowed(true);
			shipmentTextField = new ValidatingTextField(format, true);
			shipmentTextField.setName(VCMId.VCM_ISTEP_DISPATCH.getId());
		}
		return shipmentTextField;
	}
	
	public final void setCurrent(String t) {
		// The null check only matters before initialize has created the field, and then the value
		// is dropped without notice. After construction the field always exists.
		if(currentTextField != null)
			currentTextField.setText(t);
	}
	
	public final void setLast(String t) {
		if(lastTextField != null)
			lastTextField.setText(t);
	}
	
	public final void setShipment(String t) {
		if(shipmentTextField != null)
			shipmentTextField.setText(t);
	}
	
	public final String getCurrent() {
		// Returns null only while the field has not been created, which cannot be the case once
		// the constructor has finished.
		if(currentTextField != null)
			return currentTextField.getText();
		else 
			return null;
	}
	
	public final String getLast() {
		if(lastTextField != null)
			return lastTextField.getText();
		else
			return null;

	}
	
	public final String getShipment() {
		if(shipmentTextField != null)
			return shipmentTextField.getText();
		else 
			return null;
	}

	/**
	 * This method initializes last TextField	
	 * 	
	 * @return the last integration level text field	
	 */
	public ValidatingTextField getLastTextField() {
		if (lastTextField == null) {
			ILevelFormat format = new ILevelFormat();
			format.setNullAllowed(true);
			lastTextField = new ValidatingTextField(format, true);
			lastTextField.setName(VCMId.VCM_ISTEP_LAST.getId());
		}
		return lastTextField;
	}
	
	public final Action getActionClear() {
		return actionClear;
	}
	
	public final JButton getButtonClear() {
		return clearButton;
	}

	/**
	 * Only the clear action receives this controller. The text fields are wired separately through
	 * setControllerEditing.
	 */
	public void setController(ITextViewController c) {
		actionClear.setController(c);
	}

	/**
	 * All three fields share one editing controller. The fields must exist, which the constructor
	 * ensures through initialize.
	 */
	public void setControllerEditing(IEditingTextController c) {
		currentTextField.setController(c);
		lastTextField.setController(c);
		shipmentTextField.setController(c);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Events with any other property name are ignored. For a matching name, the new value is
		// cast to IntegrationLevels, so such an event must carry one. Its three strings are then
		// pushed through the setters.
		String name = evt.getPropertyName();
		if ("VCMLogic.integrationLevels".equals(name)) { 
			IntegrationLevels levels = (IntegrationLevels) evt.getNewValue();
			this.setCurrent(levels.getCurrent());
			this.setLast(levels.getLast());
			this.setShipment(levels.getShipment());
		} 
	}

	public void setNameCurrentTextField(String str) {
		currentTextField.setName(str);
		
	}

	public void setNameLastTextField(String str) {
		lastTextField.setName(str);
		
	}

	public void setNameShipmentTextField(String str) {
		shipmentTextField.setName(str);
		
	}

	public void setNameClearButton(String str) {
		clearButton.setName(str);
		
	}

}
