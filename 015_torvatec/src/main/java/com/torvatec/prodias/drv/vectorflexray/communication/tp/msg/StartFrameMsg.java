/*
 * Represents a start frame: the superclass data plus the total message length and the acknowledged
 * flag, rebuilt into bytes by FlexRayTpMsgFactory.createStartFrame.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp.msg;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class StartFrameMsg extends AbstractDataMsg {
    /**
     * Whole-message length announced by the frame; the parser rejects 0 when ack is false.
     */
    private final int msgLength;
    private final boolean ack;      // true -> acknowledged

    public StartFrameMsg(int targetAddress, int sourceAddress, byte[] data, int msgLength, boolean ack) {
        super(targetAddress, sourceAddress, data);
        this.msgLength = msgLength;
        this.ack = ack;
    }

    @Override
    public byte[] toBytes() {
        return FlexRayTpMsgFactory.createStartFrame(getTargetAddress(), getSourceAddress(), getData(), this.msgLength, this.ack);
    }

    @Override
    public Type getType() {
        return Type.STF_STARTFRAME;
    }

}
