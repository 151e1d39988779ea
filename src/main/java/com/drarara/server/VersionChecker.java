package com.drarara.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public final class VersionChecker
{
	/** System property that overrides where the latest version is read (e.g. a local stand-in). */
	public static final String VERSION_URL_PROPERTY = "drarara.versionUrl";

	//Reads the latest available version from the server, or returns null on any error
	public static String fetchLatestVersion()
	{
		try
		{
			String latestVersion = null;
			URL url = null;
			URLConnection urlConn = null;
			BufferedReader input = null;
			
			//Setup the connection
			url = new URL(System.getProperty(VERSION_URL_PROPERTY, "http://www.vendor.example/version"));
			urlConn = url.openConnection();
    		urlConn.setDoOutput(true);
    		urlConn.setRequestProperty("user-agent", "RentalDesk");
    		
    		//Read the server's response
    		input = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
			// Only the first response line is returned; an empty body also yields null, which
			// callers can't tell apart from a failed request.
			try
			{
				latestVersion = input.readLine();
			}
			finally
			{
				input.close();
			}
			return latestVersion;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
