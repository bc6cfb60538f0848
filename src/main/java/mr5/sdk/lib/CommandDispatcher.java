/*
 * Runs on the worker thread: it takes the head of the shared command queue under the library lock
 * and executes it outside the lock. It clears the running flag when nothing is left or when
 * execution throws.
 */
package mr5.sdk.lib;

final class CommandDispatcher implements Runnable
{

    private CommonLib lib;

    CommandDispatcher(CommonLib lib)
    {
        this.lib = lib;
    }

    @Override
    public final void run()
    {
        try
        {
            QueuedCommand command;
            synchronized (lib.lock)
            {
                // A false flag means the commands were cancelled after this run was posted, so
                // nothing is taken.
                if (!lib.commandRunning)
                {
                    return;
                }
                if (!lib.commandQueue.isEmpty())
                {
                    lib.commandRunning = true;
                }
                else
                {
                    lib.commandRunning = false;
                    return;
                }
                command = (QueuedCommand) lib.commandQueue.remove(0);
            }
            command.execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The flag is cleared so that the next enqueueCommand posts a fresh dispatch.
            lib.commandRunning = false;
        }

    }

}
