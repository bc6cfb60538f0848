/*
 * Appends one line per call to a text log, and builds file paths after making sure a directory
 * exists. File and directory failures are printed or ignored rather than thrown.
 */
package mr5.sdk.lib.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
	/**
	 * 將txt檔續寫, <br>
	 * 先判斷是否存在, 不存在則建立<br>
	 * 產出位置為sdcard/MPay/MPay_log.txt<br>
	 */
	public static void appendLog(String text) {

				File logFile = new File("sdcard/MPay/MPay_log.txt");
				if (!logFile.exists()) {
					logFile.getParentFile().mkdirs();
					try {
						logFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The finally block closes the writer even when append or newLine throws.
				try {
					// true to set append to file flag
					BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
					try {
						buf.append(text);
						buf.newLine();
					} finally {
						buf.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
	}

	/**
	 * 先建立目錄, 再回傳目錄與檔名組成的檔案<br>
	 */
	public static File getFilePath(String pathString, String fileNameString) {
		makeRootDirectory(pathString);
		File file = null;
		try {
			// Path and name are joined without a separator: logs/ with a.txt gives logs/a.txt, but
			// logs gives logsa.txt.
			file = new File(pathString + fileNameString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 建立主目錄<br>
	 * 已存在則無動作<br>
	 * 
	 */
	public static void makeRootDirectory(String filePath) {

		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				// mkdir creates only the last directory level, unlike mkdirs in appendLog, and its
				// result is not checked.
				file.mkdir();
			}
		} catch (Exception e) {
		}
	}
}
