/*
 * Plain holder for one discovered Bluetooth device, compared by name, address and bond flag.
 */
package mr5.sdk.lib.model;

public class DevItem {
	public String dev_name;
	public String dev_address;
	public boolean dev_isBond;
	public int dev_rssi;
	
	public DevItem(String theName, String theAddress, boolean isBond, int rssi) {
		dev_name = theName;
		dev_address = theAddress;
		dev_isBond = isBond;
		dev_rssi = rssi;
	}
	
	/**
	 * Signal strength is not compared, so one device seen at -40 and at -70 is equal; a null name
	 * on this item skips the name check.
	 */
	@Override
	public boolean equals(Object aDevItem) {
		if (aDevItem == this)
			return true;
		
		if((aDevItem instanceof DevItem) == false)
			return false;
		
		if (dev_name != null && dev_name.equals(((DevItem) aDevItem).dev_name) == false)
			return false;
		
		if (dev_address.equals(((DevItem) aDevItem).dev_address) == false)
			return false;
		
		if (dev_isBond != ((DevItem) aDevItem).dev_isBond)
			return false;
		
		return true;
	}
}
