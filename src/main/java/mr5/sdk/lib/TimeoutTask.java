/*
 * Fires when a sent command gets no reply in time. It tells the timeout listener, if one is set,
 * then cancels the current command so the queue moves on even if the listener throws.
 */
package mr5.sdk.lib;

final class TimeoutTask implements Runnable
{
    private CommonLib lib;

    TimeoutTask(CommonLib lib)
    {
        this.lib = lib;
    }

    @Override
    public final void run()
    {
        try
        {
            if (lib.timeoutCall != null)
            {
                lib.timeoutCall.onCommandTimeout(lib.currentAction);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        lib.cancelCurrentCommand();
    }

}
