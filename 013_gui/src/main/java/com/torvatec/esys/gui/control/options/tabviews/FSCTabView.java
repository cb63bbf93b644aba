/*
 * Builds the FSC options tab: a verify checkbox in one section, and a certificate path chooser
 * plus a periodical-check checkbox in another. The constructor loads three properties into lazily
 * created widgets, which getJPanelFSCTab then lays out; the public getters read back the current
 * path text and checkbox states. The certificate button opens its own JFileChooser, created on
 * first click and kept for later clicks, and stores the chosen absolute path only on approval.
 */
package com.torvatec.esys.gui.control.options.tabviews;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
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
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FSCTabView extends AbstractCommonTabView
{

	private FileNamePanel	fscCertFileNamePanel		= null;
	private JCheckBox		jCheckBoxFSCPC				= null;
	private JCheckBox		jCheckBoxFSCVerify			= null;

	/**
	 * The getters run first here, so the widgets exist and hold the stored values before any
	 * layout method adds them.
	 */
	public FSCTabView(Frame frame) {
		super(frame);

		getFSCCertFileNamePanel().setFileNameTextField( PropertyManager.getProperty("FSC_CERT_PATH") );

		// The periodical-check flag counts as on when the text is "true" in any case, so "TRUE"
		// selects the box while "1" does not.
		String num = PropertyManager.getProperty("PROPERTY_FSC_PERIODICAL_CHECK");
		if (num.equalsIgnoreCase("true")) {
			getJCheckBoxFSCPC().setSelected(true);
		}
		// The verify flag uses a different encoding: only the exact text "1" selects it; "true"
		// leaves it off.
		num = PropertyManager.getProperty("PROPERTY_FSC_VERIFY_ON");
		if (num.equals("1")) {
			// Boxes are only ever set to selected here; because new JCheckBox instances start
			// unselected, any other stored value leaves them off.
			getJCheckBoxFSCVerify().setSelected(true);
		}

	}

	  /**
	   * The verify section comes first, then the certificate and periodical-check section.
	   */
	  public JPanel getJPanelFSCTab()
	    {
	        JPanel jPanelFSCTab = new JPanel();
	        jPanelFSCTab.setLayout(new FlowLayout(FlowLayout.LEFT));
	        jPanelFSCTab.add(getJPanelFSCVerify());
	        jPanelFSCTab.add(getJPanelFSCAction());
	        return jPanelFSCTab;
	    }

	  private JPanel getJPanelFSCAction()
	    {
			// 110 pixels leaves room for the certificate row and the periodical-check row stacked
			// vertically.
			final int PANEL_HIGHT_lFSCAction = 110;

	    	final JPanel jPanelFSCAction = new JPanel();
	    	jPanelFSCAction.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.fsca")));
	    	jPanelFSCAction.setLayout(new BoxLayout(jPanelFSCAction, BoxLayout.Y_AXIS));
	    	jPanelFSCAction.setPreferredSize(new Dimension(535, PANEL_HIGHT_lFSCAction));

	    	JLabel jLabelPeriodicalCheck = new JLabel(Messages.getString("DialogOptions.perio"));
	    	jLabelPeriodicalCheck.setPreferredSize(new Dimension(118, 21));

	    	jPanelFSCAction.add(getFSCCertFileNamePanel());
	    	jPanelFSCAction.add(getLabeldCheckBox(jLabelPeriodicalCheck, getJCheckBoxFSCPC()));

	    	return jPanelFSCAction;

	    }

	    private JPanel getJPanelFSCVerify()
	    {
	    	JLabel jLabelVerify = new JLabel(Messages.getString("DialogOptions.ver"));
	    	jLabelVerify.setPreferredSize(new Dimension(115, 21));

	    	JPanel jPanelFSCVerify = new JPanel();
	    	jPanelFSCVerify.setBorder(BorderFactory.createTitledBorder("FSC"));
	    	jPanelFSCVerify.setLayout(new BoxLayout(jPanelFSCVerify, BoxLayout.Y_AXIS));
	    	jPanelFSCVerify.setPreferredSize(dimensionOneLine);

	    	jPanelFSCVerify.add(getLabeldCheckBox(jLabelVerify, getJCheckBoxFSCVerify()));

	    	return jPanelFSCVerify;
	    }

	    /**
	     * Built once; the action and the panel are created together so the button always acts on
	     * this cached panel.
	     */
	    private FileNamePanel getFSCCertFileNamePanel()
			{
				if (fscCertFileNamePanel == null)
				{

					AbstractView.AbstractGuiAction actionButton1CertLoad = new AbstractView.AbstractGuiAction()
					{
						@Override
						protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException
						{
							// The certificate chooser is created on the first click and reused, so
							// it keeps its own state apart from any other chooser.
							if (fileChooserCert == null)
							{
								fileChooserCert = new JFileChooser();
							}

							fileChooserCert.setDialogTitle(Messages.getString("DialogOptions.10"));

							fileChooserCert.setFileSelectionMode(JFileChooser.FILES_ONLY);
							// Starts browsing from the typed certificate path; JFileChooser uses
							// the parent directory when given a file.
							fileChooserCert.setCurrentDirectory( new File( getFSCCertFileNamePanel().getFileNameTextFieldValue()));

							int returnVal = fileChooserCert.showOpenDialog(getFrame());
							// Only an approved choice overwrites the field; a cancelled dialog
							// keeps the current text.
							if (returnVal == JFileChooser.APPROVE_OPTION)
							{
								File file = fileChooserCert.getSelectedFile();
								String filename = file.getAbsolutePath();
								getFSCCertFileNamePanel().setFileNameTextField(filename);
							}
						}
					};

					actionButton1CertLoad.setEnabled(true);
					fscCertFileNamePanel = new FileNamePanel(actionButton1CertLoad, true, new Insets(4, 20, 4, 4), 100);
					fscCertFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.cert"));
					// Editable so a certificate path can also be typed by hand.
					fscCertFileNamePanel.getFileNameTextfield().setEditable(true);
				}

				return fscCertFileNamePanel;
			}

		private JCheckBox getJCheckBoxFSCPC()
		{
			if( jCheckBoxFSCPC == null )
			{
				jCheckBoxFSCPC = new JCheckBox();
				jCheckBoxFSCPC.setEnabled(true);
			}
			return jCheckBoxFSCPC;
		}


		private JCheckBox getJCheckBoxFSCVerify()
		{
			if( jCheckBoxFSCVerify == null)
			{
				jCheckBoxFSCVerify = new JCheckBox();
			}
			return jCheckBoxFSCVerify;
		}

		/**
		 * Returns the path as currently shown, typed or picked, without checking that the file
		 * exists.
		 */
		public String getJTextFieldCertValue()
		{
			return getFSCCertFileNamePanel().getFileNameTextFieldValue();
		}

		/**
		 * These return live checkbox states, which may differ from the stored properties after the
		 * user toggles them.
		 */
		public boolean isJCheckBoxFSPCSelected()
		{
			return getJCheckBoxFSCPC().isSelected();
		}

		public boolean isJCheckBoxFSCVerifySelected()
		{
			return getJCheckBoxFSCVerify().isSelected();
		}


}
