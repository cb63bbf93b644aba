/*
 * Builds a compact progress strip of three vertically stacked rows: a status label, a progress bar
 * and an elapsed-time label, each in its own panel capped at 25 pixels high. Callers drive it
 * through setStatus, setTime and the bar returned by getTalProgressBar, and resetProgressBar
 * restores the bar color and clears the time text. The label and bar getters create their
 * component on first call and reuse it afterwards, so the setters reach the same instances that
 * initialize placed in the layout.
 */
package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.gui.AbstractView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public class TalExecutionProgressView extends AbstractView {

    private static final long serialVersionUID = -579328231814957838L;

    private JPanel statusPanel = null;

    private JLabel statusLabel = null;
    
    private JLabel timeLabel;

    private JProgressBar talProgressBar = null;

    private JTextField statusTextfield = null;

    /**
     * Shared by getTalProgressBar and resetProgressBar, so a reset returns the bar to the same
     * system highlight color it started with after a caller has changed it.
     */
    private static final Color PROGRESSBAR_COLOR = SystemColor.textHighlight;

    /**
     * Constructor.
     *
     * @param frame the parent frame
     */
    public TalExecutionProgressView(final Frame frame) {
        super(frame);
        initialize();
    }

    /**
     * This method initializes this GUI.
     */
    private void initialize() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(getStatusPanel());
        add(getProgressPanel());
        add(getTimePanel());
        // Minimum, preferred and maximum heights are all 70, so the strip keeps its height inside
        // a vertical BoxLayout parent and only its width varies, up to 1024.
        setMaximumSize(new Dimension(1024, 70));
        setMinimumSize(new Dimension(100, 70));
        setPreferredSize(new Dimension(100, 70));
    }

    private JPanel getTimePanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(getLabelTime());
        panel.setMaximumSize(new Dimension(1024, 25));
        return panel;
    }

    /**
     * Unlike the time and progress panels, which are rebuilt on every call, this panel is kept in
     * a field; initialize calls each panel getter once.
     */
    private JPanel getStatusPanel() {
        if (statusPanel == null) {
            statusPanel = new JPanel();
            statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.X_AXIS));
            statusPanel.add(getStatusLabel());
            statusPanel.setMaximumSize(new Dimension(1024, 25));
        }
        return statusPanel;
    }

    private JLabel getStatusLabel() {
        if (statusLabel == null) {
            statusLabel = new JLabel();
            statusLabel.setLayout(null);
            statusLabel.setPreferredSize(new Dimension(65, 21));
            statusLabel.setText("Status");
        }
        return statusLabel;
    }

    private JLabel getLabelTime() {
        if (timeLabel == null) {
            timeLabel = new JLabel();
            timeLabel.setLayout(null);
            timeLabel.setPreferredSize(new Dimension(65, 21));
            timeLabel.setText("      ");
        }
        return timeLabel;
    }

    private JPanel getProgressPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(getTalProgressBar(), BorderLayout.CENTER);
        panel.setMaximumSize(new Dimension(1024, 25));
        return panel;
    }

    /**
     * Sets the status label text.
     *
     * @param value the new status text
     */
    public void setStatus(final String value) {
        getStatusLabel().setText(value);
    }
    
    /**
     * Sets the text to display elapsed time.
     *
     * @param value the new elapsed time text
     */
    public void setTime(final String value) {
        getLabelTime().setText(value);
    }

    /**
     * Returns the status text field.
     *
     * @return the status text field
     */
    public final JTextField getStatusTextfield() {
        // Created on first call as read-only and disabled, so users cannot type into it.
        if (statusTextfield == null) {
            statusTextfield = new JTextField();
            statusTextfield.setLayout(null);
            statusTextfield.setPreferredSize(new Dimension(250, 21));
            statusTextfield.setEditable(false);
            statusTextfield.setEnabled(false);
        }
        return statusTextfield;
    }

    /**
     * Returns the tal progress bar.
     *
     * @return the tal progress bar
     */
    public JProgressBar getTalProgressBar() {
        if (talProgressBar == null) {
            talProgressBar = new JProgressBar();
            talProgressBar.setPreferredSize(new Dimension(200, 21));
            // With the default minimum of 0 and a maximum of 100, callers pass percentages, e.g.
            // setValue(40) fills 40 percent of the bar.
            talProgressBar.setMaximum(100);
            talProgressBar.setValue(0);
            talProgressBar.setStringPainted(true);
            // An empty string with string painting on hides the default percentage text until a
            // caller sets its own string.
            talProgressBar.setString("");
            talProgressBar.setForeground(PROGRESSBAR_COLOR);
        }
        return talProgressBar;
    }

    /**
     * Resets the progress bar color and clears the time text.
     */
    public void resetProgressBar() {
        // Reads the field directly, relying on initialize having created the bar through
        // getProgressPanel; the bar's value and string are left unchanged here.
        talProgressBar.setForeground(PROGRESSBAR_COLOR);
        setTime("");
    }

}
