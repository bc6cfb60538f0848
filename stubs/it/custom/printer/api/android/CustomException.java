// Stand-in for the Custom printer API's exception, which no registry serves.
package it.custom.printer.api.android;

public class CustomException extends Exception {
}
