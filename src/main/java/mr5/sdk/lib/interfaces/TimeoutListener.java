/*
 * Single callback that receives the command string whose response timed out.
 */
package mr5.sdk.lib.interfaces;

public interface TimeoutListener {	
	public void onCommandTimeout(String aCommand);
}
