// Stand-in for the Custom printer API's font settings, which no registry serves. Type,
// justification, height and width are small numbers (height and width 0..7); the rest are on or off.
package it.custom.printer.api.android;

public class PrinterFont {

    private int charFontType;
    private int justification;
    private int charHeight;
    private int charWidth;
    private boolean emphasized;
    private boolean italic;
    private boolean underline;

    public int getCharFontType() { return charFontType; }

    public int getJustification() { return justification; }
    public void setJustification(int justification) { this.justification = justification; }

    public int getCharHeight() { return charHeight; }
    public void setCharHeight(int charHeight) { this.charHeight = charHeight; }

    public int getCharWidth() { return charWidth; }
    public void setCharWidth(int charWidth) { this.charWidth = charWidth; }

    public boolean getEmphasized() { return emphasized; }
    public void setEmphasized(boolean emphasized) { this.emphasized = emphasized; }

    public boolean getItalic() { return italic; }

    public boolean getUnderline() { return underline; }
    public void setUnderline(boolean underline) { this.underline = underline; }
}
