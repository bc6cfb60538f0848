/*
 * Drives a device through the BA08Manager native bridge from a single screen. The static block
 * loads the native libraries before any call, and onCreate starts the communication manager and
 * shows its reply. Each button then runs one native command on the main thread and puts the
 * returned string in the shared text view, clearing it first. Commands that take a position open a
 * dialog, accept only 1 or 2, and show a warning for anything else.
 */
package com.telmero.www.ba08;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    /**
     * The field has the same name as its class, so in calls like BA08Manager.CIMGetStatus() Java
     * resolves the name to this field rather than the type; every listener uses this one instance,
     * which lives as long as the activity.
     */
    public BA08Manager BA08Manager = new BA08Manager();

    static {
        // Runs once when the class initializes, before onCreate, so the native methods can be
        // resolved at their first call; the libraries load in the order listed, and a missing one
        // throws UnsatisfiedLinkError, so the activity fails to start.
        System.loadLibrary("DevDriverLog");
        System.loadLibrary("GrgDevBase");
        System.loadLibrary("BillDepositLogDev");
        System.loadLibrary("BA08");
    }

    /**
     * Wires every button once; each anonymous listener holds the activity and looks the text view
     * up by id on every click instead of reusing the local textview.
     */
    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_main);

        TextView textview = (TextView) findViewById(R.id.textView);
        // Runs every time the activity is created, including after a configuration change such as
        // rotation, and its reply replaces the layout's initial text.
        textview.setText(BA08Manager.StartGrgCommManager());

        // Each id must exist in activity_main, or findViewById returns null and the matching
        // setOnClickListener call below throws NullPointerException.
        Button Bu_Exit = (Button) findViewById(R.id.Bu_Exit);
        Button Bu_Clean = (Button) findViewById(R.id.Bu_Clean);
        Button Bu_CIM_CancelPrepare = (Button) findViewById(R.id.Bu_CIM_CancelPrepare);
        Button Bu_CIM_CloseComm = (Button) findViewById(R.id.Bu_CIM_CloseComm);
        Button Bu_CIM_CashInTo = (Button) findViewById(R.id.Bu_CIM_CashInTo);
        Button Bu_CIM_CashOutFrom = (Button) findViewById(R.id.Bu_CIM_CashOutFrom);
        Button Bu_CIM_GetAllRecognisenAbility = (Button) findViewById(R.id.Bu_CIM_GetAllRecogniseAbility);
        Button Bu_CIM_GetAllRecognisenNum = (Button) findViewById(R.id.Bu_CIM_GetAllRecogniseNum);
        Button Bu_CIM_GetCapabilities = (Button) findViewById(R.id.Bu_CIM_GetCapabilities);
        Button Bu_CIM_GetcashInfo = (Button) findViewById(R.id.Bu_CIM_GetCashInfo);
        Button Bu_CIM_GetRecognisenAbility = (Button) findViewById(R.id.Bu_CIM_GetRecogniseAbility);
        Button Bu_CIM_GetRecognisenNum = (Button) findViewById(R.id.Bu_CIM_GetRecogniseNum);
        Button Bu_CIM_GetStatus = (Button) findViewById(R.id.Bu_CIM_GetStatus);
        Button Bu_CIM_Init = (Button) findViewById(R.id.Bu_CIM_Init);
        Button Bu_CIM_PrepareDeposit = (Button) findViewById(R.id.Bu_CIM_PrepareDeposit);
        Button Bu_CIM_SetCommParam = (Button) findViewById(R.id.Bu_CIM_SetCommParam);
        Button Bu_CIM_SetRecogniseAbility = (Button) findViewById(R.id.Bu_CIM_SetRecogniseAbility);

        // Command buttons follow one pattern: find the text view, clear it, then show the native
        // reply. The call blocks the main thread and both setText calls finish before the next
        // draw, so the cleared text is seen only when the reply is empty or null.
        Bu_CIM_SetCommParam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMSetCommPara());
            }
        });

        // Clears the output only and sends nothing to the device.
        Bu_Clean.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clean) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
            }
        });

        // The screen keeps no record of whether the connection is open, so after this call the
        // other buttons still pass their commands straight to the native layer.
        Bu_CIM_CloseComm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMCloseComm());
            }
        });

        // Asks for a position before calling CIMInit; a new EditText is built on each click, so
        // the dialog never shows an earlier entry.
        Bu_CIM_Init.setOnClickListener(new View.OnClickListener() {
            public void onClick(View init) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");

                final EditText positionInput = new EditText(MainActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Please Set the Value of Position:('1'~'2')");
                builder.setView(positionInput);
                builder.setPositiveButton("sure", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int position;
                        try {
                            // Empty or non-numeric text throws NumberFormatException and becomes
                            // 0, which then fails the inclusive range check as 3 or -1 would; an
                            // entry of 2 reaches CIMInit as the int 2.
                            position = Integer.parseInt(positionInput.getText().toString());
                        } catch (NumberFormatException e) {
                            position = 0;
                        }
                        if (1<=position && position<=2){
                            String result = BA08Manager.CIMInit(position);
                            TextView textView = (TextView) findViewById(R.id.textView);
                            textView.setText(result);
                        } else {
                            TextView textView = (TextView) findViewById(R.id.textView);
                            textView.setText("warm: value must be 1 or 2!");
                        }
                        dialog.dismiss();
                    }
                });
                // A null listener makes cancel just close the dialog, with no device call.
                builder.setNegativeButton("cancel", null);
                builder.show();
            }
        });

        Bu_CIM_GetStatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View getStatus) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMGetStatus());
            }
        });


        Bu_CIM_GetStatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMGetStatus());
            }
        });


        Bu_CIM_PrepareDeposit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View prepareDeposit) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMPrepareDeposit());
            }
        });

        Bu_CIM_CancelPrepare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View cancelPrepare) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMCancelPrepare());
            }
        });

        Bu_CIM_GetcashInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMGetCashInfo());
            }
        });

        // Uses the same position dialog as Init, but the chosen value reaches the device as a
        // character code.
        Bu_CIM_CashInTo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View cashInTo) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");

                final EditText positionInput = new EditText(MainActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Please Set the Value of Position:('1'~'2')");
                builder.setView(positionInput);
                builder.setPositiveButton("sure", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int position;
                        try {
                            position = Integer.parseInt(positionInput.getText().toString());
                        } catch (NumberFormatException e) {
                            position = 0;
                        }
                        if(1<=position && position<=2){
                            TextView textView = (TextView) findViewById(R.id.textView);
                            // The byte is the ASCII digit, not the number: position 1 sends '0'+1
                            // = 49 (0x31) and position 2 sends 50, whereas CIMInit gets the plain
                            // int.
                            textView.setText(BA08Manager.CIMCashInTo((byte) ('0' + position)));
                        } else {
                            TextView textView = (TextView) findViewById(R.id.textView);
                            textView.setText("warm: value must be 1 or 2!");
                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("cancel", null);
                builder.show();
            }
        });

        Bu_CIM_CashOutFrom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View CashOutFrom) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");

                final EditText positionInput = new EditText(MainActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Please Set the Value of Position:('1'~'2')");
                builder.setView(positionInput);
                builder.setPositiveButton("sure", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This dialog is dismissed before the input is parsed and the device is
                        // called; the other position dialogs dismiss after showing their result.
                        dialog.dismiss();
                        int position;
                        try {
                            position = Integer.parseInt(positionInput.getText().toString());
                        } catch (NumberFormatException e) {
                            position = 0;
                        }
                        if(1<=position && position<=2){
                            // Uses the same digit encoding as CIMCashInTo, so position 2 sends
                            // byte 50.
                            String result = BA08Manager.CIMCashOutFrom((byte) ('0' + position));
                            TextView textView = (TextView) findViewById(R.id.textView);
                            textView.setText(result);
                        } else {
                            TextView textView = (TextView) findViewById(R.id.textView);
                            textView.setText("warm: value must be 1 or 2!");
                        }
                    }
                });
                builder.setNegativeButton("cancel", null);
                builder.show();

            }
        });

        Bu_CIM_GetCapabilities.setOnClickListener(new View.OnClickListener() {
            public void onClick(View getCapabilities) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMGetCapabilities());
            }
        });

        // Ends the whole process at once with status -1; activity callbacks such as onPause and
        // onDestroy do not run.
        Bu_Exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View exit) {
                System.exit(-1);
            }
        });


        // This and the next three recognition buttons take no input and only show the native
        // reply.
        Bu_CIM_GetAllRecognisenAbility.setOnClickListener(new View.OnClickListener() {
            public void onClick(View getAllRecognisenAbility) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMGetAllRecogniseAbility());
            }
        });

        Bu_CIM_GetAllRecognisenNum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View cim) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMGetAllRecogniseNum());
            }
        });


        Bu_CIM_GetRecognisenNum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View getRecognisenNum) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMGetRecogniseNum());
            }
        });

        Bu_CIM_GetRecognisenAbility.setOnClickListener(new View.OnClickListener() {
            public void onClick(View getRecognisenAbility) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");
                textView.setText(BA08Manager.CIMGetRecogniseAbility());
            }
        });

        // The chosen position goes to CIMSetRecogniseAbility as a plain int, the same way CIMInit
        // receives it.
        Bu_CIM_SetRecogniseAbility.setOnClickListener(new View.OnClickListener() {
            public void onClick(View setRecognisenAbility) {
                TextView textView = (TextView) findViewById(R.id.textView);
                textView.setText("");

                final EditText positionInput = new EditText(MainActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Please Set the Value of Position:('1'~'2')");
                builder.setView(positionInput);
                builder.setPositiveButton("sure", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int position;
                        try {
                            position = Integer.parseInt(positionInput.getText().toString());
                        } catch (NumberFormatException e) {
                            position = 0;
                        }
                        if(1<=position && position<=2){
                            String result = BA08Manager.CIMSetRecogniseAbility(position);
                            TextView textView = (TextView) findViewById(R.id.textView);
                            textView.setText(result);
                        } else {
                            TextView textView = (TextView) findViewById(R.id.textView);
                            // Only this dialog colours its warning: 0xffff0000 is opaque red in
                            // ARGB, applied over the whole text, and SPAN_EXCLUSIVE_EXCLUSIVE
                            // keeps text inserted at either edge uncoloured.
                            SpannableString warning = new SpannableString("warm: value must be 1 or 2!");
                            warning.setSpan(new ForegroundColorSpan(0xffff0000), 0, warning.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(warning);
                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("cancel", null);
                builder.show();
            }
        });
    }

    /**
     * These natives belong to the activity itself, so JNI looks them up under MainActivity's class
     * name, separately from the same-named BA08Manager methods that the listeners call.
     */
    public native String StartGrgCommManager();
    public native String CIMCancelPrepare();
    public native String CIMCloseComm();
    public native String CIMCashInTo(byte Stacker);
    public native String CIMGetAllRecogniseAbility();
    public native String CIMGetAllRecogniseNum();
    public native String CIMGetCapabilities();
    public native String CIMGetCashInfo();
    public native String CIMGetRecogniseAbility();
    public native String CIMGetRecogniseNum();
    public native String CIMGetStatus();
    public native String CIMInit(int Pos);
    public native String CIMCashOutFrom(byte Stacker);
    public native String CIMPrepareDeposit();
    public native String CIMSetCommPara();
    public native String CIMSetRecogniseAbility(int IndexResponsibilityCount);
}
