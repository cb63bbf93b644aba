package com.torvatec.ehl2.errorhandling.application;

import com.torvatec.ehl2.errorhandling.AbstractLoggingExceptionHandler;
import com.torvatec.ehl2.logging.Category;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.LogRecordDecoration;
import com.torvatec.ehl2.logging.LogRecordDecorator;

/**
 * The handling itself is done by the AbstractLoggingExceptionHandler class.
 */
public class ApplicationExceptionHandler extends AbstractLoggingExceptionHandler {

    /**
     * Nothing is set up here; lrd is assigned per call in handleException.
     */
    public ApplicationExceptionHandler() {
        super();
    }

    /**
     *  (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.AbstractLoggingExceptionHandler#handleException(java.lang.Exception)
     */
    public synchronized void handleException(Exception ex) {

        LogRecordDecorator previousLrd = lrd;
        try {
        // application exceptions are logged under the application category
        if (ex instanceof BMWApplicationException) {
            // Only BMWApplicationException and its subclasses get this decorator, and it replaces
            // lrd for this call only.
            lrd = new EHLogRecordDecorator() {

                public LogRecordDecoration decorateAlone(LogRecord lr) {
                    super.decorateAlone(lr);
                    // Set after the inherited decoration, so this category is the one left on the
                    // record.
                    lr.setCategory(Category.APPLICATION);

                    return null;
                }

            };
        }

        // Called after lrd is assigned, within the same synchronized call.
        super.handleException(ex);
        } finally {
            lrd = previousLrd;
        }
    }
}
