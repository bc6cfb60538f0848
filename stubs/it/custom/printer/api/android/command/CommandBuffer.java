// Stand-in for the Custom printer API's command buffer, which no registry serves: commands
// appended in order.
package it.custom.printer.api.android.command;

import java.io.ByteArrayOutputStream;

public class CommandBuffer {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void append(byte[] command) {
        bytes.write(command, 0, command.length);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
