/*
 * An options dialog that places eight tab views in a tabbed pane above OK and Cancel buttons. OK
 * first checks the coding settings on the system data tab. saveProperties then copies every tab's
 * values into PropertyManager, applies the log level, and calls
 * Psdz.getInstance().setCodingProperties. If that call fails, the properties are reset from a byte
 * snapshot taken at the start. Changes to the home path, language, HTTP port or UX mode end in an
 * EsysRestartException, which is merged with any coding failure into one
 * CommandExecutionException. The order of the tabs fixes index 1 as the system data tab, and
 * setVisible(b, true) and the failed coding check both select that index.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysRestartException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.gui.control.options.tabviews.AuthenticationTabViewController;
import com.torvatec.esys.gui.control.options.tabviews.ConnectionsTabView;
import com.torvatec.esys.gui.control.options.tabviews.ExternalAppTabView;
import com.torvatec.esys.gui.control.options.tabviews.FSCTabView;
import com.torvatec.esys.gui.control.options.tabviews.ODXTabView;
import com.torvatec.esys.gui.control.options.tabviews.OptionsTabView;
import com.torvatec.esys.gui.control.options.tabviews.ProgramTabView;
import com.torvatec.esys.gui.control.options.tabviews.SystemDataTabView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public class DialogOptions extends DialogEscape
{
	private static final long serialVersionUID = 1L;

	/**
	 * The owning frame, used as the parent of every message and confirm dialog raised here.
	 */
	private EsysFrame eFrame = null;

	private JPanel          jFramePane             = null;
	private JTabbedPane     jTabbedPane            = null;

	//special tabs/controllers
	private ProgramTabView           programTab    = null;
	private SystemDataTabView        systemDataTab = null;
	private FSCTabView               fscTab        = null;
	private OptionsTabView           optionsTab    = null;
	private ConnectionsTabView       connectionsTab    = null;
	private ExternalAppTabView          externalAppTab    = null;
	private AuthenticationTabViewController authTabViewController  = null;
	private ODXTabView               odxTab             = null;
   
	
	public DialogOptions( EsysFrame owner, boolean isModal )
    {
        super( owner, isModal );
        this.eFrame = owner;
        // All tab views are created before initialize, because getJTabbedPane reads their panels.
        programTab     = new ProgramTabView( owner );
        systemDataTab  = new SystemDataTabView( owner );
        fscTab         = new FSCTabView( owner );
        optionsTab     = new OptionsTabView( owner );
        connectionsTab = new ConnectionsTabView( owner );
        externalAppTab = new ExternalAppTabView( owner );
        authTabViewController  = new AuthenticationTabViewController( owner, this );
        odxTab         = new ODXTabView( owner );
        
        initialize();
        this.centerDialog();        
    }
    
    
    /**
     * This method initializes this
     * 
     */
    private void initialize()
    {
        this.setTitle( Messages.getString( "EsysFrame.jMenuItemOptions" ) );
        this.setResizable( false );
        this.setSize( 570, 495 );
        this.add( getJFramePane(), BorderLayout.CENTER );
        addWindowListener( new java.awt.event.WindowAdapter()
        {
            public void windowClosing( java.awt.event.WindowEvent e )
            {
				// The close operation is set inside the listener; JDialog applies its default
				// close operation after the window listeners run, so this same close disposes the
				// dialog. Clearing the input keeps authentication data from surviving to the next
				// opening.
				DialogOptions.this.setDefaultCloseOperation( DISPOSE_ON_CLOSE );
				DialogOptions.this.authTabViewController.clearUserInput();
            }
        } );
    }
    

    /** {@inheritDoc} */
    public final void setVisible( boolean b )
    {
        // Each plain show starts on tab 0, the program tab.
        this.jTabbedPane.setSelectedIndex( 0 );
        super.setVisible( b );
    }

    /**
     * Calls super directly so tab 0 is not forced; with SetCodingProperties false, the tab that
     * was last selected stays selected.
     */
    public final void setVisible( boolean b, boolean SetCodingProperties )
    {
        if ( SetCodingProperties )
        {
            this.jTabbedPane.setSelectedIndex( 1 );
        }
        super.setVisible( b );
    }

    private JPanel getJFramePane()
    {
        // Built once; later calls return the same pane.
        if ( this.jFramePane == null )
        {
            this.jFramePane = new JPanel();
            this.jFramePane.setLayout( new BorderLayout() );
            this.jFramePane.add( getJTabbedPane(), BorderLayout.CENTER );
            this.jFramePane.add( getJPanelOkCancelButtons(), BorderLayout.SOUTH );
        }
        return this.jFramePane;
    }


    private JTabbedPane getJTabbedPane()
    {
        if ( this.jTabbedPane == null )
        {
            // The order of the addTab calls fixes the tab indices (0 program, 1 system data, 2
            // FSC, 3 options, 4 connections, 5 external apps, 6 authentication, 7 ODX), and the
            // index-based selects elsewhere in this class depend on it.
            this.jTabbedPane = new JTabbedPane();
            this.jTabbedPane.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
                //tabs
            this.jTabbedPane
                .addTab( Messages.getString( "DialogOptions.tab.program" ), null, this.programTab.getJPanelProgramTab() ); //$NON-NLS-1$
            this.jTabbedPane.addTab( Messages.getString( "DialogOptions.tab.systemdata" ), null, this.systemDataTab
                .getJPanelSystemDataTab() ); //$NON-NLS-1$
            this.jTabbedPane.addTab( Messages.getString( "DialogOptions.tab.fsc" ), null, this.fscTab.getJPanelFSCTab() ); //$NON-NLS-1$
            this.jTabbedPane
                .addTab( Messages.getString( "DialogOptions.tab.options" ), null, this.optionsTab.getJPanelOptionsTab() ); //$NON-NLS-1$
            this.jTabbedPane.addTab( Messages.getString( "DialogOptions.tab.connections" ), null, this.connectionsTab.getJPanelConnectionsTab() ); //$NON-NLS-1$
            this.jTabbedPane.addTab( Messages.getString( "DialogOptions.tab.extapplications" ), //$NON-NLS-1$
                                     null,
                                     this.externalAppTab.getJPanelExternalEditorTab() );
            this.jTabbedPane.addTab( Messages.getString( "DialogOptions.tab.auth" ), null, this.authTabViewController.getTabContent() ); //$NON-NLS-1$
            this.jTabbedPane.addTab( Messages.getString( "DialogOptions.tab.odx" ), null, this.odxTab.getJPanelOdxTab() ); //$NON-NLS-1$
        }
        return this.jTabbedPane;
    }


    private JPanel getJPanelOkCancelButtons()
    {
        // Builds a new panel on each call; getJFramePane calls it only once.
        final JPanel okCancelPanel = new JPanel();
        final FlowLayout flowLayout = new FlowLayout();
        flowLayout.setAlignment( FlowLayout.RIGHT );
        okCancelPanel.setLayout( flowLayout );
        okCancelPanel.add( getJButtonOK() );
        okCancelPanel.add( getJButtonCancel() );
        return okCancelPanel;
    }


    private JButton getJButtonOK()
    {
        final JButton jButtonOK = new JButton();
        jButtonOK.setText( "OK" ); //$NON-NLS-1$
        jButtonOK.setPreferredSize( new Dimension( 100, 22 ) );
        jButtonOK.addActionListener( new java.awt.event.ActionListener()
        {
            public final void actionPerformed( java.awt.event.ActionEvent e )
            {
                try
                {
                	// Invalid coding settings stop the save before any property is written, show
                	// message G193 with argument 2, and switch to the system data tab.
                	if (!systemDataTab.isCodingSettingsCorrect())
                	{
                		EsysAppException ex = new EsysAppException("G193", new Object[] {Integer.valueOf(2)});
                		
        				DialogUtil.showMsgDialog(eFrame, EsysFactory.createErrorHandler().handle(ex)); //$NON-NLS-1$
        				jTabbedPane.setSelectedIndex(1);
        				return;
                	}
                	
                    // Input is cleared and the dialog hidden only after saving returns normally;
                    // any exception leaves the dialog open with its input.
                    saveProperties();
                    authTabViewController.clearUserInput();
                    DialogOptions.this.setVisible(false);
                }
                catch ( final EsysRestartException ex )
                {
                    // A restart exception means the properties were already written; the dialog is
                    // hidden only when the answer is something other than OK_OPTION.
                    final int result = DialogUtil.showMsgDialog( eFrame, EsysFactory.createErrorHandler().handle( ex ) ); //$NON-NLS-1$
                    if ( result != JOptionPane.OK_OPTION )
                    {
                        DialogOptions.this.setVisible( false );
                    }
                }
                catch ( final Exception ex )
                {
                    // Covers every other failure, including the CommandExecutionException that
                    // merges a coding failure with a restart request; the dialog stays open.
                    DialogUtil.showMsgDialog( eFrame, EsysFactory.createErrorHandler().handle( ex ) ); //$NON-NLS-1$
                }
            }
        } );
        return jButtonOK;
    }


    private JButton getJButtonCancel()
    {
        final JButton jButtonCancel = new JButton();
        jButtonCancel.setText( Messages.getString( "gui.CANCEL" ) ); //$NON-NLS-1$
        jButtonCancel.setPreferredSize( new Dimension( 100, 22 ) );
        jButtonCancel.addActionListener( new java.awt.event.ActionListener()
        {
            public final void actionPerformed( java.awt.event.ActionEvent e )
            {
                // Cancel writes no properties, so edits made on the tabs are lost.
                authTabViewController.clearUserInput();
                DialogOptions.this.setVisible( false );
            }
        } );
        return jButtonCancel;
    }
    

    /**
     * Save the Properties.
     *
     * @throws EsysException
     */
    private void saveProperties() throws EsysException
    {
        // Snapshot of all properties, used to roll back if the Psdz coding step fails.
        final byte[] saved = PropertyManager.copyProperties();
        boolean requireNewStart = false;
        // Holds a coding failure so the finally block can merge it with a restart request.
        CommandExecutionException exRemember = null;
        
        PropertyManager.setProperty( "Path.ExternalEditor", //$NON-NLS-1$
                            this.externalAppTab.getExternalEditorFileNamePanel().getFileNameTextFieldValue() );
        
        final String oldDataPath = PropertyManager.getProperty( "Path.Home" );
        // Only a changed home path is handled. An existing data directory is taken as it is.
        // Otherwise the user is asked, and only a YES answer with successful directory creation
        // changes Path.Home and requires a restart.
        if(!oldDataPath.equals(this.programTab.getJTextFieldHomeValue())) {
        	File homedir = new File(this.programTab.getJTextFieldHomeValue());
    		if(EsysConstants.isEsysDataDirCreated(homedir))
    		{
    			PropertyManager.setProperty( "Path.Home", this.programTab.getJTextFieldHomeValue() ); //$NON-NLS-1$
            	requireNewStart = true;
    		} else
    		{
    			int ret = JOptionPane.showConfirmDialog(this.eFrame, Messages
                        .getString("DialogOptions.MESSAGENOVALIDDIRS"));
    			if(ret == JOptionPane.YES_OPTION) 
    				if(EsysConstants.createEsysDataDirs(this.programTab.getJTextFieldHomeValue()))
		    		{
		    			PropertyManager.setProperty( "Path.Home", this.programTab.getJTextFieldHomeValue() ); //$NON-NLS-1$
		    			requireNewStart = true;	    			
		    		} else 
		    		{
		    			// If the directories cannot be created, Path.Home keeps its old value and
		    			// no restart is flagged by this step.
		    			JOptionPane.showMessageDialog( this.eFrame, Messages.getString( "DialogOptions.MESSAGECOULDNOTCREATEDIRS" ) ); //$NON-NLS-1$
		    		}
    		}
        }
        
        PropertyManager.setProperty( "Path.Browser", //$NON-NLS-1$
        							this.externalAppTab.getBrowserFileNamePanel().getFileNameTextFieldValue() );
        
        PropertyManager.setProperty( "FSC_CERT_PATH", this.fscTab.getJTextFieldCertValue() ); //$NON-NLS-1$
        final boolean currentValue = this.fscTab.isJCheckBoxFSPCSelected();
        // The periodical check is stored as "true"/"false", while the verify flag below is stored
        // as "1"/"0"; whatever reads these keys must use the same encoding.
        if(currentValue) {
        	PropertyManager.setProperty( "PROPERTY_FSC_PERIODICAL_CHECK", "true" ); //$NON-NLS-1$
        }
        else {
        	PropertyManager.setProperty( "PROPERTY_FSC_PERIODICAL_CHECK", "false" );	 //$NON-NLS-1$
        }
        final boolean doVerify = this.fscTab.isJCheckBoxFSCVerifySelected();
        if(doVerify) {
        	PropertyManager.setProperty( "PROPERTY_FSC_VERIFY_ON", "1" );
        }
        else {
        	PropertyManager.setProperty( "PROPERTY_FSC_VERIFY_ON", "0" );
        }
        
        // The system data tab writes its own coding properties before the plain fields below.
        this.systemDataTab.saveCodingProperties();
        PropertyManager.setProperty( "BusPrioritaet", this.systemDataTab.getJTextFieldBusPrioritatValue() ); //$NON-NLS-1$
        PropertyManager.setProperty( "ProgrammierGeraeteSeriennummer", //$NON-NLS-1$
                            this.systemDataTab.getJTextFieldProgrammierGerateSeriennummerValue() );
        PropertyManager.setProperty( "ProgrammierGeraeteTyp", this.systemDataTab.getJTextFieldProgrammiergratetypValue() ); //$NON-NLS-1$
        PropertyManager.setProperty( "Testereinsatzkennung", this.systemDataTab.getJTextFieldTestereinsatzkennungValue() ); //$NON-NLS-1$

        if ( this.programTab.isJCheckBoxDeleteOnExitSelected() )
        {
            PropertyManager.setProperty( "deleteLogOnExit", "true" );
        }
        else
        {
            PropertyManager.setProperty( "deleteLogOnExit", "false" );
        }

        // The level takes effect in Log at once and is stored as its index in text, e.g. index 2
        // becomes "2".
        final int newLevel = this.programTab.getIndexOfSelectedLogLevel();
        Log.setLogLevel( newLevel );
        PropertyManager.setProperty( "loglevel", newLevel + "" );

        
        // Flags a restart when the English choice differs from the stored language; e.g. stored
        // "de" with English selected gives false != true, so a restart is needed. A missing value
        // counts as not English.
        if ( ("en".equals(PropertyManager.getProperty( "language" ))) != this.programTab.isJRadioButtonEnSelected() )
        {
            requireNewStart = true;
        }
        // Any choice other than English is stored as "de".
        if ( this.programTab.isJRadioButtonEnSelected() )
        {
            PropertyManager.setProperty( "language", "en" ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
        {
            PropertyManager.setProperty( "language", "de" );
        }

        // save options-tab properties
        PropertyManager.setProperty( "message.hide.G080.module.exit", 
                (new Boolean(!this.optionsTab.isJCheckFileNotSavedWarningSelected()).toString()) );
        PropertyManager.setProperty( "message.hide.C079", 
                (new Boolean(!this.optionsTab.isJCheckBoxShowCanceledDialogSelected()).toString()) );
        // The doNotUpdate and doNotCheck keys are also stored inverted, while SVT.Collapsed,
        // ClearListOfRecentFiles and readSVT store the box state directly.
        PropertyManager.setProperty( "TalExecution.doNotUpdateVcm", 
                (Boolean.valueOf(!this.optionsTab.isJCheckBoxVcmUpdateSelected()).toString()) );
        PropertyManager.setProperty( "SVT.Collapsed", 
                (Boolean.valueOf(this.optionsTab.isJCheckBoxShowSVTCollapsedSelected()).toString()) );
        PropertyManager.setProperty( "ClearListOfRecentFiles", 
        		(Boolean.valueOf(this.optionsTab.isJCheckBoxDeleteHistoryFilesSelected()).toString()) );
        PropertyManager.setProperty( "TalExecution.doNotUpdateMsm", 
        		(Boolean.valueOf(!this.optionsTab.isJCheckBoxMsmUpdateSelected()).toString()) );
        PropertyManager.setProperty( "message.hide.G168", 
        		Boolean.valueOf(!this.optionsTab.isJCheckBoxConnectionInfoSelected()).toString() );
		PropertyManager.setProperty( "message.hide.G172", 
				Boolean.valueOf(!this.optionsTab.isJCheckBoxShowWarningOtherProcessesSelected()).toString() );
		PropertyManager.setProperty( "message.hide.G127", 
				Boolean.valueOf(!this.optionsTab.isJCheckBoxShowWarningPdxChargerTalGenerationSelected()).toString() );
		PropertyManager.setProperty( "TalExecution.doNotCheckSWE", 
				Boolean.valueOf(!this.optionsTab.isJCheckBoxCheckSWESelected()).toString() );
        PropertyManager.setProperty( "message.hide.G200", 
				Boolean.valueOf(!this.optionsTab.isJCheckBoxShowTALFinishedSelected()).toString() );
        PropertyManager.setProperty( "TalExecution.readSVT", 
				Boolean.valueOf(this.optionsTab.isJCheckBoxReadSVTSelected()).toString() );

        // save connections-tab properties
		PropertyManager.setProperty( "Connection.All.AddTransmissionTimeout",
									this.connectionsTab.getJTextFieldAddTransmissionTimeoutAllValue() ); //$NON-NLS-1$

		PropertyManager.setProperty( "Funk.AddTransmissionTimeout", //$NON-NLS-1$
									this.connectionsTab.getJTextFieldAddTransmissionTimeoutValue() ); //$NON-NLS-1$
		PropertyManager.setProperty( "Funk.VIN", this.connectionsTab.getJTextFieldVINValue() );
		PropertyManager.setProperty( "Funk.MDANo", this.connectionsTab.getJTextFieldMDANoValue() );
        
		PropertyManager.setProperty( "HttpUpdate.Activation", 
									Boolean.valueOf(this.connectionsTab.isJCheckBoxHttpServerActivationSelected()).toString() ); //$NON-NLS-1$
		
		final String httpServerPort = this.connectionsTab.getJTextFieldHttpServerPortValue();
		final String httpServerPortOld = PropertyManager.getProperty( "HttpUpdate.ServerPort" );
		// Uses the null-safe equals below. An empty field against a missing stored port still
		// counts as a change, since equals("", null) is false.
		requireNewStart = requireNewStart || !equals(httpServerPort, httpServerPortOld);
		// An empty port removes the key instead of storing an empty value.
		if( "".equals(httpServerPort) )
			PropertyManager.removeProperty("HttpUpdate.ServerPort");
		else
			PropertyManager.setProperty( "HttpUpdate.ServerPort", httpServerPort ); //$NON-NLS-1$
        
		PropertyManager.setProperty( "ICOM.BasePort", this.connectionsTab.getJTextFieldBasePortValue() ); //$NON-NLS-1$

		// save odx-tab properties
		PropertyManager.setProperty( "doc.component.size", this.odxTab.getJTextFieldDocSizeValue() ); //$NON-NLS-1$
        
        // save ux properties
        EsysConstants.EsysModeProperty mode = new EsysConstants.EsysModeProperty(optionsTab.isJRadioButtonUxSelected());
        // The change is tested before setNewValue is called, so the test compares against the
        // value in effect before this save.
        requireNewStart = requireNewStart || mode.valueChanged();
        mode.setNewValue();
		
        // save est path
		final String est = this.authTabViewController.getTextFieldESTValue();
		// A null or empty EST path removes the key instead of storing an empty value.
		if( est != null && est.length()!=0 )
			PropertyManager.setProperty("Path.EST", est);
		else
			PropertyManager.removeProperty("Path.EST");

		final String odxRules = this.odxTab.getOdxRuleFileNamePanel().getFileNameTextFieldValue();
		PropertyManager.setProperty("Path.OdxRules", odxRules);
        
        // Read after any update above, so it differs from oldDataPath only if the user changed the
        // home path.
        final String newDataPath = PropertyManager.getProperty( "Path.Home" );
        
		try
		{   		
			// Coding properties are applied only after all values are in PropertyManager.
			Psdz.getInstance().setCodingProperties();
			if(!oldDataPath.equals(newDataPath))
				requireNewStart = true;
			
		} catch(EsysException ex) 
		{
			// On a coding failure the snapshot is restored. If the restore also fails, both
			// exceptions are wrapped. In every case Path.Home is then set back to the old path,
			// although a restart flag set earlier stays set.
			try {
				exRemember = new CommandExecutionException(new EsysException[] {ex});
				PropertyManager.resetProperties( saved );
			} catch(EsysException exc) {
				exRemember = new CommandExecutionException(new EsysException[] {ex, exc});
			} finally {
				PropertyManager.setProperty( "Path.Home", oldDataPath );
			}
		} finally {
	        // Four outcomes: restart and no failure throws the EsysRestartException alone; restart
	        // and a failure throws the failure's causes with the restart exception added; a
	        // failure alone is rethrown; otherwise the method returns normally.
	        if ( requireNewStart ) {
	        	EsysRestartException e = new EsysRestartException( "G136" );
	        	if(exRemember == null)
	        		throw e;
	        	else {
	        		List<EsysException> tmp = new ArrayList<>();
	        		// Only EsysException causes are copied, because the merged exception is built
	        		// from a List of EsysException.
	        		for(Exception item : exRemember.getCauseList()) {
	        			if(item instanceof EsysException)
	        				tmp.add((EsysException)item);
	        		}
	        		tmp.add(e);
	        		throw new CommandExecutionException(tmp);
	        	}
	        } else {
	        	if ( exRemember != null )
	        		throw exRemember;
	        }
		}
    }

		/**
		 * Null-safe equality: two nulls are equal, and one null against a non-null is not.
		 */
		private boolean equals(String a, String b)
		{
			if(a == null) {
				if(b == null)
					return true;
				else
					return false;
			} else
				return a.equals(b);
		}
}
