// Stand-in for the maker's servers (error reports and the version check), answering on this machine.
package com.drarara.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * Point the program at it with
 * -Ddrarara.errorReportUrl=http://localhost:PORT/fogbugz/scoutSubmit.php and
 * -Ddrarara.versionUrl=http://localhost:PORT/version.
 * Error reports (the posted form, decoded) are appended to the file named by the system property
 * drarara.errorReportFile (default error-reports.log in the working directory); the version
 * request answers the text of drarara.latestVersion (default 2.12c).
 */
public final class LocalServer {

    private final HttpServer server;
    private final File reportFile;
    private final String latestVersion;

    public LocalServer(int port) throws IOException {
        this(port, new File(System.getProperty("drarara.errorReportFile", "error-reports.log")),
                System.getProperty("drarara.latestVersion", "2.12c"));
    }

    public LocalServer(int port, File reportFile, String latestVersion) throws IOException {
        this.reportFile = reportFile;
        this.latestVersion = latestVersion;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/fogbugz/scoutSubmit.php", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                receiveReport(exchange);
            }
        });
        server.createContext("/version", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, LocalServer.this.latestVersion + "\n");
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The port the server listens on (useful when created with port 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    private void receiveReport(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
        StringBuffer sb = new StringBuffer("----- error report\n");
        String[] fields = body.split("&");
        for (int i = 0; i < fields.length; i++) {
            int eq = fields[i].indexOf('=');
            if (eq < 0) {
                continue;
            }
            sb.append(URLDecoder.decode(fields[i].substring(0, eq), "UTF-8")).append(": ")
              .append(URLDecoder.decode(fields[i].substring(eq + 1), "UTF-8")).append("\n");
        }
        synchronized (this) {
            FileOutputStream out = new FileOutputStream(reportFile, true);
            try {
                out.write(sb.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        }
        answer(exchange, "<html><body>Report received</body></html>\n");
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }

    /** Usage: LocalServer [port] (default 8089). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        LocalServer s = new LocalServer(port);
        s.start();
        System.out.println("Listening on http://localhost:" + s.getPort() + "/");
    }
}
