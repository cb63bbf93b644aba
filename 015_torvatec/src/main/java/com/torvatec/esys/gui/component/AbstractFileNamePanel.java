/*
 * Builds the shared widgets of a file-name row: a caption label, a read-only text field showing
 * the chosen file and a small "..." open button. Each widget is created lazily on first access and
 * then reused, so every setter below goes through the getters and works on the same instance.
 * Subclasses supply init to arrange these widgets, and callers attach the open behaviour through
 * setActionOpen.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.gui.Messages;

import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AbstractFileNamePanel extends JPanel 
{

    private static final long serialVersionUID = 3080103701706590461L;
    private JLabel fileNameLabel = null;
	private JTextField fileNameTextfield = null;
	private JButton openButton = null;
	
	protected abstract void init();
	
	/**
	 * Lazily creates the caption label on first call; later calls return the same instance,
	 * including any text set through setFileNameLabel.
	 */
	public JLabel getFileNameLabel() 
	{
		if (this.fileNameLabel == null) 
		{
			this.fileNameLabel = new JLabel();
			this.fileNameLabel.setLayout(null);
            this.fileNameLabel.setText(Messages.getString("gui.FILENAME"));
			this.fileNameLabel.setMinimumSize(new Dimension(65, 15));
			this.fileNameLabel.setPreferredSize(new Dimension(65, 21));
			this.fileNameLabel.setMaximumSize(new Dimension(100, 21));
			this.fileNameLabel.setBackground(SystemColor.control);
		}

		return this.fileNameLabel;
	}

	/**
	 * The field is created non-editable, so its content changes only through setTextFieldText, for
	 * example after a file was picked via the open button.
	 */
	public JTextField getFileNameTextfield() 
	{
		if (this.fileNameTextfield == null) 
		{
			this.fileNameTextfield = new JTextField();
			this.fileNameTextfield.setLayout(null);
			this.fileNameTextfield.setPreferredSize(new Dimension(200, 21));
			this.fileNameTextfield.setMaximumSize(new Dimension(800, 21));
			this.fileNameTextfield.setEditable(false);
			this.fileNameTextfield.setBackground(SystemColor.window);
		}

		return this.fileNameTextfield;
	}

	/**
	 * Fixed 25x21 size on minimum, preferred and maximum keeps the button square-ish and stops
	 * layouts from stretching it.
	 */
	public JButton getJButtonOpen() 
	{
		if (this.openButton == null) 
		{
			this.openButton = new JButton();
			this.openButton.setLayout(null);
			this.openButton.setPreferredSize(new Dimension(25, 21));
			this.openButton.setMinimumSize(new Dimension(25, 21));
			this.openButton.setMaximumSize(new Dimension(25, 21));
			this.openButton.setBackground(SystemColor.control);
			this.openButton.setIcon(null);
			this.openButton.setText("...");
		}
		return this.openButton;
	}
	
    public String getFileNameTextFieldValue() 
    {
        return getFileNameTextfield().getText();
    }
		
    public void setTextFieldText(String text) 
    {
        getFileNameTextfield().setText(text);
    }
	
    
    public final void setFileNameLabel(String name) 
    {
        getFileNameLabel().setText(name);
    }
    
	/**
	 * Swing's setAction copies the action's name and icon onto the button, so the icon is cleared
	 * again afterwards; the button's text then comes from the action instead of "...".
	 */
	public void setActionOpen(Action action) 
	{
		getJButtonOpen().setAction(action);
		getJButtonOpen().setIcon(null);
	}
	
    public void setNameTextfield(String name) 
    {
        getFileNameTextfield().setName(name);
    }

	public void setNameButtonOpen(String name) 
	{
		getJButtonOpen().setName(name);
	}
}
