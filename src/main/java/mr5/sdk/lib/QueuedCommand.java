/*
 * One queued unit of work with its action, parameter and timeout; the dispatcher calls execute on
 * the worker thread.
 */
package mr5.sdk.lib;

abstract class QueuedCommand
{

    public Object param = null;
    public String action = "";

    long timeout = 0;

    public QueuedCommand(CommonLib lib, String action, Object param, long timeout)
    {
        this.action = action;
        this.param = param;
        this.timeout = timeout;
    }

    public abstract void execute();

}
