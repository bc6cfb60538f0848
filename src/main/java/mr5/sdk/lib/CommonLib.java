/*
 * Queues commands for a reader and runs them one at a time. enqueueCommand appends SendCommand
 * entries and posts a CommandDispatcher on a private worker thread; each command sends its string
 * and arms a TimeoutTask. Replies come in through onDataReceived, which checks length and CRC,
 * matches the reply to currentAction and reports it to the CommandListener. It then calls
 * scheduleNextCommand to release the next entry after commandDelay. commandQueue, commandRunning
 * and lastCommandTime are shared between caller threads and the worker thread and are guarded by
 * lock. Start() must run before any command is enqueued, and Stop() ends the worker thread.
 */
package mr5.sdk.lib;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mr5.sdk.lib.interfaces.CommandListener;
import mr5.sdk.lib.interfaces.DataListener;
import mr5.sdk.lib.interfaces.NextListener;
import mr5.sdk.lib.interfaces.TimeoutListener;
import mr5.sdk.lib.util.Commands;
import mr5.sdk.lib.util.Util;

public abstract class CommonLib implements DataListener
{
    /**
     * Timeout in milliseconds, copied into each command when it is enqueued. A value of 0 or less
     * posts no timer, so that command ends only on a reply or a cancel.
     */
    private long commandTimeout = 0;
    /**
     * Minimum gap in milliseconds between the end of one command (reply or cancel) and the
     * dispatch of the next one.
     */
    private long commandDelay = 0;

    /**
     * Checked by SendCommand.execute to log each dispatched action to a file or to Logcat.
     */
    static boolean debugFileLog = false;
    static boolean debugLogcat = false;
    public static File fpath;

    public static final String CommonLib_TAG = "CommonLib";

    public Context context = null;
    /**
     * Action of the command in flight. SendCommand sets it just before sending, onDataReceived
     * matches it against the command table, and error and timeout callbacks receive it.
     */
    public String currentAction = "";
    /**
     * Captured into each command at enqueue time, so changing it later does not affect commands
     * already queued.
     */
    private Object cmdParam = null;
    /**
     * Param of the command in flight, copied from the queued command when it executes and returned
     * by GetResponseParam.
     */
    Object responseParam = null;

    /**
     * Collects response data for the current reply. clearAll empties it before each send and after
     * each handled reply.
     */
    public StringBuilder sb = new StringBuilder();
    public CommandListener cmdCall = null; // this delegate is used to reply main app about running
                                           // result
    public NextListener nextCall = null;
    /**
     * Told which action timed out, before that command is cancelled.
     */
    public TimeoutListener timeoutCall = null;

    /**
     * Pending commands in order. The dispatcher removes the head before executing it, so the
     * command in flight is no longer in this list.
     */
    List commandQueue = new ArrayList();
    /**
     * Guards commandQueue, commandRunning and lastCommandTime across caller threads and the worker
     * thread.
     */
    Object lock = new Object();
    private HandlerThread workerThread = null;
    /**
     * Bound to the worker thread's looper, where dispatch and timeout tasks run. It is null before
     * Start() and after Stop().
     */
    Handler handler = null;
    /**
     * True from the moment a dispatch is posted until its reply is handled or the command is
     * cancelled. This keeps at most one command in flight and stops enqueueCommand from posting a
     * second dispatch meanwhile.
     */
    boolean commandRunning = false;
    /**
     * elapsedRealtime of the last reply or cancel. It starts at 0, so the first gap compared is
     * the time since boot.
     */
    private long lastCommandTime = 0;

    /**
     * Posted after each send with that command's timeout. cancelTimeout removes it whenever a
     * reply is handled or commands are cancelled.
     */
    Runnable timeoutRunnable = new TimeoutTask(this);
    /**
     * One shared instance, so a single removeCallbacks call drops every pending post of the
     * dispatcher.
     */
    private Runnable dispatchRunnable = new CommandDispatcher(this);

    public CommonLib(Context context)
    {
        this.context = context;
    }

    /**
     * Implemented by subclasses to write the command to the reader; SendCommand calls it on the
     * worker thread.
     */
    protected abstract void sendCommand(String command, boolean appendCrc);

    protected abstract void sendCommand(String[] multiCommand);

    /**
     * In milliseconds; it only affects commands enqueued after this call.
     */
    public void SetCommandTimeout(long timeout)
    {
        commandTimeout = timeout;
    }

    /**
     * In milliseconds. It is read each time a dispatch is scheduled, so it also applies to
     * commands already queued.
     */
    public void SetCommandDelayTime(long delayTime)
    {
        commandDelay = delayTime;
    }

