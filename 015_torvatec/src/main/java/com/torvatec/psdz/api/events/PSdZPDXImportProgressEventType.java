package com.torvatec.psdz.api.events;

import java.io.Serializable;

import javax.annotation.Nonnull;

/**
 * An Object of this Class specifies the messages + corresponding
 * eventID which are used with the {@link PSdZEventListener}
 * during the import of PDX files.
 * 
 */
public class PSdZPDXImportProgressEventType implements Serializable {

    /**
     * The general start of copying PDX files into FileSystem.
     */
    public static final PSdZPDXImportProgressEventType IMPORT_STARTED = new PSdZPDXImportProgressEventType("Copying PDX files into psdzdata directory started", 1);
    /**
     * The zip entry (file) is processed.
     */
    public static final PSdZPDXImportProgressEventType ZIP_ENTRY_PROCESSED = new PSdZPDXImportProgressEventType("pdx import: zip entry (file) processed", 2);

    /**
     * The ODX import is started.
     */
    public static final PSdZPDXImportProgressEventType ODX_IMPORT_STARTED = new PSdZPDXImportProgressEventType("odx import started", 3);

    /**
     * The ODX import is finished.
     */
    public static final PSdZPDXImportProgressEventType ODX_IMPORT_FINISHED = new PSdZPDXImportProgressEventType("odx import finished", 4);

    /**
     * The general finished of copying PDX files into FileSystem.
     */
    public static final PSdZPDXImportProgressEventType IMPORT_FINISHED = new PSdZPDXImportProgressEventType("Copying PDX files into psdzdata directory finished", 5);

    /**
     * The consistency check of a PDX Container started.
     */
    public static final PSdZPDXImportProgressEventType CONSISTENCYCHECK_STARTED = new PSdZPDXImportProgressEventType("Consistency check of PDX-Container %s started", 6);

    /**
     * The consistency check of a PDX Container finished.
     */
    public static final PSdZPDXImportProgressEventType CONSISTENCYCHECK_FINISHED = new PSdZPDXImportProgressEventType("Consistency check of PDX-Container %s finished", 7);

    /**
     * Deserialized instances are new objects, so compare them with equals rather than ==.
     */
    private static final long serialVersionUID = 2993298223312771644L;

    // ProgressEvent message
    private final String mMessage;

    // ID of an progressEvent
    private final int mProgressEventId;

    /**
     * private constructor
     */
    private PSdZPDXImportProgressEventType(@Nonnull String pMessage, @Nonnull int pProgressEventId) {
        this.mMessage = pMessage;
        this.mProgressEventId = pProgressEventId;
    }
    
    /**
     * Formats the message with the container name and keeps the ID, so the result equals the
     * constant it came from. Example: CONSISTENCYCHECK_STARTED with "A" gives "Consistency check
     * of PDX-Container A started" with ID 6. A message without %s ignores the name, and a null
     * name prints as "null".
     */
    public PSdZPDXImportProgressEventType createContainerSpecificEventType(String containerName) {
        return new PSdZPDXImportProgressEventType(String.format(this.mMessage, containerName), this.mProgressEventId);
    }

    /**
     * Returns the generic message corresponding to this eventID
     * 
     * @return the message corresponding to this eventID
     */
    public String getMessage() {
        return this.mMessage;
    }
    
    /**
     * Returns the corresponding eventID
     * 
     * @return the corresponding eventID
     */
    public int getProgressEventId() {
        return mProgressEventId;
    }


    /**
     * Equality rests on the event ID alone and ignores the message, so a container-specific copy
     * matches its generic constant.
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
        PSdZPDXImportProgressEventType other = (PSdZPDXImportProgressEventType) obj;
        // The IDs 1 to 7 are unique among the constants, which is what lets equals tell them
        // apart.
        if (mProgressEventId != other.mProgressEventId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return mProgressEventId;
    }
}
