/*
 * Builds a Swing form with four validated input fields: diagnostic address, software id, basis
 * variant and upgrade index. Each field has a label, and a button next to the basis variant asks
 * the shared FSC controller for the base variant. The constructor lays everything out on a two-row
 * GridBagLayout and creates each field through its lazy getter. The plain text getters and the
 * setName methods then use the fields directly, so they rely on the constructor having run those
 * getters first. The button and getActionReadBaseVariant share one action, which forwards to
 * controller.requestBaseVariant().
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.HexOrDecStringFormat;
import com.torvatec.esys.commons.format.HexStringStartedWith0xFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.FSCId;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InputPanel extends AbstractView {
    
    /**
     * version 
     */
    private static final long serialVersionUID = 1L;
    /**
     * The component fields stay null until their getter creates them, and each getter creates its
     * component at most once.
     */
    private ValidatingTextField jTextFieldDiag = null;
    private ValidatingTextField jTextFieldSoftID = null;
    private ValidatingTextField jTextFieldBasis = null;
    private ValidatingTextField jTextFieldUpgradeIdx = null;
    private JButton jButtonBasis = null;

    /**
     * Action read BasisVariant.
     */
    private final Action actionReadBaseVariant;
	/**
	 * Used only by the inner action, which lets the panel trigger the controller without knowing
	 * how the base variant is obtained.
	 */
	private final FSCCommonController controller;

    /**
     * Constructor.
     */
    public InputPanel(final Frame frame, final String title, FSCCommonController controller) {
        super(frame, title);
        this.controller = controller;
        
        // actions
        actionReadBaseVariant = new ActionRequestBaseVariant();

        // create labels
        final JLabel jLabelUpgradeIndex = new JLabel();
        jLabelUpgradeIndex.setText(Messages.getString("InputPanel.upgra")); //$NON-NLS-1$
        final JLabel jLabelBasisVariant = new JLabel();
        jLabelBasisVariant.setText(Messages.getString("InputPanel.bavar")); //$NON-NLS-1$
        final JLabel jLabelSoftwareId = new JLabel();
        jLabelSoftwareId.setText(Messages.getString("InputPanel.swid")); //$NON-NLS-1$
        final JLabel jLabelDiagnosticAddress = new JLabel();
        jLabelDiagnosticAddress.setText(Messages.getString("InputPanel.diag")); //$NON-NLS-1$
        
        
        // Grid plan: row 0 holds diag label (col 0), diag text (cols 1–2), software id label (col
        // 3) and text (col 4). Row 1 holds basis label (0), basis text (1), read button (2),
        // upgrade label (3) and text (4).
        this.setLayout(new GridBagLayout());
        
        // This single Insets instance is shared by every constraint below, so changing it would
        // change the spacing of all cells at once.
        final Insets insets = new Insets(5, 5, 5, 5);

        final GridBagConstraints constrLabelDiagnosticAddr = new GridBagConstraints();
        constrLabelDiagnosticAddr.gridx = 0;
        constrLabelDiagnosticAddr.gridy = 0;
        constrLabelDiagnosticAddr.anchor = GridBagConstraints.EAST;
        constrLabelDiagnosticAddr.insets = insets;
        
        final GridBagConstraints constrTextDiagnosticAddr = new GridBagConstraints();
        constrTextDiagnosticAddr.gridx = 1;
        constrTextDiagnosticAddr.gridy = 0;
        // Spans two columns so the short diag field sits above both the basis text field and its
        // read button in row 1.
        constrTextDiagnosticAddr.gridwidth=2;
        constrTextDiagnosticAddr.anchor = GridBagConstraints.WEST;
        constrTextDiagnosticAddr.insets = insets;
        
        final GridBagConstraints constrLabelApplicationNumber = new GridBagConstraints();
        constrLabelApplicationNumber.gridx = 3;
        constrLabelApplicationNumber.gridy = 0;
        constrLabelApplicationNumber.anchor = GridBagConstraints.EAST;
        constrLabelApplicationNumber.insets = insets;
        
        final GridBagConstraints constrTextApplicationNumber = new GridBagConstraints();
        constrTextApplicationNumber.gridx = 4;
        constrTextApplicationNumber.gridy = 0;
        constrTextApplicationNumber.anchor = GridBagConstraints.EAST;
        constrTextApplicationNumber.insets = insets;

        final GridBagConstraints constrLabelBaseVariant = new GridBagConstraints();
        constrLabelBaseVariant.gridx = 0;
        constrLabelBaseVariant.gridy = 1;
        constrLabelBaseVariant.anchor = GridBagConstraints.EAST;
        constrLabelBaseVariant.insets = insets;
        
        final GridBagConstraints constrTextBaseVariant = new GridBagConstraints();
        constrTextBaseVariant.gridx = 1;
        constrTextBaseVariant.gridy = 1;
        constrTextBaseVariant.anchor = GridBagConstraints.EAST;
        constrTextBaseVariant.insets = insets;

        final GridBagConstraints constrButtonReadBaseVariant = new GridBagConstraints();
        constrButtonReadBaseVariant.gridx = 2;
        constrButtonReadBaseVariant.gridy = 1;
        constrButtonReadBaseVariant.anchor = GridBagConstraints.EAST;
        constrButtonReadBaseVariant.insets = insets;
        
        final GridBagConstraints constrLabelUpgradeIndex = new GridBagConstraints();
        constrLabelUpgradeIndex.gridx = 3;
        constrLabelUpgradeIndex.gridy = 1;
        constrLabelUpgradeIndex.anchor = GridBagConstraints.EAST;
        constrLabelUpgradeIndex.insets = insets;
        
        final GridBagConstraints constrTextUpgradeIndex = new GridBagConstraints();
        constrTextUpgradeIndex.gridx = 4;
        constrTextUpgradeIndex.gridy = 1;
        constrTextUpgradeIndex.anchor = GridBagConstraints.EAST;
        constrTextUpgradeIndex.insets = insets;
        
        // stretch
        final GridBagConstraints constrStretch = new GridBagConstraints();
        // Column 5 has the only non-zero weightx, so it takes all extra width and keeps columns
        // 0–4 at their preferred widths, packed to the left.
        constrStretch.gridx = 5;
        constrStretch.gridy = 0;
        constrStretch.fill = GridBagConstraints.HORIZONTAL;
        constrStretch.weightx = 1.0;
        
        // Adding through the getters is what creates the text fields, so the later getters and
        // setName methods find them non-null.
        this.add(jLabelDiagnosticAddress, constrLabelDiagnosticAddr);
        this.add(getJTextFieldDiag(), constrTextDiagnosticAddr);
        
        this.add(jLabelSoftwareId, constrLabelApplicationNumber);
        this.add(getJTextFieldSoftID(), constrTextApplicationNumber);
        
        this.add(jLabelBasisVariant, constrLabelBaseVariant);
        this.add(getJTextFieldBasis(), constrTextBaseVariant);
        this.add(getJButtonBasis(), constrButtonReadBaseVariant);
        
        this.add(jLabelUpgradeIndex, constrLabelUpgradeIndex);
        this.add(getJTextFieldUpgradeIdx(), constrTextUpgradeIndex);
        
        
        // An empty JPanel works only as the stretching filler for the constraint above.
        this.add(new JPanel(), constrStretch);
    }

    /**
     * This method initializes jTextFieldBasis.
     * 
     * @return ValidatingTextField
     */
    public final ValidatingTextField getJTextFieldBasis() {
        // Unlike the other three fields, this one is built without a string format and gets only a
        // minimum of 0.
        if (jTextFieldBasis == null) {
            jTextFieldBasis = new ValidatingTextField();
            jTextFieldBasis.setMin(0);
            // Fixes the width at 120 pixels and keeps the height the field would have chosen
            // itself, so the row height does not change.
            jTextFieldBasis.setPreferredSize(new Dimension(120, jTextFieldBasis.getPreferredSize().height));
            jTextFieldBasis.setName(FSCId.BASIC_VAR.getId());
        }
        return jTextFieldBasis;
    }

    private JButton getJButtonBasis() {
        if (null == jButtonBasis) {
            jButtonBasis = new JButton(actionReadBaseVariant);
            jButtonBasis.setName(FSCId.BASIC_DETERMINE.getId());
            
        }
        return jButtonBasis;
    }
    
    /**
     * This method initializes jTextFieldUpgradeIdx.
     * 
     * @return ValidatingTextField
     */
    public final ValidatingTextField getJTextFieldUpgradeIdx() {
        if (jTextFieldUpgradeIdx == null) {
            // Uses the same format construction as the software id field, with a separate instance
            // for each field.
            final HexOrDecStringFormat format = new HexOrDecStringFormat(9);
            jTextFieldUpgradeIdx = new ValidatingTextField(format);
            jTextFieldUpgradeIdx.setPreferredSize(new Dimension(100, jTextFieldUpgradeIdx.getPreferredSize().height));
            jTextFieldUpgradeIdx.setName(FSCId.UPGRADE_INDEX.getId());
        }
        return jTextFieldUpgradeIdx;
    }
    

    /**
     * This method initializes jTextFieldSoftID.
     * 
     * @return ValidatingTextField
     */
    public final ValidatingTextField getJTextFieldSoftID() {
        if (jTextFieldSoftID == null) {
            final HexOrDecStringFormat format = new HexOrDecStringFormat(9);
            jTextFieldSoftID = new ValidatingTextField(format);
            jTextFieldSoftID.setPreferredSize(new Dimension(100, jTextFieldSoftID.getPreferredSize().height));
            jTextFieldSoftID.setName(FSCId.APPLICATIONS_NO.getId());
        }
        return jTextFieldSoftID;
    }
    
    /**
     * This method initializes jTextFieldDiag.
     * 
     * @return ValidatingTextField
     */
    public final ValidatingTextField getJTextFieldDiag() {
        if (jTextFieldDiag == null) {
            // Uses a different format class than the other fields and is the narrowest field, at
            // 50 pixels wide.
            final HexStringStartedWith0xFormat format = new HexStringStartedWith0xFormat(4);
            jTextFieldDiag = new ValidatingTextField(format);
            jTextFieldDiag.setPreferredSize(new Dimension(50, jTextFieldDiag.getPreferredSize().height));
            jTextFieldDiag.setName(FSCId.DIAGNOSTIC_ADR.getId());
        }
        return jTextFieldDiag;
    }
    

    /**
     * Returns the raw field text with no parsing or validation check. Like the three getters
     * below, it expects the constructor to have created the field already.
     */
    public final String getDiagAdress() {
        return jTextFieldDiag.getText();
    }

    public final String getBasisVariant() {
    	return jTextFieldBasis.getText();
    }

    public final String getApplicationId() {
    	return jTextFieldSoftID.getText();
    }

    public final String getUpgradeIndex() {
    	return jTextFieldUpgradeIdx.getText();
    }

	/**
	 * Exposes the same action instance the button uses, so enabling or disabling it here also
	 * affects the button.
	 */
	public Action getActionReadBaseVariant() {
		return actionReadBaseVariant;
	}    

	/**
	 * A non-static inner class, so it can reach the outer panel's controller field.
	 */
	public class ActionRequestBaseVariant extends AbstractGuiAction {
	    /**
	     * Version.
	     */
	    private static final long serialVersionUID = 1L;
	
	    /**
	     * Default constructor.
	     */
	    public ActionRequestBaseVariant() {
	        super();
	        putValue(Action.NAME, Messages.getString("InputPanel.requestBaseVariant.name")); //$NON-NLS-1$
	        putValue(Action.SHORT_DESCRIPTION, Messages.getString("InputPanel.requestBaseVariant.description")); //$NON-NLS-1$
	        // Enabled as soon as it is built, and nothing in this class disables it later.
	        setEnabled(true);
	    }

	    /**
	     * Ignores both the event and the progress monitor and just delegates to the controller;
	     * any EsysException it throws passes up to the caller.
	     */
	    @Override
	    protected final void doActionPerformed(final ActionEvent actionEvent, final IProgressMonitor parent) throws EsysException {
	    	controller.requestBaseVariant();
	    }
	}
	
	/**
	 * These setters overwrite the FSCId names the getters assigned. Call them only after
	 * construction, since they use the fields without null checks.
	 */
	public void setNameTextFieldDiag(String name) {
		jTextFieldDiag.setName(name);
	}
	public void setNameTextFieldSoftID(String name) {
		jTextFieldSoftID.setName(name);
	}
	public void setNameTextFieldBasis(String name) {
		jTextFieldBasis.setName(name);
	}
	public void setNameTextFieldUpgrade(String name) {
		jTextFieldUpgradeIdx.setName(name);
	}
	public void setNameButtonBasis(String name) {
		jButtonBasis.setName(name);
	}

}
