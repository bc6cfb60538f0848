/*
 * Robolectric tests that click MainActivity's buttons and compare the status line each command
 * writes into the shared textView. Commands that need a value open an AlertDialog with an input
 * field, and the helpers fill it in and confirm it. Most commands only succeed after the comm
 * parameters are set and the device is initialised at a position. The tests therefore check both
 * correct sequences and the errors reported when a step is missing or reversed.
 */
package com.telmero.www.ba08;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the start-up status line
        // is already on screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text() {
        // Every command writes its result into this one TextView, so reading it after a click
        // gives that command's outcome.
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    private String click(int button) {
        // The click handler runs synchronously, so the text can be read straight away.
        activity.findViewById(button).performClick();
        return text();
    }

    /** Clicks a button that asks for a value, types it into the dialog and confirms. */
    private String click(int button, String value) {
        click(button);
        // The dialog the click just opened is the latest dialog. Its custom-view container's first
        // child is taken as the input field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that work posted by the positive button finishes before the
        // status text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return text();
    }

    private void ready() {
        // Comm parameters come first and init at position 1 second. Tests that prepare deposits or
        // move notes rely on both.
        click(R.id.Bu_CIM_SetCommParam);
        click(R.id.Bu_CIM_Init, "1");
    }

    @Test
    public void startShowsTheManagerStarted() {
        assertEquals("StartGrgCommManager: OK, manager started, 2 stackers", text());
    }

    @Test
    public void setCommParams() {
        // Before the comm parameters are set, the capabilities command reports an error instead of
        // data.
        assertEquals("CIMGetCapabilities: error, comm parameters not set", click(R.id.Bu_CIM_GetCapabilities));
        assertEquals("CIMSetCommPara: OK, comm parameters set", click(R.id.Bu_CIM_SetCommParam));
    }

    @Test
    public void initAtAPositionFromTheDialog() {
        click(R.id.Bu_CIM_SetCommParam);
        assertEquals("CIMInit: OK, initialised at position 2", click(R.id.Bu_CIM_Init, "2"));
    }

    @Test
    public void dialogTakesOnlyOneOrTwo() {
        click(R.id.Bu_CIM_SetCommParam);
        // Only 1 or 2 is accepted. After "3" is rejected, the status still shows position 0, which
        // proves that init never ran.
        assertEquals("warm: value must be 1 or 2!", click(R.id.Bu_CIM_Init, "3"));
        assertEquals("CIMGetStatus: OK, comm open, position 0, deposit idle, 0 + 0 notes",
                click(R.id.Bu_CIM_GetStatus));
    }

    @Test
    public void status() {
        ready();
        click(R.id.Bu_CIM_PrepareDeposit);
        assertEquals("CIMGetStatus: OK, comm open, position 1, deposit prepared, 0 + 0 notes",
                click(R.id.Bu_CIM_GetStatus));
    }

    @Test
    public void capabilities() {
        click(R.id.Bu_CIM_SetCommParam);
        assertEquals("CIMGetCapabilities: OK, 2 stackers, 2 positions, 2 recognise abilities",
                click(R.id.Bu_CIM_GetCapabilities));
    }

    @Test
    public void cashInfoCountsTheNotesInEachStacker() {
        ready();
        click(R.id.Bu_CIM_PrepareDeposit);
        // Cashing one note into stacker 2 leaves stacker 1 at 0 and stacker 2 at 1.
        click(R.id.Bu_CIM_CashInTo, "2");
        assertEquals("CIMGetCashInfo: OK, stacker 1: 0 notes, stacker 2: 1 notes", click(R.id.Bu_CIM_GetCashInfo));
    }

    @Test
    public void prepareAndCancelDeposit() {
        ready();
        assertEquals("CIMPrepareDeposit: OK, deposit prepared, recognise ability 1", click(R.id.Bu_CIM_PrepareDeposit));
        assertEquals("CIMCancelPrepare: OK, deposit cancelled", click(R.id.Bu_CIM_CancelPrepare));
        // Cancelling removes the prepared deposit, so a later cash-in fails.
        assertEquals("CIMCashInTo: error, no deposit prepared", click(R.id.Bu_CIM_CashInTo, "1"));
    }

    @Test
    public void cashInAndOut() {
        ready();
        click(R.id.Bu_CIM_PrepareDeposit);
        assertEquals("CIMCashInTo: OK, note into stacker 1, 1 notes there", click(R.id.Bu_CIM_CashInTo, "1"));
        assertEquals("CIMCashOutFrom: OK, note out of stacker 1, 0 notes left", click(R.id.Bu_CIM_CashOutFrom, "1"));
        // A second cash-out from the same stacker fails once its count has dropped back to 0.
        assertEquals("CIMCashOutFrom: error, stacker 1 is empty", click(R.id.Bu_CIM_CashOutFrom, "1"));
        click(R.id.Bu_CIM_PrepareDeposit);
        // "02" and "+2" are both read as stacker 2.
        assertEquals("CIMCashInTo: OK, note into stacker 2, 1 notes there", click(R.id.Bu_CIM_CashInTo, "02"));
        assertEquals("CIMCashOutFrom: OK, note out of stacker 2, 0 notes left", click(R.id.Bu_CIM_CashOutFrom, "+2"));
    }

    @Test
    public void recogniseAbilityAndNumbers() {
        ready();
        click(R.id.Bu_CIM_PrepareDeposit);
        click(R.id.Bu_CIM_CashInTo, "1");
        // Once ready() and a prepare have run, ability 1 is in use. The single cashed note is
        // counted against ability 1 and none against ability 2.
        assertEquals("CIMGetRecogniseAbility: OK, recognise ability 1", click(R.id.Bu_CIM_GetRecogniseAbility));
        assertEquals("CIMGetAllRecogniseAbility: OK, abilities 1-2, ability 1 in use",
                click(R.id.Bu_CIM_GetAllRecogniseAbility));
        assertEquals("CIMGetRecogniseNum: OK, 1 notes recognised with ability 1", click(R.id.Bu_CIM_GetRecogniseNum));
        assertEquals("CIMGetAllRecogniseNum: OK, ability 1: 1 notes, ability 2: 0 notes",
                click(R.id.Bu_CIM_GetAllRecogniseNum));
    }

    @Test
    public void setRecogniser() {
        ready();
        assertEquals("CIMSetRecogniseAbility: OK, recognise ability 2", click(R.id.Bu_CIM_SetRecogniseAbility, "2"));
        // The ability set through the dialog is the one the get command reports afterwards.
        assertEquals("CIMGetRecogniseAbility: OK, recognise ability 2", click(R.id.Bu_CIM_GetRecogniseAbility));
    }

    @Test
    public void closeComm() {
        ready();
        assertEquals("CIMCloseComm: OK, comm closed", click(R.id.Bu_CIM_CloseComm));
        // After the comm is closed, commands report the same error as before the parameters were
        // set.
        assertEquals("CIMPrepareDeposit: error, comm parameters not set", click(R.id.Bu_CIM_PrepareDeposit));
    }

    @Test
    public void clean() {
        // The clean button empties the status line.
        assertEquals("", click(R.id.Bu_Clean));
    }
}
