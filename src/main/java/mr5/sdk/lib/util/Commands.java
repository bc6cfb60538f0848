/*
 * Holds the reader's command table and status tables, and helpers that pull fields out of a hex
 * response string by character position. The response helpers read the status code from characters
 * 6 to 8 and the first data byte from characters 8 to 10. They look these codes up in
 * semicolon-separated code;text tables. splitCardInfoData separately cuts a card-info hex string
 * at marker pairs and decodes each field through Util.hexToASCII.
 */
package mr5.sdk.lib.util;

import android.util.Log;

public class Commands {
	public static final String Commands_TAG = "Commands";
	private static boolean sDebug;
	public static final String COMMAND_PLEASE_SEND_NEXT = "1B0003252600";
	public static final String RESPONSE_CAN_SEND_NEXT = "1C00010A17";

	/**
	 * Each entry has four semicolon-separated fields: request template, response template,
	 * operation name, and a two-digit index. The index equals the entry's position in the array,
	 * from 00 to 24.
	 */
	public static final String[] COPMMANDS = {
		// -------< CRC & DataFrom Debug
		"<DATA>;;Debug;00",
		// -------< 信用卡與藍芽
		"1B00021011;1CNDNNSW;MagneticCardRead;01",
		"1B00022519;1C00NNSW;GetSingularVersion;02",
		"1BNDNN2520<DATA>;1C00NNSW;SetUseVersion;03",
		"1B00022521;1C00NNSW;GetVersion;04",
		"1BNDNN2522<DATA>;1C00NNSW;SetBluetoothDeviceName;05",
		"1B00022524;1C00NNSW;GetReaderSN;06",
		"1BNDNN2525<DATA>;1C00NNSW;SetReaderSN;07",
		"1B0002252B;1C00NNSW;DetectBattery;08",
		"1B0003252CTT;1C00NNSW;SetSleepTimer;09",
		// -------< SmartCard
		"1B00022535;1C00NNSW;ICCStatus;10",
		"1B00022536;1C00NNSW;ICCPowerOn;11",
		"1B00022537;1C00NNSW;ICCPowerOff;12",
		"1BNDNN2538<DATA>;1CNDNNSW;ICCAccess;13",
		"1B00022540;1C00NNSW;GetCardInfo;14",
		// -------< Mifare Card 非接的部份
		"1B00023511;1C00NNSW;PICCActivate;15",
		"1B00023512;1C0001001D;PICCDeactivate;16",
		"1B00023513;1C00NNSW;PICCRate;17",
		"1BNDNN3514<DATA>;1CNDNNSW;PICCAccess;18",
		"1BNDNN3515<DATA>;1C0001001D;MifareAuth;19",
		"1BNDNN3516<DATA>;1CNDNNSW;MifareReadBlock;20",
		"1BNDNN3517<DATA>;1C0001001D;MifareWriteBlock;21",
		"1BNDNN3518<DATA>;1C0001001D;MifareIncrement;22",
		"1BNDNN3519<DATA>;1C0001001D;MifareDecrement;23",
		// -------< Set IC Port 的命令
		"1B00032534II;1C0001001D;SetICCPort;24"
	};
	/**
	 * Entries are also read by position: getCRCErrorMessage reads entry 3 and getResponseMessage
	 * falls back to entry 1, so inserting entries before them changes those messages.
	 */
	public static final String[] RESPONSE = { "00;PASS", "01;Command error", "02;Parameter error", "03;CRC error",
			"04;Time out", "05;Mag card not swipe", "06;Passwords not pressed", "0A;Next package", "0B;Re-send package",
			"0C;Entry sleep mode", "10;Magnetic data error", "11;Can't found RSA key", "12;Smart card removed",
			"13;Smart card power on error", "14;Smart card APDU error", "15;Smart card power off error",
			"16;Smart card type not support", "17;Card reader lock", "18;Non encrypt", "19;Encrypt mode error",
			"20;PSAM power on error", "21;PSAM operation error", "22;Cancel the transaction", "23;Data length error",
			"24;Data error", "A0;Please insert card or swipe", "A1;Swipe error ,please try again",
			"A2;Please entry pin", "A3;Please Use IC Card", "A4;Demote IC Card Transaction", "A5;Read IC Card" };
	public static final String[] ICC_STATE_RESPONSE = { "00;Card not insert", "01;Card inserted" };
	public static final String[] BATTERY_STATE_RESPONSE = { "00;Empty", "01;1/3", "02;2/3", "03;Full", "04;Clear ",
			"05;Charging" };

	//將byte array的資料轉成16進位字串
    public static void LogCommand(byte[] BytArray) {
        StringBuffer content = new StringBuffer();
        for (int i = 0; i < BytArray.length; i++) {
            content.append(String.format("%02x", BytArray[i]));
            if ((i + 1) % 4 == 0)
            	content.append(",");
            else
            	content.append(" ");
        }
    }
    
	
	public static String getBatteryStatusesponseMessage(String aResponse) {
		try {
			// A response shorter than ten characters is caught and reported as the length-error
			// text; a code missing from the table gives an empty string.
			String aStart = aResponse.substring(8, 10).toUpperCase().trim();
			for (int i = 0; i < BATTERY_STATE_RESPONSE.length; i++) {
				String[] aCommand = BATTERY_STATE_RESPONSE[i].split(";");
				if (aCommand[0].equals(aStart)) {
					return aCommand[1];
				}
			}
		} catch (IndexOutOfBoundsException e) {
			return getReceiveLengthErrorMessage();
		}
		return "";
	}
	
