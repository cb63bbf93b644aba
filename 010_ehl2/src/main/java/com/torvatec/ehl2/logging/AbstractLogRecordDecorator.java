package com.torvatec.ehl2.logging;

public abstract class AbstractLogRecordDecorator 
        implements LogRecordDecorator { 
    
    private LogRecordDecorator nextLRD;
    
    public abstract LogRecordDecoration decorateAlone(LogRecord lr);
    // *****************************************************************
    
    public synchronized LogRecordDecoration decorate(LogRecord lr) { 
        if (nextLRD != null) { 
            LogRecord lr2 = nextLRD.decorate(lr);
            if (lr2 != null) { 
                lr = lr2;
            } // end of if ()
        } // end of if ()
        return decorateAlone(lr);
    } // end of decorate()
    
    // *****************************************************************
    
    public synchronized void concat(LogRecordDecorator lrd) { 
        // Appends at the end of the chain, so a later concat is applied before earlier decorators
        // wrap it.
        if (nextLRD == null) { 
            nextLRD = lrd;
        } else { 
            nextLRD.concat(lrd);
        } // end of else
    } // end of concat()
    
    
} // end of class AbstractLogRecordDecorator
