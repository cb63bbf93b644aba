/*
 * Logs exceptions through the inherited handler. For a BMWSystemException it temporarily swaps the
 * shared decorator lrd for one that tags the log record with Category.SYSTEM.
 */
package com.torvatec.ehl2.errorhandling.system;

import com.torvatec.ehl2.errorhandling.AbstractLoggingExceptionHandler;
import com.torvatec.ehl2.logging.Category;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.LogRecordDecoration;

public class SystemExceptionHandler extends AbstractLoggingExceptionHandler {
    /**
     * Synchronized because lrd is shared instance state that is replaced and later restored.
     */
    public synchronized void handleException(Exception exception) {
        var previous = lrd;
        if (exception instanceof BMWSystemException) {
            // system exceptions are logged under the SYSTEM category
            lrd = new AbstractLoggingExceptionHandler.EHLogRecordDecorator() {
                public LogRecordDecoration decorateAlone(LogRecord lr) {
                    super.decorateAlone(lr);
                    lr.setCategory(Category.SYSTEM);
                    return null;
                }
            };
        }
        try {
            super.handleException(exception);
        } finally {
            // Runs even if logging throws, so later calls never keep the SYSTEM decorator.
            lrd = previous;
        }
    }
}
