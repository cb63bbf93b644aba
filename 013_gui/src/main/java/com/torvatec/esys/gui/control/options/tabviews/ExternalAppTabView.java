/*
 * Builds the External Applications options tab with two path choosers, one for an external editor
 * and one for a browser. The constructor reads both stored paths into lazily built FileNamePanel
 * instances, and the layout methods then place those same instances in one titled, vertically
 * stacked section. Each panel's button runs an action that opens the inherited fileChooser
 * starting at the path currently typed, and writes back the chosen file's absolute path only when
 * the dialog is approved.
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
import javax.swing.JPanel;

public class ExternalAppTabView extends AbstractCommonTabView
{

	private FileNamePanel externalEditorFileNamePanel	= null;
	private FileNamePanel browserFileNamePanel 			= null;



	/**
	 * Calling the getters here creates both panels and fills them before any layout, so the tab
	 * later shows the stored paths.
	 */
	public ExternalAppTabView(Frame frame) {
		super(frame);

		getExternalEditorFileNamePanel().setFileNameTextField(PropertyManager.getProperty("Path.ExternalEditor"));
		getBrowserFileNamePanel().setFileNameTextField(PropertyManager.getProperty("Path.Browser"));
	}

	  /**
	   * Wraps the titled section in a left-aligned FlowLayout panel so the section keeps its
	   * preferred 535-pixel width.
	   */
	  public JPanel getJPanelExternalEditorTab()
	    {
	        JPanel jPaneExternalEditorTab = new JPanel();
	        jPaneExternalEditorTab.setLayout(new FlowLayout(FlowLayout.LEFT));
	        jPaneExternalEditorTab.add(getJPanelExternalEditor());

	        return jPaneExternalEditorTab;
	    }


		  private JPanel getJPanelExternalEditor()
		    {
				// 110 pixels holds the two chooser rows stacked by the Y_AXIS BoxLayout.
				final int PANEL_HIGHT= 110;

		    	final JPanel jPanelExternalEditor = new JPanel();
		    	jPanelExternalEditor.setLayout(new BoxLayout(jPanelExternalEditor, BoxLayout.Y_AXIS));
		    	jPanelExternalEditor.setPreferredSize(new Dimension(535, PANEL_HIGHT));
		    	jPanelExternalEditor.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.tab.extapplications")));

		    	jPanelExternalEditor.add(getExternalEditorFileNamePanel());
		    	jPanelExternalEditor.add(getBrowserFileNamePanel());

		    	return jPanelExternalEditor;
		    }

			/**
			 * Built once on first call; the action is created together with the panel so its
			 * button always refers back to this cached instance.
			 */
			public FileNamePanel getExternalEditorFileNamePanel()
			{
				if (externalEditorFileNamePanel == null)
				{

					AbstractView.AbstractGuiAction actionSelectExternalEditor = new AbstractView.AbstractGuiAction()
					{
						@Override
						protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException
						{

							// Title, filter and mode are set on every open because the same
							// fileChooser object also serves the browser action, which could have
							// left its own settings.
							fileChooser.setDialogTitle(Messages.getString("DialogOptions.9"));
							fileChooser.setFileFilter(EsysUtil.getEsysUtil().getExeFileFilter());
							fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
							// The chooser starts from the typed path; for a file path JFileChooser
							// falls back to its parent directory, so an existing editor path opens
							// beside that executable.
							fileChooser.setCurrentDirectory(new File(getExternalEditorFileNamePanel().getFileNameTextFieldValue()));

							int returnVal = fileChooser.showOpenDialog(getFrame());
							// Only an approved selection changes the field; cancelling leaves the
							// typed path untouched.
							if (returnVal == JFileChooser.APPROVE_OPTION)
							{

								getExternalEditorFileNamePanel().setFileNameTextField(fileChooser.getSelectedFile().getAbsolutePath());
							}
						}
					};

					actionSelectExternalEditor.setEnabled(true);
					externalEditorFileNamePanel = new FileNamePanel(actionSelectExternalEditor, true, new Insets(4, 20, 4, 4), 95);
					externalEditorFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.3"));
					// Editable so a path can be typed directly instead of picked through the
					// button.
					externalEditorFileNamePanel.getFileNameTextfield().setEditable(true);
				}

				return externalEditorFileNamePanel;
			}

			public FileNamePanel getBrowserFileNamePanel()
			{
				if (browserFileNamePanel == null)
				{
					// Same pattern as the editor action, differing only in the dialog title key
					// and in which panel it reads and writes.
					AbstractView.AbstractGuiAction actionSelectBrowser = new AbstractView.AbstractGuiAction()
					{
						@Override
						protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException
						{

							fileChooser.setDialogTitle(Messages.getString("DialogOptions.8"));
							fileChooser.setFileFilter(EsysUtil.getEsysUtil().getExeFileFilter());
							fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
							fileChooser.setCurrentDirectory(new File(getBrowserFileNamePanel().getFileNameTextFieldValue()));

							int returnVal = fileChooser.showOpenDialog(getFrame());
							if (returnVal == JFileChooser.APPROVE_OPTION)
							{

								getBrowserFileNamePanel().setFileNameTextField(fileChooser.getSelectedFile().getAbsolutePath());
							}
						}
					};

					actionSelectBrowser.setEnabled(true);
					browserFileNamePanel = new FileNamePanel(actionSelectBrowser, true, new Insets(4, 20, 4, 4), 95);
					// The browser label is a fixed literal, not looked up through Messages like
					// the editor label.
					browserFileNamePanel.setFileNameLabel("Browser:");
					browserFileNamePanel.getFileNameTextfield().setEditable(true);
				}

				return browserFileNamePanel;
			}

}
