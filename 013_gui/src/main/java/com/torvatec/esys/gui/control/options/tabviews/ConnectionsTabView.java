/*
 * Builds the Connections tab of the options dialog, which edits an overall transmission timeout, a
 * radio-section timeout, VIN and MDA number, the ICOM base port, and the HTTP update server switch
 * and port. The constructor reads the stored values into the widgets first, and
 * getJPanelConnectionsTab later lays those same widgets out in titled sections. Each widget is
 * created lazily by its private getter and cached in a field, so every later call returns the
 * instance that already holds the loaded value. The public value methods hand back raw text or
 * checkbox state; no parsing or saving happens here.
 */
package com.torvatec.esys.gui.control.options.tabviews;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.commons.format.VinShortFormat;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ConnectionsTabView extends AbstractCommonTabView
{

	/**
	 * Two timeout fields share a label text but are backed by different keys: the All field by
	 * "Connection.All.AddTransmissionTimeout", this one by "Funk.AddTransmissionTimeout".
	 */
	private ValidatingTextField jTextFieldAddTransmissionTimeout						= null;
	private ValidatingTextField jTextFieldAddTransmissionTimeoutAll						= null;

	/**
	 * Filled from ConnectionLogic at construction, not from a property key like the other fields.
	 */
	private ValidatingTextField jTextFieldBasePort										= null;

	private ValidatingTextField jTextFieldHttpServerPort								= null;

	private JTextField			jTextFieldMDANo											= null;
	private JTextField			jTextFieldVIN											= null;

	private JCheckBox			jCheckBoxHttpServerActivation							= null;


	/**
	 * The getters called here create each widget on first use, so by the time a layout method
	 * runs, the fields already exist and already carry the stored values.
	 */
	public ConnectionsTabView(Frame frame) {
		super(frame);

		getJCheckBoxHttpServerActivation().setSelected(PropertyManager.getPropertyAsBooleanDefaultTrue("HttpUpdate.Activation"));

		getJTextFieldAddTransmissionTimeoutAll().setText(PropertyManager.getProperty("Connection.All.AddTransmissionTimeout"));

		getJTextFieldAddTransmissionTimeout().setText(PropertyManager.getProperty("Funk.AddTransmissionTimeout"));

		getJTextFieldVIN().setText(PropertyManager.getProperty("Funk.VIN"));
		getJTextFieldMDANo().setText(PropertyManager.getProperty("Funk.MDANo"));

		// The base port is asked of a fresh ConnectionLogic; concatenating with "" turns whatever
		// getIcomBasePort returns into the text shown.
		ConnectionLogic logic = new ConnectionLogic();
		getJTextFieldBasePort().setText( logic.getIcomBasePort() + "");
		getJTextFieldHttpServerPort().setText(PropertyManager.getProperty("HttpUpdate.ServerPort"));

	}

	/**
	 * Each call builds new container panels but adds the same cached widgets; because a Swing
	 * component has only one parent, calling this twice moves the widgets into the newer panels.
	 */
	public JPanel  getJPanelConnectionsTab()
	{
		final JPanel jPanelConnectionsTab = new JPanel();
		jPanelConnectionsTab.setLayout(new FlowLayout(FlowLayout.LEFT));

		// This label uses the same text key as the radio-section timeout label; only the tooltip
		// key ("all" vs "funk") tells the two apart.
		JLabel jLabelAddTransmTimeout = new JLabel(Messages.getString("DialogOptions.label.addTransmTimeout"));
		jLabelAddTransmTimeout.setPreferredSize(longLabel);
		jLabelAddTransmTimeout.setToolTipText(Messages.getString("DialogOptions.label.addTransmTimeout.all"));

    	// An untitled 535x50 strip holding just the overall timeout row, placed above the titled
    	// sections.
    	JPanel jPanelConnections = new JPanel();
    	jPanelConnections.setPreferredSize(new Dimension(535, 50));
    	jPanelConnections.setBorder(new EmptyBorder(0, 5, 5, 5));
    	jPanelConnections.setLayout(new FlowLayout(FlowLayout.LEFT));
    	jPanelConnections.add(getLabeldTextField(jLabelAddTransmTimeout, getJTextFieldAddTransmissionTimeoutAll()));

    	jPanelConnectionsTab.add(jPanelConnections);

    	// Sections are added in the order FlowLayout places them: the overall timeout strip, the
    	// radio section, ICOM, then HTTP update.
    	jPanelConnectionsTab.add(this.getJPanelConnections());

    	jPanelConnectionsTab.add(this.getJPanelICOMConnection());

    	jPanelConnectionsTab.add(this.getJPanelHttpUpdate());

    	return jPanelConnectionsTab;
	}

	  /**
	   * A one-line titled section whose only row is the ICOM base port field.
	   */
	  private JPanel getJPanelICOMConnection()
	    {
	    	final JPanel jPanelICOMConnection = new JPanel();
	    	jPanelICOMConnection.setLayout(new FlowLayout(FlowLayout.LEFT));
	    	jPanelICOMConnection.setPreferredSize(dimensionOneLine);
	    	jPanelICOMConnection.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.icom.title"),
	    			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));

	    	JLabel jLabelBasePort = new JLabel();
	    	jLabelBasePort.setPreferredSize(longLabel);
	    	jLabelBasePort.setText(Messages.getString("DialogOptions.label.baseport"));

	    	jPanelICOMConnection.add(getLabeldTextField(jLabelBasePort, getJTextFieldBasePort()));
	    	return jPanelICOMConnection;
	    }

	  private JPanel getJPanelHttpUpdate()
	  {
		  // 110 pixels leaves room for two rows, the activation checkbox and the server port.
		  final int hight = 110;

		  final JPanel jPanelHttpUpdate = new JPanel();

		  jPanelHttpUpdate.setLayout(new FlowLayout(FlowLayout.LEFT));
		  jPanelHttpUpdate.setPreferredSize(new Dimension(535, hight));
		  jPanelHttpUpdate.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.httpupdate.title"),
		  					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));

		  final JLabel jLabelHttpServerActivation = new JLabel(Messages.getString("DialogOptions.httpupdate.startinghttpserver"));
		  jLabelHttpServerActivation.setToolTipText(Messages.getString("DialogOptions.httpupdate.startinghttpserver.tooltip"));
		  jLabelHttpServerActivation.setPreferredSize(longLabel);
		  jPanelHttpUpdate.add(getLabeldCheckBox(jLabelHttpServerActivation, getJCheckBoxHttpServerActivation()));


	      JLabel jLabelServerPort = new JLabel(Messages.getString("DialogOptions.httpupdate.serverport"));
	      jLabelServerPort.setPreferredSize(longLabel);
	      jPanelHttpUpdate.add(getLabeldTextField(jLabelServerPort, getJTextFieldHttpServerPort()));

	  	return jPanelHttpUpdate;
	  }


	/**
	 * Titled radio section, 140 pixels high to fit its three rows: timeout, VIN and MDA number.
	 */
	private JPanel getJPanelConnections()
    {
		// Panel für die Funkberechtigungs-Daten
		final int hight = 140;

		final JPanel jPanelConnections = new JPanel();
    	jPanelConnections.setLayout(new FlowLayout(FlowLayout.LEFT));
    	jPanelConnections.setPreferredSize(new Dimension(535, hight));
    	jPanelConnections.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.funk.title"),
    			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));

    	JLabel jLabelMDANumber = new JLabel(Messages.getString("DialogOptions.label.MDANo"));
    	jLabelMDANumber.setPreferredSize(longLabel);

    	JLabel jLabelVin = new JLabel(Messages.getString("DialogOptions.label.vin"));
    	jLabelVin.setPreferredSize(longLabel);

    	// A separate JLabel is needed even though the text matches the top strip's label, since
    	// one label instance cannot sit in two panels.
    	JLabel jLabelAddTransmTimeout = new JLabel(Messages.getString("DialogOptions.label.addTransmTimeout"));
    	jLabelAddTransmTimeout.setPreferredSize(longLabel);
    	jLabelAddTransmTimeout.setToolTipText(Messages.getString("DialogOptions.label.addTransmTimeout.funk"));

    	jPanelConnections.add(getLabeldTextField(jLabelAddTransmTimeout, getJTextFieldAddTransmissionTimeout()));
    	jPanelConnections.add(getLabeldTextField(jLabelVin, getJTextFieldVIN()));
    	jPanelConnections.add(getLabeldTextField(jLabelMDANumber, getJTextFieldMDANo()));

    	return jPanelConnections;
    }

	/**
	 * Lazily created; the IntegerFormat is given the bounds 0 and 10000, whereas the radio-section
	 * timeout gets no bounds.
	 */
	private JTextField getJTextFieldAddTransmissionTimeoutAll()
	{
		if (jTextFieldAddTransmissionTimeoutAll == null)
		{
			jTextFieldAddTransmissionTimeoutAll = new ValidatingTextField(new IntegerFormat(0, 10000), true);
			jTextFieldAddTransmissionTimeoutAll.setPreferredSize(shortTextField);
		}
		return jTextFieldAddTransmissionTimeoutAll;
	}


    private JTextField getJTextFieldAddTransmissionTimeout()
    {
    	if (jTextFieldAddTransmissionTimeout == null)
    	{
    		// Built with IntegerFormat(false) and no numeric bounds, unlike the 0 to 10000 limits
    		// on the overall timeout.
    		jTextFieldAddTransmissionTimeout = new ValidatingTextField(new IntegerFormat(false), true);
    		jTextFieldAddTransmissionTimeout.setPreferredSize(shortTextField);
    	}
    	return jTextFieldAddTransmissionTimeout;
    }

    /**
     * A plain JTextField with no format, so any text the user types is returned as is.
     */
    private JTextField getJTextFieldMDANo()
    {
    	if (jTextFieldMDANo == null)
    	{
    		jTextFieldMDANo = new JTextField();
    		jTextFieldMDANo.setPreferredSize(shortTextField);
    	}
    	return jTextFieldMDANo;
    }

    private JTextField getJTextFieldVIN()
    {
    	if (jTextFieldVIN == null)
    	{
    		// Uses VinShortFormat and, unlike the numeric fields, the one-argument
    		// ValidatingTextField constructor.
    		jTextFieldVIN = new ValidatingTextField(new VinShortFormat());
    		jTextFieldVIN.setPreferredSize(shortTextField);
    	}
    	return jTextFieldVIN;
    }

    private JTextField getJTextFieldHttpServerPort()
    {
    	if (jTextFieldHttpServerPort == null)
    	{
    		// Bounds 1 and 65535 match the range of TCP port numbers above zero.
    		jTextFieldHttpServerPort = new ValidatingTextField(new IntegerFormat(1, 65535),true);
    		jTextFieldHttpServerPort.setPreferredSize(shortTextField);
    	}
    	return jTextFieldHttpServerPort;

    }

    private JTextField getJTextFieldBasePort()
    {
    	if (jTextFieldBasePort == null)
    	{
    		jTextFieldBasePort = new ValidatingTextField(new IntegerFormat(false),true);
    		jTextFieldBasePort.setPreferredSize(shortTextField);
    	}
    	return jTextFieldBasePort;
    }

    /**
     * Created unselected; the constructor sets the stored activation state right after.
     */
    private JCheckBox getJCheckBoxHttpServerActivation() {
    	if (jCheckBoxHttpServerActivation == null) {
    		jCheckBoxHttpServerActivation = new JCheckBox();
    	}
    	return jCheckBoxHttpServerActivation;
    }


    /**
     * The value getters go through the lazy getters, so they work even before layout, and return
     * the text exactly as shown, for example "" when the field is empty.
     */
    public String getJTextFieldAddTransmissionTimeoutAllValue()
    {
    	return getJTextFieldAddTransmissionTimeoutAll().getText();
    }
    public String getJTextFieldAddTransmissionTimeoutValue()
    {
    	return getJTextFieldAddTransmissionTimeout().getText();
    }



    public String getJTextFieldMDANoValue()
    {
    	return getJTextFieldMDANo().getText();
    }

    public String getJTextFieldVINValue()
    {
    	return getJTextFieldVIN().getText();
    }

    public String getJTextFieldHttpServerPortValue()
    {
    	return getJTextFieldHttpServerPort().getText();
    }

    public String getJTextFieldBasePortValue()
    {
    	return getJTextFieldBasePort().getText();
    }

    /**
     * Reports the checkbox state as currently toggled, not the stored property.
     */
    public boolean isJCheckBoxHttpServerActivationSelected() {
    	return getJCheckBoxHttpServerActivation().isSelected();
    }



}
