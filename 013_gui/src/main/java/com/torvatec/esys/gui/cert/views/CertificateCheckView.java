package com.torvatec.esys.gui.cert.views;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controllers.CertificateCheckController;
import com.torvatec.esys.gui.cert.controllers.FilterController;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.commons.format.IntegerFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * View for tab 'Certificate check'.
 */
@SuppressWarnings("serial")
public class CertificateCheckView extends AbstractView {

	/** Instance of controller */
	private CertificateCheckController controller;

    /** The panel for the white and blacklist filter configuration */
    private FilterPanel filterPanel;

    /** Text field to enter number of retries */
    private JTextField txtRetries;
	
	/** Button to start check request */
	private JButton startCheckButton;
	
	/** Button to start request results */
	private JButton reqResultButton;
	
	/** Action to start check and fetch data from Backend */
	private Action startCheckAction;
	
	/** Action to send request for results of ecu check */
	private Action reqResultsAction;
	
	 /** TextArea log request results */
    private JTextArea textAreaLogReq;
    
    /**
     * JScrollPane for TextAreaLog Request
     */
    private JScrollPane scrollPaneReq;
    
    /**
     * JButton for clear function
     */
    private JButton clearButton;
    
    /** Action to clear log */
    private Action clearLog;
    
    /**
     * TextArea to show status of fetched results
     */
    private JTextArea textAreaLogFetch;
    
    /**
     * JScrollPane for TextAreaLog Fetch
     */
    private JScrollPane scrollPaneFetch;
	
	/**
	 * Constructor.
	 */
	public CertificateCheckView(Frame mainFrame) {
		super(mainFrame);
		
		// Zero rows and two columns, so the panels added in initialize fill the view left to
		// right: selection on the left, status on the right.
		setLayout(new GridLayout(0, 2));
		
		// The actions must exist before initialize runs, because the button getters bind them with
		// setAction while the panels are built.
		startCheckAction = new StartCheckingAction();
		reqResultsAction = new RequestResultsAction();
		clearLog = new ClearLogAction();
		
		// This builds every panel, so all text areas, scroll panes and buttons exist once the
		// constructor returns.
		initialize(mainFrame);
		
	}
	
    /**
     * Setting {@link FilterController} controller for {@link FilterPanel}.
     * 
     * @param controller Back-end for filter panel
     */
    public final void setControllerFilterPanel(FilterController controller) {
        // filterPanel is created in initialize during construction, so it is never null here.
        filterPanel.setController(controller);
    }

	
    /**
     * Setting the file handling controller for whitelist and blacklist filter.
     * 
     * @param cntrWBlacklist controller for blacklist file
     * @param cntrWhitelist controller for whitelist file
     */
    public final void setControllerFileHandling(IFileHandlingController cntrWBlacklist, IFileHandlingController cntrWhitelist) {
        filterPanel.setControllerFileHandling(cntrWBlacklist, cntrWhitelist);
    }
    
	/**
	 * Build the view.
	 * @param mainFrame the application frame
	 */
	private void initialize(Frame mainFrame) {
		// This must come before getSelectionPanel, because getSettingsPanel calls
		// filterPanel.getFilterPanel().
		filterPanel = new FilterPanel(mainFrame);
	    // The order of these two adds decides which column each panel takes in the two-column
	    // grid.
	    add(getSelectionPanel());
	    add(getStatusPanel());
	}
	
	/**
	 * Panel for all settings entries.
	 * @return the selection panel
	 */
	private JPanel getSelectionPanel(){

	    JPanel panelSelection = new JPanel();
		panelSelection.setLayout(new BoxLayout(panelSelection, BoxLayout.Y_AXIS));

		panelSelection.add(getSettingsPanel());
		// Fixed 30 pixel vertical gap between the settings box and the actions box.
		panelSelection.add(Box.createRigidArea(new Dimension(0,30)));
		panelSelection.add(getActionsPanel());
		
		return panelSelection;
	}

    /**
     * Panel for settings of blacklist and whitelist filter.
     * @return the panel with the filter settings
     */
    private JPanel getSettingsPanel() {
        final JPanel panelSettings = new JPanel();
        panelSettings.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.settings")));
        panelSettings.setLayout(new BoxLayout(panelSettings, BoxLayout.Y_AXIS));
        
        panelSettings.add(Box.createRigidArea(new Dimension(0, 15)));
        panelSettings.add(filterPanel.getFilterPanel());
        panelSettings.add(Box.createRigidArea(new Dimension(0, 15)));
        
        return panelSettings;
    }
    
