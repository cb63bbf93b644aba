/*
 * Shows a file-name panel above a single save-as button for one file, taking the open and save-as
 * actions from the FileHandlingSupport passed in. Unlike the Fa view, it creates its file-name
 * panel in the constructor and registers it with the support before naming it. It then lays out
 * whatever panel the support holds. The file-handling controller reaches the support later through
 * setFileHandlingController.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class VCMFpFileView extends AbstractView {
    private static final long serialVersionUID = -7371118335962533193L;
    private final FileHandlingSupport fhSupport;
    private JPanel buttonsPanel;
    private JButton saveButton;

    /**
     * This is the constructor.
     * 
     * @param title
     */
    public VCMFpFileView(Frame frame, String title, FileHandlingSupport fhs) {
        super(frame, title);
        this.fhSupport = fhs;
        AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(fhSupport.getActionOpen());
        // Registering the panel first means the getFileNamePanel call below, and the one in
        // initialize, both return this new panel.
        fhSupport.setFileNamePanel(fileNamePanel);
        this.fhSupport.getFileNamePanel().setName(VCMId.VCM_FILE_FP_NAME.getId());
        initialize();
    }

    public final void setFileHandlingController(IFileHandlingController fhc) {
        this.fhSupport.setControllerFileHandling(fhc);
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // NORTH keeps the file-name panel at its preferred height, and the button row takes the
        // rest of the space.
        this.setLayout(new BorderLayout());
        add(fhSupport.getFileNamePanel(), BorderLayout.NORTH);
        add(getButtonsPanel(), BorderLayout.CENTER);
    }

    private JPanel getButtonsPanel() {
        if (this.buttonsPanel == null) {
            this.buttonsPanel = new JPanel();
            this.buttonsPanel.setLayout(new BoxLayout(this.buttonsPanel, BoxLayout.X_AXIS));
            this.buttonsPanel.add(Box.createHorizontalStrut(10));
            this.buttonsPanel.add(this.getSaveButton());
        }
        return this.buttonsPanel;
    }

    private JButton getSaveButton() {
        if (this.saveButton == null) {
            this.saveButton = new JButton();
            // setBounds also sets a location, but the buttons panel's BoxLayout positions the
            // button itself; the 120x21 minimum and maximum fix its size there.
            this.saveButton.setBounds(10, 10, 120, 21);
            this.saveButton.setMinimumSize(new Dimension(120, 21));
            this.saveButton.setMaximumSize(new Dimension(120, 21));
            this.saveButton.setAction(fhSupport.getActionSaveAs());
            // Removes the icon that setAction copied from the action, so the button shows text
            // only.
            this.saveButton.setIcon(null);
            this.saveButton.setName(VCMId.VCM_FILE_FP_SAVE_AS.getId());
        }
        return this.saveButton;
    }

    public FileHandlingSupport getFileHandlingSupport() {
        return fhSupport;
    }

    /**
     * The button exists once the constructor has run.
     */
    public void setNameSaveButton(String name) {
    	saveButton.setName(name);
	}
}
