/*
 * Runnable that reports an SDK error to the library's listener, with code Util.hexToInt("04"), the
 * second ';' field of Commands.RESPONSE[4] and the current action.
 */
package mr5.sdk.lib;

import mr5.sdk.lib.util.Commands;
import mr5.sdk.lib.util.Util;

final class SdkErrorNotifier implements Runnable
{
    private BTLib lib = null;

    SdkErrorNotifier(BTLib lib)
    {
        this.lib = lib;
    }

    @Override
    public final void run()
    {
        lib.cmdCall.onSDKResponse(Util.hexToInt("04"),
                Commands.RESPONSE[4].split(";")[1], lib.currentAction);
    }
}
