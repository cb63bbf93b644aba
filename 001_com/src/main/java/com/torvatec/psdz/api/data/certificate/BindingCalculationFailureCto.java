package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;

import javax.annotation.Nonnull;

/**
 * <p>Title: Class {@code BindingCalculationFailureCto}</p>
 * <p>Description: The class {@code BindingCalculationFailureCto} represents a failed calculation
 * attempt to request a binding at the SA backend having several retries.</p>
 * <p> Die Klasse BindingCalculationFailureCto repräsentiert fehlgeschlagene
 * Bindungsanfragen, die diverse Wiederholungen benötigen konnte.</p>
 */
public class BindingCalculationFailureCto implements Serializable {

    /** Generated serialVersionUID. */
    private static final long serialVersionUID = 8028959062485699350L;

    /**
     * Null only after the no-arg constructor or setUrl. The full constructor rejects a null url
     * and cause.
     */
    private String mUrl;

    /**
     * Kept as passed in. No range is enforced, so zero or negative counts are stored unchanged.
     */
    private int mRetry;

    private LocalizableMessageTo mCause;

    /**
     * Constructs an object of type {@code BindingCalculationFailureCto}.
     */
    public BindingCalculationFailureCto() { }

    /**
     * Constructs an object of type {@code BindingCalculationFailureCto} with the specified
     * parameter values.
     *
     * @param pUrl the url
     * @param pRetry the number of retries a task has had
     * @param pCause the cause of the failure
     */
    public BindingCalculationFailureCto(@Nonnull String pUrl, int pRetry,
        @Nonnull LocalizableMessageTo pCause) {
        // Null is rejected here, but setUrl and setCause accept it, so equals, hashCode and
        // toString all handle null fields.
        Precondition.notNull(pUrl, "pUrl");
        Precondition.notNull(pCause, "pCause");

        this.mUrl = pUrl;

        this.mRetry = pRetry;

        this.mCause = pCause;
    }

    /**
     * Returns the url.
     *
     * @return the url
     */
    public String getUrl() {
        return this.mUrl;
    }

    /**
     * Returns the retry.
     *
     * @return the retry
     */
    public int getRetry() {
        return this.mRetry;
    }

    /**
     * Returns the cause.
     *
     * @return the cause
     */
    public LocalizableMessageTo getCause() {
        return this.mCause;
    }

    /**
     * Sets the specified url.
     * 
     * @param pUrl the url
     */
    public void setUrl(String pUrl) {
        this.mUrl = pUrl;
    }

    /**
     * Sets the specified retry.
     * 
     * @param pRetry the retry
     */
    public void setRetry(int pRetry) {
        this.mRetry = pRetry;
    }

    /**
     * Sets the specified cause.
     * 
     * @param pCause the cause
     */
    public void setCause(LocalizableMessageTo pCause) {
        this.mCause = pCause;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.mCause == null) ? 0 : this.mCause.hashCode());
        // Uses the same three fields that equals compares, keeping equal objects at equal hashes.
        result = prime * result + this.mRetry;
        result = prime * result + ((this.mUrl == null) ? 0 : this.mUrl.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        BindingCalculationFailureCto other = (BindingCalculationFailureCto) obj;
        if (this.mCause == null) {
            if (other.mCause != null) {
                return false;
            }
        } else if (!this.mCause.equals(other.mCause)) {
            return false;
        }
        if (this.mRetry != other.mRetry) {
            return false;
        }
        if (this.mUrl == null) {
            if (other.mUrl != null) {
                return false;
            }
        } else if (!this.mUrl.equals(other.mUrl)) {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The cause is printed through its own toString. Null fields print as "null".
        return "BindingCalculationFailureCto [mUrl=" + mUrl + ", mRetry=" + mRetry + ", mCause="
            + mCause + "]";
    }
}
