/*
 * Implements a non-modal dialog that searches a JTextArea for a word and highlights each hit in
 * turn. Pressing Enter or the button runs WordSearcher, which fills foundIndices and returns an
 * offset, with -1 treated as no match, and then scrolls the area there. The button has two states:
 * the first press searches, selects the hit and relabels itself "Next", and each later press steps
 * through foundIndices. Typing in the search field puts the button back into the search state.
 * Changes to the log text rerun the search with the last term so the stored positions follow the
 * edited text.
 */
package com.torvatec.esys.gui.logexp;

import com.torvatec.esys.gui.DialogEscape;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

public class DialogSearchInLogfile extends DialogEscape {
    private JPanel jContentPane = null;
    private JLabel jLabeSearchString = null;
    private JTextField jTextFieldSearchString = null;
    private JButton jButtonSearch = null;
    private JTextArea pane = null;
    /**
     * The last trimmed term that was searched for; the log-text listener reuses it to refresh
     * foundIndices.
     */
    private String currentSearchString = "";
    /**
     * False means the next button press starts a new search, and true means it steps to the next
     * stored hit.
     */
    private boolean searchPerformed;
    /**
     * The position in foundIndices of the hit that is currently selected.
     */
    private int actualCaretIndex = 0;
    /**
     * An untyped list that WordSearcher fills with Integer offsets; the cast during stepping
     * depends on that element type.
     */
    private ArrayList foundIndices = new ArrayList();  

    public DialogSearchInLogfile(JTextArea pane, Frame frame) {
        super(frame);       
        // Must run before the listeners below are registered, because it creates
        // jTextFieldSearchString and jButtonSearch.
        initialize();
        centerDialog();
        this.pane = pane;
        final JTextArea searchpane = pane;
        setTitle("Suchen");
        final WordSearcher searcher = new WordSearcher(pane);
        // Enter only searches and scrolls; it neither selects the hit nor switches the button into
        // stepping mode.
        jTextFieldSearchString.addActionListener(new ActionListener() { 
            public final void actionPerformed(ActionEvent evt)
            {
               currentSearchString = jTextFieldSearchString.getText().trim();
               int offset = searcher.searchWord(currentSearchString, foundIndices);
               if (offset != -1) {
                   try {
                       // modelToView turns the text offset into an on-screen rectangle for the
                       // scroll; on BadLocationException the view simply stays where it is.
                       searchpane.scrollRectToVisible(searchpane.modelToView(offset));
                   }
                   catch (BadLocationException e) {
                   }
               }
            }
        });
        jTextFieldSearchString.getDocument().addDocumentListener(new TextFieldDocumentListener()); 
        // keep the found positions in sync while the log text changes
        pane.getDocument().addDocumentListener(new DocumentListener() {
            public final void insertUpdate (DocumentEvent evt)
            {
                searcher.searchWord(currentSearchString, foundIndices);
            }
            public final void removeUpdate (DocumentEvent evt)
            {
                searcher.searchWord(currentSearchString, foundIndices);
            }
            public void changedUpdate (DocumentEvent evt)
            {
            }
        });
        jButtonSearch.addActionListener(new ActionListener() { 
            public final void actionPerformed(ActionEvent evt)
            {
               if (!searchPerformed)
               {
                   currentSearchString = jTextFieldSearchString.getText().trim();
                   int offset = searcher.searchWord(currentSearchString, foundIndices);
                   if (offset != -1) {
                       try {
                           searchpane.scrollRectToVisible(searchpane.modelToView(offset));
                       }
                       catch (BadLocationException e) {
                       }
                       searchPerformed = true;
                       jButtonSearch.setText("Next");
                       // Resets to 0 so the following press moves to entry 1; with hits at 4, 20
                       // and 57, later presses select 20 and then 57, and after that the bounds
                       // check stops any further selection.
                       actualCaretIndex = 0;          
                       setCaret(offset);
                   }               
               } 
               else 
               {
                   actualCaretIndex ++;
                   if (actualCaretIndex < foundIndices.size())
                   {
                       int position = ((Integer)foundIndices.get(actualCaretIndex)).intValue();
                       setCaret(position);
                   }
               }
            }
         });
    }
    
    /**
     * Selects from position to position plus the length of the field text as typed;
     * setCaretPosition sets the anchor and moveCaretPosition extends the selection, so position 20
     * with "error" selects 20 to 25.
     */
    private void setCaret(int position)
    {
        int wordlength = jTextFieldSearchString.getText().length();
        pane.setCaretColor(Color.cyan);
        pane.setCaretPosition(position);
        pane.moveCaretPosition(position + wordlength);                             
    }
        
    /**
     * Any insertion into or removal from the search field resets the dialog to the search state,
     * so changing the term always starts a fresh search.
     */
    class TextFieldDocumentListener implements DocumentListener {
        public final void insertUpdate (DocumentEvent e) { update(e, "inserted into"); }
        public final void removeUpdate (DocumentEvent e) { update(e, "removed from"); }
        public final void changedUpdate(DocumentEvent e) { }

        public void update(DocumentEvent e, String action) {
            jButtonSearch.setText("Suchen");
            searchPerformed = false;            
        }
    }
    
    /**
     * This method initializes this dialog.
     */
    private void initialize() {
        this.setResizable(false);
        // Not modal, so the user can keep working in the log window while the dialog stays open.
        this.setModal(false);
        this.setSize(300, 68);
        this.setContentPane(getJContentPane());           
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jLabeSearchString = new JLabel();
            jContentPane = new JPanel();
            // A null layout means each component is placed by the explicit bounds, size and
            // location set on it, inside the fixed 300 by 68 dialog.
            jContentPane.setLayout(null);
            jLabeSearchString.setText("Suchwort");
            jLabeSearchString.setSize(55, 21);
            jLabeSearchString.setLocation(5, 12);
            jLabeSearchString.setPreferredSize(new Dimension(48, 21));
            jContentPane.add(jLabeSearchString, null);
            jContentPane.add(getJTextFieldSearchString(), null);
            jContentPane.add(getJButtonSearch(), null);
        }
        return jContentPane;
    }

    /**
     * This method initializes jTextFieldSearchString	
     * 	
     * @return javax.swing.JTextField	
     */
    private JTextField getJTextFieldSearchString() {
        if (jTextFieldSearchString == null) {
            jTextFieldSearchString = new JTextField();
            jTextFieldSearchString.setBounds(65, 10, 140, 22);
        }
        return jTextFieldSearchString;
    }

    /**
     * This method initializes jButtonSearch	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getJButtonSearch() {
        if (jButtonSearch == null) {
            jButtonSearch = new JButton();
            jButtonSearch.setText("Suchen");
            jButtonSearch.setPreferredSize(new Dimension(71, 22));
            jButtonSearch.setBounds(210, 12, 77, 21);
        }
        return jButtonSearch;
    }
}