    /**
     * Applies to commands enqueued after this call; GetResponseParam returns it while such a
     * command runs.
     */
    public void SetCmdParam(Object cmdParam)
    {
        this.cmdParam = cmdParam;
    }

    public String GetCurrentAction()
    {
        return currentAction;
    }

    public Object GetResponseParam()
    {
        return responseParam;
    }

    /**
     * On the first call this creates the worker thread and a handler on its looper. A handler left
     * from an earlier call is reused as it is.
     */
    protected void Start()
    {
        if (handler != null)
        {
            cancelAllCommands(); // already started: drop pending commands and start from zero
        }
        else
        {
            workerThread = new HandlerThread("AsyncCmd");
            workerThread.start();
            handler = new Handler(workerThread.getLooper());
        }
    }

    /**
     * The handler is cleared before the thread quits. Exceptions are printed, not passed to the
     * caller.
     */
    protected void Stop()
    {
        try
        {
            if (handler != null)
            {
                cancelAllCommands();
                handler = null; // makes Start() recreate the worker thread
            }
            if (workerThread != null)
            {
                // quit discards messages still pending in the looper, including any posted
                // timeout.
                workerThread.quit();
                workerThread = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Appends a command carrying the current cmdParam and commandTimeout and posts the dispatcher
     * if none is running. It needs Start() first, since handler is used directly. Example: with
     * commandDelay 300 ms and the last reply 100 ms ago, the dispatcher is posted with a 200 ms
     * delay; if the reply was 300 ms or more ago, it is posted at once.
     */
    final void enqueueCommand(String action, String command, boolean waitForReply,
            boolean cancelCurrent)
    {
        synchronized (lock)
        {
            // Commands queued here always request a CRC to be appended.
            SendCommand cmd = new SendCommand(this, action,
                    command, true, cmdParam, commandTimeout);
            commandQueue.add(cmd);
            // While a command is running, the new entry only waits in the queue;
            // scheduleNextCommand posts the dispatcher once the current reply is handled.
            if (!commandRunning)
            {
                commandRunning = true;
                long now = android.os.SystemClock.elapsedRealtime();
                if (now - lastCommandTime >= commandDelay)
                {
                    handler.post(dispatchRunnable);
                }
                else
                {
                    handler.postDelayed(dispatchRunnable, commandDelay - (now - lastCommandTime));
                }
            }
        }
    }

    /**
     * Removes the pending timeout task. An exception, such as when no handler exists, is printed
     * and not rethrown.
     */
    final void cancelTimeout()
    {
        try
        {
            handler.removeCallbacks(timeoutRunnable);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Drops every queued command and any pending dispatch. A command already sent is not recalled;
     * a later reply to it still runs scheduleNextCommand against whatever is queued then.
     */
    public void cancelAllCommands()
    {
        cancelTimeout();
        synchronized (lock)
        {
            // Clearing the flag makes an already posted dispatcher return without taking anything.
            commandRunning = false;
            if (!commandQueue.isEmpty())
            {
                commandQueue.clear();
            }
            if (handler != null)
            {
                handler.removeCallbacks(dispatchRunnable);
            }
        }
    }

    /**
     * Called by the timeout task to abandon the command in flight and move on. If no command is
     * marked running, the head of the queue is dropped instead. If one is running, the dispatcher
     * has already removed it from the queue, so only the flag is cleared. Remaining entries are
     * dispatched after commandDelay.
     */
    public void cancelCurrentCommand()
    {
        cancelTimeout();
        synchronized (lock)
        {
            if (handler != null)
            {
                handler.removeCallbacks(dispatchRunnable);
            }
            if (!commandRunning)
            {
                commandQueue.remove(0);
            }
            else
            {
                commandRunning = false;
            }
            // Treats the cancel as the end of a command, so the commandDelay gap applies to the
            // next one.
            lastCommandTime = SystemClock.elapsedRealtime();
            if (!commandQueue.isEmpty())
            {
                commandRunning = true;
                handler.postDelayed(dispatchRunnable, commandDelay);
            }
        }
    }

    public abstract void cmdDetectBattery(long timeout);

    public abstract void cmdGetCardInfo(long timeout);

    public abstract void cmdGetReaderSN(long timeout);

    public abstract void cmdGetVersion(long timeout);

    public abstract void cmdICCAccess(String apduList, long timeout);

    public abstract void cmdICCPowerOff(long timeout);

    public abstract void cmdICCPowerOn(long timeout);

    public abstract void cmdICCStatus(long timeout);

    public abstract void cmdMifareAuth(String key, int keyIndex, String uid, long timeout);

    public abstract void cmdMifareDecrement(int blockIndex, String decrementData, long timeout);

    public abstract void cmdMifareIncrement(int blockIndex, String incrementData, long timeout);

    public abstract void cmdMifareReadBlock(int blockIndex, long timeout);

    public abstract void cmdMifareWriteBlock(int blockIndex, String writeData, long timeout);

    public abstract void cmdPICCAccess(String apduList, long timeout);

    public abstract void cmdPICCActivate(long timeout);

    public abstract void cmdPICCDeactivate(long timeout);

    public abstract void cmdPICCRate(long timeout);

    public abstract void cmdSetBluetoothDeviceName(String btName, long timeout);

    public abstract void cmdSetICCPort(int portNo, long timeout);

    public abstract void cmdSetReaderSN(String sn, long timeout);

    public abstract void cmdSetSleepTimer(int minutes, long timeout);

    public abstract void cmdSetUseVersion(String useVersion, long timeout);

    /**
     * Handles data from the reader only while a CommandListener is set; without one the data is
     * left in place. The record from getCommand is parsed as text: characters 2 to 5 hold a length
     * field, and the record counts as complete once it has at least that length times two plus
     * eight characters. Complete records with a good CRC are matched to currentAction and
     * reported. Each finished branch then clears the buffers and releases the next queued command.
     */
    @Override
    public void onDataReceived()
    {
        if (cmdCall == null)
        {
            return;
        }
        String revRecord = getCommand();
        // With fewer than six characters even the length field is incomplete, so nothing is done
        // and the data stays for the next call.
        if (revRecord.length() >= 6)
        {
            String dataLengthFlag = revRecord.substring(2, 6);
            // Example: if Util.hexToInt gives 5 for characters 2 to 5, the record needs 5 * 2 + 8
            // = 18 characters before it is parsed.
            String dataLngFlag = Util.hexToInt(dataLengthFlag) * 2 + 8 + "";
            if (revRecord.length() >= Integer.valueOf(dataLngFlag).intValue())
            {
                // Only the exact string "00" takes a success callback. Any other status goes to
                // onReaderResponse with its integer form and the record's message.
                String statusCode = Commands.getResponseIndex(revRecord);
                if (Util.isCRCCorrect(revRecord))
                {
                    // Each branch compares currentAction with the third ';'-separated field of a
                    // Commands.COPMMANDS entry. An action that matches no entry gets no callback,
                    // and the buffer and running command are left as they are, so the queue then
                    // moves on only through timeout or cancel.
                    if (Commands.COPMMANDS[3].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onSetUseVersion(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        // clearAll empties the buffers, then scheduleNextCommand cancels the
                        // timeout and releases the next command; every completed branch below
                        // repeats this pair.
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[4].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            // sb was emptied when the command was sent, so the appended data is
                            // this reply's payload alone.
                            sb.append(Commands.getDataParameters(revRecord));
                            // This payload goes through Util.hexToASCII before it is reported.
                            // Other data branches pass it unchanged or through their own Commands
                            // parser.
                            cmdCall.onGetVersion(true, Util.hexToASCII(sb.toString()));
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[5].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onSetBluetoothDeviceName(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[6].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            sb.append(Commands.getDataParameters(revRecord));
                            cmdCall.onGetReaderSN(true, sb.toString());
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[7].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onSetReaderSN(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[8].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            // Battery and ICC status replies are decoded by their own Commands
                            // parsers instead of getDataParameters.
                            sb.append(Commands.getBatteryStatusesponseMessage(revRecord));
                            cmdCall.onDetectBattery(true, sb.toString());
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[9].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onSetSleepTimer(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[10].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            sb.append(Commands.getICCStatusesponseMessage(revRecord));
                            cmdCall.onICCStatus(true, sb.toString());
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[11].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            sb.append(Commands.getDataParameters(revRecord));
                            cmdCall.onICCPowerOn(true, sb.toString());
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[12].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onICCPowerOff(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[13].split(";")[2].equals(currentAction))
                    {
                        // When the reply asks for the next package, the command stays running.
                        // After a 500 ms pause nextCall is told to send more and the buffers are
                        // cleared, but the timeout is not cancelled and no next command is
                        // released.
                        if (Util.haveNextPackageToSend(revRecord))
                        {
                            android.os.SystemClock.sleep(500);
                            nextCall.onBoardReadyReceiveNext();
                            clearAll();
                        }
                        else
                        {
                            if (statusCode.equals("00"))
                            {
                                sb.append(Commands.getDataParameters(revRecord));
                                cmdCall.onICCAccess(true, sb.toString());
                            }
                            else
                            {
                                cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                        Commands.getResponseMessage(revRecord), currentAction);
                            }
                            clearAll();
                            scheduleNextCommand();
                        }
                    }
                    else if (Commands.COPMMANDS[14].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            sb.append(Commands.getDataParameters(revRecord));
                            // splitCardInfoData must yield at least four fields; they are passed
                            // to onGetCardInfo in order.
                            String[] cardDataList =
                                    Commands.splitCardInfoData(sb.toString());
                            cmdCall.onGetCardInfo(true, cardDataList[0], cardDataList[1],
                                    cardDataList[2], cardDataList[3]);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[15].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            sb.append(Commands.getDataParameters(revRecord));
                            cmdCall.onPICCActivate(true, sb.toString());
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[16].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onPICCDeactivate(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[17].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            sb.append(Commands.getDataParameters(revRecord));
                            cmdCall.onPICCRate(true, sb.toString());
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[18].split(";")[2].equals(currentAction))
                    {
                        // Same multi-package handling as the ICC access branch above.
                        if (Util.haveNextPackageToSend(revRecord))
                        {
                            android.os.SystemClock.sleep(500);
                            nextCall.onBoardReadyReceiveNext();
                            clearAll();
                        }
                        else
                        {
                            if (statusCode.equals("00"))
                            {
                                sb.append(Commands.getDataParameters(revRecord));
                                cmdCall.onPICCAccess(true, sb.toString());
                            }
                            else
                            {
                                cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                        Commands.getResponseMessage(revRecord), currentAction);
                            }
                            clearAll();
                            scheduleNextCommand();
                        }
                    }
                    else if (Commands.COPMMANDS[19].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onMifareAuth(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[20].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            sb.append(Commands.getDataParameters(revRecord));
                            cmdCall.onMifareReadBlock(true, sb.toString());
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[21].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onMifareWriteBlock(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[22].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onMifareIncrement(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[23].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onMifareDecrement(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                    else if (Commands.COPMMANDS[24].split(";")[2].equals(currentAction))
                    {
                        if (statusCode.equals("00"))
                        {
                            cmdCall.onSetICCPort(true);
                        }
                        else
                        {
                            cmdCall.onReaderResponse(Util.hexToInt(statusCode),
                                    Commands.getResponseMessage(revRecord), currentAction);
                        }
                        clearAll();
                        scheduleNextCommand();
                    }
                }
                else
                {
                    // A CRC failure is reported through onSDKResponse rather than
                    // onReaderResponse, and the command is finished as if a reply had been
                    // handled.
                    cmdCall.onSDKResponse(Util.hexToInt("03"),
                            Commands.getCRCErrorMessage(), currentAction);
                    clearAll();
                    scheduleNextCommand();
                }
            }
            else
            {
                // in stream mode a short packet just waits for more data
                if (!isStreamMode())
                {
                    // Outside stream mode, a record shorter than its length field ends the command
                    // with a length error.
                    cmdCall.onSDKResponse(Util.hexToInt("23"),
                            Commands.getReceiveLengthErrorMessage(), currentAction);
                    clearAll();
                    scheduleNextCommand();
                }
            }
        }
    }

    /**
     * Implemented by the subclass to drop the received data; clearAll calls it.
     */
    abstract protected void clearCommand();

    /**
     * Decides whether a short record waits for more data (true) or ends the command with a length
     * error (false).
     */
    protected abstract boolean isStreamMode();

    /**
     * Supplies the received record that onDataReceived parses on each call.
     */
    protected abstract String getCommand();

    public void setCommandListener(CommandListener cmdCall)
    {
        this.cmdCall = cmdCall;
    }

    public void setCommandTimeoutListener(TimeoutListener timeoutCall)
    {
        this.timeoutCall = timeoutCall;
    }

    /**
     * Must be set before a multi-package ICC or PICC access, since those branches in
     * onDataReceived call nextCall directly.
     */
    protected void setNextListener(NextListener nextCall)
    {
        this.nextCall = nextCall;
    }

    /**
     * Ends the current command. It cancels the timeout, clears the running flag and stamps
     * lastCommandTime; if more commands wait, it marks one running and posts the dispatcher after
     * commandDelay. Every handled reply calls it.
     */
    private void scheduleNextCommand()
    {
        cancelTimeout();
        synchronized (lock)
        {
            commandRunning = false;
            lastCommandTime = SystemClock.elapsedRealtime();
            if (!commandQueue.isEmpty())
            {
                commandRunning = true;
                handler.postDelayed(dispatchRunnable, commandDelay);
            }
        }
    }

    /**
     * Empties the response buffer and, through clearCommand, the received data; it runs before
     * each send and after each reply.
     */
    public void clearAll()
    {
        sb.delete(0, sb.length());
        clearCommand();
    }

    public String GetSDKVersion()
    {
        return "MCR020_Lib_V1.2";
    }

}
