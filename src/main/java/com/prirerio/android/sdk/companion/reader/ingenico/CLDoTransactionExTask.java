/*
 * Runs one PclService.doTransactionEx call off the main thread, turns the returned extended data
 * into a hex string and reports it to ICLTransactionExResult according to the request type. The
 * output length starts as the full buffer size, and onPostExecute converts as many bytes as
 * extDataOutSize[0] holds after the call. An unsuccessful call and an empty hex string both end in
 * onTransactionExFailed.
 */
package com.prirerio.android.sdk.companion.reader.ingenico;

import android.os.AsyncTask;

import com.alnolix.pclservice.PclService;
import com.alnolix.pclservice.TransactionIn;
import com.alnolix.pclservice.TransactionOut;

@SuppressWarnings("FieldCanBeLocal")
class CLDoTransactionExTask extends AsyncTask<Void, Void, Boolean> {

    private int appNumber;
    private int requestType;
    private byte[] extDataIn;
    private byte[] extDataOut;
    private long[] extDataOutSize;
    private TransactionIn transIn;
    private TransactionOut transOut;

    private PclService pclService;

    private ICLTransactionExResult iTransactionExResult;

    CLDoTransactionExTask(ICLTransactionExResult iTransactionExResult, PclService pclService, TransactionIn transactionIn, TransactionOut transactionOut, int appNumber, byte[] extDataIn, byte[] extDataOut, int requestType) {
        this.iTransactionExResult = iTransactionExResult;
        this.pclService = pclService;
        this.transIn = transactionIn;
        this.transOut = transactionOut;
        this.extDataIn = extDataIn;
        this.extDataOut = extDataOut;
        this.appNumber = appNumber;
        // A one-element array lets the call update the length in place.
        this.extDataOutSize = new long[1];
        this.extDataOutSize[0] = extDataOut.length;
        this.requestType = requestType;
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        // Runs on a background thread; the whole extDataIn array is sent as input.
        return pclService.doTransactionEx(transIn, transOut, appNumber, extDataIn, extDataIn.length, extDataOut, extDataOutSize);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onPostExecute(Boolean result) {

        if(result){

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < extDataOutSize[0]; i++) {
                // toHexString sign-extends negative bytes, so (byte) 0xA3 gives "ffffffa3", which
                // is cut to "a3", while 5 gives "5", which is padded to "05"; each byte becomes
                // exactly two lowercase hex digits.
                String aditionalText = Integer.toHexString(extDataOut[i]);
                if(aditionalText.length() > 2){
                    aditionalText = aditionalText.substring(aditionalText.length()-2,aditionalText.length());
                } else if(aditionalText.length() == 1){
                    aditionalText = "0" + aditionalText;
                }
                stringBuilder.append(aditionalText);
            }

            String extData_Str_Out = stringBuilder.toString();

            // Empty only when the reported length is 0 or less, which counts as failure.
            if(extData_Str_Out.equals("")){
                iTransactionExResult.onTransactionExFailed();
            } else {

                // A request type other than these three codes produces no callback at all.
                if(requestType == CLICMPController.CARD_REQUEST_CODE) {

                    // Only the card request passes the request type on.
                    iTransactionExResult.onTransactionExSucceed(extData_Str_Out, requestType);

                } else if(requestType == CLICMPController.REMOVE_CARD_REQUEST_CODE){

                    iTransactionExResult.onTransactionRemoveCard(extData_Str_Out);

                } else if(requestType ==CLICMPController.DISPLAY_TRANSACTION_RESULT_CODE){

                    iTransactionExResult.onTransactionDisplayTransactionResult(extData_Str_Out);

                }

            }

        } else {
            // The service call returned false.
            iTransactionExResult.onTransactionExFailed();
        }


    }
}
