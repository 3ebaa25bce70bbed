/*
 * Appends one timestamped line per call, opening and closing the log file each time. A write
 * failure is printed to standard error and is not passed to the caller.
 */
package com.garlevel.offlineAO;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends each message, with the time, to OfflineAO.log in the working directory.
 */
public class WriteToLog {
	public void log(String message) {
		try (FileWriter writer = new FileWriter("OfflineAO.log", true)) {
			writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message + System.lineSeparator());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
