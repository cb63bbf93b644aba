/*
 * Builds the ODX tab of an options dialog: one titled panel holding a directory-path field with a
 * browse action, and one titled panel with a single text field for a document size. The
 * constructor fills both fields from PropertyManager. The components are created lazily, so they
 * already hold the stored values before getJPanelOdxTab lays them out. The browse action opens a
 * directory-only chooser that starts at the path currently in the field, and writes an approved
 * directory back into that same field. Callers read the edited values back through
 * getOdxRuleFileNamePanel and getJTextFieldDocSizeValue.
 */
package com.torvatec.esys.gui.control.options.tabviews;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ODXTabView extends AbstractCommonTabView{
	
	private JTextField jTextFieldDocSize = null;
	private FileNamePanel odxRuleFileNamePanel = null;

	public ODXTabView(Frame frame) {
		super(frame);
		// Calling the getters here forces the lazy components into existence, so the stored values
		// are in place before any layout code adds them to a panel.
		getOdxRuleFileNamePanel().setFileNameTextField(PropertyManager.getProperty("Path.OdxRules"));
		// The second argument supplies 1000 when the size property is not set. The text is put in
		// the field as is, with no numeric parsing.
		getJTextFieldDocSize().setText(PropertyManager.getProperty("doc.component.size", "1000"));
	}

	public JPanel getJPanelOdxTab() {
		
		// The outer container is new on each call, but the components inside it are the cached
		// instances. Swing gives a component only one parent, so a second call moves them out of
		// the first panel.
		final JPanel jPanelOdxTab = new JPanel();
		jPanelOdxTab.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelOdxTab.add(getJPanelODX());
		jPanelOdxTab.add(getJPanelDocSize());
		
		return jPanelOdxTab; 
	}

	private JPanel getJPanelODX() {
		JPanel jPanelODX = new JPanel();
		jPanelODX.setLayout(new BoxLayout(jPanelODX, BoxLayout.Y_AXIS));
		jPanelODX.setPreferredSize(dimensionOneLine);
		jPanelODX.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.odx.bordertext")));
		jPanelODX.add(getOdxRuleFileNamePanel());
		return jPanelODX;
	}

	private JPanel getJPanelDocSize() {
		JPanel jPanelDocSize = new JPanel();
		jPanelDocSize.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelDocSize.setPreferredSize(dimensionOneLine);
		jPanelDocSize.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.docSize.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		JLabel jLabelDocSize = new JLabel(Messages.getString("DialogOptions.docSize.label"));
		jLabelDocSize.setPreferredSize(new Dimension(108, 21));
		jPanelDocSize.add(getLabeldTextField(jLabelDocSize, getJTextFieldDocSize()));
		return jPanelDocSize;
	}

	public FileNamePanel getOdxRuleFileNamePanel() {
		if(odxRuleFileNamePanel == null){
			AbstractView.AbstractGuiAction actionSelectOdxRule = new AbstractView.AbstractGuiAction() {

				@Override
				protected void doActionPerformed(ActionEvent ae, IProgressMonitor iProgressMonitor) throws EsysException {

					fileChooser.setDialogTitle(Messages.getString("DialogOptions.odx.rule.open"));
					fileChooser.setFileFilter(EsysUtil.getEsysUtil().getDirFileFilter());
					// The chooser opens in whatever path is currently in the text field, including
					// one the user typed by hand.
					fileChooser.setCurrentDirectory(new File(getOdxRuleFileNamePanel().getFileNameTextFieldValue()));
					fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					
					int returnVal = fileChooser.showOpenDialog(getFrame());
					// Only an approved choice that is a directory updates the field. Cancelling or
					// closing the dialog leaves the previous text untouched.
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = fileChooser.getSelectedFile();
						if(file.isDirectory()){
							getOdxRuleFileNamePanel().setFileNameTextField(file.getAbsolutePath());
						}
					}  
				}
			};
			actionSelectOdxRule.setEnabled(true);
			odxRuleFileNamePanel = new FileNamePanel(actionSelectOdxRule, true, new Insets(4, 20, 4, 4), 95);
			odxRuleFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.odx.path"));
			// Editable so the path can be typed directly as well as picked through the browse
			// action.
			odxRuleFileNamePanel.getFileNameTextfield().setEditable(true);
		}
		return odxRuleFileNamePanel;
	}

	private JTextField getJTextFieldDocSize() {
		if(jTextFieldDocSize == null){
			jTextFieldDocSize = new javax.swing.JTextField();
			jTextFieldDocSize.setPreferredSize(new Dimension(363, 21));
		}
		return jTextFieldDocSize;
	}
	
	/**
	 * Returns the raw text; nothing here checks that it is a number.
	 */
	public String getJTextFieldDocSizeValue(){
		return getJTextFieldDocSize().getText();
	}

}
