/*
 * Builds the connections tab of the options dialog as a Swing panel. Three titled groups are
 * stacked vertically: an added timeout for all connections, the base port, and the HTTP update
 * server. A left-aligned Default button sits below them. Input fields and the button are created
 * lazily in their getters and cached, so the layout and any caller share the same instances. The
 * panels holding them are rebuilt on each builder call, but getTabView runs the builders only
 * once. The numeric fields are ValidatingTextFields bound to formats, while the bytes-per-second
 * field is a plain read-only JTextField.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.format.FloatFormat;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ConnectionsTabView extends AbstractCommonTabView {
	
	//==========    SERIAL OBJECT    ==========
	
	private static final long serialVersionUID = -3861020364035220317L;
	
	//==========    GUI ELEMENTS - TEXTFIELDS    ==========
	
	private ValidatingTextField jTextFieldAddTransmissionTimeoutAll = null;
    
    private ValidatingTextField jTextFieldBasePort = null;
    
    private ValidatingTextField jTextFieldHttpServerPort = null;
    
    private ValidatingTextField jTextFieldHttpMaxBandwidthInMbitSec = null;
    
    private JTextField jTextFieldHttpMaxBandwidthInByteSec = null;
    
    //==========    GUI ELEMENTS - CHECK BOX    ==========
 
	private JCheckBox jCheckBoxHttpServerActivation = null;		
    
    //==========    GUI ELEMENTS - BUTTON    ==========
	
	private JButton defaultButton = null;
    
    //==========    CONSTRUCTOR    ==========
	
	public ConnectionsTabView (Frame parentFrame) {
		super(parentFrame);
        // Building the tab here creates every cached component. The two setName methods rely on
        // that because they dereference their fields without creating them.
        this.getTabView();
    }

    
    //==========    GETTER METHODS    ==========
    
    @Override
    public JPanel getTabView() {
        // The null check makes the tab build once; later calls return the same panel and its
        // cached children.
        if (tabView == null) {
        	tabView = new JPanel();
        	tabView.setLayout(new BorderLayout());
        	tabView.add(getMainJPanel(), BorderLayout.CENTER);
        	tabView.add(getJPanelDefaultButton(), BorderLayout.SOUTH);
        }
        return tabView;
    }
    
    /**
     * The Y-axis BoxLayout stacks the groups top to bottom in the order added.
     */
    private JPanel getMainJPanel () {
    	JPanel mainJPanel = new JPanel();
    	mainJPanel.setLayout(new BoxLayout (mainJPanel, BoxLayout.Y_AXIS));
    	mainJPanel.add(getJPanelAllConnections());
    	mainJPanel.add(getJPanelICOMConnection());
    	mainJPanel.add(getJPanelHttpUpdate());
    	return mainJPanel;
    }
    
    private JPanel getJPanelAllConnections () {
    	JPanel jPanelConnectionsAll = new JPanel();
    	// BoxLayout honours maximum size, so maxDimensionOneLine stops this group stretching into
    	// spare vertical space.
    	jPanelConnectionsAll.setMaximumSize(maxDimensionOneLine);
    	jPanelConnectionsAll.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.allconnections.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    	jPanelConnectionsAll.setLayout(new BoxLayout(jPanelConnectionsAll, BoxLayout.Y_AXIS));
    	
    	JLabel jLabelAddTransmTimeout = new JLabel(Messages.getString("DialogOptions.label.addTransmTimeout")); 
    	jLabelAddTransmTimeout.setPreferredSize(dimensionLongLabel);
    	jLabelAddTransmTimeout.setToolTipText(Messages.getString("DialogOptions.label.addTransmTimeout.all"));
    	jPanelConnectionsAll.add(getTwoComponentsWithEmptyBorder(jLabelAddTransmTimeout, getJTextFieldAddTransmissionTimeoutAll()));
    	return jPanelConnectionsAll;
    }
    
    private JPanel getJPanelICOMConnection () {
    	JPanel jPanelICOMConnection = new JPanel();
    	jPanelICOMConnection.setLayout(new BoxLayout(jPanelICOMConnection, BoxLayout.Y_AXIS));
    	jPanelICOMConnection.setMaximumSize(maxDimensionOneLine);
    	jPanelICOMConnection.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.icom.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    	
    	JLabel jLabelBasePort = new JLabel(); 
    	jLabelBasePort.setPreferredSize(dimensionLongLabel);
    	jLabelBasePort.setText(Messages.getString("DialogOptions.label.baseport"));    	
    	jPanelICOMConnection.add(getTwoComponentsWithEmptyBorder(jLabelBasePort, getJTextFieldBasePort()));
    	return jPanelICOMConnection;
    }
    
    private JPanel getJPanelHttpUpdate () {
    	JPanel jPanelHttpUpdate = new JPanel();
    	jPanelHttpUpdate.setLayout(new BoxLayout(jPanelHttpUpdate, BoxLayout.Y_AXIS));
    	// This group holds three rows, so its cap is a fixed 180-pixel height instead of the
    	// one-line dimension the other groups use.
    	jPanelHttpUpdate.setMaximumSize(new Dimension(5555, 180));
    	jPanelHttpUpdate.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.httpupdate.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    	
    	JLabel jLabelHttpServerActivation = new JLabel(); 
    	jLabelHttpServerActivation.setText(Messages.getString("DialogOptions.httpupdate.startinghttpserver"));
    	jLabelHttpServerActivation.setToolTipText(Messages.getString("DialogOptions.httpupdate.startinghttpserver.tooltip"));
    	jLabelHttpServerActivation.setPreferredSize(new Dimension(250, 26));
    	
    	JLabel jLabelServerPort = new JLabel(); 
    	jLabelServerPort.setText(Messages.getString("DialogOptions.httpupdate.serverport"));
    	jLabelServerPort.setPreferredSize(dimensionLongLabel);
    	jPanelHttpUpdate.add(getTwoComponentsWithEmptyBorder(jLabelHttpServerActivation, getJCheckBoxHttpServerActivation()));
    	jPanelHttpUpdate.add(getTwoComponentsWithEmptyBorder(jLabelServerPort, getJTextFieldHttpServerPort()));
    	// The bandwidth row is built fresh by its getter, but the two text fields in it are the
    	// cached instances.
    	jPanelHttpUpdate.add(getJPanelForMaxHttpBandwidth());
    	return jPanelHttpUpdate;
    }
  
    private JPanel getJPanelDefaultButton () {
    	JPanel jPanelDefaultButton = new JPanel();
    	jPanelDefaultButton.setLayout (new FlowLayout(FlowLayout.LEFT));
    	jPanelDefaultButton.setMaximumSize(maxDimensionOneLine);
    	jPanelDefaultButton.add(getDefaultButton());
    	return jPanelDefaultButton;
    }
    
    /**
     * Cached so an action attached by a caller belongs to the same button that sits in the layout;
     * the label text is not localized.
     */
    public JButton getDefaultButton () {
        if (defaultButton == null) {
        	defaultButton = new JButton();
        	defaultButton.setAlignmentY(Component.TOP_ALIGNMENT);
        	defaultButton.setText("Default");
        	defaultButton.setPreferredSize(new Dimension(100, 21));
        }
        return defaultButton;
    }
    
    public ValidatingTextField getJTextFieldAddTransmissionTimeoutAll () {
        if (jTextFieldAddTransmissionTimeoutAll == null) {
        	// The format is built with the bounds 0 and 10000 for the added transmission timeout.
        	jTextFieldAddTransmissionTimeoutAll = new ValidatingTextField(new IntegerFormat(0, 10000), true);
        	jTextFieldAddTransmissionTimeoutAll.setPreferredSize(dimensionShortTextField);
        }
        return jTextFieldAddTransmissionTimeoutAll;
    }
    
    public ValidatingTextField getJTextFieldHttpServerPort () {
        if (jTextFieldHttpServerPort == null) {
        	// The bounds 1 to 65535 match the valid TCP port range and exclude port 0.
        	jTextFieldHttpServerPort = new ValidatingTextField(new IntegerFormat(1, 65535), true);
        	jTextFieldHttpServerPort.setPreferredSize(dimensionShortTextField);
        }
        return jTextFieldHttpServerPort;
    }
    
    /**
     * Unlike the field getters, this creates a new panel on every call. A second call would add
     * the cached fields to another parent, and Swing removes them from their first one.
     */
    public JPanel getJPanelForMaxHttpBandwidth () {
    	JPanel jPanelMaxBandwidth = new JPanel();
    	jPanelMaxBandwidth.setLayout (new FlowLayout(FlowLayout.LEFT));
    	
    	JLabel jLabelMaxBandwidth = new JLabel(Messages.getString("DialogOptions.httpupdate.maxbandwidth"));
    	jLabelMaxBandwidth.setToolTipText(Messages.getString("DialogOptions.httpupdate.maxbandwidth.tooltip"));
    	jLabelMaxBandwidth.setPreferredSize(dimensionLongLabel);
    	jPanelMaxBandwidth.add(jLabelMaxBandwidth);
 
    	jPanelMaxBandwidth.add(getJTextFieldHttpMaxBandwidthInMbitSec());  
    	jPanelMaxBandwidth.add(getJTextFieldHttpMaxBandwidthInByteSec());
    	
    	JLabel jLabelByteProSecond = new JLabel(Messages.getString("DialogOptions.httpupdate.bytePerSecond"));
    	jLabelByteProSecond.setPreferredSize(new Dimension (80, 21));
    	jPanelMaxBandwidth.add(jLabelByteProSecond);
    	
    	setEmtptyBorder(jPanelMaxBandwidth);
    	return jPanelMaxBandwidth;
    }
    
    public ValidatingTextField getJTextFieldBasePort () {
        if (jTextFieldBasePort == null) {
        	// No explicit min and max are passed here, unlike the HTTP server port field.
        	jTextFieldBasePort = new ValidatingTextField(new IntegerFormat(false), true);
        	jTextFieldBasePort.setPreferredSize(dimensionShortTextField);
        }
        return jTextFieldBasePort;
    }
 
    public JCheckBox getJCheckBoxHttpServerActivation () {
        if (jCheckBoxHttpServerActivation == null) {
        	jCheckBoxHttpServerActivation = new JCheckBox();
        }
        return jCheckBoxHttpServerActivation;
    }

    public ValidatingTextField getJTextFieldHttpMaxBandwidthInMbitSec () {
        if (jTextFieldHttpMaxBandwidthInMbitSec == null) {
        	// The bounds are 0.008192 and 2500.0. Null is allowed on the format before the field
        	// wraps it; the integer formats here do not set this.
        	FloatFormat floatFormat = new FloatFormat(0.008192f, 2500.0f);
        	floatFormat.setNullAllowed(true);
        	jTextFieldHttpMaxBandwidthInMbitSec = new ValidatingTextField(floatFormat, true);	
        	jTextFieldHttpMaxBandwidthInMbitSec.setPreferredSize(new Dimension (200, 21));
        }
        return jTextFieldHttpMaxBandwidthInMbitSec;
    }
    
    /**
     * This field is not editable and has no validating format, so it only shows text a caller sets
     * next to the Mbit field.
     */
    public JTextField getJTextFieldHttpMaxBandwidthInByteSec () {
        if (jTextFieldHttpMaxBandwidthInByteSec == null) {
        	jTextFieldHttpMaxBandwidthInByteSec = new JTextField();
        	jTextFieldHttpMaxBandwidthInByteSec.setEditable(false);
        	jTextFieldHttpMaxBandwidthInByteSec.setPreferredSize(new Dimension (80, 21));
        }
        return jTextFieldHttpMaxBandwidthInByteSec;    
    }
    
    //==========    SETTER METHODS    ==========
    
    public void setNameButtonDefault (String name) {
        // defaultButton is dereferenced directly; it is non-null only because the constructor's
        // getTabView call created it.
        defaultButton.setName(name);
    }
    
    public void setNameCheckBoxHttpServerActivation (String name) {
        // Same rule as setNameButtonDefault: the checkbox must already exist, which the
        // constructor's build ensures.
        jCheckBoxHttpServerActivation.setName(name);
    }
}
