/*
 * Dialog that asks for a UTC date and a UTC time in two text fields and turns them into a UtcDate.
 * The constructor builds the widgets through initComponents and prefills them from the given
 * UtcDate. It wires Set, which is also the Enter default button, to acceptUtcDate, while Cancel
 * and closing the window go to cancelUtcDate. acceptUtcDate checks each field on its own, then
 * parses the combined text, and only on full success stores currentUtcDate and calls the inherited
 * accept(). Callers read the outcome through getUtcDate, which stays null until an accept
 * succeeds.
 */
package com.torvatec.swt.fstool.gui;

import com.torvatec.swt.fstool.util.FormatUtil;
import com.torvatec.swt.fstool.util.UtcDate;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Dialog zum Einstellen von UTC-Datum und -Zeit.
 */
class DateTimeDialog extends ToolDialog {
    private static final Logger log = Logger.getLogger(DateTimeDialog.class);
    /**
     * Bundle "messages" supplies the title, labels, button texts and error texts; a key missing
     * from it throws MissingResourceException at lookup.
     */
    private ResourceBundle rb = ResourceBundle.getBundle("messages");

    // Current base date/time. This is also return value.
    private UtcDate currentUtcDate = null;

    private JPanel buttonPanel;
    private JButton cancelButton;
    private JPanel dataPanel;
    private JLabel dateLabel;
    private JTextField dateTextField;
    private JButton setButton;
    private JLabel timeLabel;
    private JTextField timeTextField;

    /**
     * udate may be null, which leaves both fields empty; it only prefills the text and is not
     * stored, so cancelling still yields null from getUtcDate.
     */
    public DateTimeDialog(UtcDate udate) {
        log.debug("Create instance of DateTimeDialog");

        // Must run first, because the following lines use the text fields and setButton that it
        // creates.
        initComponents();

        if(udate != null) {
            dateTextField.setText(FormatUtil.toDateString(udate.getDate()));
            timeTextField.setText(FormatUtil.toTimeString(udate));
        }

        // Called after initComponents has already given the dialog its 280x180 bounds.
        setCenteredOnScreen();
        // Pressing Enter in either field triggers Set and therefore acceptUtcDate.
        getRootPane().setDefaultButton(setButton);
        log.debug("Construction of DimeTimeDialog finished.");
    }

    /**
     * Null until acceptUtcDate has parsed the combined text successfully; afterwards it holds that
     * parsed value.
     */
    public UtcDate getUtcDate() {
        log.debug("Return UTC-Date.");
        return currentUtcDate;
    }

    /**
     * Validates in three stages (date, time, combined date and time) and returns early at the
     * first failure without calling super.accept(), so the entered text stays in place for
     * correction.
     */
    private void acceptUtcDate() {
        log.debug("Accept UTC-Date.)");

        // check date entered
        String dateString = dateTextField.getText().trim();
        // The text was trimmed, so input made only of spaces counts as empty.
        if(dateString.length() == 0) {
            log.error("Date not set.");
            String msg = rb.getString("Datum_nicht_gesetzt");
            showErrorMessage(msg);
            return;
        }
        Date date = null;
        try {
            // Parsed only to reject a bad date with a date-specific message; the Date itself is
            // just logged.
            date = FormatUtil.parseDate(dateString);
        } catch(ParseException e) {
            String msg = rb.getString("Datum_ist_ungültig");
            log.error("Error when accepting date.", e);
            showErrorMessage(msg);
            return;
        }

        log.debug(rb.getString("date_=_")+date);

        // check time entered
        String timeString = timeTextField.getText().trim();
        if(timeString.length() == 0) {
            log.error("Time not set.");
            String msg = rb.getString("Uhrzeit_nicht_gesetzt");
            showErrorMessage(msg);
            return;
        }

        Date time = null;
        try {
            // As with the date, the parsed time serves only validation and logging.
            time = FormatUtil.parseTime(timeString);
        } catch(ParseException e) {
            log.error("Inbalid time.", e);
            String msg = rb.getString("Uhrzeit_ist_ungültig");
            showErrorMessage(msg);
            return;
        }
        log.debug(rb.getString("time_=_")+time);

        // Joins the trimmed texts with exactly one space, the form handed to parseDateTimeZone.
        String dateTimeString = dateString + " " + timeString;
        log.debug(rb.getString("dateTimeString_=_")+dateTimeString);

        try {
            // The field is assigned only when the parse returns; if it throws, currentUtcDate
            // keeps its earlier value.
            currentUtcDate = FormatUtil.parseDateTimeZone(dateTimeString);
        } catch(ParseException e) {
            log.error("Error when accepting UTC-Date.", e);
            String msg = rb.getString("Datum/Uhrzeit_ungültig");
            showErrorMessage(msg);
            return;
        }

        log.debug(rb.getString("currentUtcDate_=_")+currentUtcDate);
        // Reached only after all three checks have passed.
        super.accept();
        log.debug("Accepting date finished.");
    }

    /**
     * Shared by the Cancel button and by closing the window; currentUtcDate is not cleared here.
     */
    private void cancelUtcDate() {
        super.cancel();
    }

    private void initComponents() {
        dataPanel = new JPanel();
        dateLabel = new JLabel();
        dateTextField = new JTextField();
        timeLabel = new JLabel();
        timeTextField = new JTextField();
        buttonPanel = new JPanel();
        setButton = new JButton();
        cancelButton = new JButton();

        // Vertical box, so the data panel sits above the button panel in the order they are added.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        setTitle(rb.getString("Neues_Datum/Uhrzeit"));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        dataPanel.setLayout(new GridBagLayout());

        dateLabel.setText(rb.getString("DatumLabel"));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(8, 10, 8, 10);
        dataPanel.add(dateLabel, gridBagConstraints1);

        dateTextField.setPreferredSize(new Dimension(120, 20));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        // REMAINDER ends the first grid row, so the time label and time field start row two.
        gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints4.insets = new Insets(8, 0, 8, 10);
        dataPanel.add(dateTextField, gridBagConstraints4);

        timeLabel.setText(rb.getString("UhrzeitLabel"));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        // Top inset 0 because the row above already has an 8 pixel bottom inset, keeping one 8
        // pixel gap between the rows.
        gridBagConstraints6.insets = new Insets(0, 10, 8, 10);
        dataPanel.add(timeLabel, gridBagConstraints6);

        timeTextField.setPreferredSize(new Dimension(120, 20));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.insets = new Insets(0, 0, 8, 10);
        dataPanel.add(timeTextField, gridBagConstraints7);

        getContentPane().add(dataPanel);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 8));

        setButton.setText(rb.getString("SetButton"));
        setButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acceptDateTimeButtonClicked(evt);
            }
        });

        buttonPanel.add(setButton);

        cancelButton.setText(rb.getString("CancelButton"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelDateTimeButtonClicked(evt);
            }
        });

        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 280x180 window; on a 1280x1024 screen x = (1280-280)/2 = 500 and y =
        // (1024-180)/2 = 422.
        setBounds((screenSize.width-280)/2, (screenSize.height-180)/2, 280, 180);

    }

    private void cancelDateTimeButtonClicked(ActionEvent evt) {
        cancelUtcDate();
    }

    private void acceptDateTimeButtonClicked(ActionEvent evt) {
        acceptUtcDate();
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // Closing the window through its frame is treated exactly like Cancel.
        cancelUtcDate();
    }

}
