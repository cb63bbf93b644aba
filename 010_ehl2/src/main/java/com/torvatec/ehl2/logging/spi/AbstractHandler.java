package com.torvatec.ehl2.logging.spi;

import com.torvatec.ehl2.logging.Filter;
import com.torvatec.ehl2.logging.Formatter;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.SimpleFormatter;

import java.util.Iterator;
import java.util.Vector;

/**
 * Implements the <code>Filter</code> functionality which is the same
 * for all implementations of <code>HandlerSPI</code>.
 * 
 *
 */
public abstract class AbstractHandler implements HandlerSPI {
	
	/**
	 * Created lazily by getFormatter; null until a formatter is set or first requested.
	 */
	private Formatter formatter;
	
	protected Vector filters = new Vector();
	
	/**
	 * Records whether activateFilterAdapter has already run, so later filters reuse the same
	 * adapter. All writes happen under the filters lock.
	 */
	private volatile boolean filterAdapterActive = false;
	
	public synchronized void setFormatter(Formatter f) {
		formatter = f;
	}
	
	public synchronized Formatter getFormatter() {
		// A null passed to setFormatter is replaced by a new SimpleFormatter on the next call,
		// under the same lock.
		if(formatter==null) {
			formatter = new SimpleFormatter();
		}
		return formatter;
	}
	
	/**
	 * Adds a <code>Filter</code> to the internal filter vector.
	 */
	public void addFilter(Filter f) {
		synchronized(filters) {
			// After removeAllFilters the vector is empty but the flag is still set; resetting it
			// here makes the adapter activate again for the first new filter.
			if(this.filterAdapterActive && this.filters.size()==0) {
				this.filterAdapterActive = false;
			}
			this.filters.add(f);
			if(!this.filterAdapterActive) {
				if(!this.filterAdapterActive) {
					// Runs while the filters lock is held.
					activateFilterAdapter();
				}
				this.filterAdapterActive = true;
			}
		}
	}
	
	/**
	 * Removes all <code>Filter</code>s from the internal Filter vector.
	 */
	public void removeAllFilters() {
		synchronized(filters) {
			filters.removeAllElements();
		}
	}
	
	/**
	 * Initializes a Filter that delegates the <code>.filter(LogRecord)</code> calls
	 * to the internal <code>filters</code> vector. <b>Note</b>, that this method should only
	 * be invoked when necessary (i.e. a filter has been added to the empty <code>filters</code> vector).
	 * 
	 */
	public abstract void activateFilterAdapter();
	
	/**
	 * For each <code>Filter</code> in the internal Filter vector, the log record is filtered one by one
	 * in the order of the insertion of the Filters into the vector. When a filter returns 1 (allow)
	 * or 4 (forbid) the filtering is stopped and the result of the handler is 
	 * determined by the filter result. Any other result leaves the decision to the next filter;
	 * if no filter decides, the record is allowed.
	 */
	public boolean filter(LogRecord logRecord) {
		// Default is allow: an empty vector or no decisive filter result returns true.
		boolean resKnown = false;
		boolean res = true;
		// Lock is held for every filter call, so addFilter and removeAllFilters wait until
		// filtering ends.
		synchronized(filters) {
			Iterator it = filters.iterator();
			while(it.hasNext() && !resKnown) {
				Filter f = (Filter)it.next();
				int r = f.filter(logRecord);
				switch(r) {
					case 1:
						resKnown = true;
						res = true;
						break;
					case 4:
						resKnown = true;
						res = false;
						break;
					default:
						break;
				}
			}
		}
		return res;
	}
}
