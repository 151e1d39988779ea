// Stand-in for the report engine's old-package layout keys (com.jrefinery.report is not served): jfreereport 0.8.6's StaticLayoutManager.
package com.jrefinery.report.targets.base.bandlayout;

public class StaticLayoutManager extends org.jfree.report.layout.StaticLayoutManager {
}
