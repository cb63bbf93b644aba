package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ParameterException;

import java.io.IOException;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Handler;

/**  JDKFileHandler makes the standard file handler available to EHL 
 * users. Its possible configuration parameters are described in the JavaDoc 
 * of constructor.
 */
public class JDKFileHandler extends JDKHandler {
	/**  Filename as defined during creation of this handler. */
	private final String filename;
    
	/**  Underlying JDK handler. */
	private final FileHandler delegate;
	
	
	/** Creates an instance of java.util.logging.FileHandler and adds 
	 * a Formatter Adapter to this handler.
	 * <br><br>
	 * Parameters that can be used during creation of this handler:
	 * <ul>
	 * <li> "filename" (required)
	 * </ul>
	 * @param properties Map of handler configuration properties.
	 * @throws ParameterException One of the defined configuration 
	 * parameters has generated an error (see exception description for details).
	 */
	public JDKFileHandler(Map properties) throws ParameterException, IOException {
		// A value under "filename" that is not a String throws ClassCastException here, not
		// ParameterException.
		filename = (String)properties.get("filename");
        if (filename == null) {
            throw new MissingParameterException("JDKFileHandler needs " +
                    "a parameter 'filename'.", JDKFileHandler.class.getName(), "filename");
		}
		
		// The file is opened in append mode, so existing content is kept. FileHandler treats the
		// name as a pattern, so sequences such as %t, %h, %g and %u are expanded.
		delegate = new FileHandler(filename, true);
        delegate.setFormatter(formatterAdapter);
	}
	
	
	/** Returns the undelying JDK handler instance.
	 * @return <code>java.logging.Handler</code> instance.
	 */
	public Handler getDelegate() {
		return(delegate);
	}
	
	
	/**  Checks whether the specified file name 
	 * matches the current value for "filename".
	 * @param params A java.util.Map of parameters that shall be assigned
	 * to this handler.
	 * @exception ParameterException Parameter "Filename" differs from current
	 * parameter value. Changing the parameter value is not allowed.
	 */
	public void updateParams(Map params) throws ParameterException {
		String filename = (String)params.get("filename");
		// An absent name or the same name is accepted. Only a different name is rejected, because
		// the file was opened once in the constructor and is not reopened.
		if ( filename != null && ! filename.equals(this.filename) ) {
			throw new ParameterException(
				"value is already set",
				this.getClass().getName(), "filename");
		}
	}
	
}
