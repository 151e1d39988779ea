// Stand-in for the report engine's old-package style keys (com.jrefinery.report is not served): jfreereport 0.8.6's ElementStyleSheet keys.
package com.jrefinery.report.targets.style;

public abstract class ElementStyleSheet extends org.jfree.report.style.ElementStyleSheet {

    protected ElementStyleSheet(String name) {
        super(name);
    }
}
