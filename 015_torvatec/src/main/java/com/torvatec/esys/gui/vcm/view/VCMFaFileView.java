/*
 * Builds a panel for one file, with a file-name panel on top and a row holding a save-as button
 * and an edit button below, in a two-row grid. All three controls take their actions from the
 * FileHandlingSupport passed in, so the view holds no file logic of its own. A caller hands in the
 * file-handling controller later through setFileHandlingController, and the support stores it. The
 * constructor builds every control at once, so the getters and name setters work on any
 * constructed instance.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.commons.esysguiconstants.VCMId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class VCMFaFileView extends AbstractView {
    private static final long serialVersionUID = 6901788427920694463L;
    /**
     * Shared with the caller, which can also reach it through getFileHandlingSupport; initialize
     * stores a new file-name panel in it.
     */
    private final FileHandlingSupport fhSupport;
    private JPanel buttonsPanel;
    private JButton saveButton;
    private JButton editButton;

    /**
     * This is the constructor.
     * 
     * @param title
     */
    public VCMFaFileView(Frame frame, String title, FileHandlingSupport fhs) {
        super(frame, title);
        this.fhSupport = fhs;
        this.fhSupport.getFileNamePanel().setName(VCMId.VCM_FILE_FA_NAME.getId());
        initialize();
    }

    public final void setFileHandlingController(IFileHandlingController fhc) {
        this.fhSupport.setControllerFileHandling(fhc);
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // Two rows of equal height: the first holds the file-name panel and the second the
        // buttons.
        this.setLayout(new GridLayout(2, 1));

        AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(fhSupport.getActionOpen());
        // Storing the new panel in the support means the support and this view refer to the same
        // panel that is added just below.
        fhSupport.setFileNamePanel(fileNamePanel);
        add(fileNamePanel);
        add(getButtonsPanel());
    }

    private JPanel getButtonsPanel() {
        if (this.buttonsPanel == null) {
            this.buttonsPanel = new JPanel();
            this.buttonsPanel.setLayout(new BoxLayout(this.buttonsPanel, BoxLayout.X_AXIS));
            // A 10-pixel gap comes before each button, and the fixed 120x21 minimum and maximum
            // sizes stop BoxLayout from stretching the buttons to the row height.
            this.buttonsPanel.add(Box.createHorizontalStrut(10));
            this.buttonsPanel.add(this.getSaveButton());
            this.buttonsPanel.add(Box.createHorizontalStrut(10));
            this.buttonsPanel.add(this.getEditButton());
        }
        return this.buttonsPanel;
    }

    private JButton getEditButton() {
        if (this.editButton == null) {
            this.editButton = new JButton();
            this.editButton.setAction(fhSupport.getActionOpenWithModule());
            this.editButton.setSize(new Dimension(120, 21));
            this.editButton.setMinimumSize(new Dimension(120, 21));
            this.editButton.setMaximumSize(new Dimension(120, 21));
            this.editButton.setName(VCMId.VCM_FILE_FA_EDIT.getId());
        }
        return this.editButton;
    }

    private JButton getSaveButton() {
        if (this.saveButton == null) {
            this.saveButton = new JButton();
            this.saveButton.setSize(new Dimension(120, 21));
            this.saveButton.setMinimumSize(new Dimension(120, 21));
            this.saveButton.setMaximumSize(new Dimension(120, 21));
            this.saveButton.setAction(fhSupport.getActionSaveAs());
            // setAction copies the action's icon onto the button, so clearing it afterwards leaves
            // a text-only button.
            this.saveButton.setIcon(null);
            this.saveButton.setName(VCMId.VCM_FILE_FA_SAVE_AS.getId());
        }
        return this.saveButton;
    }

    public FileHandlingSupport getFileHandlingSupport() {
        return fhSupport;
    }
    
    /**
     * Both buttons exist once the constructor has run, so these setters can be called at any time
     * after construction.
     */
    public void setNameSaveButton(String name) {
    	saveButton.setName(name);
	}
    
    public void setNameEditButton(String name) {
    	editButton.setName(name);
	}
}
