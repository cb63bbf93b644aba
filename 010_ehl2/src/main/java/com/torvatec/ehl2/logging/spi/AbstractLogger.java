package com.torvatec.ehl2.logging.spi;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.errorhandling.Assert;
import com.torvatec.ehl2.errorhandling.runtime.BMWIllegalArgumentException;
import com.torvatec.ehl2.logging.Category;
import com.torvatec.ehl2.logging.CustomLevel;
import com.torvatec.ehl2.logging.DefaultDecorator;
import com.torvatec.ehl2.logging.Handler;
import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.LogRecordDecorator;

/**
 * Abstract Logger that implements default behaviour.
 * 
 *
 */
public abstract class AbstractLogger implements LoggerSPI {
	
	/**
	 * Shared by every logger and run on each record before any user decorator.
	 */
	private static final LogRecordDecorator defaultDecorator = new DefaultDecorator();
	
	/**
	 * Logs a String with a given <code>Level</code> into the Logging EMT.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 */
	public void log(String msg, Level level) {
		LogRecord lr = createLogRecord(msg, level, null);
		
		// do logging
		log(lr);
	} 
	
	
	/**
	 * Logs a String with a given <code>Level</code> into the Logging EMT. Before being forwarded to the EMT, 
	 * the decorator is invoked with the LogRecord wrapping the arguments. The returned 
	 * LogRecord will be logged to the EMT. If the result of the decorator is null, the 
	 * original LogRecord will be used (for convenience).
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the string.
	 * @param lrd Decorator be invoked.
	 */
	public void log(String msg, Level level, LogRecordDecorator lrd) {
		// The cast selects the Throwable overload rather than the Object one.
		log(msg, level, (Throwable)null, lrd);
	}
	
	/**
	 * Logs a String and <code>Throwable</code> with a given <code>Level</code> into the Logging EMT. 
	 * Before being forwarded to the EMT, the decorator is invoked with the LogRecord wrapping the arguments. 
	 * The returned LogRecord will be logged to the EMT. If the result of the decorator is null, the original
	 * LogRecord will be used.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param throwable <code>Throwable</code> to be logged.
	 * @param lrd Decorator to be invoked.
	 */
	public void log(String msg, Level level, Throwable throwable, LogRecordDecorator lrd) {
		LogRecord lr = createLogRecord(msg, level, throwable);
		
		// do logging
		log(lr, lrd);
	}
	
	
	/**
	 * Logs a String with a given <code>Level</code> into the Logging EMT.
	 * The <code>Object</code> parameter specified will be stored as an array (of only one element) in the
	 * attributes of the <code>LogRecord</code> with the key <code>"params"</code>.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param parameter <code>Object</code> to be logged.
	 */
	public void log(String msg, Level level, Object parameter) {
		// A null parameter stores no "params" attribute at all, instead of an array holding null.
		if(parameter!=null) {
			Object[] params = new Object[]{parameter};
			log(msg, level, params);
		} else {
			log(msg, level);
		}
	} 
	
	/**
	 * Logs a String with a given <code>Level</code> into the Logging EMT.
	 * The array of <code>Object</code> parameter specified will be stored in the
	 * attributes of the <code>LogRecord</code> with the key <code>"params"</code>.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param parameters array of <code>Object</code> parameter to be logged.
	 */
	public void log(String msg, Level level, Object[] parameters) {
		LogRecord lr = createLogRecord(msg, level, null);
		
		// Stored through putAttribute, not addParameters, so the elements are not checked for
		// being serializable, and a null array is stored as null.
		lr.putAttribute("params", parameters);
		
		log(lr);
	}
	
	/**
	 * Logs a String and <code>Throwable</code> with a given <code>Level</code> into the Logging EMT.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param t <code>Throwable</code> to be logged.
	 */
	public void log(String msg, Level level, Throwable t) {
		LogRecord lr = createLogRecord(msg, level, t);
		
		// do logging
		log(lr);
	} 
		
	
	
	/**
	 * Logs a String with a given <code>Level</code> and a given <code>Category</code> into the Logging EMT.
	 * 
	 * The <code>Object</code> parameter specified will be stored as an array (of only one element) in the
	 * attributes of the <code>LogRecord</code> with the key <code>"params"</code>.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param category Category of the String.
	 * @param parameter <code>Object</code> to be logged.
	 */
	public void log(String msg, Level level, Category category, Object parameter) {
		if(parameter!=null) {
			Object[] params = new Object[]{parameter};
			log(msg, level, category, params);
		} else {
			log(msg, level, category);
		}
	} 
	
