package com.torvatec.est.cm.core;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * This dialog is used to prompt for the essential fields 
 * Description, Message, PIN, etc.
 */
public class EstCmPINDialog extends JDialog
{
//******************************************************************************
//---------------------------- static variables --------------------------------
//******************************************************************************

    private static final int MAX_LENGTH_ESTFN = 46; // characters of the EST file name per text area row
	
//******************************************************************************
//------------------------ private instance variables --------------------------
//******************************************************************************

    /**
     *  the filled out PIN (string)
     */
    private String strPIN = new String("");
    
    /**
     * true, if the PIN was retrieved via click on "OK" or the "ENTER" key
     * if the user presses the "CANCEL" button, this variable remains false
     */
    private boolean bPINretrieved = false;
    
    /**
     * SWING GUI elements
     */
    private JButton buttonCancel;
    private JButton buttonDetails;
    private JButton buttonOK;
    private JLabel labelDescriptionDE;
    private JLabel labelDescriptionEN;
    private JLabel labelESTRole;
    private JLabel labelESTValidity;
    private JLabel labelMessage;
    private JLabel labelPIN;
    private JLabel labelWhitespace;
    private JPanel panelESTDetails;
    private JPasswordField passwordField;
    private JTextArea textAreaESTFilename;

//******************************************************************************
//---------------------------------- methods -----------------------------------
//******************************************************************************
    /**
     * Sets the strPIN parameter.
     * @param strPIN 
     */
    private void setPIN(String strPIN)
    {
        this.strPIN = strPIN;
    }

    /**
     * @return the strPIN
     */
    protected String getPIN()
    {
        return strPIN;
    }

    /**
     * @return the bPINretrieved
     */
    protected boolean isPINretrieved()
    {
        return bPINretrieved;
    }
    
    
//******************************************************************************
//----------------------------- constructor ------------------------------------
//******************************************************************************
    
    /**
     * Constructor for application ESTCM.
     * 
     * @param frame an instance of a JFrame which owns this dialog
     *        the unmodified JFrame instance is retrievable over the 
     *        getOwner() method of JDialog.
     * @param userName    name shown in front of the PIN request
     * @param estRole     role of the EST
     * @param estFileName file name of the EST
     * @param estValidity validity of the EST
     * @param message string which will be displayed in red 
     *        to give additional information to the PIN Entry Dialog
     */
    protected EstCmPINDialog (JFrame frame, 
            String userName, 
            String estRole, 
            String estFileName, 
            String estValidity,
            String message)
    {
        super (frame);
        
        /*prepare gui-components first, then set labels etc.*/
        initComponents ();
        initUserComponents (userName, estRole, estFileName, estValidity, message);
        //give user interface some space for all its elements
        pack ();
    }
    

    /**
     * Constructor for application ESTCM.
     * 
     * @param dialogParent an instance of a JDialog which owns this dialog
     *        the unmodified JDialog instance is retrievable over the
     *        getOwner() method of JDialog.
     * @param userName    name shown in front of the PIN request
     * @param estRole     role of the EST
     * @param estFileName file name of the EST
     * @param estValidity validity of the EST
     * @param message string which will be displayed in red 
     *        to give additional information to the PIN Entry Dialog
     */
    protected EstCmPINDialog (JDialog dialogParent, 
    		String userName,
            String estRole, 
            String estFileName, 
            String estValidity,
            String message)
    {
        super (dialogParent);
        
        /*prepare gui-components first, then set labels etc.*/
        initComponents ();
        initUserComponents (userName, estRole, estFileName, estValidity, message);
        //give user interface some space for all its elements
        pack ();
    }
    
    
//******************************************************************************    
//------------------------ construct GUI and labels ----------------------------
//******************************************************************************

