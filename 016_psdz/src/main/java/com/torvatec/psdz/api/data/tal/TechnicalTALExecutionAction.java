package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * A {@link TechnicalTALExecutionAction} is used to represent the order of {@link Preprocessor} and
 * {@link Postprocessor} objects to execute per {@link TALLine} object
 *
 */
@NotThreadSafe
public class TechnicalTALExecutionAction extends TALElement {

    /**
     * Serves as the key in TALLine's technical action map. Renaming after adding does not re-key
     * it, so lookups and removal by the new name miss.
     */
    private String mName;

    private List<Preprocessor> mPreprocessors = new CopyOnWriteArrayList<Preprocessor>();

    private List<Postprocessor> mPostprocessors = new CopyOnWriteArrayList<Postprocessor>();
    private List<ECUIdentifier> mAffectedEcus = new CopyOnWriteArrayList<>();

    /**
     * @param pName the name of this {@link TechnicalTALExecutionAction}
     */
    public TechnicalTALExecutionAction(String pName) {
        this.mName = pName;
        // New actions start as EXECUTABLE.
        setStatus(ExecutionStatus.EXECUTABLE);
    }

    /**
     * @param pName the name of this {@link TechnicalTALExecutionAction}
     * @param pID the identifier of this {@link TechnicalTALExecutionAction}
     */
    public TechnicalTALExecutionAction(String pName, String pID) {
        super(pID);
        this.mName = pName;
        setStatus(ExecutionStatus.EXECUTABLE);
    }

    /**
     * Copy constructor, creates a copy of the {@code pTechnicalAction}.
     *
     * @param pTechnicalAction the {@link TechnicalTALExecutionAction} to copy
     */
    public TechnicalTALExecutionAction(TechnicalTALExecutionAction pTechnicalAction) {
        // Name and ID reference are copied. The processor and ECU lists are new lists holding the
        // same elements as the source.
        super(pTechnicalAction);
        this.mName = pTechnicalAction.mName;

        // The ID reference is set only when the source has one.
        if (pTechnicalAction.getIDReference() != null) {
            setIDReference(pTechnicalAction.getIDReference());
        }
        
        if (pTechnicalAction.getPreprocessors() != null && !pTechnicalAction.getPreprocessors().isEmpty()) {
            mPreprocessors.addAll(pTechnicalAction.getPreprocessors());
        }
        if (pTechnicalAction.getPostprocessors() != null && !pTechnicalAction.getPostprocessors().isEmpty()) {
            mPostprocessors.addAll(pTechnicalAction.getPostprocessors());
        }
        if (pTechnicalAction.getAffectedEcus() != null && !pTechnicalAction.getAffectedEcus().isEmpty()) {
            mAffectedEcus.addAll(pTechnicalAction.getAffectedEcus());
        }
    }

    /**
     * @return the {@link TechnicalTALExecutionAction} name
     */
    public String getName() {
        return this.mName;
    }

    /**
     * @param pName the new name for the {@link TechnicalTALExecutionAction}
     */
    public void setName(String pName) {
        this.mName = pName;
    }

    @Override
    public String toString() {
        return "TechnicalTALExecutionAction [mName=" + this.mName + "]";
    }

    /**
     * @param pPreprocessor the Preprocessor to be added at the end of list
     */
    public void addPreprocessor(Preprocessor pPreprocessor) {
        mPreprocessors.add(pPreprocessor);
    }

    /**
     * @param pPostprocessor the Postprocessor to be added at the end of list
     */
    public void addPostprocessor(Postprocessor pPostprocessor) {
        mPostprocessors.add(pPostprocessor);
    }

    /**
     * @return a modifiable list of the preprocessors; <code>IMPLEMENTATION NOTE:</code> this operation is used when parsing the input XML
     */
    public List<Preprocessor> getPreprocessors() {
        return mPreprocessors;
    }

    /**
     * @return a modifiable list of the postprocessors; <code>IMPLEMENTATION NOTE:</code> this operation is used when parsing the input XML
     */
    public List<Postprocessor> getPostprocessors() {
        return mPostprocessors;
    }

    /**
     * Failure cause IDs with no matching processor add a null entry. The result always has one
     * entry per cause ID.
     */
    public List<TaskExtension> getFailedChildren() {
        List<TaskExtension> failedChildren = new ArrayList<TaskExtension>();

        for (String referenceID : getFailureCauseTalElements()) {
            failedChildren.add(getChildByReferenceID(referenceID));
        }
        return failedChildren;
    }

    /**
     * Preprocessors are searched before postprocessors; the first match wins.
     */
    private TaskExtension getChildByReferenceID(String pReferenceID) {

        for (Preprocessor preprocessor : getPreprocessors()) {

            if (hasID(preprocessor, pReferenceID)) {
                return preprocessor;
            }
        }

        for (Postprocessor postprocessor : getPostprocessors()) {

            if (hasID(postprocessor, pReferenceID)) {
                return postprocessor;
            }
        }
        return null;
    }

    private static boolean hasID(TaskExtension pTaskExtension, String pReferenceID) {
        return pTaskExtension.getIDReference().equals(pReferenceID);
    }

    public List<ECUIdentifier> getAffectedEcus() {
        return mAffectedEcus;
    }

    /**
     * Stores the given list itself, so later changes by the caller show here. A null list is kept
     * as is, and the copy constructor then copies no ECUs.
     */
    public void setAffectedEcus(List<ECUIdentifier> pAffectedEcus) {
        this.mAffectedEcus = pAffectedEcus;
    }
}
