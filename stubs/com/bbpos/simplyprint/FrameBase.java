// Stand-in for the SimplyPrint printer SDK's frame base class, which no registry serves: a frame
// of the printer's protocol, with a type and a sub-type, that encodes itself to bytes.
package com.bbpos.simplyprint;

abstract class FrameBase {

	private final byte type;
	private final byte subType;

	protected FrameBase(byte type, byte subType) {
		this.type = type;
		this.subType = subType;
	}

	protected final byte getType() {
		return type;
	}

	protected final byte getSubType() {
		return subType;
	}

	protected abstract byte[] encode();

	protected abstract FrameBase copy();
}