    /**
     * initialize some of the user interface components
     * used to hide the ugly initComponents() method/code in the viewer
     * 
	 * @param _userName			name shown in front of the PIN request
     * @param _estRole			String containing the EST role
     * @param _estFileName		String containing "current file name"
     * @param _estValidity		String containing "EST status" or "EST valid through"
     * @param strMessage string to be displayed in red
     *
     */    
    private void initUserComponents(String _userName,
    								String _estRole,
    								String _estFileName,
    								String _estValidity,
    								String strMessage)
    {
        int intRowEstFilename = 1;
        buttonOK.setText("OK");
        buttonCancel.setText("CANCEL");
        labelDescriptionDE.setText(_userName + ", bitte geben Sie Ihre PIN ein.");
        labelDescriptionEN.setText(_userName + ", please enter your PIN.");
        if (null == strMessage || strMessage.length() == 0)
        {
            labelMessage.setText("");
            labelMessage.setVisible(false);
        } 
        else
        {
            labelMessage.setText(strMessage);
            labelMessage.setVisible(true);
        }
        
        buttonDetails.setText("Details >>");
        panelESTDetails.setVisible(false);
        textAreaESTFilename.setEditable(false);

        // rows must be incremented every MAX_LENGTH_ESTFN characters found in _estFileName
        if (_estFileName.length()>EstCmPINDialog.MAX_LENGTH_ESTFN)
            intRowEstFilename = (_estFileName.length()+EstCmPINDialog.MAX_LENGTH_ESTFN-1)/EstCmPINDialog.MAX_LENGTH_ESTFN;
        textAreaESTFilename.setRows(intRowEstFilename);
        textAreaESTFilename.setText(_estFileName);
        labelESTRole.setText("Rolle / Role: "+_estRole);
        labelESTValidity.setText("Gueltig bis / Valid through: "+_estValidity);      
        
        //Use similar font for TEXTAREA
        textAreaESTFilename.setFont(labelESTRole.getFont());
    }    
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {    
        passwordField = new JPasswordField();
        labelDescriptionDE = new JLabel();
        labelDescriptionEN = new JLabel();
        labelMessage = new JLabel();
        labelPIN = new JLabel();
        labelWhitespace = new JLabel();
        buttonOK = new JButton();
        buttonCancel = new JButton();
        buttonDetails = new JButton();
        panelESTDetails = new JPanel();
        textAreaESTFilename = new JTextArea();
        labelESTRole = new JLabel();
        labelESTValidity = new JLabel();

        getContentPane().setLayout(new GridBagLayout());

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("SoftToken PIN");
        setName("framePINDialog");
        
        passwordField.setToolTipText("EST PIN");
        passwordField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                passwordFieldActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.gridwidth = 3;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.ipadx = 5;
        gridBagConstraints11.ipady = 5;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
        getContentPane().add(passwordField, gridBagConstraints11);

        labelDescriptionDE.setText("Bitte geben Sie hier Ihre EST PIN ein.");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.ipadx = 5;
        gridBagConstraints2.ipady = 5;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        getContentPane().add(labelDescriptionDE, gridBagConstraints2);

        labelDescriptionEN.setText("Please enter here your EST-PIN.");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.gridwidth = 5;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.ipadx = 5;
        gridBagConstraints21.ipady = 5;
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        gridBagConstraints21.insets = new Insets(2, 2, 2, 2);
        getContentPane().add(labelDescriptionEN, gridBagConstraints21);

        labelMessage.setForeground(new Color(255, 0, 0));
        labelMessage.setText("Message Text");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.ipadx = 5;
        gridBagConstraints3.ipady = 5;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        getContentPane().add(labelMessage, gridBagConstraints3);

        labelPIN.setText("PIN:");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints4.ipadx = 5;
        gridBagConstraints4.ipady = 5;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        getContentPane().add(labelPIN, gridBagConstraints4);

        labelWhitespace.setText("       ");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.ipadx = 5;
        gridBagConstraints5.ipady = 5;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        getContentPane().add(labelWhitespace, gridBagConstraints5);

        buttonOK.setText("      OK      ");
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                buttonOKActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 3;
        gridBagConstraints6.gridy = 4;
        gridBagConstraints6.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints6.ipadx = 5;
        gridBagConstraints6.ipady = 5;
        gridBagConstraints6.anchor = GridBagConstraints.EAST;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        getContentPane().add(buttonOK, gridBagConstraints6);

        buttonCancel.setText("CANCEL");
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                buttonCancelActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
        gridBagConstraints61.gridx = 4;
        gridBagConstraints61.gridy = 4;
        gridBagConstraints61.ipadx = 5;
        gridBagConstraints61.ipady = 5;
        gridBagConstraints61.anchor = GridBagConstraints.WEST;
        gridBagConstraints61.insets = new Insets(2, 2, 2, 2);
        getContentPane().add(buttonCancel, gridBagConstraints61);
          
        buttonDetails.setText("Details >>");
        buttonDetails.setToolTipText("EST Details");
        buttonDetails.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                buttonDetailsActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 4;
        gridBagConstraints7.gridwidth = 2;
        gridBagConstraints7.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints7.ipadx = 5;
        gridBagConstraints7.ipady = 5;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        getContentPane().add(buttonDetails, gridBagConstraints7);
          
        panelESTDetails.setLayout(new GridBagLayout());
        panelESTDetails.setBorder(BorderFactory.createTitledBorder("EST"));

        textAreaESTFilename.setColumns(20);
        textAreaESTFilename.setLineWrap(true);
        textAreaESTFilename.setRows(5);
        textAreaESTFilename.setTabSize(4);
        textAreaESTFilename.setAutoscrolls(false);
        textAreaESTFilename.setOpaque(false);
        panelESTDetails.add(textAreaESTFilename, new GridBagConstraints());

        labelESTRole.setText("Rolle / role:");
        labelESTRole.setHorizontalTextPosition(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.ipadx = 5;
        gridBagConstraints8.ipady = 5;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        panelESTDetails.add(labelESTRole, gridBagConstraints8);

        labelESTValidity.setText("G\u00fcltig bis / Valid thru:");
        labelESTValidity.setHorizontalTextPosition(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.ipadx = 5;
        gridBagConstraints9.ipady = 5;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
        panelESTDetails.add(labelESTValidity, gridBagConstraints9);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 5;
        gridBagConstraints10.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.ipadx = 5;
        gridBagConstraints10.ipady = 5;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
        getContentPane().add(panelESTDetails, gridBagConstraints10);

        pack();
    }
    
    /**
     * Listener for the details button -  resizes the window for showing the 
     * details of the EST (filename, role, expire date)
     * 
     */
    private void buttonDetailsActionPerformed(ActionEvent evt)
    {
        if (buttonDetails.getText().equalsIgnoreCase("Details >>"))
        {
            buttonDetails.setText("<< Details");
            panelESTDetails.setVisible(true);
        } 
        else
        {
            buttonDetails.setText("Details >>");
            panelESTDetails.setVisible(false);
        }
        pack();
    }
    
    /**
     * Listener for the "ENTER" key in the password field. Grabs the PIN from the PasswordField.<br>
     * If no PIN is written into the fields from the user, it returns 
     * an empty string (the bPINretrieved will be true!).
     */
    private void passwordFieldActionPerformed(ActionEvent evt)
    {
        char[] chPIN = this.passwordField.getPassword();
        
        if (chPIN.length==0)
            setPIN("");
        else
            setPIN(new String(chPIN));
        bPINretrieved = true;
        setVisible(false);
    }
    
    /**
     * Listener for the cancel button. 
     * Sets the strPIN to emty string and bPINretrieved to false.
     */
    private void buttonCancelActionPerformed(ActionEvent evt)
    {
        setPIN ("");
        bPINretrieved = false;
        setVisible(false);
    } 
    
    /**
     * Listener for the OK button. 
     * Grabs the PIN from the PasswordField.<br>
     * If no PIN is written into the fields, it returns an empty string 
     * (the bPINretrieved will still be true!).<br>
     * If the user clicks on the "cancel" button, the bPINretrieved will be false.
     */
    private void buttonOKActionPerformed (java.awt.event.ActionEvent evt)
    {
		char[] chPIN = this.passwordField.getPassword ();
		
		if (chPIN.length == 0)
		{
		    setPIN ("");
		}	
		else
		{
			setPIN (new String (chPIN));
		}
		
		bPINretrieved = true;
		setVisible (false);
    }    
}
