package com.torvatec.esys.domain.base.fsc;

import com.torvatec.swt.fstool.util.ExtensionData;

import java.io.IOException;

/**
 * Editable extension data of an FSC (id, critical flag, raw bytes), encoded as the FSC tool's
 * ExtensionData.
 */
public class ExtensionDataWrapper extends ExtensionData {

	private int id;

	private boolean critical;

	private byte[] bytes;

	public ExtensionDataWrapper() throws IOException {
		this(new ExtensionData(0, false, new byte[0]));
	}

	public ExtensionDataWrapper(ExtensionData data) {
		super(data.getId(), data.isCritical(), data.getBytes());
		this.id = data.getId();
		this.critical = data.isCritical();
		this.bytes = data.getBytes();
	}

	/** The type the GUI's tree nodes see (AccessUtils): the wrapper's own class. */
	public Class<?> getPrimaryInterface() {
		return getClass();
	}

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public boolean isCritical() {
		return critical;
	}

	public void setCritical(boolean critical) {
		this.critical = critical;
	}

	@Override
	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	@Override
	public byte[] getEncoded() {
		return new ExtensionData(id, critical, bytes).getEncoded();
	}
}
