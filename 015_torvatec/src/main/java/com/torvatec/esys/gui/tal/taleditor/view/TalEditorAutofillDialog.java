/*
 * Builds a modal Autofill dialog whose single tab shows two aligned columns: four fixed protocol
 * labels on the left and four spinners on the right, each spinner offering the same four choices.
 * A right-aligned button row sits below the tab. Every component is created lazily by its own
 * getter and cached in a field, so initialize builds the whole tree top-down through
 * getJContentPane. The Cancel button disposes the dialog.
 */
package com.torvatec.esys.gui.tal.taleditor.view;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerListModel;

/**
 * Extends DialogEscape; each component field below stays null until initialize runs its getter,
 * and after that the getter returns the cached instance.
 */
public class TalEditorAutofillDialog extends DialogEscape
{
   private static final long     serialVersionUID    = -4492520420848710247L;
   private JPanel                jContentPane        = null;
   private JTabbedPane           jTabbedPane         = null;
   private JPanel                jPanelPreferedProtocol = null;
   private JPanel                jPanelButtons       = null;
   private JPanel                jPanelDestination    = null;
   private JPanel                jPanelSource         = null;
   private JButton               jButtonOk           = null;
   private JButton               jButtonCancel       = null;
   private JLabel                labelEmpty;
   private JLabel                labelKWP2000;
   private JLabel                labelUDS;
   private JLabel                labelHTTP;
   private JSpinner              spinnerEmpty;
   private JSpinner              spinnerKWP2000;
   private JSpinner              spinnerUDS;
   private JSpinner              spinnerHTTP;

  /**
   * Creates the modal autofill dialog for the given view.
   */
  public TalEditorAutofillDialog(final AbstractView abstractView) 
  {
    // The view's frame becomes the owner of the dialog, and setModal(true) makes setVisible(true)
    // block the caller until the dialog is disposed.
    super(abstractView.getFrame());
    setModal(true);
    setLocationRelativeTo(abstractView.getFrame());
    // Runs last, so the content pane is built on a fully constructed dialog; it is the only place
    // that starts the getter chain.
    initialize();
  }
  
  /**
   * This method initializes this
   */
  private void initialize() {
        this.setTitle("Autofill");
        // Fixed size of 221 by 195 with no pack, so the children's preferred sizes only decide how
        // this area is shared, not the dialog's outer size.
        this.setSize(221, 195);
        this.setContentPane(getJContentPane());
  }

  /**
   * This method initializes jContentPane
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() 
  {
      // Lazy-creation guard used by every getter here: the first call builds and stores the
      // component, and later calls return the same one, so each component is added to its parent
      // only once.
      if (jContentPane == null) 
      {
          jContentPane = new JPanel();
          jContentPane.setLayout(new BorderLayout());
          // The tab area takes CENTER and grows with the dialog, while the SOUTH button row keeps
          // its preferred height.
          jContentPane.add(getJTabbedPane(), BorderLayout.CENTER);
          jContentPane.add(getJPanelButtons(), BorderLayout.SOUTH);
      }
      return jContentPane;
  }

  /**
   * This method initializes jTabbedPane  
   *  
   * @return javax.swing.JTabbedPane  
   */
  private JTabbedPane getJTabbedPane(){
      if (jTabbedPane == null) 
      {
          jTabbedPane = new JTabbedPane();
          // One tab, titled from the message bundle, with no icon and no tooltip.
          jTabbedPane.addTab(Messages.getString("TalAutofillDialog.tab.title"), null, getJPanelPreferedProtocol(), null);
      }
      return jTabbedPane;
  }
  
  /**
   * This method initializes jPanelPreferedProtocol   
   *  
   * @return javax.swing.JPanel   
   */    
  private JPanel getJPanelPreferedProtocol() 
  {
      if (jPanelPreferedProtocol == null) 
      {
          jPanelPreferedProtocol = new JPanel();
          // A 5-pixel line border in the system control colour acts as an inner margin that blends
          // with the background.
          jPanelPreferedProtocol.setBorder(BorderFactory.createLineBorder(SystemColor.control, 5));
          jPanelPreferedProtocol.setLayout(new BorderLayout());
          jPanelPreferedProtocol.setBounds(6, 5, 241, 246);
          // Labels go WEST and spinners EAST; both columns use a four-row GridLayout, so row i of
          // the labels lines up with row i of the spinners, and the add order in both getters must
          // match.
          jPanelPreferedProtocol.add(getPanelSource(), BorderLayout.WEST);
          jPanelPreferedProtocol.add(getPanelDestination(), BorderLayout.EAST);
      }
      return jPanelPreferedProtocol;
  }
  
  private JPanel getPanelSource() 
  {
	  if(jPanelSource == null)
	  {
		  jPanelSource = new JPanel();
		  jPanelSource.setLayout(new GridLayout(4,1));
		  jPanelSource.add(getLabelEmpty());
		  jPanelSource.add(getLabelKwp());
		  jPanelSource.add(getLabelUds());
		  jPanelSource.add(getLabelHttp());
	  }
	  return jPanelSource;
  }
  
