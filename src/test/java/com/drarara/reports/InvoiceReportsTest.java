/*
 * Tests the invoice lists of the reports card and the invoice preview against a new database.
 * Setup saves tenant Ann Lee, owner Bob Hart and one invoice for them with a single "Rent" line of
 * 900. The list tests pick a report by its name, let ReportKit fill the period and the selectors,
 * and read the computed rows. With one invoice a list holds two rows: the invoice and, in row 1,
 * the total. The preview tests open the print window, read its data and dispose it.
 */
package com.drarara.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Window;

import java.util.Date;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Invoice;
import com.drarara.data.Owner;
import com.drarara.data.Tenant;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.ui.invoices.invoices.InvoiceViewPanel;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.invoice.InvoiceReportRegistry;
import com.drarara.ui.reports.invoice.InvoiceReportSet;
import com.jrefinery.report.preview.PreviewFrame;

/** The invoice lists of the reports card: all invoices, one tenant's, one landlord's. */
public class InvoiceReportsTest {

    /**
     * The invoice report list that setup builds anew for each test; the tests that read the card's
     * own registry build an InvoiceReportRegistry instead.
     */
    private InvoiceReportSet list;
    /**
     * The invoice saved in setup; the date-order test reuses its tenant id for a second invoice.
     */
    private Invoice invoice;

    @Before
    public void invoice() throws Exception {
        // Each test starts on an empty database in a new temporary folder, so the setup invoice is
        // the only one until a test adds more.
        ReportKit.open();
        Tenant t = new Tenant();
        t.setFirstName("Ann");
        t.setLastName("Lee");
        t.setFlags(1);
        TenantDao.save(t);
        Owner o = new Owner();
        o.setFirstName("Bob");
        o.setLastName("Hart");
        o.setFlags(1);
        CustomerData.save(o);
        invoice = new Invoice();
        invoice.setDate(new Date());
        invoice.setTenantId(t.getId());
        invoice.setLandlordId(o.getId());
        // The line's 900 is the figure the lists are expected to show in column 3 as 900.0.
        InvoiceLine line = new InvoiceLine();
        line.setDate(new Date());
        line.setDescription("Rent");
        line.setNote("900");
        invoice.getLines().add(line);
        InvoiceDao.saveInvoice(invoice);
        list = new InvoiceReportSet();
    }

    @After
    public void close() throws Exception {
        ReportKit.close();
    }

    @Test
    public void allInvoicesAreListedWithTheirTenantAndTotal() throws Exception {
        TableModel m = ReportKit.run(ReportKit.report(list, "List all invoices"));
        assertEquals(2, m.getRowCount());
        assertEquals("Lee, Ann", ReportKit.cell(m, 0, 2));
        assertEquals("900.0", ReportKit.cell(m, 0, 3));
    }

    @Test
    public void twoInvoicesInThePeriodAreListedByDate() throws Exception {
        Invoice earlier = new Invoice();
        // 10 × 86,400,000 ms dates this invoice ten days back, inside the period ReportKit fills
        // (40 days back to 400 ahead) and before the setup invoice.
        earlier.setDate(new Date(System.currentTimeMillis() - 10L * 86400000L));
        earlier.setTenantId(invoice.getTenantId());
        InvoiceLine line = new InvoiceLine();
        line.setDate(earlier.getDueDate());
        line.setDescription("Repair");
        line.setNote("500");
        earlier.getLines().add(line);
        InvoiceDao.saveInvoice(earlier);
        TableModel m = ReportKit.run(ReportKit.report(new InvoiceReportRegistry(), "List all invoices"));
        // Three rows are expected: the 500 invoice first, then today's 900 one, then the total
        // row.
        assertEquals(3, m.getRowCount());
        assertEquals("500.0", ReportKit.cell(m, 0, 3));
        assertEquals("900.0", ReportKit.cell(m, 1, 3));
    }

    @Test
    public void theInvoiceListsLastRowShowsTheTotal() throws Exception {
        ReportDefinition all = ReportKit.report(new InvoiceReportRegistry(), "List all invoices");
        TableModel m = ReportKit.run(all);
        // The raw total cell reads 900.0, but through the report's cell renderer the total row
        // shows "900.00", which is what the card displays.
        assertEquals("Total:", ReportKit.shown(all, m, 1, 2));
        assertEquals("900.00", ReportKit.shown(all, m, 1, 3));
    }

    @Test
    public void oneTenantsAndOneLandlordsInvoicesAreListed() throws Exception {
        // Both name orders are passed because fill selects every item whose shown text starts with
        // either choice, so the tenant is picked whichever way the selector writes names.
        TableModel tenant = ReportKit.run(ReportKit.report(list, "List all invoices for one tenant"), "Lee, Ann", "Ann Lee");
        assertEquals(2, tenant.getRowCount());
        assertEquals("900.0", ReportKit.cell(tenant, 0, 3));
        TableModel landlord = ReportKit.run(ReportKit.report(list, "List all invoices for one landlord"), "Hart, Bob", "Bob Hart");
        assertEquals(2, landlord.getRowCount());
        assertEquals("Lee, Ann", ReportKit.cell(landlord, 0, 2));
        // Print is pressed without fill, and the preview's data is still expected to hold the
        // tenant in column 2.
        assertEquals("Lee, Ann", ReportKit.cell(ReportKit.preview(ReportKit.report(list, "List all invoices for one landlord")), 0, 2));
    }

    @Test
    public void theRentalPaymentInvoicePreviewsItsLines() throws Exception {
        final InvoiceViewPanel view = new InvoiceViewPanel(new InvoiceWorkArea());
        view.setInvoice(InvoiceDao.getAllInvoices()[0]);
        // showReport runs on the event thread; the preview is looked up among the open windows
        // once it returns.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                view.showReport();
            }
        });
        for (Window w : Window.getWindows()) {
            if (w instanceof PreviewFrame && w.isShowing()) {
                PreviewFrame shown = (PreviewFrame) w;
                assertEquals("Rent", shown.getBase().getReport().getData().getValueAt(0, 1));
                assertEquals("Lee, Ann", shown.getBase().getReport().getProperty("report.tenant.name"));
                // Disposing the frame stops a later lookup for a showing PreviewFrame from finding
                // this one.
                shown.dispose();
                return;
            }
        }
        // Reached only when no showing PreviewFrame is among the open windows.
        fail("no preview window");
    }
}
