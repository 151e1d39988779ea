/*
 * Moves invoice data between three forms: recurring invoice periods, pending invoice links with
 * credit lines, and final invoice records with invoice lines. loadInvoices first creates links for
 * the due dates of each period that has started, then returns all links, so callers see current
 * entries. saveInvoice turns one link into a stored invoice and removes the link. clearInvoice
 * removes a link without keeping anything.
 */
package com.drarara.data.resouces;

import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.CreditInvoiceLine;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.data.invoicedata.InvoiceLink;
import com.drarara.data.invoicedata.InvoicePeriod;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceData;
import com.drarara.sql.data.invoice.CreditLineQueries;
import com.drarara.sql.data.invoice.InvoiceLineQueries;
import com.drarara.sql.data.invoice.InvoiceLinkQueries;
import com.drarara.sql.data.invoice.InvoicePeriodQueries;
import com.drarara.utils.DateUtils;
import com.drarara.utils.PaymentPeriods;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/*#####################################################################
		PROJECT:		InvoiceService.java
		PACKAGE:		com.drarara.data.resouces
#######################################################################*/
public final class InvoiceService
{

	
	public static InvoiceLink[] loadInvoices() throws AccessException
	{
		/*#####################################################################
							Periodic Invoices are Converted to Standard Invoices 
		#######################################################################*/
		advanceRecurringInvoices();
		
		/*#####################################################################
												Retrieve Standard Invoices
		#######################################################################*/
		return(InvoiceLinkQueries.loadAll());
	}
	

	/**
	 * Order matters: the invoice record and its lines are inserted from the link before the link's
	 * credit lines and the link itself are deleted.
	 */
	public static void saveInvoice(InvoiceLink invoice) throws AccessException
	{
		createInvoiceRecord(invoice);
		CreditLineQueries.deleteByInvoiceId(invoice.getId());
		InvoiceLinkQueries.delete(invoice.getId());
	}

	
	public static void clearInvoice(InvoiceLink invoice) throws AccessException
	{
		CreditLineQueries.deleteByInvoiceId(invoice.getId());
		InvoiceLinkQueries.delete(invoice.getId());
	}
	
	
	/**
	 * Each period's end date marks the last due date already invoiced, and the loop for that
	 * period picks up from there.
	 */
	private static void advanceRecurringInvoices() throws AccessException
	{
		InvoicePeriod[] invoices = InvoicePeriodQueries.loadAll();
		for(int i = 0; i < invoices.length; i++)
		{
			if(DateUtils.isFuture(invoices[i].getStartDate())) continue;
			Date nextDueDate = null;
			InvoicePeriod[] necessaryInvoice = null;
			
			boolean getOut = false;
			boolean recreateArray = false;
			// When isSameDay holds for the end date, the start date is the first candidate and is
			// invoiced on the first pass; otherwise the end date itself is skipped and the first
			// candidate is one period after it, so that date is not invoiced twice.
			if(com.drarara.sql.utils.DateUtils.isSameDay(invoices[i].getEndDate()))
			{
				nextDueDate = invoices[i].getStartDate();
				getOut = true;
			} 
			else
			{
				nextDueDate = invoices[i].getEndDate();
				necessaryInvoice = invoices;
			}
			
			// Each accepted date gets an invoice and is saved as the new end date before the next
			// date is computed, so an interrupted run resumes after the last invoice created; the
			// loop ends at the first date that isDateUsable rejects.
			while(true)
			{
				if(getOut)
				{
					if(!isDateUsable(nextDueDate))
					{
						break;
					}
					createNextInvoice(invoices[i],nextDueDate);
					invoices[i].setEndDate(nextDueDate);
					InvoicePeriodQueries.save(invoices[i]);
					recreateArray = true;
				}
				
				if(recreateArray)
				{
					// necessaryInvoice always refers to the same array as invoices, so the period
					// read below is the one just updated.
					necessaryInvoice = invoices;
				}
				getOut = true;
				recreateArray = false;
				
				nextDueDate = nextDueDate(necessaryInvoice[i],nextDueDate);
			}

		}
	}

	
	private static Date nextDay(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		
		return(calendar.getTime());
	}
	

