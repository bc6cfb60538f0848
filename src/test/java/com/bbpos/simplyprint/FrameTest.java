/*
 * Checks the bytes of PayloadFrame and PairFrame encodings.
 */
package com.bbpos.simplyprint;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class FrameTest {

    @Test
    public void framesEncodeTheirTypeSubTypeAndPayload() {
        byte[] data = {0x1B, 0x40, 0x0A};

        // Layout is type, subtype (0 when not given), two length bytes 0 and 3 for three payload
        // bytes, then the payload.
        assertArrayEquals(new byte[] {0x21, 0, 0, 3, 0x1B, 0x40, 0x0A}, new PayloadFrame((byte) 0x21, data).encode());
        assertArrayEquals(new byte[] {0x21, 7, 0, 3, 0x1B, 0x40, 0x0A}, new PayloadFrame((byte) 0x21, (byte) 7, data).encode());
        assertArrayEquals(new byte[] {5, 2, 0, 0}, new PairFrame((byte) 5, (byte) 2).encode());
    }
}
