package com.telmero.www.ba08;

public class BA08Manager {
    /**
     * Start GrgCommManager
     */
    public native String StartGrgCommManager();

    /**
     * Cancel Prepare
     */
    public native String CIMCancelPrepare();

    /**
     * Close Communication
     */
    public native String CIMCloseComm();

    /**
     * Cash In to Stacker
     */
    public native String CIMCashInTo(byte Stacker);

    /**
     * Get All Recognise Abilities of BA08
     */
    public native String CIMGetAllRecogniseAbility();

    /**
     * Get All Recognise Numbers of BA08
     */
    public native String CIMGetAllRecogniseNum();

    /**
     * Get BA08 Capabilities
     */
    public native String CIMGetCapabilities();

    /**
     * Get the Cash Information
     */
    public native String CIMGetCashInfo();

    /**
     * Get Recognise Ability of BA08
     */
    public native String CIMGetRecogniseAbility();

    /**
     * Get Recognise Number of BA08
     */
    public native String CIMGetRecogniseNum();

    /**
     * Get The Status of BA08
     */
    public native String CIMGetStatus();

    /**
     * Initialise BA08 at the Given Position
     */
    public native String CIMInit(int Pos);

    /**
     * Cash Out from Stacker
     */
    public native String CIMCashOutFrom(byte Stacker);

    /**
     * Prepare Deposit
     */
    public native String CIMPrepareDeposit();

    /**
     * Set Communication Parameters
     */
    public native String CIMSetCommPara();

    /**
     * Set Recogniser Ability
     */
    public native String CIMSetRecogniseAbility(int IndexResponsibilityCount);

    public native String helloWorld();
}
