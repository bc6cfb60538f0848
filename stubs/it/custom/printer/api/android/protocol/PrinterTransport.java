// Stand-in for the Custom printer API's transport (the link to the printer), which no registry
// serves. The code here only hands it to a printer model, so it has no members.
package it.custom.printer.api.android.protocol;

public interface PrinterTransport {
}
