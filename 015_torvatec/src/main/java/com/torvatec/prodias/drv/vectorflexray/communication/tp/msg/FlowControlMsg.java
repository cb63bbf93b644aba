/*
 * Holds one flow-control frame of any of five kinds, told apart by fcType, with only the fields
 * that kind carries set and the rest left null. Instances come only from the static create
 * methods, which the factory's parser calls, and toBytes hands the fields back to
 * FlexRayTpMsgFactory to rebuild the frame. Lombok generates getters, plus equals, hashCode and
 * toString that include the superclass fields.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp.msg;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class FlowControlMsg extends AbstractMsg {
    /**
     * Boxed types so that fields a kind does not use can be null: CTS sets bandWidthControl and
     * bufferSize, ACK_RET sets ack and bytePosition, and the other three set none.
     */
    private final Integer bandWidthControl;
    private final Integer bufferSize;
    private final Boolean ack;
    private final Integer bytePosition;
    private final FlowControlType fcType;

    /**
     * Private, so the static create methods are the only way to pair an fcType with its matching
     * fields.
     */
    private FlowControlMsg(
            int targetAddress,
            int sourceAddress,
            Integer bandWidthControl,
            Integer bufferSize,
            Boolean ack,
            Integer bytePosition,
            FlowControlType fcType) {
        super(targetAddress, sourceAddress);
        this.bandWidthControl = bandWidthControl;
        this.bufferSize = bufferSize;
        this.ack = ack;
        this.bytePosition = bytePosition;
        this.fcType = fcType;
    }

    @Override
    public byte[] toBytes() {
        // FC_ACK_RET is handled by the default branch. The CTS and ACK_RET branches unbox their
        // fields, which works because the matching create methods take primitives and so always
        // fill them.
        switch (fcType) {
            case FC_WT:
                return FlexRayTpMsgFactory.createFlowControlWaitFrame(getTargetAddress(), getSourceAddress());
            case FC_ABT:
                return FlexRayTpMsgFactory.createFlowControlAbortFrame(getTargetAddress(), getSourceAddress());
            case FC_CTS:
                return FlexRayTpMsgFactory.createFlowControlContinueToSendFrame(getTargetAddress(),
                        getSourceAddress(), this.bandWidthControl, this.bufferSize);
            case FC_OVFLW:
                return FlexRayTpMsgFactory.createFlowControlOverflowFrame(getTargetAddress(), getSourceAddress());
            default:
                return FlexRayTpMsgFactory.createFlowControlAckRetFrame(getTargetAddress(),
                        getSourceAddress(), this.ack, this.bytePosition);
        }
    }

    @Override
    public Type getType() {
        // Same type for all five kinds; callers must read fcType to tell them apart.
        return Type.FC_FLOWCONTROL;
    }

    public enum FlowControlType {
        FC_CTS,
        FC_ACK_RET,
        FC_WT,
        FC_ABT,
        FC_OVFLW
    }

    public static FlowControlMsg createFlowControlMsg_CTS(int targetAddress, int sourceAddress, int bandWidthControl, int bufferSize) {
        return new FlowControlMsg(targetAddress, sourceAddress, bandWidthControl, bufferSize, null, null, FlowControlType.FC_CTS);
    }

    public static FlowControlMsg createFlowControlMsg_ACK_RET(int targetAddress, int sourceAddress, boolean ack, int bytePosition) {
        return new FlowControlMsg(targetAddress, sourceAddress, null, null, ack, bytePosition, FlowControlType.FC_ACK_RET);
    }

    public static FlowControlMsg createFlowControlMsg_WT(int targetAddress, int sourceAddress) {
        return new FlowControlMsg(targetAddress, sourceAddress, null, null, null, null, FlowControlType.FC_WT);
    }

    public static FlowControlMsg createFlowControlMsg_ABT(int targetAddress, int sourceAddress) {
        return new FlowControlMsg(targetAddress, sourceAddress, null, null, null, null, FlowControlType.FC_ABT);
    }

    public static FlowControlMsg createFlowControlMsg_OVFLW(int targetAddress, int sourceAddress) {
        return new FlowControlMsg(targetAddress, sourceAddress, null, null, null, null, FlowControlType.FC_OVFLW);
    }

}
