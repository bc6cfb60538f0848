// Stand-in for the SimplyPrint printer SDK's frame codec, which no registry serves. Its own plain
// layout: type, sub-type, the payload's length (two bytes, high first), then the payload.
package com.bbpos.simplyprint;

final class Codec {

	static byte[] encode(byte type, byte subType) {
		return encode(type, subType, null);
	}

	static byte[] encode(byte type, byte subType, byte[] data) {
		int length = data == null ? 0 : data.length;
		byte[] frame = new byte[4 + length];
		frame[0] = type;
		frame[1] = subType;
		frame[2] = (byte) (length >> 8);
		frame[3] = (byte) length;
		if (length > 0)
			System.arraycopy(data, 0, frame, 4, length);
		return frame;
	}
}
