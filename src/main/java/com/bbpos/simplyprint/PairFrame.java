/*
 * Frame with only type and subtype bytes; encode passes both to Codec, and copy rebuilds an equal
 * frame.
 */
package com.bbpos.simplyprint;

final class PairFrame extends FrameBase {


	protected PairFrame(byte type, byte subType) {
		super(type, subType);
	}


	@Override
	protected final byte[] encode() {
		return Codec.encode(getType(), getSubType());
	}
	
	
	@Override
	protected final FrameBase copy() {
		return new PairFrame(getType(), getSubType());
	}

	
}