	/**
	 * Logs a String with a given <code>Level</code> and a given <code>Category</code> into the Logging EMT.
	 * 
	 * The array of <code>Object</code> parameter specified will be stored in the
	 * attributes of the <code>LogRecord</code> with the key <code>"params"</code>.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param category Category of the String.
	 * @param parameters array of <code>Object</code> parameter to be logged.
	 */
	public void log(String msg, Level level, Category category, Object[] parameters) {
		LogRecord lr = createLogRecord(msg, level, null);
		lr.setCategory(category);
		
		// As above, no serializable check on this path.
		lr.putAttribute("params", parameters);
		
		log(lr);
	}
	
	
	/**
	 * Logs a String with a given <code>Level</code> and with a given <code>Category</code> into the Logging EMT. 
	 * Before being forwarded to the EMT, the decorator is invoked with the LogRecord wrapping the arguments. 
	 * The returned LogRecord will be logged to the EMT. If the result of the decorator is null, the 
	 * original LogRecord will be used (for convenience).
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the string.
	 * @param category Category of the String.
	 * @param lrd Decorator be invoked.
	 */
	public void log(String msg, Level level, Category category, LogRecordDecorator lrd) {
		// The cast selects the Throwable overload.
		log(msg, level, category, (Throwable)null, lrd);
	}
	
	/**
	 * Logs a String with a given <code>Level</code> and with a given <code>Category</code> into the Logging EMT. 
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the string.
	 * @param category Category of the String.
	 * @param throwable to be logged.
	 */
	public void log(String msg, Level level, Category category, Throwable throwable) {
		LogRecord lr = createLogRecord(msg, level, throwable);
		lr.setCategory(category);
		
		// do logging
		log(lr);
	}
	
	/**
	 * Logs a String with a given <code>Level</code> and with a given <code>Category</code> into the Logging EMT. 
	 * The <code>Throwable</code> parameter specified will be logged.
	 * Before being forwarded to the EMT, the decorator is invoked with the LogRecord wrapping the arguments. 
	 * The returned LogRecord will be logged to the EMT. If the result of the decorator is null, the 
	 * original LogRecord will be used (for convenience).
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the string.
	 * @param category Category of the String.
	 * @param throwable to be logged.
	 * @param lrd Decorator to be invoked.
	 */
	public void log(String msg, Level level, Category category, Throwable throwable, LogRecordDecorator lrd) {
		LogRecord lr = createLogRecord(msg, level, throwable);
		lr.setCategory(category);
		
		// do logging
		log(lr, lrd);
	}
	
	/**
	 * Logs a String with a given <code>Level</code> and with a given <code>Category</code> into the Logging EMT. 
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the string.
	 * @param category Category of the String.
	 */
	public void log(String msg, Level level, Category category) {
		LogRecord lr = createLogRecord(msg, level, null);
		lr.setCategory(category);
		
		// do logging
		log(lr);
	}
	
	/**
	 * Logs a String with a given <code>Level</code> and with a given <code>Category</code> into the Logging EMT. 
	 * The <code>Throwable</code> parameter specified will be logged.
	 * 
	 * The <code>Object</code> parameter specified will be stored as an array (of only one element) in the
	 * attributes of the <code>LogRecord</code> with the key <code>"params"</code>.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param category Category of the String.
	 * @param parameter <code>Object</code> to be logged.
	 */
	public void log(String msg, Level level, Category category, Throwable throwable, Object parameter) {
		// A null parameter falls through to the decorator overload with a null decorator, so only
		// the default decorator runs.
		if(parameter!=null) {
			Object[] params = new Object[]{parameter};
			log(msg, level, category, throwable, params);
		} else {
			log(msg, level, category, throwable, (LogRecordDecorator)null);
		}
	} 

	
	/**
	 * Logs a String with a given <code>Level</code> and with a given <code>Category</code> into the Logging EMT. 
	 * The <code>Throwable</code> parameter specified will be logged.
	 * 
	 * The <code>Object[]</code> parameter specified will be stored in the
	 * attributes of the <code>LogRecord</code> with the key <code>"params"</code>.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param category Category of the String.
	 * @param parameters <code>Object</code>s to be logged.
	 */
	public void log(String msg, Level level, Category category, Throwable throwable, Object[] parameters) {
		LogRecord lr = createLogRecord(msg, level, throwable);
		lr.setCategory(category);
		
		// addParameters throws IllegalArgumentException for non-serializable elements, so nothing
		// is logged. A null array throws NullPointerException.
		lr.addParameters(parameters);
		
		log(lr);
	} 
	
	/**
	 * Logs a String with a given <code>Level</code> and with a given <code>Category</code> into the Logging EMT. 
	 * The <code>Throwable</code> parameter specified will be logged.
	 * 
	 * The <code>Object[]</code> parameter specified will be stored in the
	 * attributes of the <code>LogRecord</code> with the key <code>"params"</code>.
	 * 
	 * Before being forwarded to the EMT, the decorator is invoked with the LogRecord wrapping the arguments. 
	 * The returned LogRecord will be logged to the EMT. If the result of the decorator is null, the 
	 * original LogRecord will be used (for convenience).
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param category Category of the String.
	 * @param parameters <code>Object</code>s to be logged.
	 * @param lrd Decorator to be invoked.
	 */
	public void log(String msg, Level level, Category category, Throwable throwable, Object[] parameters, LogRecordDecorator lrd) {
		LogRecord lr = createLogRecord(msg, level, throwable);
		// Parameters and category are independent of each other, so their order does not matter.
		lr.addParameters(parameters);
		lr.setCategory(category);
		
		log(lr, lrd);
	}
	
