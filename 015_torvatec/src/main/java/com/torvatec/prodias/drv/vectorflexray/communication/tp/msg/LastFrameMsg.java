/*
 * Represents a last frame: the superclass data plus the total message length, serialized by
 * FlexRayTpMsgFactory.createLastFrame and produced by its parser.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp.msg;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class LastFrameMsg extends AbstractDataMsg {
    /**
     * Total message length taken from the frame's two length bytes, not the size of data.
     */
    private final int msgLength;

    public LastFrameMsg(int targetAddress, int sourceAddress, byte[] data, int msgLength) {
        super(targetAddress, sourceAddress, data);
        this.msgLength = msgLength;
    }

    @Override
    public byte[] toBytes() {
        return FlexRayTpMsgFactory.createLastFrame(getTargetAddress(), getSourceAddress(), getData(), this.msgLength);
    }

    @Override
    public Type getType() {
        return Type.LF_LASTFRAME;
    }
}