	public static String getCRCErrorMessage() {
		Log.e(Commands_TAG, "CRC Error!!!!");
		return RESPONSE[3].split(";")[1];
	}
	
	/**
	 * Drops the first eight characters and the last two: for 1C00010A17 the result is empty. A
	 * string shorter than ten characters throws.
	 */
	public static String getDataParameters(String aResponse) {
		return aResponse.substring(8, aResponse.length()-2);
	}

	public static String getICCStatusesponseMessage(String aResponse) {
		try {
			String aStart = aResponse.substring(8, 10).toUpperCase().trim();
			for (int i = 0; i < ICC_STATE_RESPONSE.length; i++) {
				String[] aCommand = ICC_STATE_RESPONSE[i].split(";");
				if (aCommand[0].equals(aStart)) {
					return aCommand[1];
				}
			}
		} catch (IndexOutOfBoundsException e) {
			return getReceiveLengthErrorMessage();
		}
		
		return "";
	}

	public static String getReceiveLengthErrorMessage() {
		return "Data length error";
	}

	/**
	 * Unlike getResponseMessage, this has no bounds guard and throws on strings shorter than eight
	 * characters.
	 */
	public static String getResponseIndex(String aResponse) {
		return aResponse.substring(6, 8).toUpperCase().trim();
	}

	public static String getResponseMessage(String aResponse) {
		try {
			// Upper-casing lets lowercase input match codes such as 0A or A0:
			// RESPONSE_CAN_SEND_NEXT, 1C00010A17, has 0A here and maps to Next package.
			String aStart = aResponse.substring(6, 8).toUpperCase().trim();
			for (int i = 0; i < RESPONSE.length; i++) {
				String[] aCommand = RESPONSE[i].split(";");
				if (aCommand[0].equals(aStart)) {
					return aCommand[1];
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// Too-short input is reported with the Command error text, not the length-error text
			// used by the other lookups.
			return RESPONSE[1].split(";")[1];
		}
		return "";
	}
	
	/**
	 * 摘要Command_GetCardInfoData的四個資料, 需確認以下要素才能判斷Parse <br />
	 * 1) PAN <br />
	 * 2) Name <br />
	 * 3) Exp <br />
	 * 
	 * @param aDataString
	 * @return String[4]<br />
	 *         0) 原始回傳字串<br />
	 *         1) PAN<br />
	 *         2) Holder Name<br />
	 *         3) Expired Date<br />
	 */
	public static String[] splitCardInfoData(String aDataString) {
		
		String[] retString = new String[4];
		String panTemp = "";
		String panResult = "";
		String holderNameTemp = "";
		String holderNameResult = "";
		String expiredDateTemp = "";
		String expiredDateResult = "";

		retString[0] = aDataString;

		// Each marker is found by its last occurrence, and each field runs to the next marker, so
		// the markers must appear as A1, B1, C1; otherwise a substring end falls before its start
		// and throws. For A13435B14142C12512 the hex slices are 3435, 4142 and 2512.
		int panIndex = aDataString.lastIndexOf("A1");
		int holderNameIndex = aDataString.lastIndexOf("B1");
		int expiredDateIndex = aDataString.lastIndexOf("C1");

		// A field whose marker is missing is read as empty, and the field before it runs on to the
		// next marker found.
		int holderNameEnd = expiredDateIndex < 0 ? aDataString.length() : expiredDateIndex;
		int panEnd = holderNameIndex < 0 ? holderNameEnd : holderNameIndex;
		panTemp = panIndex < 0 ? "" : aDataString.substring(panIndex + 2, panEnd);
		holderNameTemp = holderNameIndex < 0 ? "" : aDataString.substring(holderNameIndex + 2, holderNameEnd);
		expiredDateTemp = expiredDateIndex < 0 ? "" : aDataString.substring(expiredDateIndex + 2, aDataString.length());
		
		// 2.卡號
		panResult = Util.hexToASCII(panTemp);
		// 3.持卡人
		holderNameResult = Util.hexToASCII(holderNameTemp);
		// 4.到期日
		expiredDateResult = Util.hexToASCII(expiredDateTemp);

		// 取得卡號真實長度
		int panLength = 0;
		if (panResult.equals(""))
			retString[1] = "NO PAN";
		else
			panLength = panResult.length();
		if (panLength > 0)
			retString[1] = panResult;
		else
			retString[1] = "PAN Length : Length Error";

		if (holderNameResult.equals(""))
			retString[2] = "NO Holder Name";
		else
			retString[2] = holderNameResult;

		if (expiredDateResult.equals(""))
			retString[3] = "NO Expired Date";
		else
			retString[3] = expiredDateResult.substring(0, 2) + "/" + expiredDateResult.substring(2, expiredDateResult.length());

		return retString;
	}
}