	/**
	 * Logs a String with a given <code>Level</code> and a given <code>Throwable</code> into the Logging EMT.
	 * 
	 * The <code>Object</code> parameter specified will be stored as an array (of only one element) in the
	 * attributes of the <code>LogRecord</code> with the key <code>"params"</code>.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param throwable Throwable to be logged.
	 * @param parameter <code>Object</code> to be logged.
	 */
	public void log(String msg, Level level, Throwable throwable, Object parameter) {
		if(parameter!=null) {
			Object[] params = new Object[]{parameter};
			log(msg, level, throwable, params);
		} else {
			// The cast selects the decorator overload; with null only the default decorator runs.
			log(msg, level, throwable, (LogRecordDecorator)null);
		}
	}
	
	/**
	 * Logs a String with a given <code>Level</code> and a given <code>Throwable</code> into the Logging EMT.
	 * 
	 * The array of <code>Object</code> parameter specified will be stored in the
	 * attributes of the <code>LogRecord</code> with the key <code>"params"</code>.
	 * 
	 * @param msg String to be logged.
	 * @param level Level of the String.
	 * @param throwable Throwable to be logged.
	 * @param parameters array of <code>Object</code> to be logged.
	 */
	public void log(String msg, Level level, Throwable throwable, Object[] parameters) {
		LogRecord lr = createLogRecord(msg, level, throwable);
		// Unlike the overload without a Throwable, this one checks that the parameters are
		// serializable.
		lr.addParameters(parameters);
		
		log(lr);
	}
	
	/**
	 * Decorates and logs a <code>LogRecord</code>. That is:
	 * 1) the default decorator is invoked.
	 * 2) the user-defined decorator is invoked.
	 * 
	 * The returned LogRecord will be logged to the EMT. If the result of the decorator is null, the 
	 * original LogRecord will be used (for convenience).
	 * 
	 * @param lr LogRecord to be logged.
	 * @param lrd Decorator to be invoked.
	 */
	public void log(LogRecord lr, LogRecordDecorator lrd) {
		// run the default decorator
		defaultDecorator.decorate(lr);
		
		// let the user-defined decorator decorare the record
		if(lrd!=null) {
			// The default decorator's return value is ignored, so it must change lr in place. A
			// user decorator may return a different record, which then replaces lr.
			LogRecord lr2 = lrd.decorate(lr);
			if(lr2!=null) {
				lr = lr2;
			}
		}
		
		// do the logging
		doLog(lr);
	}
	
	/**
	 * Logs a <code>LogRecord</code>
	 * 
	 * @param lr LogRecord to be logged.
	 */
	public void log(LogRecord lr) {
		// Every plain log path ends here, so the default decorator always runs before doLog.
		log(lr, null);
	}
	
	public abstract void addHandler(Handler handler);
	public abstract void removeHandler(Handler handler);
	public abstract void removeAllHandlers();
	
	public abstract void setLevel(Level level);
	
	public String toString() {
		return getClass().getName()+"["+this.getName()+"]";
	}
	
	public final LogRecord createLogRecord(String msg, Level level, Throwable throwable) {
		LogRecord res = _createLogRecord(msg, level, throwable);
		// Stored under "clevel" so that AbstractLogRecord.getLevel reports the custom level.
		if(level instanceof CustomLevel) {
			res.putAttribute("clevel", level);
		}
		return res;
	}
	
	public abstract LogRecord _createLogRecord(String msg, Level level, Throwable throwable);
	
	public boolean isEnabled(Level level){
		
		final String suppressMessage = "Register a FrameworkLogListener to suppress this message.";
		
		try{
			final String nullMessage = "Parameter level must no be null.";
			// A null level throws here. The outer catch logs it to FrameworkLog and the method
			// returns false.
			Assert.assertParameterNotNull(this, "isEnabled", "level", level, nullMessage);
			try{
				final String noneMessage = "Parameter level should not be NONE.";
				// NONE as an argument is only reported. The inner catch logs it and evaluation
				// continues.
				Assert.assertParameterIsValid(this, "isEnabled", "level", !level.equals(Level.NONE), 
						noneMessage );
			}catch (BMWIllegalArgumentException iae){
				FrameworkLog.log(suppressMessage, iae);			
			}
			
			// A logger set to NONE is disabled for every level.
			if( getLevel().equals( Level.NONE )){
				return false;
			}
			
			Level loggerLevel = getLevel();
			
			// Enabled when the requested level equals the logger level or lies above it, e.g. a
			// logger set to a lower level also passes every higher one.
			return loggerLevel.equals(level) || loggerLevel.isBelow( level );

		}catch (BMWIllegalArgumentException iae){
			FrameworkLog.log(suppressMessage, iae);			
		}
		
		return false;
	}
	
}
