package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.tal.ProgrammingControl;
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

/**
 * Manages the progress view for TAL execution.
 */
public class TalExecutionProgressView extends AbstractView implements IProgress {

	private JPanel statusPanel = null;

	private JPanel progressPanel = null;

	private JLabel statusLabel = null;

	// we have two modes for presenting the time
	// a) the remaining time
	// b) the total duration
	// showRestTime selects mode a)
	private JLabel labelTime;

	private JProgressBar talProgressBar = null;

	private JTextField statusTextfield = null;

	/**
	 * the time expected for executing the TAL
	 */
	private int expectedTime = 100;

	/**
	 * Last value passed to setCurrent; in remaining-time mode the label shows expectedTime minus
	 * this value.
	 */
	private int currentTime = 0;

	private boolean showRestTime = false;

	/**
	 * Default bar colour. It is applied when the bar is built and restored by start() after a mark
	 * call.
	 */
	private Color progressbarColor = SystemColor.textHighlight;

	private static final Color COLOR_GREEN = new Color(50, 180, 50);

	public TalExecutionProgressView(final Frame frame) {
		// The one-argument form shows the remaining time rather than the total duration.
		this(frame, true);
	}

	public TalExecutionProgressView(final Frame frame,
			final boolean showRestTime) {
		super(frame);
		this.showRestTime = showRestTime;
		initialize();
	}

