package com.torvatec.ehl2.util;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.FrameworkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remembers events per key, so that the number of events
 * within a certain period of time can be counted.
 */
public class KeyTimer {
	/**
	 * Created lazily on the first call. When clustering is configured, only a log entry is written
	 * and the same single-node timer is used.
	 */
	public static synchronized KeyTimer getInstance() {
		if (instance == null) {
			EHLContext ctx = EHLContext.getInstance();
			boolean cluster = 
				Boolean.valueOf(ctx.getFrameworkProperty("com.torvatec.ehl2.configuration.cluster")).booleanValue();
			if (cluster) {
				FrameworkLog.log("KeyTimer does not support clustering by now", null);
				instance = new KeyTimer();
				
			}
			else {
				instance = new KeyTimer();
			}

		}
		return instance;
	}
	
	private Map key2list = new HashMap(); // key = the key, value = List of KeyEvent objects
	/**
	 * Holds every event of every key in insertion order, which is also ascending time.
	 * removeEvents relies on this to stop at the first event that is not old.
	 */
	private List eventsByTime = new ArrayList();
	private static KeyTimer instance;
	
	private KeyTimer() {
		//private constructor.
	}
		
    /**
	 * Returns the number of remembered events for the given key.
     * @param key The key for which the number of events will be counted.
     * @return The current number of remembered events for the given key.
     */
	public int getEventCount(String key) {
		synchronized (eventsByTime) {
			List list = (List)key2list.get(key);
			int res = 0;
			if (list != null) {
				res = list.size();
			}
			return res;
		}
	}
	
	private List listForKey(String key) {
		List list;
		synchronized (key2list) {
			list = (List)key2list.get(key);
			if (list == null) {
				list = new ArrayList();
				key2list.put(key, list);
			}
		}
		return list;
	}
	
	/**
	 * Removes the events of the given key that are older than
	 * the given number of seconds.
	 * @param key The key.
	 * @param seconds The delay
	 */
	public void removeEvents(String key, int seconds) {
		// Cutoff in milliseconds, e.g. seconds = 30 gives now minus 30000. Only events strictly
		// older than that are removed.
		long t = System.currentTimeMillis() - 1000*seconds; 
		synchronized (eventsByTime) {
			int i = 0;
			// Only the old prefix is scanned. Events of other keys stay and are stepped over by
			// advancing i, while a removal leaves i in place.
			while (
				(eventsByTime.size() > i) &&
				(((KeyEvent)eventsByTime.get(i)).getTime() < t)
			) {
				if (key.equals(((KeyEvent)eventsByTime.get(i)).getKey())) {
					eventsByTime.remove(i);
				}
				else {
					i++;
				}
			}
			List lfk = (List)key2list.get(key);
			if (lfk == null) {
				return;
			}
			synchronized (lfk) {
				while (
					(lfk.size() > 0) &&
					(((KeyEvent)lfk.get(0)).getTime() < t)
				) {
					lfk.remove(0);
				}
			}
		}
	}

	/**
	 * Records an event for the given key at the current time.
	 * @param key The key (may not be null)
	 */
	public void keyEvent(String key) {
		// Both lists are filled under the same lock, so the per-key list keeps the same time order
		// as eventsByTime.
		synchronized (eventsByTime) {
			KeyEvent evt = new KeyEvent(System.currentTimeMillis(), key);
			eventsByTime.add(evt);
			listForKey(key).add(evt);
		}
	}
	
}