  private JPanel getPanelDestination() 
  {
	  if(jPanelDestination == null)
	  {
		  jPanelDestination = new JPanel();
		  // BorderLayout gives the EAST component its preferred width, so this 100-pixel width
		  // fixes the spinner column while its height is stretched to the panel.
		  jPanelDestination.setPreferredSize(new Dimension(100,20));
		  jPanelDestination.setMinimumSize(new Dimension(100, 10));
		  jPanelDestination.setLayout(new GridLayout(4, 1));
		  jPanelDestination.add(getSpinnerEmpty());
		  jPanelDestination.add(getSpinnerKwp());
		  jPanelDestination.add(getSpinnerUds());
		  jPanelDestination.add(getSpinnerHttp());
	  }
	  return jPanelDestination;
  }
  
  private JPanel getJPanelButtons() 
  {
      if (jPanelButtons == null) 
      {
              FlowLayout flowLayout = new FlowLayout();
              jPanelButtons = new JPanel();
              jPanelButtons.setLayout(flowLayout);
              jPanelButtons.setBounds(10, 295, 258, 34);
              // Setting the alignment after setLayout still takes effect because the panel holds
              // this same FlowLayout object.
              flowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
              jPanelButtons.add(getJButtonOk(), null);
              jPanelButtons.add(getJButtonCancel(), null);
      }
      return jPanelButtons;
  }
  
  private JButton getJButtonCancel()
  {
	  if (jButtonCancel == null) 
      {
          jButtonCancel = new JButton();
          jButtonCancel.setText("Cancel");
          jButtonCancel.setPreferredSize(new Dimension(80, 22));
          jButtonCancel.addActionListener(new ActionListener() 
          {              
              public final void actionPerformed(ActionEvent e) 
              {
                  // Disposing closes the dialog and releases its resources; for this modal dialog
                  // it also lets the call that showed it return.
                  TalEditorAutofillDialog.this.dispose();
              }
          });
      }
      return jButtonCancel;
  }
   
  private JButton getJButtonOk(){
      if (jButtonOk == null) 
      {
          jButtonOk = new JButton();
          jButtonOk.addActionListener(new ActionListener() 
          {
              public void actionPerformed(ActionEvent e) 
              {
                 
              }
          });
          jButtonOk.setText("Convert");
          jButtonOk.setPreferredSize(new Dimension(80, 22));
      }
      return jButtonOk;
  }
  
  private JLabel getLabelEmpty() 
  {
		if(labelEmpty==null)
		{
			labelEmpty = new JLabel("Empty");
			labelEmpty.setMinimumSize(new Dimension(70,20));
		}
		return labelEmpty;
  }
  
  private JLabel getLabelKwp() 
  {
		if(labelKWP2000==null)
		{
			labelKWP2000 = new JLabel("KWP2000");
			labelKWP2000.setMinimumSize(new Dimension(70,20));
		}
		return labelKWP2000;
  }
  
  private JLabel getLabelUds() 
  {
		if(labelUDS==null)
		{
			labelUDS = new JLabel("UDS");
			labelUDS.setMinimumSize(new Dimension(70,20));
		}
		return labelUDS;
  }
  
  private JLabel getLabelHttp() 
  {
		if(labelHTTP==null)
		{
			labelHTTP = new JLabel("HTTP");
			labelHTTP.setMinimumSize(new Dimension(70,20));
		}
		return labelHTTP;
  }
  
  private JSpinner getSpinnerEmpty() 
  {
		if(spinnerEmpty==null)
		{
			spinnerEmpty = new JSpinner();
			// Each spinner gets its own SpinnerListModel, so their values are independent; a list
			// model starts at its first element, so every spinner first shows "Empty". It does not
			// wrap, so stepping past "HTTP" or before "Empty" does nothing.
			spinnerEmpty.setModel(new SpinnerListModel(new String[]{"Empty", "KWP2000", "UDS", "HTTP"}));
			spinnerEmpty.setMinimumSize(new Dimension(90,20));
		}
		return spinnerEmpty;
  }
  
  private JSpinner getSpinnerKwp() 
  {
		if(spinnerKWP2000==null)
		{
			spinnerKWP2000 = new JSpinner();
			// Same four choices in the same order as the other spinners, so every row offers an
			// identical set of choices.
			spinnerKWP2000.setModel(new SpinnerListModel(new String[]{"Empty", "KWP2000", "UDS", "HTTP"}));
			spinnerKWP2000.setMinimumSize(new Dimension(90,20));
		}
		return spinnerKWP2000;
  }
  
  private JSpinner getSpinnerUds() 
  {
		if(spinnerUDS==null)
		{
			spinnerUDS = new JSpinner();
			spinnerUDS.setModel(new SpinnerListModel(new String[]{"Empty", "KWP2000", "UDS", "HTTP"}));
			spinnerUDS.setMinimumSize(new Dimension(90,20));
		}
		return spinnerUDS;
  }
  
  private JSpinner getSpinnerHttp() 
  {
		if(spinnerHTTP==null)
		{
			spinnerHTTP = new JSpinner();
			spinnerHTTP.setModel(new SpinnerListModel(new String[]{"Empty", "KWP2000", "UDS", "HTTP"}));
			spinnerHTTP.setMinimumSize(new Dimension(90,20));
		}
		return spinnerHTTP;
  }
}
