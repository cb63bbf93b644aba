/*
 * Builds a Swing view with a precondition label, a read section holding one button, and a write
 * section holding a hex-validated text field and a write button. Both buttons are bound to inner
 * actions that start disabled. Each action runs its parent's preparation and a connection check,
 * then calls the controller to read or write the counter. The controller must be set with
 * setController before either action can run, and the caller enables each action separately. The
 * constructor builds every component, so the setName methods find their targets already created.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.EsysColorConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.HexStringFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.CertExpertSecOcController;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class CertExpertSecOcView extends AbstractView
{
    private static final long serialVersionUID = -6416953826892409270L;

    /**
     * Null until setController is called, and both actions dereference it when they run, so it
     * must be set before either action is enabled.
     */
    private CertExpertSecOcController controller;

    private static final int BUTTON_MIN_WIDTH = 100;
    private static final int BUTTON_WIDTH = 150;
    private static final int LABEL_MIN_WIDTH = 40;
    private static final int LABEL_WIDTH = 90;
    private static final int TEXTFIELD_WIDTH= 75;

    private static final int HORIZONTAL_INSET = 20;

    /**
     * Created lazily by getSecOcWriteTextField, but the constructor always reaches that getter
     * through getContentPanel, so it is non-null once construction ends.
     */
    private ValidatingTextField secOcTextField = null;

    private JButton secOcReadButton;
    private JButton secOcWrite;

    /**
     * Field initializers run before the constructor body, so both actions exist when the buttons
     * are built and bound to them.
     */
    private final Action secOcReadAction = new ReadSecOcCounterAction();
    private final Action secOcWriteAction = new WriteSecOcCounterAction();

    public void setController(CertExpertSecOcController controller)
    {
        this.controller = controller;
    }


    public CertExpertSecOcView(Frame parent)
    {
        super(parent);
        setLayout(new BorderLayout());
        // Building the content here creates both buttons and the text field, which the setName
        // methods later dereference without null checks.
        add(getContentPanel(), BorderLayout.CENTER);
    }

    private JPanel getContentPanel()
    {
        final AbstractView panelContent =
        		new AbstractView(getFrame(), Messages.getString("CertManagement.actions"))
        {
            private static final long serialVersionUID = 5819396009777738117L;
        };
        // The vertical BoxLayout stacks the precondition, read and write panels, with 10-pixel
        // rigid gaps between them.
        panelContent.setLayout(new BoxLayout(panelContent, BoxLayout.Y_AXIS));
        panelContent.add(getPreconditionPanel());
        panelContent.add(Box.createRigidArea(new Dimension(0, 10)));
        panelContent.add(getSecOcReadPanel());
        panelContent.add(Box.createRigidArea(new Dimension(0, 10)));
        panelContent.add(getSecOcWritePanel());

        return panelContent;
    }



    /**
     * This method initializes pnlPrecondition
     * @return javax.swing.JPanel
     */
    private JPanel getPreconditionPanel() {
        JPanel pnlPrecondition = new JPanel();
        pnlPrecondition.setLayout(new BoxLayout(pnlPrecondition, BoxLayout.X_AXIS));
        // Width 5000 lets the row fill the available width, while the equal 30-pixel minimum,
        // maximum and preferred heights stop the vertical BoxLayout from stretching it.
        pnlPrecondition.setMinimumSize(new Dimension(5000, 30));
        pnlPrecondition.setMaximumSize(new Dimension(5000, 30));
        pnlPrecondition.setPreferredSize(new Dimension(5000, 30));

        JLabel lblPrecondition = new JLabel(
            Messages.getString("CertManagement.SecOC.precondition"));

        pnlPrecondition.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
        pnlPrecondition.add(lblPrecondition);

        return pnlPrecondition;
    }

    /**
     * This method initializes pnlReadSecOc
     * @return javax.swing.JPanel
     */
    private JPanel getSecOcReadPanel() {
        final AbstractView pnlReadSecOc =
    		new AbstractView(getFrame(), Messages.getString("CertManagement.SecOC.readCounter.title"))
    	{
        private static final long serialVersionUID = -2093678425023818775L;
    	};

        pnlReadSecOc.setLayout(new BoxLayout(pnlReadSecOc, BoxLayout.X_AXIS));
        pnlReadSecOc.setMinimumSize(new Dimension(5000, 30));
        // Height may range from 30 to 50, so the titled read section can shrink somewhat but never
        // grows past 50 pixels.
        pnlReadSecOc.setMaximumSize(new Dimension(5000, 50));
        pnlReadSecOc.setPreferredSize(new Dimension(5000, 50));
        pnlReadSecOc.add(Box.createRigidArea(new Dimension(HORIZONTAL_INSET, 0)));
        pnlReadSecOc.add(getSecOcReadButton());

        return pnlReadSecOc;
    }

    /**
     * This method initializes pnlWriteSecOc
     * @return javax.swing.JPanel
     */
    private JPanel getSecOcWritePanel() {
        final AbstractView pnlWriteSecOc =
    			new AbstractView(getFrame(), Messages.getString("CertManagement.SecOC.writeCounter.title")) {
            private static final long serialVersionUID = -3788270123482556784L;
        };

        pnlWriteSecOc.setLayout(new GridBagLayout());
        // Minimum width uses the button minimum, so the write section can shrink to about one
        // button's width while preferring to fill the row.
        pnlWriteSecOc.setMinimumSize(new Dimension(BUTTON_MIN_WIDTH, 50));
        pnlWriteSecOc.setMaximumSize(new Dimension(5000, 90));
        pnlWriteSecOc.setPreferredSize(new Dimension(5000, 90));

        final GridBagConstraints gbc = new GridBagConstraints();
        // weightx 1.0 hands extra horizontal space to each cell, and anchor WEST keeps the
        // components left-aligned inside that space.
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;

        gbc.insets = new Insets(5, HORIZONTAL_INSET, 0 , HORIZONTAL_INSET);
        gbc.gridx = 0;
        gbc.gridy = 0;
        pnlWriteSecOc.add(getCounterValuePanel(), gbc);

        // The same constraints object is reused, so only insets and gridy change: the value row
        // sits at row 0, and the button sits at row 1 with a 10-pixel top gap instead of 5.
        gbc.insets = new Insets(10, HORIZONTAL_INSET, 0 , HORIZONTAL_INSET);
        gbc.gridx = 0;
        gbc.gridy = 1;
        pnlWriteSecOc.add(getSecOcWriteButton(), gbc);

        return pnlWriteSecOc;
    }

    private JPanel getCounterValuePanel()
    {
        final JPanel pnl = new JPanel();
        pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS));
        pnl.add(getSecOcCounterValueLabel());
        // Spacing is 25 pixels between the label and the 0x box, and 5 pixels between that box and
        // the field.
        pnl.add(Box.createRigidArea(new Dimension(25, 0)));
        pnl.add(getLabelHex());
        pnl.add(Box.createRigidArea(new Dimension(5, 0)));
        pnl.add(getSecOcWriteTextField());
        return pnl;
    }

    private JLabel getSecOcCounterValueLabel()
    {
        final JLabel lbl = new JLabel(
                Messages.getString("CertManagement.SecOC.writeCounter.label"));
        lbl.setMinimumSize(new Dimension(LABEL_MIN_WIDTH, 21));
        lbl.setPreferredSize(new Dimension(LABEL_WIDTH, 21));
        return lbl;
    }

    private JLabel getLabelHex()
    {
        // Fixed at 20 by 21 pixels, so the prefix box never stretches however much space the row
        // gets.
        final JLabel jLabelLCShex = new JLabel(" 0x");
        jLabelLCShex.setPreferredSize(new Dimension(20, 21));
        jLabelLCShex.setMinimumSize(new Dimension(20, 21));
        jLabelLCShex.setMaximumSize(new Dimension(20, 21));
        jLabelLCShex.setBorder(new LineBorder(EsysColorConstants.LIGHT_GRAY.getAsColor()));
        return jLabelLCShex;
    }


    private JButton getSecOcReadButton()
    {
        // Lazy creation returns the same button on every call, so sizes and the action binding are
        // applied only once.
        if (secOcReadButton == null) {
            secOcReadButton = new JButton();
            secOcReadButton.setMinimumSize(new Dimension(BUTTON_MIN_WIDTH, 21));
            secOcReadButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            secOcReadButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            // Binding the action ties the button's text and enabled state to the action, so
            // enabling or disabling the action updates the button.
            secOcReadButton.setAction(this.secOcReadAction);
        }
        return secOcReadButton;
    }

    private JButton getSecOcWriteButton()
    {
        if (secOcWrite == null) {
            secOcWrite = new JButton();
            secOcWrite.setMinimumSize(new Dimension(BUTTON_MIN_WIDTH, 21));
            secOcWrite.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
            secOcWrite.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
            secOcWrite.setAction(this.secOcWriteAction);
        }
        return secOcWrite;
    }

    private ValidatingTextField getSecOcWriteTextField()
    {
        if (secOcTextField == null) {
            // Input is checked against a HexStringFormat; minimum, preferred and maximum sizes are
            // all the same width, so the field never resizes.
            secOcTextField = new ValidatingTextField(new HexStringFormat(1, 8));
            secOcTextField.setMinimumSize(new Dimension(TEXTFIELD_WIDTH, 21));
            secOcTextField.setPreferredSize(new Dimension(TEXTFIELD_WIDTH, 21));
            secOcTextField.setMaximumSize(new Dimension(TEXTFIELD_WIDTH, 21));
        }
        return secOcTextField;
    }

    /**
    *
    * validate the SecOCCounterValue
    *
    * @return the value of the counter, validated as an HexString
    * @throws EsysException if validation fails
    */
    public String getCounterValueFromTextField() throws EsysException
	{
	    final ValidatingTextField secOCValueField = getSecOcWriteTextField();

	    // validates the SecOCCounterValue
	    final String value = (String) secOCValueField.getValue();
	    return value;
	}


    /**
     * Enable/disable Buttons in View
     * @param enabled -flag to enable/disable Buttons in View
     */
    public void setButtonsEnabled(boolean enabled)
    {
    	// Only the read action is toggled; the write action keeps its own state and changes only
    	// through setWriteSecOcButtonEnabled.
    	secOcReadAction.setEnabled(enabled);
    }

    public boolean areButtonsEnabled()
    {
    	// Reports the read action alone, so true does not imply that writing is enabled.
    	return secOcReadAction.isEnabled();
    }


    /**
     * Enable/disable Buttons for SecOcWrite in View
     * @param enabled -flag to enable/disable Buttons in View
     */
    public void setWriteSecOcButtonEnabled(boolean enabled)
    {
    	secOcWriteAction.setEnabled(enabled);
    }

    /**
     * A non-static inner class, so it can reach the outer view's controller field.
     */
    private class ReadSecOcCounterAction extends AbstractGuiProgressAction
    {
    	private static final long serialVersionUID = -3800585013055353416L;

    	public ReadSecOcCounterAction()
    	{
			super();
			putValue(NAME, Messages.getString("CertManagement.SecOC.readCounter.button"));
			// Starts disabled; nothing in this view enables it except setButtonsEnabled(true).
			setEnabled(false);
    	}

		protected void beforeDoActionPerformed() throws EsysException
		{
	        super.beforeDoActionPerformed();
	        // The inherited preparation runs first, then the connection check; an EsysException
	        // from either propagates to the caller.
	        PsdzConnection.checkConnection();
		}

    	protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException
    	{
    		// The call takes no arguments, so any results must come from the controller; a null
    		// controller throws NullPointerException.
    		controller.getSecOcCounter();
		}
    }

    private class WriteSecOcCounterAction extends AbstractGuiProgressAction
    {
		private static final long serialVersionUID = 6279513163238852297L;

		public WriteSecOcCounterAction()
		{
			super();
			putValue(NAME, Messages.getString("CertManagement.SecOC.writeCounter.button"));
			// Starts disabled independently of the read action, and only
			// setWriteSecOcButtonEnabled(true) turns it on.
			setEnabled(false);
		}

		protected void beforeDoActionPerformed() throws EsysException
		{
	        super.beforeDoActionPerformed();
	        PsdzConnection.checkConnection();
		}

		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException
		{
		   // The view passes nothing, so the controller gets the value it writes itself, for
		   // example through getCounterValueFromTextField.
		   controller.writeSecOcCounter();
		}
    }


    public void setListenerSecOCTextField(CertExpertSecOcController.SecOCValueTextFieldKeyListener textKeyListener)
    {
    	// Each call adds another listener instead of replacing the old one, so calling it twice
    	// delivers every key event twice.
    	getSecOcWriteTextField().addKeyListener(textKeyListener);
    }


	public void setNameSecOcWrite(final String dialog)
	{
		// The write button exists from construction onward, so naming it works at any time after
		// the constructor returns.
		this.secOcWrite.setName(dialog);
	}


	public void setNameSecOcReadButton(final String addSccButton)
	{
		this.secOcReadButton.setName(addSccButton);
	}


	public void setNameSecOcTextField(String name)
	{
		this.secOcTextField.setName(name);
	}

}
