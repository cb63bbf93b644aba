package com.torvatec.ehl2.logging.spi.jdk;

import java.util.Map;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;

/**  JDKConsoleHandler makes the standard console handler available 
 * to EHL users. The format of the output can be configured by applying a 
 * Format object to this handler.
 */
public class JDKConsoleHandler extends JDKHandler {
    /** Underlying JDK handler. */
    private ConsoleHandler delegate = new ConsoleHandler();
    
    
    /** Creates an instance of this handler class. 
     * @param properties Map of handler configuration properties.
     */
    public JDKConsoleHandler(Map properties) {
        // The properties map is not read. The field initializer runs after the superclass
        // constructor, so formatterAdapter already exists here.
        delegate.setFormatter(formatterAdapter);
    }
    
    
    /** Returns the undelying JDK handler instance.
     * @return <code>java.util.logging.Handler</code> instance.
     */
    public Handler getDelegate() {
        return(delegate);
    }
    
    
    /** Empty method. */
    public void updateParams(Map params) {
    }
    
}
