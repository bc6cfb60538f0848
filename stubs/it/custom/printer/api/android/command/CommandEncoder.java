// Stand-in for the Custom printer API's command encoder, which no registry serves: a command's
// bytes followed by its parameters, each as one byte.
package it.custom.printer.api.android.command;

public class CommandEncoder {

    public static byte[] encode(int[] command, int... params) {
        byte[] bytes = new byte[command.length + params.length];
        for (int i = 0; i < command.length; i++)
            bytes[i] = (byte) command[i];
        for (int i = 0; i < params.length; i++)
            bytes[command.length + i] = (byte) params[i];
        return bytes;
    }
}
