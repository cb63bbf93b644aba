/*
 * Displays a VIN string in a single read-only text field, with a clear button in the view toolbar.
 * The clear action is handed an ITextViewController through setController. Only setVin changes the
 * text, and getVin reads it back.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.component.ITextViewController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JTextField;

public class VCMVinPane
    extends AbstractView
{

    private static final long serialVersionUID = -2057654418435794111L;

    private JTextField jTextFieldVin = null;

    /**
     * Created with the fields, before either constructor body runs, so the button can be built
     * from it there.
     */
    private final ClearAction actionClear = new ClearAction();
    private JButton buttonClear;

    public VCMVinPane( Frame owner, String frameModule )
    {
        super( owner, frameModule );
        // The button must exist before initialize, which adds it to the toolbar.
        buttonClear = new JButton(actionClear);
        initialize();
    }



	public VCMVinPane(Frame owner, String frameModule, String name) {
		super(owner, frameModule, name);
        buttonClear = new JButton(actionClear);
        initialize();
	}



	/**
     * This method initializes this
     */
    private void initialize()
    {
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // A single cell with horizontal fill and weightx 1.0, so the field spans the full width of
        // the pane.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.weightx = 1.0D;
        this.setLayout(new GridBagLayout());
        this.setSize(new Dimension(142, 51));
        this.add(getJTextFieldVin(), gridBagConstraints);
        addJButtonToViewToolbar( buttonClear );
    }

    /**
     * This method initializes jTextFieldVin
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextFieldVin()
    {
        if (jTextFieldVin == null)
        {
            jTextFieldVin = new JTextField();
            // The field is not editable, so users cannot type into it, and only setVin changes its
            // text.
            jTextFieldVin.setEditable(false);
            jTextFieldVin.setSize(new Dimension(121, 21));
            jTextFieldVin.setMinimumSize(new Dimension(121, 21));
            jTextFieldVin.setName(VCMId.VCM_VIN_FIELD.getId());
        }
        return jTextFieldVin;
    }
    
    final public void setVin(String v) {
        // No null check is needed, because initialize created the field during construction.
        jTextFieldVin.setText(v);
    }
    final public String getVin() {
        return jTextFieldVin.getText();
    }

    public void setController( ITextViewController c ) {
        actionClear.setController( c );
    }

    public final Action getActionClear() {
        return actionClear;
    }

	public void setNameClearButton(String str) {
		buttonClear.setName(str);
		
	}

	public void setNameVinTextField(String str) {
		jTextFieldVin.setName(str);
	}

}