	/**
	 * Initiates the panel.
	 */
	private void initialize() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(getStatusPanel());
		this.add(getProgressPanel());
		this.add(getTimePanel());
		// Minimum, preferred and maximum height are all 70, so a parent box layout can stretch
		// this view only in width, from 100 to 1024.
		this.setMaximumSize(new Dimension(1024, 70));
		this.setMinimumSize(new Dimension(100, 70));
		this.setPreferredSize(new Dimension(100, 70));
	}

	/**
	 * @return timepanel.
	 */
	private JPanel getTimePanel() {
		JPanel timePanel = new JPanel();
		timePanel.setLayout(new BoxLayout(timePanel, BoxLayout.LINE_AXIS));
		timePanel.add(getLabelTime());
		timePanel.setMaximumSize(new Dimension(1024, 25));
		return timePanel;
	}

	/**
	 * This method initializes the status panel. It contains the label for
	 * status text.
	 * 
	 * @return The status panel.
	 */
	private JPanel getStatusPanel() {
		if (this.statusPanel == null) {
			this.statusPanel = new JPanel();
			this.statusPanel.setLayout(new BoxLayout(statusPanel,
					BoxLayout.LINE_AXIS));
			this.statusPanel.add(getStatusLabel());
			this.statusPanel.setMaximumSize(new Dimension(1024, 25));
		}
		return statusPanel;
	}

	/**
	 * Contains the status message for the command to execute.
	 * 
	 * @return The status message label.
	 */
	private JLabel getStatusLabel() {
		if (this.statusLabel == null) {
			this.statusLabel = new JLabel();
			this.statusLabel.setLayout(null);
			this.statusLabel.setPreferredSize(new Dimension(65, 21));
			this.statusLabel.setText("Status");
		}
		return statusLabel;
	}

	/**
	 * Contains the remaining exec time.
	 * 
	 * @return The time label.
	 */
	private JLabel getLabelTime() {
		if (this.labelTime == null) {
			this.labelTime = new JLabel();
			this.labelTime.setLayout(null);
			this.labelTime.setPreferredSize(new Dimension(65, 21));
			// Blank placeholder until setEnd or setCurrent writes a time.
			this.labelTime.setText("      ");
		}
		return labelTime;
	}

	/**
	 * This method initializes statusTextfield
	 * 
	 * @return javax.swing.JTextField
	 */
	public final JTextField getStatusTextfield() {
		if (this.statusTextfield == null) {
			this.statusTextfield = new JTextField();
			this.statusTextfield.setLayout(null);
			this.statusTextfield.setPreferredSize(new Dimension(250, 21));
			this.statusTextfield.setEditable(false);
			this.statusTextfield.setEnabled(false);
		}
		return statusTextfield;
	}

	/**
	 * This method initializes progressPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getProgressPanel() {
		this.progressPanel = new JPanel();
		this.progressPanel.setLayout(new BorderLayout());
		this.progressPanel.add(getTalProgressBar(), BorderLayout.CENTER);
		this.progressPanel.setMaximumSize(new Dimension(1024, 25));
		return progressPanel;
	}

	/**
	 * This method initializes talProgressBar.
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getTalProgressBar() {
		// Each call builds a new bar and overwrites the field. Only the single call from
		// initialize keeps the field and the displayed bar the same.
		this.talProgressBar = new JProgressBar();
		this.talProgressBar.setPreferredSize(new Dimension(200, 21));
		// Maximum 100 and value 0 hold until setEnd and setCurrent supply real times.
		this.talProgressBar.setMaximum(this.expectedTime);
		this.talProgressBar.setValue(this.currentTime);
		this.talProgressBar.setStringPainted(true);
		// String painting is on with an empty string, so no percentage text is drawn on the bar.
		this.talProgressBar.setString("");
		this.talProgressBar.setForeground(progressbarColor);
		return this.talProgressBar;
	}

	/**
	 * @see com.torvatec.esys.domain.IProgress#beginTask(java.lang.String)
	 */
	public final void beginTask(final String task) {
		// The status label is created once and shared, so this replaces the "Status" placeholder.
		this.getStatusLabel().setText(task);
	}
	
	/**
	 * Equivalent to {@link #beginTask(String)} with
	 * a string message deduced from the message id.
	 * 
	 * @param msgId   ID of message
	 * @param params  parameters for insertion into message text
	 * @see com.torvatec.esys.commons.Messages#getString(String, Object[], int)
	 */
	public final void beginTask(final String msgId, final Object[] params) {
		beginTask(Messages.getString(msgId, params, Messages.TYPE_GUI));
	}
	
	/**
	 * @see com.torvatec.esys.domain.IProgress#isCanceled()
	 */
	public final boolean isCanceled() {
		// This view offers no cancel, so callers always get false.
		return false;
	}

	/**
	 * @see com.torvatec.esys.domain.IProgress#getError()
	 */
	public final Throwable getError() {
		return null;
	}

	/**
	 * @see com.torvatec.esys.domain.IProgress#setEnd(int)
	 */
	public final void setEnd(final int time) {
		// The current colour is read first and re-applied after the mode switch. A colour set by
		// markError, markWarning or markOk is kept.
		Color c = this.talProgressBar.getForeground();
		// A negative time means the end is unknown: the bar turns indeterminate and no time is
		// shown.
		if (time < 0) {
			this.talProgressBar.setIndeterminate(true);
			this.talProgressBar.setForeground(c);
			this.labelTime.setText("");
		} else {
			this.talProgressBar.setIndeterminate(false);
			this.talProgressBar.setForeground(c);
			// Zero counts as a known end and gives a bar with maximum 0.
			this.expectedTime = time;
			this.talProgressBar.setMaximum(expectedTime);
			if (this.showRestTime) {
				// Remaining time is expectedTime minus currentTime. For example, end 300 and
				// current 120 format 180.
				this.labelTime.setText(com.torvatec.esys.gui.Messages
						.getString("TalExecutionProgressView.time.remaining")
						+ ProgrammingControl.formatDuration(this.expectedTime
								- this.currentTime));
			} else {
				// In total-duration mode the label is set only here; setCurrent leaves it
				// unchanged.
				this.labelTime.setText(com.torvatec.esys.gui.Messages
						.getString("TalExecutionProgressView.duration")
						+ ProgrammingControl.formatDuration(this.expectedTime));
			}
		}
	}

	/**
	 * @see com.torvatec.esys.domain.IProgress#setCurrent(int)
	 */
	public final void setCurrent(final int time) {
		this.currentTime = time;
		this.talProgressBar.setValue(this.currentTime);
		// Only the remaining-time mode updates the label on each call.
		if (this.showRestTime) {
			this.labelTime
					.setText(com.torvatec.esys.gui.Messages
							.getString("TalExecutionProgressView.time.remaining")
							+ ProgrammingControl.formatDuration(this.expectedTime
							- this.currentTime));
		}
	}

	/**
	 * Hides any indeterminate state of this component. This should be called
	 * when a long running action is finished.
	 */
	public void setFinished() {
		// Only an indeterminate bar is switched back; a determinate bar keeps its value and
		// colour.
		if (this.talProgressBar.isIndeterminate()) {
			Color c = this.talProgressBar.getForeground();
			this.talProgressBar.setIndeterminate(false);
			this.talProgressBar.setForeground(c);
		}
	}
	
	/**
	 * @see com.torvatec.esys.domain.IProgress#setFinishedMessage(com.torvatec.esys.commons.IMessage)
	 */
	@Override
	public void setFinishedMessage(final IMessage info) { /* not supported */ }
	
	/**
	 * Puts this progress bar into error state (red appearance).
	 */
	public void markError() {
		this.talProgressBar.setForeground(Color.RED);
	}
	
	/**
	 * Puts this progress bar into warning state (orange appearance).
	 */
	public void markWarning() {
		this.talProgressBar.setForeground(Color.ORANGE);
	}
	
	/**
	 * Puts this progress bar into ok state (green appearance)
	 */
	public void markOk() {
		this.talProgressBar.setForeground(COLOR_GREEN);
	}
	
	/**
	 * Starts the progress.
	 * Resets the progress bar colour and clears the time label.
	 */
	public void start() {
		// The current time, the expected time and the bar value are not reset here.
		this.talProgressBar.setForeground(progressbarColor);
		this.labelTime.setText("");
	}

}
