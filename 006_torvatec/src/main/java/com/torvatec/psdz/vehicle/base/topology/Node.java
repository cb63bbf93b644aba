/*
 * Models one ECU of a vehicle topology as a node that points to the gateway node it is reached
 * through, and carries its diagnostic bus, ECU properties, current mode, error flag and
 * specification status. Accessibility and the reason a node is not accessible are found by walking
 * the gateway chain upward, so a node counts as reachable only when its own AccessPolicy check and
 * every gateway above it agree. Block size and mode-change support are read from the
 * ECUProperties, and block size depends on the current mode. Most methods synchronize on the node,
 * and chain walks take each gateway's monitor while still holding the child's.
 */
package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.codes.PSdZCommonCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class Node {
    private AccessLink mAccessLink;
    private final AccessPolicy mAccessPolicy;
    /**
     * Stays UNKNOWN until setDiagnosticBus is called.
     */
    private Bus mDiagnosticBus = Bus.UNKNOWN;
    /**
     * Parent on the access path; null marks the node reached directly. getBussesOnAccessPath,
     * isAccessible, getNotAccessibleCause and isInProgrammingMode all follow this link, so the
     * chain must end in null.
     */
    private Node mGateway;
    /**
     * Held apart from mGateway and not followed by any of the chain walks in this class.
     */
    private Node mOdxGateway;
    private NodeId mId;
    /**
     * Set only by putInErrorMode and cleared by putInMode, so any later mode change leaves error
     * mode.
     */
    private boolean mIsInErrorMode = false;
    private Mode mMode = Mode.APPLICATION;
    private ECUProperties mProperties = new ECUProperties();
    private SpecificationStatus mSpecificationStatus = SpecificationStatus.OK;
    /**
     * Built only by setSpecificationStatus and returned by getNotAccessibleCause only while the
     * status is not OK; null until the status is first set.
     */
    private NodeNotAccessibleCause mNodeNotAccessibleCause;
    private String mTaskExtensionTalElementId;

    public Node(@Nonnull NodeId pId, @Nonnull AccessPolicy pAccessPolicy) {
        this.mId = pId;
        this.mAccessPolicy = pAccessPolicy;
    }

    public synchronized Node getOdxGateway() {
        return this.mOdxGateway;
    }

    public synchronized void setOdxGateway(@Nullable Node pOdxGateway) {
        this.mOdxGateway = pOdxGateway;
    }

    /**
     * The access policy can either be parallel or serial
     *
     * @return {@link AccessPolicy}
     */
    public synchronized AccessPolicy getAccessPolicy() {
        return this.mAccessPolicy;
    }

    /**
     * Retrieves the bus over which an Ecu can be accessed.
     *
     * @return the bus over which an Ecu can be accessed.
     */
    public synchronized Bus getDiagnosticBus() {
        return this.mDiagnosticBus;
    }

    public synchronized List<Bus> getBussesOnAccessPath() {
        List<Bus> result = new ArrayList<>();
        Node nextGateway = this;
        // Collects each node's bus from this node up to the node whose gateway is null. For C
        // behind B behind A, it collects [C.bus, B.bus, A.bus]. The list always holds at least
        // this node's bus.
        for (boolean isAtAccessLink = false; !isAtAccessLink; isAtAccessLink = nextGateway == null) {
            result.add(nextGateway.getDiagnosticBus());
            nextGateway = nextGateway.getGateway();
        }
        // Reversing puts the bus nearest the access link first, giving [A.bus, B.bus, C.bus] for
        // the example above.
        Collections.reverse(result);
        return result;
    }

    public synchronized long getCodingPriority() {
        return this.mProperties.getCodingPriority();
    }

    public ECUIdentifier getECUId() {
        return this.mId.getECUId();
    }

    /**
     * Returns the properties of the node.
     */
    public synchronized ECUProperties getEcuInformation() {
        return this.mProperties;
    }

    public synchronized long getFlashWriteSpeed() {
        return this.mProperties.getFlashWriteSpeed();
    }

    /** The TAL element of the task extension (mode change) that last set this node's mode; null if none. */
    public synchronized String getTaskExtensionTalElementId() {
        return mTaskExtensionTalElementId;
    }

    public synchronized void setTaskExtensionTalElementId(String pTaskExtensionTalElementId) {
        mTaskExtensionTalElementId = pTaskExtensionTalElementId;
    }

    public synchronized Node getGateway() {
        return this.mGateway;
    }

    public synchronized NodeId getId() {
        return this.mId;
    }

    public synchronized int getMaxBlockSize() {
        if (Mode.APPLICATION == this.mMode) {
            // In APPLICATION mode the application value is used; CODING and PROGRAMMING both use
            // the programming-mode value. In either case, 0 means the value is not set and the
            // legacy value is returned instead.
            return this.mProperties.getMaxBlockSize() == 0 ? this.mProperties.getMaxBlockSize_Legacy() : this.mProperties.getMaxBlockSize();
        } else {
            return this.mProperties.getMaxBlockSizeInProgrammingMode() == 0 ? this.mProperties.getMaxBlockSizeInProgrammingMode_Legacy() : this.mProperties.getMaxBlockSizeInProgrammingMode();
        }
    }

    public synchronized Mode getMode() {
        return this.mMode;
    }

    public synchronized int getModeChangeCodingPriority() {
        return this.mProperties.getModeChangeCodingPriority();
    }

    public synchronized int getModeChangeProgrammingPriority() {
        return this.mProperties.getModeChangeProgrammingPriority();
    }

    public synchronized NodeNotAccessibleCause getNotAccessibleCause() {
        // The order of checks matters. A stored specification cause wins, then the node's own
        // error mode, then an inaccessible gateway. If none applies, for example when called on an
        // accessible node, the result is UNKNOWN_ERROR.
        if (this.mSpecificationStatus != SpecificationStatus.OK) {
            return this.mNodeNotAccessibleCause;
        }
        if (this.mIsInErrorMode) {
            return new NodeNotAccessibleCause(PSdZCommonCodes.FAILED_MODE_SWITCH);
        }
        if (this.mGateway != null && !this.mGateway.isAccessible()) {
            // Recurses up the chain and reuses the gateway's code, adding the gateway's ECU id as
            // ARG_1. A node two levels below a failed root gets the message text of its direct
            // gateway only.
            return new NodeNotAccessibleCause(this.mGateway.getNotAccessibleCause().getPsdzCommonCode(), NodeNotAccessibleCause.MessageArguments.ARG_1, "gateway " + this.mGateway.getECUId() + " ");
        }
        return new NodeNotAccessibleCause(PSdZCommonCodes.UNKNOWN_ERROR);
    }

    public synchronized long getPostprocessorsBitmask() {
        return this.mProperties.getPostprocessorsBitmask();
    }

    public synchronized long getPreprocessorsBitmask() {
        return this.mProperties.getPreprocessorsBitmask();
    }

    /**
     * A node not accessible to be traced back to a known root cause.<br>
     * The root cause is stored as a specification status, which is returned here.
     */
    public synchronized SpecificationStatus getSpecificationStatus() {
        return this.mSpecificationStatus;
    }

    public synchronized AccessLink getAccessLink() {
        return this.mAccessLink;
    }

    public synchronized boolean isAccessible() {
        // Applies this node's policy, then requires every gateway up the chain to be accessible by
        // its own policy.
        boolean result = this.mAccessPolicy.isAccessible(this);
        if (this.mGateway != null) {
            result = result && this.mGateway.isAccessible();
        }
        return result;
    }

    public synchronized boolean isCodingModeSupported() {
        return this.mProperties.getModeChangeCodingPriority() != 0;
    }

    public synchronized boolean isConnectedOverEthernet() {
        // Takes the first bus of the reversed path, which is the bus at the root of the chain
        // rather than this node's own bus.
        Bus accessBus = getBussesOnAccessPath().iterator().next();
        return accessBus.isEthernet();
    }

    public synchronized boolean isConnectedToMost() {
        return this.mProperties.isConnectedToMost();
    }

    public synchronized boolean isHttpEnabled() {
        return this.mProperties.isHttpEnabled();
    }

    public synchronized boolean isInErrorMode() {
        return this.mIsInErrorMode;
    }

    public synchronized boolean isISO14229Enabled() {
        return this.mProperties.getECUDetailInfo().isISO14229Enabled();
    }

    public synchronized boolean isGateway() {
        return this.mProperties.isGateway();
    }

    public synchronized boolean isProgrammingModeSupported() {
        return this.mProperties.getModeChangeProgrammingPriority() != 0;
    }

    public synchronized void putInApplicationMode() {
        putInMode(Mode.APPLICATION);
    }

    public synchronized void putInErrorMode() {
        // Error mode also forces the mode back to APPLICATION, which changes what getMaxBlockSize
        // returns.
        this.mIsInErrorMode = true;
        this.mMode = Mode.APPLICATION;
    }

    public synchronized void putInMode(Mode pMode) {
        this.mMode = pMode;
        this.mIsInErrorMode = false;
    }

    public synchronized void setAccessLink(AccessLink pAccessLink) {
        this.mAccessLink = pAccessLink;
    }

    public synchronized void setDiagnosticBus(Bus pBus) {
        this.mDiagnosticBus = pBus;
    }

    public synchronized void setId(NodeId pId) {
        this.mId = pId;
    }

    public synchronized void setEcuInformation(ECUProperties pEcuInformation) {
        this.mProperties = pEcuInformation;
    }

    public synchronized void setGateway(Node pGateway) {
        this.mGateway = pGateway;
    }

    public synchronized void setSpecificationStatus(SpecificationStatus pSpecificationStatus) {
        this.mSpecificationStatus = pSpecificationStatus;
        // For OK the stored cause carries a null code, but getNotAccessibleCause never returns it
        // in that state.
        this.mNodeNotAccessibleCause = new NodeNotAccessibleCause(this.mSpecificationStatus.getPsdzCode());
    }

    public synchronized void setSpecificationStatus(SpecificationStatus pSpecificationStatus, String pArgs) {
        this.mSpecificationStatus = pSpecificationStatus;
        this.mNodeNotAccessibleCause = new NodeNotAccessibleCause(this.mSpecificationStatus.getPsdzCode(), NodeNotAccessibleCause.MessageArguments.ARG_1, pArgs);
    }

    public synchronized DiagAddress getDiagAddress() {
        return getId().getECUId().getDiagAddress();
    }

    public synchronized boolean isInProgrammingMode() {
        // Only a node without a gateway can report true; a node behind a gateway returns false
        // even in PROGRAMMING mode.
        return getGateway() == null && getMode().equals(Mode.PROGRAMMING);
    }

    public String toStringComplete() {
        return "Node"
                + " [AccessLink=" + this.mAccessLink
                + ", AccessPolicy=" + this.mAccessPolicy
                + ", DiagnosticBus=" + this.mDiagnosticBus
                + ", Gateway=" + this.mGateway
                + ", Id=" + this.mId
                + ", IsInErrorMode=" + this.mIsInErrorMode
                + ", Mode=" + this.mMode
                + ", Properties=" + this.mProperties
                + ", SpecificationStatus=" + this.mSpecificationStatus
                + "]";
    }

    @Override
    public String toString() {
        return "Node"
                + " [mBus=" + this.mDiagnosticBus
                + ", mId=" + this.mId
                + "]";
    }

    public enum SpecificationStatus {
        /**
         * Each status except OK maps its int to a PSdZCommonCodes value when the enum loads; OK
         * uses the no-argument constructor and has no code.
         */
        BUS_CHANNEL_SIZE_ZERO(1987), BUS_UNRESOLVABLE(1988), GATEWAY_UNRESOLVABLE(1989), MISSING(1991), OK, PROPERTIES_UNRESOLVABLE(1990);

        private final PSdZCommonCodes psdzCode;

        private SpecificationStatus(int pCode) {
            this.psdzCode = PSdZCommonCodes.valueOf(pCode);
        }

        SpecificationStatus() {
            this.psdzCode = null;
        }

        public PSdZCommonCodes getPsdzCode() {
            return this.psdzCode;
        }
    }

    public enum AccessPolicy {
        PARALLEL {
            @Override
            public boolean fallBackToSaveDefaultBlockSize(Node pNode) {
                return false;
            }

            @Override
            boolean isAccessible(Node pNode) {
                // PARALLEL needs both an OK specification status and no error mode.
                return pNode.mSpecificationStatus == SpecificationStatus.OK && !pNode.mIsInErrorMode;
            }
        },
        SERIAL {
            @Override
            public boolean fallBackToSaveDefaultBlockSize(Node pNode) {
                // True only for a node with no gateway whose status is not OK but which is still
                // accessible. Under SERIAL, being accessible here just means not in error mode.
                return pNode.getGateway() == null && pNode.mSpecificationStatus != SpecificationStatus.OK && pNode.isAccessible();
            }

            @Override
            boolean isAccessible(Node pNode) {
                // SERIAL ignores the specification status, so a node with an unresolved
                // specification can still count as accessible.
                return !pNode.mIsInErrorMode;
            }
        };

        public abstract boolean fallBackToSaveDefaultBlockSize(Node node);

        /**
         * Package-private and given the node itself, so each policy reads the node's private
         * fields directly instead of calling the synchronized getters.
         */
        abstract boolean isAccessible(Node node);
    }

    public enum Mode {
        APPLICATION,
        CODING,
        PROGRAMMING
    }

    public static class NodeNotAccessibleCause {
        private final PSdZCommonCodes psdzCommonCode;
        private final Map<MessageArguments, String> additionalArguments = new HashMap<>();

        public enum MessageArguments {
            ARG_0,
            ARG_1
        }

        public NodeNotAccessibleCause(PSdZCommonCodes pSdZCommonCode, MessageArguments additionalArgumentID, String additionalArgument) {
            this.psdzCommonCode = pSdZCommonCode;
            this.additionalArguments.put(additionalArgumentID, additionalArgument);
        }

        public NodeNotAccessibleCause(PSdZCommonCodes pSdZCommonCode) {
            // The one-argument form leaves the argument map empty.
            this.psdzCommonCode = pSdZCommonCode;
        }

        public PSdZCommonCodes getPsdzCommonCode() {
            return this.psdzCommonCode;
        }

        public Map<MessageArguments, String> getAdditionalArguments() {
            // Returns a copy, so callers cannot change the stored arguments.
            return new HashMap<>(this.additionalArguments);
        }
    }
}