    /**
     * Panel for actions.
     * @return the panel with actions
     */
    private JPanel getActionsPanel() {
        final JPanel panelActions = new JPanel();
        panelActions.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.actions")));
        panelActions.setLayout(new BoxLayout(panelActions, BoxLayout.X_AXIS));
        // The large width lets the Y_AXIS BoxLayout of the selection panel stretch this row
        // horizontally, while the 100 pixel cap keeps it from taking extra height.
        panelActions.setMaximumSize(new Dimension(9999, 100));
        
        // Added left to right: the retries input, then 'request results', then 'start check'.
        panelActions.add(getRetriesPanel());
        panelActions.add(getReqResultButton());
        panelActions.add(getStartCheckButton());
        return panelActions;
    }
    
    /**
     * Panel for input of number of retries.
     * @return the panel with input for number of retries
     */
    private JPanel getRetriesPanel() {
        JPanel panelRetries = new JPanel();
        panelRetries.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel lblRetries = new JLabel(Messages.getString("CertManagement.CertificateCheck.label.retries"));
        panelRetries.add(lblRetries);
        panelRetries.add(getTxtRetries());
        return panelRetries;
    }
    
    /**
     * Panel to display the status messages.
     * @return the log window with status messages
     */
    private JPanel getStatusPanel(){
        JPanel panelStatus = new JPanel();
        panelStatus.setLayout(new BorderLayout());
        panelStatus.setBorder(BorderFactory.createTitledBorder(Messages.getString("EsysFrame.statuslabel")));
        
        // The clear button sits on top, the request log takes the free space in the centre, and
        // the fetch log goes at the bottom.
        panelStatus.add(getClearButton(), BorderLayout.NORTH);
        panelStatus.add(getStartCheckPanel(),BorderLayout.CENTER);
        panelStatus.add(getResultPanel(), BorderLayout.SOUTH);
        
        return panelStatus;
    }
    
    /**
     * Panel to display the status window for button 'Start check'.
     * @return the panel with sending status message
     */
    private JPanel getStartCheckPanel() {
        JPanel panelSCFrame = new JPanel();
        panelSCFrame.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.CertificateCheck.result.ReqECUcheck")));
        panelSCFrame.setLayout(new BorderLayout());
        JPanel panelWCCT = new JPanel();
        panelWCCT.setLayout(new GridLayout(1, 2));
        panelSCFrame.add(getJScrollLogPaneReq(), BorderLayout.CENTER);
        return panelSCFrame;
    }
    
    /**
     * Panel to display status window of button 'request results'.
     * @return the panel with result status of check 
     */
    private JPanel getResultPanel(){

        JPanel panelCRFrame = new JPanel();
        panelCRFrame.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.CertificateCheck.result.FetchEcuResult")));
        panelCRFrame.setLayout(new BorderLayout());
        panelCRFrame.add(getJScrollLogPaneFetch(), BorderLayout.CENTER);
        
        return panelCRFrame;
    }
	

	/**
	 * Setting provided Controller for all components of this view.
	 * @param controller
	 */
	public final void setController(CertificateCheckController controller) {
		// The actions call this controller when they run, so it must be set before any button is
		// used.
		this.controller = controller;
	}

       
    /**
     * Get the text field to enter the number of retries.
     * 
     * @return text field for number of retries
     */
    public JTextField getTxtRetries() {
        if (txtRetries == null) {
            // Created on first call only. The default text "1" below must be a value this
            // IntegerFormat(0, 10) accepts.
            txtRetries = new ValidatingTextField(new IntegerFormat(0, 10), true);
            txtRetries.setPreferredSize(new Dimension(25, 21));
            txtRetries.setText("1");
        }
        return txtRetries;
    }
	
	 /**
     * Clear the log window.
     */
    private class ClearLogAction extends AbstractGuiAction {

        /**
         * Constructor.
         */
        public ClearLogAction() {
            super();
            putValue(NAME, Messages.getString("TalExecutionLogView.clear.name"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void doActionPerformed(ActionEvent ActionEvent, IProgressMonitor progressMonitor)
                throws EsysException {
            // This delegates to the controller; it does not touch the text areas directly.
            controller.clearLogWindow();
        }
    }
    
    /**
     * Action to send check and fetch results of extension request.
     */
    private class StartCheckingAction extends AbstractGuiProgressAction {

        /**
         * Constructor.
         */
        public StartCheckingAction ()  {
            super();
            putValue(NAME, Messages.getString("CertManagement.CertificateCheck.button.fetchECUCheck"));
        }

        /**
         * Check the connection before the action runs.
         * {@inheritDoc}
         */
        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // The superclass hook runs first, then the connection check. An EsysException from the
            // check leaves this method before doActionPerformed.
            super.beforeDoActionPerformed();
         // Check connection state 
            controller.checkConnection();
        }	
        
        /**
         * {@inheritDoc}
         */
        @Override
        protected void doActionPerformed(ActionEvent ActionEvent, IProgressMonitor progressMonitor)
                throws EsysException {
            controller.startExtChecking();
        }
    }
    
    /**
     * Action to request results of check and fetch status of this request.
     */
    private class RequestResultsAction extends AbstractGuiProgressAction {

        /**
         * Constructor.
         */
        public RequestResultsAction ()  {
            super();
            putValue(NAME, Messages.getString("CertManagement.CertificateCheck.button.startCheck"));
        }

        /**
         * Check the connection before the action runs.
         * {@inheritDoc}
         */
        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // The same order as in StartCheckingAction: the superclass hook first, then the
            // connection check.
            super.beforeDoActionPerformed();
         // Check connection state 
            controller.checkConnection();
        }   
        
        /**
         * {@inheritDoc}
         */
        @Override
        protected void doActionPerformed(ActionEvent ActionEvent, IProgressMonitor progressMonitor)
                throws EsysException {
            controller.startRequestResults();
        }
    }

