/*
 * Frame holding a type, a subtype and a byte payload; encode hands all three to Codec, and copy
 * builds a new frame that holds the same array reference.
 */
package com.bbpos.simplyprint;

final class PayloadFrame extends FrameBase {

	
	private byte[] data;
	

	//-------------------------------------------
	protected PayloadFrame(byte type, byte[] data) {
		// This two-argument form always sets the subtype to zero.
		super(type, (byte) 0);
		this.data = data;
	}

	
	//-------------------------------------------
	protected PayloadFrame(byte type, byte subType, byte[] data) {
		super(type, subType);
		this.data = data;
	}


	@Override
	protected final byte[] encode() {
		return Codec.encode(getType(), getSubType(), data);
	}
	
	
	@Override
	protected final FrameBase copy() {
		return new PayloadFrame(getType(), getSubType(), data);
	}

	
	protected final byte[] getData() {
		return this.data;
	}
	
	
	/**
	 * Compares only the type and the payload contents, byte by byte. If exactly one side has null
	 * data, the length access throws and the catch falls through to false.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof PayloadFrame) {
			PayloadFrame f = (PayloadFrame) obj;
			if (f.getType() == getType()) {

				if (f.data == null && data == null)
					return true;
				try {
					if (f.data.length != data.length) {
						return false;
					}
					for (int i = 0; i < data.length; i++) {
						if (f.data[i] != data[i])
							return false;
					}
					return true;
				} catch (Exception e) {
				}
			}
		}
		return false;
	}
	
}
