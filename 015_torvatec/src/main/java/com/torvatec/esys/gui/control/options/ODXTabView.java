package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tab of the options dialog for the ODX settings: the directory of the ODX checker rules and the
 * document component size.
 */
@SuppressWarnings("serial")
public class ODXTabView extends AbstractCommonTabView {

	private DefaultFileNamePanel odxRuleFileNamePanel;
	private ValidatingTextField jTextFieldDocSize;
	private JButton defaultDocSizeButton;

	public ODXTabView(Frame frame) {
		super(frame);
		getTabView();
	}

	@Override
	public JPanel getTabView() {
		if (tabView == null) {
			tabView = new JPanel();
			tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
			JPanel odx = new JPanel();
			odx.setLayout(new BoxLayout(odx, BoxLayout.Y_AXIS));
			odx.setMaximumSize(maxDimensionOneLine);
			odx.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.odx.bordertext")));
			odx.add(getOdxRuleFileNamePanel());
			tabView.add(odx);
			JPanel docSize = new JPanel();
			docSize.setMaximumSize(maxDimensionOneLine);
			docSize.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.docSize.title")));
			docSize.add(getTwoComponentsWithEmptyBorder(new JLabel(Messages.getString("DialogOptions.docSize.label")), getJTextFieldDocSize()));
			docSize.add(getDefaultDocSizeButton());
			tabView.add(docSize);
		}
		return tabView;
	}

	public DefaultFileNamePanel getOdxRuleFileNamePanel() {
		if (odxRuleFileNamePanel == null) {
			odxRuleFileNamePanel = new DefaultFileNamePanel();
			odxRuleFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.odx.path"));
			setEmtptyBorder(odxRuleFileNamePanel);
		}
		return odxRuleFileNamePanel;
	}

	public ValidatingTextField getJTextFieldDocSize() {
		if (jTextFieldDocSize == null) {
			jTextFieldDocSize = new ValidatingTextField(new IntegerFormat(false));
			jTextFieldDocSize.setPreferredSize(dimensionShortTextField);
		}
		return jTextFieldDocSize;
	}

	public JButton getDefaultDocSizeButton() {
		if (defaultDocSizeButton == null) {
			defaultDocSizeButton = new JButton(Messages.getString("DialogOptions.default"));
		}
		return defaultDocSizeButton;
	}

	/** @return an enabled action that lets the controller choose the rules directory */
	public AbstractView.AbstractGuiAction getSelectOdxRulesDirectoryAction(ODXTabViewController controller) {
		AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				controller.selectOdxRuleDirectory();
			}
		};
		action.setEnabled(true);
		return action;
	}

	public void setNameDefaultDocSizeButton(String name) {
		defaultDocSizeButton.setName(name);
	}
}
