package com.torvatec.esys.domain;

/**
 * Status reporting kept apart from IProgress: per-element result text and free log text, with no
 * progress values or cancel flag.
 */
public interface IStatusMonitor {
	
	/**
     * Intended for showing to user that an operation on specific object is being executed 
     * along with current operation status text like 'ok' and 'failed'. 
     * Common usage is showing status icons next to the functional objects elements.
     * 
     * @param element object which on is performing operation
     * @param result text which shows up succeeded processing
     */
    void updateStatus(Object element, String result);
    
    /**
     * Inteded prints some "busy" text to log view. It has no relation with determinate busy 
     * indicator. Can be helpful for logs monitoring
     * 
     * @param text object which on this operation is being performed
     */
    void printCurrentOperation(String text);

}
