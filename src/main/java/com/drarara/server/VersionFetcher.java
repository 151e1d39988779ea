/*
 * Reads the first line served by the version URL, which the drarara.versionUrl system property can
 * override. Returns null when the reply is empty or any exception occurs, logging the exception.
 */
package com.drarara.server;

import com.drarara.utils.AppLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public final class VersionFetcher {
	
  public static String fetchLatestVersion() {
    String versionNumber = null;
    try {
      URL u = new URL(System.getProperty("drarara.versionUrl", "http://www.rentalsuite.example/version"));
      URLConnection uc = u.openConnection();
      uc.setDoOutput(true);
      // The request identifies the client with a fixed user-agent header.
      uc.setRequestProperty("user-agent","RentalSuite");
      try (BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream()))) {
        versionNumber = in.readLine();
      }
    } catch(Exception ex) {
      AppLogger.logException(ex);
    }
    return versionNumber;
  }	

}
