/*
 * Shows the current configuration tree in a frame and, from main, lets a user step through merges
 * of XML configuration files. userAck makes the frame visible, opens a small non-modal dialog with
 * an OK button and blocks the calling thread on the frame's monitor until ack becomes true. unack
 * sets ack and notifies; it is reached from the OK button, from disposing the dialog and from
 * disposing the frame, so closing any of them releases the waiting thread. Since the tree model
 * listens to the ConfigModel, each merge refreshes the tree before the next pause. If building the
 * tree fails, the frame shows the stack trace in a read-only text area instead.
 */
package com.torvatec.ehl2.util.configviewer;

import com.torvatec.ehl2.configuration.ConfigManager;
import com.torvatec.ehl2.configuration.ConfigModel;
import com.torvatec.ehl2.configuration.ConfigProvider;
import com.torvatec.ehl2.configuration.XmlConfigProvider;
import com.torvatec.ehl2.spi.exception.EHLInternalException;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;

/**
 * Frame displaying the configuration tree. The <code>main</code> method
 * merges the given configuration files one after the other and waits for
 * the user's acknowledgement after each step.
 */
public class ConfigTreeViewer extends JFrame {
	private JDialog dialog;
	/**
	 * True once the user acknowledged; reset to false at the start of each userAck.
	 */
	private boolean ack = false;
	

	public ConfigTreeViewer() {
		super("EHL2 configuration tree viewer");
		setSize(640, 480);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				// Our dispose also calls unack, so a thread blocked in userAck continues when the
				// frame is closed.
				dispose();
			}
		});
		
		
		JComponent jc;
		try {
			// Any Throwable in this block, errors included, leads to the text area fallback below.
			ConfigModel cm = ConfigManager.getInstance().getModel();
			ConfigTreeModel ctm = new ConfigTreeModel(cm);
			JTree jt = new JTree();
			jt.setModel(ctm);
			jt.setCellRenderer(new ConfigTreeCellRenderer());
			jc = jt;
		}
		catch (Throwable t) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			pw.println("Exception while creating ConfigTreeModel!");
			pw.println();
			t.printStackTrace(pw);
			pw.flush();
			String txt = sw.getBuffer().toString();
			JTextArea jt = new JTextArea(txt);
			jt.setEditable(false);
			jc = jt;
			pw.close();
		}
		
		JScrollPane sp = new JScrollPane(jc);
		getContentPane().add(sp);
	}

	public synchronized void userAck() {
		setVisible(true);
		ack = false;
		// The dialog is not modal, so show returns at once and the waiting is done by the loop
		// below.
		getDialog().show();

		while (!ack) {
			try {
				// wait releases the frame's monitor, letting the synchronized unack run on another
				// thread and set ack.
				wait();
			}
			catch (InterruptedException ie) {
				// ignore
			}
		}
	}
	
	public void dispose() {
		super.dispose();
		unack();
	}
	
	final synchronized void unack() {
		ack = true;
		notifyAll();
	}
	
	private synchronized JDialog getDialog() {
		if (dialog == null) {
			// Overriding dispose makes every way of closing the dialog release userAck, not only
			// the OK button.
			dialog = new JDialog(this, false) {
				public void dispose() {
					super.dispose();
					unack();
				}
				
			};
			
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					dispose();
				}
			});
			
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					dialog.dispose();
					unack();
				}
			});
			dialog.getContentPane().add(okButton);

			// center the dialog over the frame
			int dw = 10;
			int dh = 60;
			Rectangle mb = getBounds();
			// Example: a frame at (0,0) sized 640x480 puts the 10x60 dialog at x 315, y 210.
			dialog.setBounds(
					mb.x + (mb.width - dw) /2,
					mb.y + (mb.height - dh) /2,
					dw,
					dh);
		}
		return dialog;
	}
	
	public static void main(String[] args) {
		if (args.length < 1) {
			System.out.println("Usage: configviewer filename [filename]*");
			System.out.println("       will display the configuration before and after");
			System.out.println("       merging the provided files.");
			System.exit(-1);
		}
		
		ConfigTreeViewer ctv = new ConfigTreeViewer();
		ctv.setSize(640, 480);
		ctv.setTitle("ehl default config");
		// This first pause shows the configuration before any file is merged.
		ctv.userAck();
		try {
			ConfigManager cm = ConfigManager.getInstance();
			for (int i=0; i<args.length; i++)  {
				// Files are merged in argument order, and each result is shown and acknowledged
				// before the next file is read.
				ConfigProvider cp = new XmlConfigProvider(args[i]);
				cm.mergeConfiguration(cp);
				ctv.setTitle("after merging \"" +args[i]+"\"");
				ctv.userAck();
			}
		}
		catch (EHLInternalException e) {
			System.out.println("An Exception occured:");
			e.printStackTrace(System.out);
			// On a merge failure the frame is closed and the loop has stopped, so the remaining
			// files are not merged.
			ctv.dispose();
		}
	}

}
