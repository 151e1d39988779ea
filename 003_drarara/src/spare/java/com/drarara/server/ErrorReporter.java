/*
 * Sends an error report as a URL-encoded form to a fixed web endpoint and writes each line of the
 * server's reply to the application log. The form carries a fixed user name, project and area,
 * plus the caller's description, extra text and email, each encoded as UTF-8. Any exception while
 * connecting, writing or reading is logged instead of thrown, and "done" is logged after either
 * outcome.
 */
package com.drarara.server;

import com.drarara.utils.AppLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class ErrorReporter {
	
  public static void sendErrorReport(String text,String extraText,String email) {
	  try {
      URL u = new URL("http://www.rentalsuite.example/fogbugz/scoutSubmit.php");
      URLConnection uc = u.openConnection();
      // Output must be enabled before getOutputStream is called; for an HTTP connection this also
      // turns the request into a POST.
      uc.setDoOutput(true);
      try (PrintWriter out = new PrintWriter(uc.getOutputStream())) {
      out.print("ScoutUserName=" + URLEncoder.encode("Alex Morgan", "UTF-8"));
      out.print("&ScoutProject=" + URLEncoder.encode("RentalSuite", "UTF-8"));
      out.print("&ScoutArea=" + URLEncoder.encode("Error Reports", "UTF-8"));
      out.print("&Description=" + URLEncoder.encode(text, "UTF-8"));
      out.print("&Extra=" + URLEncoder.encode(extraText, "UTF-8"));
      out.print("&Email=" + URLEncoder.encode(email, "UTF-8"));
      out.close();
      }
      // The request body is complete at this point, so reading the input stream sends it and
      // returns the server's response.
      try (BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream()))) {
        String line = null;
        while( (line = in.readLine()) != null ) {
          AppLogger.log(line);
        }
      }
    } catch(Exception ex) {
    	AppLogger.logException(ex);
    }
    AppLogger.log("done");
  }
	
}