    /**
     * Get Button to start the check.
     * @return Button to start extension request
     */
    public JButton getStartCheckButton() {
        // Created lazily. startCheckAction must already be set, which the constructor does before
        // initialize.
        if (startCheckButton == null) {
            startCheckButton = new JButton();
            startCheckButton.setAction(startCheckAction);
        }
        return startCheckButton;
    }
    
    /**
     * Get Button to request status of ecu check.
     * @return Button to request status of ecu check
     */
    public JButton getReqResultButton() {
        // Created lazily. reqResultsAction must already be set, which the constructor does before
        // initialize.
        if (reqResultButton == null) {
            reqResultButton = new JButton();
            reqResultButton.setAction(reqResultsAction);
        }
        return reqResultButton;
    }

    /**
     * Log message to the request log area.
     * 
     * @param logMessage
     */
    public void logToReqEcuCheck(String logMessage) {
        // Each message becomes its own line. textAreaLogReq exists because the constructor builds
        // the status panel.
        textAreaLogReq.append(logMessage + "\n"); //$NON-NLS-1$
        // Moving the caret to the end of the document keeps the newest line in view.
        textAreaLogReq.setCaretPosition(textAreaLogReq.getDocument().getLength());
    }
    
    /**
     * Log message to the fetch log area.
     * 
     * @param logMessage
     */
    public void logToFetchEcuCheck(String logMessage) {
        // Same pattern as logToReqEcuCheck, but written to the fetch area.
        textAreaLogFetch.append(logMessage + "\n"); //$NON-NLS-1$
        textAreaLogFetch.setCaretPosition(textAreaLogFetch.getDocument().getLength());
    }


    /**
     * Determine whether to create a text area or return it.
     * 
     * @return Text area to be displayed in TextAreaLog
     */
    public JTextArea getJTextAreaLogReq() {
        if (textAreaLogReq == null) {
            textAreaLogReq = new JTextArea();
            // Read only, so the area holds only what the log methods append.
            textAreaLogReq.setEditable(false);
            textAreaLogReq.setAutoscrolls(true);
        }
        return textAreaLogReq;
    }
    
    /**
     * Determine whether to create a text area or return it for result area.
     * 
     * @return Text area to be displayed for result
     */
    public JTextArea getJTextAreaLogFetch() {
        if (textAreaLogFetch == null) {
            textAreaLogFetch = new JTextArea();
            textAreaLogFetch.setEditable(false);
            textAreaLogFetch.setAutoscrolls(true);
        }
        return textAreaLogFetch;
    }
    
    /**
     * Determine whether to create a jScroll pane for log area or return it.
     * 
     * @return jScroll pane to be displayed
     */
    private JScrollPane getJScrollLogPaneReq() {
        if (scrollPaneReq == null) {
            // Both scrollbars are always shown, so the layout does not shift when long or many
            // lines arrive.
            scrollPaneReq = new JScrollPane(getJTextAreaLogReq(),
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            scrollPaneReq.setPreferredSize(new Dimension(400, 300));
        }
        // This runs on every call, not only when the scroll pane is first created.
        scrollPaneReq.setMinimumSize(new Dimension(200, 200));
        return scrollPaneReq;
    }
    
    /**
    * Determine whether to create a jScroll pane for result area or return it.
     * 
     * @return jScroll pane to be displayed
     */
    private JScrollPane getJScrollLogPaneFetch() {
        if (scrollPaneFetch == null) {
            scrollPaneFetch = new JScrollPane(getJTextAreaLogFetch(),
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            scrollPaneFetch.setPreferredSize(new Dimension(400, 300));
        }
        scrollPaneFetch.setMinimumSize(new Dimension(200, 200));
        return scrollPaneFetch;
    }
    
    /**
     * Determine whether to create a clear button or return it.
     * 
     * @return Clear button
     */
    public JButton getClearButton() {
        if (clearButton == null) {
            clearButton = new JButton(Messages.getString("TalExecutionLogView.clear.name"));
            // setAction takes the button text from the action's NAME. Both use the same message
            // key, so the label does not change.
            clearButton.setAction(clearLog);
        }
        return clearButton;
    }

}
