package mr5.sdk.lib.util;

import android.util.Log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Util 
{
	private static boolean verbose;
	
	// == Declaramos las constantes de MANCHESTER Tecnología ==

		// Definimos el bit Alto de Manchester
		public static final byte  MANCHESTER_HIGH   			= 127;

		// Definimos el bit Debajo de Manchester
		public static final byte  MANCHESTER_LOW    			= -128;

		// Secuencia de sincronización: bits 0 y 1 alternados
		public static final String MANCHESTER_SYNC = "01010101010101010101010101010101010101010101010101010101010101010101010101010101010101010101010101010101010101010101010101010101";

		// Declaramos el bit inicial de Manchester
		public static final String  MANCHESTER_BIT_START = "10";

		// Declaramos el bit final de Manchester
		public static final String  MANCHESTER_BIT_END = "01";

		// Definimos el nivel alto de bit en código Manchester
		public static final String  MANCHESTER_1    = "10";

		// Definimos el nivel de la parte posterior bit de código Manchester
		public static final String  MANCHESTER_0    = "01";

		// Etiqueta Logcat
		public static final String Util_TAG = "Util";

		private static boolean initialized;
		
		
		// Inserts a decimal point before the last two digits and normalizes the amount
		public static String HexStringToAmount(String package_amount) {
			String dot = ".";
			int point_position=package_amount.length()-2;
			String entero=package_amount.substring(0, point_position);
			String decimals=package_amount.substring(point_position);
			String amount = entero + dot + decimals;
			amount = new BigDecimal(amount).toPlainString();
			return amount;
		}

		/*field39: String de 4 caracteres hexadecimales
		*Devuelve los dos bytes en orden invertido, o null si la longitud no es 4
		*/
		public static String ReverseShorthex( String field39){
			if (field39.length() != 4)
				return null;
			String reversed_field_size = field39.substring(2, 4);
			reversed_field_size += field39.substring(0, 2);
			return reversed_field_size;
		}
		
		/**
		 * Method returns the length of the received String in HEX
		 */
		public static String StringForLen(String data) {
			int len = data.length()/2;
			String len_string = "";
			try {
				len_string = Integer.toHexString(len).toUpperCase();
			} catch (Exception e) {
				
			}
			if(len_string.length()<3){
				len_string = "00" + len_string;
				if(len_string.length()%2==0)
					return len_string;
				else
					return "0" + len_string;
			}
			else{
				if(len_string.length()%2==0){
					return len_string;
				}
				else{
					return "0" + len_string;
				}
					
			}
		}
		
		
		public static String TriDesDecryption(String triDesKey, String ciphertext) {
			byte[] keyBytes = hexStringToByteArray(triDesKey);
			if (keyBytes.length == 16) {
				// ECB needs 24 bytes key Length, so we
				// extend the 16 bytes key to 24 bytes key
				byte[] keyBytes24 = new byte[24];
				System.arraycopy(keyBytes, 0, keyBytes24, 0, 16);
				System.arraycopy(keyBytes, 0, keyBytes24, 16, 8);
				keyBytes = keyBytes24;
			}
			SecretKeySpec key = null;
			try {
				key = new SecretKeySpec(keyBytes, "DESede");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			Cipher cipher = null;
			try {
				cipher = Cipher.getInstance("DESede/ECB/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, key);
				byte[] plainText_data = cipher.doFinal(hexStringToByteArray(ciphertext));
				plainText_data = trimPadding(plainText_data);
				return Util.byte2hex(plainText_data);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		public static String TriDesEncryption(String triDesKey, String clear_data) {
			Log.v(Util_TAG, "clear_data length=" + (clear_data != null ? clear_data.length() : 0));
			byte[] keyBytes = hexStringToByteArray(triDesKey);
			if (keyBytes.length == 16) {
				// ECB needs 24 bytes key Length, so we
				// extend the 16 bytes key to 24 bytes key
				byte[] keyBytes24 = new byte[24];
				System.arraycopy(keyBytes, 0, keyBytes24, 0, 16);
				System.arraycopy(keyBytes, 0, keyBytes24, 16, 8);
				keyBytes = keyBytes24;
			}
			SecretKeySpec key = null;
			try {
				key = new SecretKeySpec(keyBytes, "DESede");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			Cipher cipher = null;
			try {
				cipher = Cipher.getInstance("DESede/ECB/NoPadding");
				cipher.init(Cipher.ENCRYPT_MODE, key);
				byte[] ciphertext = cipher.doFinal(hexStringToByteArray(clear_data));
				return Util.byte2hex(ciphertext);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		// Cuts the array at the first 0xFF byte, if there is one
		private static byte[] trimPadding(byte[] source) {
			int i = 0;
			while (i < source.length) {
				if (source[i] == (byte)0xFF) {
					break;
				} else {
					i++;
				}
			}
			if (i != source.length) {
				byte[] tmp = new byte[i];
				System.arraycopy(source, 0, tmp, 0, i);
				return tmp;
			} else {
				return source;
			}
		}
		
		public static String asciiToHex(String asciiValue) {
			char[] chars = asciiValue.toCharArray();
			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < chars.length; i++) {
				hex.append(Integer.toHexString(chars[i]));
			}
			return hex.toString();
		}

		public static String binaryToHex(String Digits) {
			if (Digits.equals("")) {
				return "";
			} else {
				String hex;
				long i = Long.parseLong(Digits, 2);
				hex = Long.toHexString(i);
				if (hex.length() == 1) {
					hex = "0" + hex;
				}
				return hex;
			}
		}

		/**
		 * Function to convert a byte array to an upper case HEX String
		 * 
		 * @param paramArrayOfByte
		 *            bytes to convert
		 * @return HEX String of the bytes
		 */
		public static String byte2hex(byte[] paramArrayOfByte) {
			String value = "";
			for (int i = 0; i < paramArrayOfByte.length; i++) {
				String stmp = java.lang.Integer.toHexString(paramArrayOfByte[i] & 0xFF);
				if (stmp.length() == 1) {
					value = value + "0";
				}
				value = value + stmp;
			}
			return value.toUpperCase();
		}

		public static String bytes2HexString(byte[] b, int len) {
			String k = "";
			for (int i = 0; i < len; i++) {
				int j = b[i] & 0xff;
				String temp = Integer.toHexString(j);
				if (temp.length() == 1) {
					temp = "0" + temp;
				}
				k += temp.toUpperCase();
			}
			return k;
		}

		/**
		 * Returns a HEX String converting a byte array into a String
		 * 
		 * @param bArray
		 *            bytes to convert
		 * @return String
		 */
		public static String bytesToHexString(byte[] bArray) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bArray.length; i++) {
				String sTemp = Integer.toHexString(0xFF & bArray[i]);
				if (sTemp.length() == 1) {
					sTemp = "0" + sTemp;
				}
				sb.append(sTemp.toUpperCase());
			}

			return sb.toString();
		}

		public static long bytesToLong(byte[] b) {
			long myLong = 0;
			for (int i = 0; i < 8; i++) {
				myLong <<= 8;
				myLong |= (b[i] & 0xFF);
			}
			return myLong;
		}

		public static String changeHexString2CharString(String hexValue) {
			String chValue = "";
			for (int i = 0; i < hexValue.length(); i += 2) {
				char ch = (char) Integer.parseInt(hexValue.substring(i, i + 2), 16);
				chValue += ch;
			}
			return chValue;
		}

		public static int convertHexStringToInt(String hexString) {
			return Integer.parseInt(hexString, 16);
		}

		// convert String to Hexadecimal notation
		public static String convertStringToHex(String str) {

			char[] chars = str.toCharArray();

			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < chars.length; i++) {
				hex.append(Integer.toHexString(chars[i]));
			}

			return hex.toString();
		}

		/**
		 * Método encargado de retornar el monto pasado como parámetro
		 * 
		 * @param pAmountFormated
		 *            monto con formato
		 * @return monto solo con dígitos y punto
		 */
		public static String findAount(String pAmountFormated) {
			String nreg = "[^0-9.]"; // replace all characters of the String except for
										// digits (0-9) and the point
			String result = pAmountFormated.replaceAll(nreg, "");
			result = result.trim();
			return result;
		}

		/**
		 * Method in charge of return the format of the amount calculator for
		 * the sale
		 * 
		 * @param pAmount
		 *            Amount to the format
		 * @return returns the formatted amount
		 */
		public static String formatAmount(String pAmount) {
			String nFac = "";
			int nDiv = 12;
			String result = pAmount;
			int nFindPoint = result.indexOf(".");

			// convertir dinero 2.5 a 2.50

			if (nFindPoint == -1) {
				if (result.length() < nDiv) {
					result += ".00";
					nFindPoint = result.indexOf(".");
				}
			}

			String despPunto = result.substring(nFindPoint + 1);
			int nConvertir = 2 - despPunto.length();
			for (int i = 0; i < nConvertir; i++) {
				result += "0";
			}
			result = result.replace(".", "");
			// fin de convertir dinero 2.5 a 2.50
			for (int i = 0; i < nDiv - result.length(); i++) {
				nFac += "0";
			}
			result = nFac + result;
			return result;
		}

		// get the BCC of a command
		public static String getCommandBCC(String command) {
			long sum = 0;
			int c = 0;
			// cut off the header and length, only calculate BCC for the command
			String body = command.substring(6);
			for (int i = 0; i < body.length(); i += 2) {
				c = Integer.parseInt(body.substring(i, i + 2), 16);
				sum += c;
			}
			String sum_str = Long.toHexString(sum).toUpperCase();
			if (sum_str.length() == 1) {
				sum_str = "0" + sum_str;
			} else if (sum_str.length() > 2) {
				sum_str = sum_str.substring(sum_str.length() - 2, sum_str.length());
			}
			command += sum_str;
			return command;
		}

		public static String getCommandCRC(String command) {
			long crc = 0;
			for (int i = 0; i < command.length(); i += 2) {
				crc ^= Long.parseLong(command.substring(i, i + 2), 16);
			}
			String crc_str = Long.toHexString(crc).toUpperCase();
			if (crc_str.length() == 1) {
				crc_str = "0" + crc_str;
			}
			command += crc_str;
			return command;
		}
		
		// converts a binary String into two bytes, the lowest byte first
		public static byte[] getRoger(String Roger) {
			byte[] tags = new byte[2];
			BigInteger big = new BigInteger(Roger, 2);
			byte[] Roger9B9F34 = big.toByteArray();
			if (Roger9B9F34.length == 1) {
				tags[0] = Roger9B9F34[0];
			} else if (Roger9B9F34.length > 1) {
				tags[1] = Roger9B9F34[Roger9B9F34.length - 2];
				tags[0] = Roger9B9F34[Roger9B9F34.length - 1];
			}
			return tags;
		}

		// get the right part of the given string with given length
		public static String getStringRightPart(String source, int index) {
			if (source != null && !"".equals(source) && source.length() > index) {
				return source.substring(source.length() - index, source.length());
			}
			return source;
		}
		
		/**
		 * Method to check if this command have remaining packages to send
		 * 
		 * @param pCommand
		 *            Command to check if have remaining packages to send
		 * @return a Boolean with to true if this command have remaining packages
		 *         to send and false in other case
		 */
		public static boolean haveNextPackageToSend(String pCommand) {
			boolean result = false;
			if (pCommand == null)
				return result;
			try {
				String subcommand = pCommand.substring(6, 8).toUpperCase().trim();
				if ("0A".equals(subcommand))
					result = true;
			} catch (Exception e) {
				result = false;
			}

			return result;
		}

		public static String hexStringToBinary(String hexString) {
			int i = Integer.parseInt(hexString, 16);
			String bin = Integer.toBinaryString(i);
			while (bin.length() < 8) {
				bin = "0" + bin;
			}
			return bin;
		}

		public static byte[] hexStringToByteArray(String s) {
			int len = s.length();
			byte[] data = new byte[len / 2];
			for (int i = 0; i < len; i += 2) {
				data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
			}
			return data;
		}

		/**
		 * Method to convert to ASCII the String passed as a HEX number
		 * 
		 * @param hex
		 *            HEX String to convert
		 * @return ASCII String representation of the number passed
		 */
		public static String hexToASCII(String hex) {
			if (hex.length() % 2 != 0) {
				return "";
			}

			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < hex.length() - 1; i += 2) {
				// grab the hex in pairs
				String output = hex.substring(i, (i + 2));
				// convert hex to decimal
				int decimal = Integer.parseInt(output, 16);
				// convert the decimal to character
				sb.append((char) decimal);
			}

			return sb.toString();
		}

		public static String hexToBinary(String Digits) {
			long i = Long.parseLong(Digits, 16);
			return Long.toBinaryString(i);
		}

		public static int hexToInt(String value) {
			int result = -1;
			try {
				result = Integer.parseInt(value, 16);
			} catch (NumberFormatException ex) {

			}
			return result;
		}
		
		public static String intToHex(int number) {
			String str = "";
			try {
				str = Integer.toHexString(number).toUpperCase();
			} catch (Exception ex) {

			}
			if (str.length()%2 != 0)
				str = "0"+str;
			return str;
		}
		
		public static String intToHexForLen(String data) {
			int len = data.length()/2 + 2;
			String len_string = "";
			try {
				len_string = Integer.toHexString(len).toUpperCase();
			} catch (Exception e) {
				
			}
			if(len_string.length()<3){
				len_string = "00" + len_string;
				if(len_string.length()%2==0)
					return len_string;
				else
					return "0" + len_string;
			}
			else{
				if(len_string.length()%2==0){
					return len_string;
				}
				else{
					return "0" + len_string;
				}
			}
		}
		
		public static String intToHexForReversalLen(int len) {
			String len_string = "";
			try {
				len_string = Integer.toHexString(len).toUpperCase();
			} catch (Exception e) {
				
			}
			if (len_string.length()%2 != 0) {
				if (len==256)
					len_string = "00";
				else
					len_string = "0" + len_string;
			}
			return len_string;
		}
		
		public static String intToHexNoFormat(int len) {
			String len_string = "";
			try {
				len_string = Integer.toHexString(len).toUpperCase();
			} catch (Exception e) {
				
			}
			return len_string;
		}

		/**
		 * Function to know if the BCC of a command received is Correct
		 * 
		 * @param command
		 *            to check
		 * @return returns :True if it's Correct, False if it´s not Correct
		 */
		// BCC check SUM the data bytes and calculate its hex value
		public static boolean isBCCCorrect(String command) {
			boolean result = false;
			// get the last 2 characters of the command which stand for the bcc
			String bcc = command.substring(command.length() - 2, command.length());

			long sum = 0;
			int c = 0;
			// we don't consider the first 8 and the last 2 characters
			command = command.substring(8, command.length() - 2);
			for (int i = 0; i < command.length(); i += 2) {
				c = Integer.parseInt(command.substring(i, i + 2), 16);
				sum += c;
			}

			String sum_str = Long.toHexString(sum).toUpperCase();
			if (sum_str.length() == 1) {
				sum_str = "0" + sum_str;
			}
			if (sum_str.length() > 2) {
				sum_str = sum_str.substring(sum_str.length() - 2, sum_str.length());
			}
			if (bcc.equals(sum_str)) {
				result = true;
			}
			return result;
		}

		public static boolean isCRCCorrect(String command) {
			boolean result = false;
			// get the last 2 characters of the command which stand for the crc
			String crc = command.substring(command.length() - 2, command.length());
			long sum = 0;
			command = command.substring(0, command.length() - 2);
			for (int i = 0; i < command.length(); i += 2) {
				sum ^= Long.parseLong(command.substring(i, i + 2), 16);
			}
			String sum_str = Long.toHexString(sum).toUpperCase();
			if (sum_str.length() == 1) {
				sum_str = "0" + sum_str;
			}
			if (crc.equals(sum_str)) {
				result = true;
			}
			return result;
		}
		
		/**
		 * Method to check if the package is finished
		 * 
		 * @param pCommand
		 *            Command to check if the package is finished
		 * @return a Boolean with to true if this command is finished in other
		 *         case return false
		 */
		public static boolean isPackageFinished(String pCommand) {
			// It is finished if the order of the packagen is equal to the
			// quantity of themselves
			try {
				String commandItem = pCommand.substring(2, 3).toUpperCase().trim();
				String totalItem = pCommand.substring(3, 4).toUpperCase().trim();
				return commandItem.equals(totalItem);
			} catch (Exception e) {
				return true;
			}
		}

		/**
		 * true == cadena nula, vacía o "null"; false == cadena no vacía
		 * @param value
		 * @return
		 */
		public static boolean isStringEmpty(String value){
			return value == null || "".equals(value.trim()) || "null".equals(value.trim());
		}

		public static byte[] longToBytes(long x) {
			byte[] b = new byte[8];
			for (int i = 7; i >= 0; i--) {
				b[i] = (byte) (x & 0xFF);
				x >>= 8;
			}
			return b;
		}

		/**
		 * Method in charge of format a long value in hexadecimal
		 * 
		 * @param number
		 *            Long number to place
		 * @param len
		 *            Length response string, -1 for no padding
		 * @return return an HEX String
		 */
		public static String longToHex(long number, int len) {
			String answer = "";

			try {
				answer = Long.toHexString(number).toUpperCase();
			} catch (Exception ex) {
				// Do Nothing
			}
			if (len != -1) {
				int delta = len - answer.length();
				if (delta > 0) {

					String temp = "";
					for (int i = 0; i < delta; i++)
						temp = temp + "0";

					answer = temp + answer;
				}
			}
			return answer;
		}
		
		public static String[] splitCommandInLength(String command, String data, int length) {
		    Matcher m = Pattern.compile(".{1,"+String.valueOf(length)+"}").matcher(data);
		    LinkedList<String> commands = new LinkedList<String>();
		    int i = 0;
		    while (m.find()) {
		    	commands.add(command.replaceAll("<DATA>", data.substring(m.start(), m.end())));
		    	i++;
		    }
		    String[] str_array_commands = commands.toArray(new String[commands.size()]);
		    String command_sent_quantity = intToHexNoFormat(i);
		    if (str_array_commands.length == 1) {
		    	str_array_commands[0] = str_array_commands[0].replaceAll("ND", "00");
			}
		    for (i=0; i<str_array_commands.length; i++) {
		    	str_array_commands[i] = str_array_commands[i].replaceAll("ND", intToHexNoFormat(i+1)+command_sent_quantity);
		    	str_array_commands[i] = str_array_commands[i].replaceAll("NN", Util.intToHex(((str_array_commands[i].length()-6)/2)));
		    }
		    return str_array_commands;
		}
		
		public static String[] splitReversalCommandInLength(String command, String tagsAndLen55, String data, int length) {
		    Matcher m = Pattern.compile(".{1,"+String.valueOf(length)+"}").matcher(data);
		    LinkedList<String> commands = new LinkedList<String>();
		    int i = 0;
		    while (m.find()) {
		    	if(i==0)
		    		commands.add(command.replaceAll("<DATA>", tagsAndLen55 + data.substring(m.start(), m.end())));
		    	else
		    		commands.add(command.replaceAll("<DATA>", data.substring(m.start(), m.end())));
		    	i++;
		    }
		    String[] str_array_commands = commands.toArray(new String[commands.size()]);
		    String command_sent_quantity = intToHexNoFormat(i);
		    for (i=0; i<str_array_commands.length; i++) {
		    	str_array_commands[i] = str_array_commands[i].replaceAll("DN", command_sent_quantity + intToHexNoFormat(i+1));
		    	if(i==0)
		    		str_array_commands[i] = str_array_commands[i].replaceAll("NN", Util.intToHexForReversalLen(((str_array_commands[i].length()-12)/2)));
		    	else
		    		str_array_commands[i] = str_array_commands[i].replaceAll("NN", Util.intToHexForReversalLen(((str_array_commands[i].length()-10)/2)));
		    }
		    return str_array_commands;
		}
		
		public static LinkedList splitStringInLength(String data_read, int length) {
			LinkedList<String> data_read_list = new LinkedList<String>();
			if (data_read.length() != length) {
				Matcher m = Pattern.compile(".{1,"+String.valueOf(length)+"}").matcher(data_read);
			    while (m.find()) {
			    	data_read_list.add(data_read.substring(m.start(), m.end()));
			    }
			}
			else {
				data_read_list.add(data_read);
			}
		    return data_read_list;
		}

	    /**
	     *  convert Byte Array to binary
	     * @param bytes
	     * @return String of '0' and '1' characters
	     */
		public static String toBinary(byte[] bytes) {
		    StringBuilder sb = new StringBuilder(bytes.length * Byte.SIZE);
		    for( int i = 0; i < Byte.SIZE * bytes.length; i++ )
		        sb.append((bytes[i / Byte.SIZE] << i % Byte.SIZE & 0x80) == 0 ? '0' : '1');
		    return sb.toString();
		}
}
