package com.torvatec.cascade.pruefstand.devices.carserver;

import java.util.List;

/**
 * Ergebnis eines CarServer-Aufrufs: Returncode, Fehlertext und Ergebnisliste.
 */
public class CarServerResults {
    private int returnCode;
    private String errorText;
    private List results;

    public CarServerResults(int returnCode, String errorText, List results) {
        this.setResults(results);
        this.setReturnCode(returnCode);
        this.setErrorText(errorText);

    }

    /**
     * Returns the returnCode.
     * @return int
     */
    public int getReturnCode() {
        return returnCode;
    }

    /**
     * Sets the returnCode.
     * @param returnCode
     */
    private void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Returns the errorText.
     * @return String
     */
    public String getErrorText() {
        return errorText;
    }

    /**
     * Sets the errorText.
     * @param errorText
     */
    private void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    /**
     * Returns the results.
     * @return List
     */
    public List getResults() {
        return results;
    }

    /**
     * Sets the results.
     * @param results The results to set
     */
    private void setResults(List results) {
        this.results = results;
    }

    public boolean hasErrors() {
        // Both conditions are required: a zero code that still carries error text counts as an
        // error, and so does any nonzero code.
        if (this.getErrorText() == null && this.getReturnCode() == 0) {
            return false;
        }
        return true;
    }

    public String toString() {
        // Code 0 prints the results list, so a null list with code 0 throws NullPointerException.
        if (this.returnCode == 0)
            return this.results.toString();
        else
            return "Errorcode: "
                + this.returnCode
                + " : "
                + this.errorText;
    }
}
