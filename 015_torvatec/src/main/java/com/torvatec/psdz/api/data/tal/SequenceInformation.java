/*
 * Immutable, serializable value object holding six string attributes of a sequence, set once in
 * the constructor and read back through plain getters. Equality and hash code both cover all six
 * fields and treat null as a legal value, so instances can serve as map keys or set members.
 */
package com.torvatec.psdz.api.data.tal;

import java.io.Serializable;

public class SequenceInformation implements Serializable {



    
    /**
     * Java serialization compares this value when reading a stream, so changing it makes
     * previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 543449621200541171L;

    private final String mSeqType;
    
    private final String mBaureihenverbund;

    private final String mVersion;
    
    private final String mAuthor;
    
    private final String mComment;

    private final String mLastModified;

    /**
     * Arguments are stored as given with no null checks; any field may be null, which hashCode and
     * equals handle.
     */
    public SequenceInformation(String pSeqType, String pBaureihenverbund, String pVersion, String pAuthor, String pComment, String pLastModified) {
        this.mSeqType = pSeqType;
        this.mBaureihenverbund = pBaureihenverbund;
        this.mVersion = pVersion;
        this.mAuthor = pAuthor;
        this.mComment = pComment;
        this.mLastModified = pLastModified;
        
    }
    
    public String getSequenceType() {
        return this.mSeqType;
    }
    
    public String getBaureihenverbund() {
        return this.mBaureihenverbund;
    }
    
    public String getVersion() {
        return this.mVersion;
    }
    
    public String getAuthor() {
        return this.mAuthor;
    }
    
    public String getComment() {
        return this.mComment;
    }
    
    public String getLastModified() {
        return this.mLastModified;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result = 31 * result + fieldHash, with null contributing 0; with
        // all six fields null the result is 31^6 = 887503681, and larger values wrap on int
        // overflow.
        int prime = 31;
        int result = 1;
        result = prime * result + ((this.mAuthor == null) ? 0 : this.mAuthor.hashCode());
        result = prime * result + ((this.mBaureihenverbund == null) ? 0 : this.mBaureihenverbund.hashCode());
        result = prime * result + ((this.mComment == null) ? 0 : this.mComment.hashCode());
        result = prime * result + ((this.mLastModified == null) ? 0 : this.mLastModified.hashCode());
        result = prime * result + ((this.mSeqType == null) ? 0 : this.mSeqType.hashCode());
        result = prime * result + ((this.mVersion == null) ? 0 : this.mVersion.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means a subclass instance never equals a base instance, even with
        // identical fields.
        if (getClass() != obj.getClass())
            return false;
        SequenceInformation other = (SequenceInformation) obj;
        // Each block treats two nulls as equal and a null versus non-null as unequal, matching the
        // fields hashCode uses.
        if (this.mAuthor == null) {
            if (other.mAuthor != null)
                return false;
        } else if (!this.mAuthor.equals(other.mAuthor))
            return false;
        if (this.mBaureihenverbund == null) {
            if (other.mBaureihenverbund != null)
                return false;
        } else if (!this.mBaureihenverbund.equals(other.mBaureihenverbund))
            return false;
        if (this.mComment == null) {
            if (other.mComment != null)
                return false;
        } else if (!this.mComment.equals(other.mComment))
            return false;
        if (this.mLastModified == null) {
            if (other.mLastModified != null)
                return false;
        } else if (!this.mLastModified.equals(other.mLastModified))
            return false;
        if (this.mSeqType == null) {
            if (other.mSeqType != null)
                return false;
        } else if (!this.mSeqType.equals(other.mSeqType))
            return false;
        if (this.mVersion == null) {
            if (other.mVersion != null)
                return false;
        } else if (!this.mVersion.equals(other.mVersion))
            return false;
        return true;
    }   

   

}
