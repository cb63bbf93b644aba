/*
 * Shows a scrolling status text area inside a border whose title comes from the messages bundle.
 * Other code reaches the area through getStatusTextArea to write into it, and clear empties it.
 */
package com.torvatec.swt.fstool.gui.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class StatusPanel extends JPanel {
  private ResourceBundle            rb = ResourceBundle.getBundle("messages");
  
  private JPanel serviceParameterPanel;
  private JScrollPane statusScrollPane;
  private JTextArea statusTextArea;
  
  
  public StatusPanel() {
    this.initComponents();
    
    // The area cannot take keyboard focus, so tab traversal skips it and it never receives typed
    // keys.
    this.statusTextArea.setFocusable(false);
  }
  
  private void initComponents() {
    this.serviceParameterPanel = new JPanel();
    this.statusScrollPane = new JScrollPane();
    this.statusTextArea = new JTextArea();
    
    setLayout(new BorderLayout());
    
    setMaximumSize(new Dimension(200, 100));
    setMinimumSize(new Dimension(0, 0));
    setPreferredSize(new Dimension(200, 100));
    this.serviceParameterPanel.setLayout(new BorderLayout());
    
    this.serviceParameterPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("status")));
    this.serviceParameterPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 300));
    this.serviceParameterPanel.setPreferredSize(new Dimension(16, 100));
    
    // Style 0 is Font.PLAIN; the Courier face keeps characters equally wide, so column-aligned
    // status text stays aligned.
    this.statusTextArea.setFont(new Font("Courier", 0, 11));
    
    this.statusScrollPane.setViewportView(this.statusTextArea);
    
    this.serviceParameterPanel.add(this.statusScrollPane, "Center");
    
    add(this.serviceParameterPanel, "Center");
  }
  
  public JTextArea getStatusTextArea() {
    return this.statusTextArea;
  }
  
  public void clear()
  {
    // JTextComponent.setText accepts null and leaves the area empty.
    this.statusTextArea.setText(null);
  }
}
