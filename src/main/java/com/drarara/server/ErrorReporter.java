/*
 * Posts an error report as a URL-encoded form to a report endpoint, whose address a system
 * property can override. sendErrorReport writes the fields to the connection's output stream and
 * closes it, then reads and discards the response. Any exception is caught and dropped, so callers
 * get no sign of failure.
 */
package com.drarara.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class ErrorReporter
{
    /** System property that overrides where error reports are sent (e.g. a local stand-in). */
    public static final String ERROR_REPORT_URL_PROPERTY = "drarara.errorReportUrl";

    //This method sends the error to the Error Reports project in SCOUT
    public static void sendErrorReport(String error, String extra, String userEmailAddress)
    {
        try
        {
            //Create the connection
            URL url = new URL(System.getProperty(ERROR_REPORT_URL_PROPERTY, "http://www.vendor.example/fogbugz/scoutSubmit.php"));
            URLConnection urlConn = url.openConnection();
            // setDoOutput lets the request carry a body, which makes the HTTP connection send it
            // as a POST.
            urlConn.setDoOutput(true);
            PrintWriter printout = new PrintWriter(urlConn.getOutputStream());
            try
            {
            //Type the parameters         
            printout.print("ScoutUserName=" + URLEncoder.encode("Alex Sample", "UTF-8"));
            printout.print("&ScoutProject=" + URLEncoder.encode("RentalDesk", "UTF-8"));
            printout.print("&ScoutArea=" + URLEncoder.encode("Error Reports", "UTF-8"));
            // Each field is encoded separately so '&' or '=' inside the text cannot split the form
            // fields.
            printout.print("&Description=" + URLEncoder.encode(error, "UTF-8"));
            printout.print("&Extra=" + URLEncoder.encode(extra, "UTF-8"));
            printout.print("&Email=" + URLEncoder.encode(userEmailAddress, "UTF-8"));
            }
            finally
            {
            // Closing the writer completes the body before getInputStream is called, and that call
            // sends the request.
            printout.close();
            }

            //Read the server's response
            BufferedReader input = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            try
            {
                // Every response line is read to the end and thrown away, which finishes the
                // exchange before the reader is closed.
                String serverResponse = null;
                while ((serverResponse = input.readLine()) != null);
            }
            finally
            {
                input.close();
            }
        }
        catch (Exception e)
        {
        }
    }
}
