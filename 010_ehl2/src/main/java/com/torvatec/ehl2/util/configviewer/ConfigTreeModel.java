/*
 * Adapts a ConfigModel to Swing's TreeModel by reading the root and children straight from the
 * model on every call, and turns configuration change events into one delayed treeStructureChanged
 * for the root. configurationNodeChanged stamps millisOfLastEvent and notifies; the CountDown
 * daemon thread waits on the same model monitor while the stamp is -1. Once more than 200 ms have
 * passed since the newest stamp, it schedules fireStructureChange with SwingUtilities.invokeLater
 * and resets the stamp, so a burst of events leads to a single refresh.
 */
package com.torvatec.ehl2.util.configviewer;

import com.torvatec.ehl2.configuration.ConfigEvent;
import com.torvatec.ehl2.configuration.ConfigEventListener;
import com.torvatec.ehl2.configuration.ConfigModel;
import com.torvatec.ehl2.configuration.ConfigNode;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model on top of a <code>ConfigModel</code>. Configuration
 * events are collected by a countdown thread, which fires a structure
 * change on the Swing event thread once no further event arrived for a short delay.
 */
public class ConfigTreeModel implements TreeModel, ConfigEventListener {
	private final ConfigModel cm; 
	private final Vector listeners = new Vector();
	/**
	 * -1 means no change is pending; any other value is the time of the newest unhandled event.
	 */
	private volatile long millisOfLastEvent = -1;
	private CountDown ec;
	
	private static class CountDown extends Thread {
		private int delay;
		private boolean active;
		private final ConfigTreeModel model;
		CountDown(ConfigTreeModel model) {
			this.model = model;
			delay = 200;
			setDaemon(true);
		}
		
		public void run() {
			active = true;
			while (active) {
				synchronized (model) {
					try {
						// Re-checked after each wakeup, so the thread only goes on once an event
						// has really been stamped.
						while (model.millisOfLastEvent == -1) {
							model.wait();
						}
						long millis = System.currentTimeMillis();
						long diff = millis - model.millisOfLastEvent;
						// Example: last event at 1000 ms, check at 1150 gives diff 150, so the
						// thread sleeps and checks again; at 1250 diff is 250 and the refresh is
						// scheduled.
						if (diff > delay) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									model.fireStructureChange();
								}
							});
							// Reset while holding the monitor, so an event arriving later sets a
							// new stamp and starts another round.
							model.millisOfLastEvent = -1;
						}
						else {
							sleep(diff);
						}
					}
					catch(InterruptedException ie) {
						//try again
					}
				}
			}
			
		}
	}
	
	public ConfigTreeModel(ConfigModel cModel) {
		cm = cModel;
		cm.addConfigurationEventListener(this); 
		ec = new CountDown(this);
		ec.start();
	}

	public Object getRoot() {
		return cm.getRootCN();
	}

	public int getChildCount(Object parent) {
		ConfigNode p = (ConfigNode)parent;
		return cm.getChildren(p).size();
	}

	public boolean isLeaf(Object node) {
		// A node counts as a leaf exactly when the model reports no children for it.
		return getChildCount(node) == 0;
	}

	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);
	}

	public Object getChild(Object parent, int index) {
		ConfigNode p = (ConfigNode)parent;
		return cm.getChildren(p).get(index);
	}

	public int getIndexOfChild(Object parent, Object child) {
		int index = -1;
		ConfigNode p = (ConfigNode)parent;
		List children = cm.getChildren(p);
		synchronized (children) {
			int i=0;
			while ((i<children.size()) && (index == -1)) {
				// Compared by identity, so only the very same node object matches; the result
				// stays -1 if it is absent.
				if (children.get(i) == child) {
					index = i;
				}
				i++;
			}
		}
		return index;
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
		System.out.println("ConfigTreeModel.valueForPathChanged()");
		
	}

	private void fireStructureChange() {
		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			TreeModelListener l = (TreeModelListener)it.next();
			// Each event is rooted at the root node, telling listeners to reload the whole tree.
			Object[] path = new Object[]{cm.getRootCN()}; 
			TreeModelEvent evt = new TreeModelEvent(this, path); 
			l.treeStructureChanged(evt);
		}
	}

	public void configurationNodeChanged(ConfigEvent event) {
		synchronized (this) {
			// Runs on whichever thread raises configuration events; notify wakes the CountDown
			// thread if it is waiting.
			millisOfLastEvent = System.currentTimeMillis();
			notify();
		}
	}
	
}
