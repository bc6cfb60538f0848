/*
 * Queued command that sends one string to the reader. It clears the previous timeout and response
 * state, records the action and param, sends, and then arms the timeout on the library's handler.
 */
package mr5.sdk.lib;

import android.util.Log;

import mr5.sdk.lib.util.FileUtil;

final class SendCommand extends QueuedCommand
{
    private String command = "";
    private CommonLib lib = null;
    private boolean appendCrc = true;

    SendCommand(CommonLib lib, String action, String command, boolean appendCrc, Object param,
            long timeout)
    {
        super(lib, action, param, timeout);
        this.lib = lib;
        this.command = command;
        this.appendCrc = appendCrc;
    }

    @Override
    public final void execute()
    {

        if (CommonLib.debugLogcat)
        {
            Log.d(CommonLib.CommonLib_TAG, "----------doCmd Action=" + action);
        }
        if (CommonLib.debugFileLog)
        {
            FileUtil.appendLog("do Cmd Action=" + action);
        }
        lib.cancelTimeout();
        lib.clearAll();
        // Set before sending so that a fast reply is matched to this action and not the previous
        // one.
        lib.currentAction = action;
        lib.responseParam = param;
        lib.sendCommand(command, appendCrc);
        // With a timeout of 0 or less no timer runs, and only a reply or a cancel ends the
        // command.
        if (timeout > 0)
        {
            lib.handler.postDelayed(lib.timeoutRunnable, timeout);
        }
    }
}
