// Stand-in for the PCL service library's TransactionOut (a vendor library that no registry
// serves): the fixed part of a doTransactionEx answer. The companion code only creates it and
// reads the terminal's answer from the extended output buffer, so it holds nothing.
package com.alnolix.pclservice;

public class TransactionOut {
}
