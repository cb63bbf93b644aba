/*
 * Wraps a log4j FileAppender that writes through the inherited layout adapter to the file named by
 * the "filename" parameter. Construction requires that parameter and creates a missing parent
 * directory if needed. Later updates may repeat the filename but never change it.
 */
package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ParameterException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;

/**
 * A file-handler for information via log4j.
 */
class Log4JFileHandler extends Log4JHandler {
	/** The delegate of this handler. */
    private FileAppender delegate;
    
    /** The filename of the logfile. */
    private final String filename;
    
    /** Constructor. */
    public Log4JFileHandler(Map params) throws MissingParameterException, IOException {
        // super() must run first because it creates layoutAdapter, which the appender below needs.
        super();
        
        if (params == null) {
            throw new MissingParameterException("parameter missing", getClass().getName(), "filename");
        }
        
        filename = (String) params.get("filename");
        if (filename == null) throw new MissingParameterException("argument filename is missing.", "Log4JFileHandler", "filename");
        
        try {
            delegate = new FileAppender(layoutAdapter, filename);
        } catch (FileNotFoundException fnfe) {
            // With "logs/app.log" and no "logs" directory, mkdirs runs and the open is retried
            // once; if the parent exists or there is none, the original exception is rethrown.
            File f = new File(filename);
            f = f.getParentFile();
            if (f != null && !f.exists()) {
                f.mkdirs();
                delegate = new FileAppender(layoutAdapter, filename);
            } else {
                throw fnfe;
            }
        }

        delegate.setName("delegate file handler");
    }
    
    /**
	 * Retrieve the delegate.
	 */
	public Appender getDelegate() {
		return delegate;
	}
    
	/**
 	 * Implement this method to be able to handle later calls to
	 * Logger.createHandler().
 	 */
	public void updateParams(Map params) throws ParameterException {
		String filename = (String) params.get("filename");
		
		// A null or equal filename passes; "b.log" after "a.log" throws, since the open file stays
		// fixed.
		if (filename != null) {
			if (!filename.equals(this.filename)) {
				throw new ParameterException("value is already set", getClass().getName(), "filename");
			}
		}
	}	
}
