package com.torvatec.ehl2.logging.spi;

import com.torvatec.ehl2.clientmapping.Application;
import com.torvatec.ehl2.clientmapping.ClientMap;
import com.torvatec.ehl2.logging.Category;
import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.LogRecord;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract <code>LogRecord</code> implementation.
 * <p>
 * It allows for storing further attributes (by means of <code>putAttribute(Object,  Object)</code>
 * that can then be obtained via <code>getAttribute(Object)</code>.
 * <p>
 * Additionally this implementation allows to add parameters to the event. These parameters are stored with 
 * the key <code>"params"</code> in the attributes.
 * 
 *
 */
public abstract class AbstractLogRecord implements LogRecord {
	
	/**
	 * Plain HashMap that getAttributes hands out directly. This class itself reads the keys
	 * "params" and "clevel".
	 */
	protected Map attributes = new HashMap();
	
	private ClientMap cm = ClientMap.getInstance();
	
	private String origin;
	private String message;
	private Application application;
	private String threadName;
	private Category category = Category.UNKNOWN;
	
	public AbstractLogRecord(String origin, String message) {
		
		this.origin = origin;
		// Looked up once, from the origin given here; setting a different origin later is not
		// possible.
		application = cm.getApplicationForName(origin);
		this.message = message;	
		
		// Captures the thread that constructs the record, not the thread that later handles it.
		threadName = Thread.currentThread().getName();
	}

	public String getMessage() {
		return message;
	}

	public String getOrigin() {
		return origin;
	}
	
	/**
	 * Sets the category.
	 */
	public void setCategory(Category newCategory) {
		this.category = newCategory;
	}
	
	/**
	 * Returns the category. If the category is not set the category <code>Category.UNKNOWN</code> is returned.
	 */
	public Category getCategory() {
		return category;
	}

	
	public void putAttribute(Object key, Object value) {
		attributes.put(key, value);
	}
	
	public Object getAttribute(Object key) {
		return attributes.get(key);
	}
	
	/**
	 * <b>Please note</b>, that putting attributes into the map returned by this method is a fast and
	 * efficient way to set attributes for a log record. This map is modifiable and filled with the
	 * attributes for a log record.
	 */
	public Map getAttributes() {
		return attributes;
	}
	
	/**
	 * Returns the <code>Application</code> object associated with the origin of this <code>LogRecord</code>.
	 * 
	 */
	public Application getApplication() {
		return application;
	}

	public String getThreadName() {
		return threadName;
	}
	
	public Object[] getParameters() {
		// Throws ClassCastException if "params" was set through putAttribute to a value that is
		// not an Object array.
		Object[] res = (Object[])getAttribute("params");
		// could be null if not set!!
		return res;
	}
	
	/**
	 * Adds a parameter to the <code>LogRecord</code>. Note, that the parameter has to be
	 * a serializable object.
	 * 
	 */
	public void addParameter(Serializable parameter) {
		addParameters(new Object[]{parameter});
	}
	
	/**
	 * Adds an array of parameters to the <code>LogRecord</code>. Note, that the parameters
	 * have to be serializable objects.
	 * 
	 */
	public synchronized void addParameters(Object[] parameters) {
		// check all parameters for being serializable
		for(int i=0;i<parameters.length;i++) {
			// Every element is checked before anything is stored, so a rejected call leaves the
			// existing parameters unchanged. A null element also fails this test; a null array
			// throws NullPointerException.
			if(!(parameters[i] instanceof Serializable)){
				throw new IllegalArgumentException("all parameters must be serializable!");
			}
		}
		
		Object[] newParams;
		Object[] oldParams = getParameters();
		if(oldParams!=null) {	
			// New parameters are appended: 2 old plus 3 new gives 5 entries, the old ones first.
			newParams = new Object[oldParams.length+parameters.length];
			System.arraycopy(oldParams, 0, newParams, 0, oldParams.length);
			System.arraycopy(parameters, 0, newParams, oldParams.length, parameters.length);
		} else {
			// no parameters have been added before
			newParams = parameters;
		}
		attributes.put("params", newParams);
	}
	
	public final Level getLevel() {
		// A CustomLevel stored by createLogRecord takes precedence over the subclass's _getLevel.
		Level res = (Level) getAttribute("clevel");
		if(res==null) {
			res = _getLevel();
		}
		return res;
	}
	
	public abstract Level _getLevel();
}
