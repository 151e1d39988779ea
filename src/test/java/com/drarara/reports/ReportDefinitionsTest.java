/*
 * Collects every report definition path that the source trees name as a quoted "/reports/….xml"
 * literal, then loads each from the class path and parses it with the report engine. Paths go into
 * a sorted set, so duplicates count once and failures are listed in name order. All failures are
 * gathered into one string so a single run reports every missing or broken definition.
 */
package com.drarara.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.junit.Test;

/** Every report definition that the sources load by name ships and parses in the report engine. */
public class ReportDefinitionsTest {

    @Test
    public void everyNamedDefinitionParses() throws IOException {
        TreeSet<String> names = new TreeSet<>();
        // Matches only names of letters, digits and underscores directly under /reports/; group 1
        // is the path without the quotes.
        Pattern quoted = Pattern.compile("\"(/reports/[A-Za-z0-9_]+\\.xml)\"");
        for (String part : new String[] {"src/main/java", "001_com", "002_drarara", "003_drarara"}) {
            // Files.walk throws NoSuchFileException when a root folder is absent, which fails the
            // test.
            try (Stream<Path> files = Files.walk(Paths.get(part))) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                    Matcher m = quoted.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                    while (m.find()) {
                        names.add(m.group(1));
                    }
                }
            }
        }
        // A floor on the count, so a scan that finds too few paths fails rather than passing on an
        // almost empty set.
        assertTrue("report names found in the sources: " + names.size(), names.size() >= 118);

        // The engine is booted once before any parse.
        JFreeReportBoot.getInstance().start();
        StringBuilder failed = new StringBuilder();
        for (String name : names) {
            URL url = getClass().getResource(name);
            try {
                JFreeReport report = url == null ? null : ReportGenerator.getInstance().parseReport(url);
                // A null url means the resource is not on the class path; a null report means it
                // parsed to nothing.
                if (report == null) {
                    failed.append(name).append(url == null ? " (missing) " : " (no report) ");
                }
            } catch (Exception e) {
                failed.append(name).append(" (").append(e).append(") ");
            }
        }
        // Comparing with the empty string shows every failure in one assertion message.
        assertEquals("", failed.toString());
    }
}