	/**
	 * True for today and for any earlier date.
	 */
	private static boolean isDateUsable(Date date)
	{
		if(DateUtils.isToday(date) || DateUtils.isTodayOrLater(date))
		{
			return(true);
		}
		return(false);
	}

	
	/**
	 * Copies the link's header fields into a new Invoice and inserts it, then copies the line
	 * items; the lines are handled only after InvoiceData.insert has run, so they read the
	 * record's id after the insert.
	 */
	private static Invoice createInvoiceRecord(InvoiceLink invoice) throws AccessException
	{
		Invoice link = new Invoice();
		link.setDueDate(invoice.getDueDate());
		link.setRevision(invoice.getRevision());
		link.setSequence(invoice.getSequence());
		link.setBatchNumber(invoice.getBatchNumber());
		link.setPaidDate(invoice.getPaidDate());
		link.setIssueDate(invoice.getIssueDate());
		InvoiceData.insert(link);
		copyInvoiceFields(invoice,link);
		return(link);
	}


	/**
	 * The source's own line objects are changed in place: each gets id -1 and the target invoice's
	 * id through setLineNumber, and then all of them are inserted in one call.
	 */
	private static boolean copyInvoiceFields(InvoiceLink source, Invoice target) throws AccessException
	{
		Vector activeFields = source.getLineItems();
		Vector expiredFields = new Vector();
		for(int i = 0; i < activeFields.size(); i++)
		{
			InvoiceLine line = (InvoiceLine)activeFields.elementAt(i);
			line.setId(-1);
			line.setLineNumber(target.getId());
			expiredFields.add(line);
		}
		return(InvoiceLineQueries.insertLines(expiredFields));
	}
	

	/**
	 * The due date and the paid date are both the given date, and the issue date is one period
	 * later; the link is saved before its credit lines are built, so they read its id after
	 * saving.
	 */
	private static InvoiceLink createNextInvoice(InvoicePeriod invoicePeriod, Date nextDueDate) throws AccessException
	{
		InvoiceLink invoice = new InvoiceLink();
		invoice.setDueDate(nextDueDate);
		invoice.setRevision(invoicePeriod.getRevision());
		invoice.setSequence(invoicePeriod.getSequence());
		invoice.setBatchNumber(invoicePeriod.getBatchNumber());
		invoice.setPaidDate(nextDueDate);
		invoice.setIssueDate(nextDueDate(invoicePeriod, nextDueDate));
		invoice.setInvoiceId(invoicePeriod.getId());
		InvoiceLinkQueries.save(invoice);
		
		copyLineItems(invoicePeriod,invoice,nextDueDate);
		return(invoice);
	}
	
	private static void copyLineItems(InvoicePeriod invoicePeriod, InvoiceLink invoice, Date nextDueDate) throws AccessException
	{
		Vector periodLines = invoicePeriod.getLineItems();
		Vector creditLines = new Vector();
		for(int i = 0; i < periodLines.size(); i++)
		{
			InvoiceLine line = (InvoiceLine)periodLines.elementAt(i);
			CreditInvoiceLine creditLine = new CreditInvoiceLine();
			creditLine.setReference(line.getReference());
			creditLine.setDetails(line.getDetails());
			creditLine.setDate(nextDueDate);
			creditLine.setCreditId(invoice.getId());
			creditLines.add(creditLine);
		}
		CreditLineQueries.insertLines(creditLines);
	}
	

	
	/**
	 * The length of the step comes from the period's label, as interpreted by
	 * PaymentPeriods.addPeriod.
	 */
	private static Date nextDueDate(InvoicePeriod invoicePeriod, Date date)
	{
		return(PaymentPeriods.addPeriod(date, invoicePeriod.getLabel()));
	}

	
}
