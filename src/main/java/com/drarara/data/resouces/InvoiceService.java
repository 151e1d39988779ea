/*
 * Creates suggested invoices from recurring invoice templates and moves accepted suggestions into
 * the invoice ledger. loadInvoices runs generateRecurringInvoices, which handles each template
 * whose start date is not after today, creating a suggested InvoiceHeader plus allocation lines
 * for every due period. It then returns all suggested headers. A template's end date acts as the
 * last-generated marker, and its frequency is the period passed to RecurrenceUtil.addPeriod.
 * saveInvoice copies a suggestion and its lines into the ledger before deleting it, while
 * updateInvoice only deletes it.
 */
package com.drarara.data.resouces;

import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.data.invoicedata.InvoiceLineAllocation;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.invoice.InvoicePaymentDao;
import com.drarara.sql.data.invoice.ScheduledInvoiceDao;
import com.drarara.sql.data.invoice.SuggestedInvoiceDao;
import com.drarara.sql.data.invoice.SuggestedPaymentDao;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.DateUtil;
import com.drarara.utils.RecurrenceUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class InvoiceService 
{
	public static InvoiceHeader[] loadInvoices()
			throws AccessException
	{
		//read recurring, create suggested
		generateRecurringInvoices();
		return SuggestedInvoiceDao.getAll();
	}
	
	public static void saveInvoice(InvoiceHeader invoiceEvent)
			throws AccessException
	{
		//Insert ledger entry
		toLedgerEntry(invoiceEvent);
		
		//Remove suggested invoice and its lines
		SuggestedPaymentDao.deleteByInvoice(invoiceEvent.getRowId());
		// The lines are deleted before the header whose row id they were stored under as their
		// allocation reference.
		SuggestedInvoiceDao.delete(invoiceEvent.getRowId());
	}
	
	public static void updateInvoice(InvoiceHeader invoiceEvent)
			throws AccessException
	{
		//Remove suggested invoice and its lines
		SuggestedPaymentDao.deleteByInvoice(invoiceEvent.getRowId());
		// This is the same removal as in saveInvoice but with no ledger insert, so the suggestion
		// is discarded.
		SuggestedInvoiceDao.delete(invoiceEvent.getRowId());
	}
	
	private static void generateRecurringInvoices()
			throws AccessException
	{
		//Load all recurring invoices
		RecurringInvoice[] recurrenceInvoices =  ScheduledInvoiceDao.getAll();
		
		Date scheduledDate = null;
		for(int i=0; i< recurrenceInvoices.length; i++)
		{
			if(!DateUtil.isAfterToday(recurrenceInvoices[i].getStartDate()))
			{
				//Read EndDate, use StartDate if No End
				Date lastPayment = recurrenceInvoices[i].getEndDate();
				// A blank end date means no invoice has been generated yet, so generation starts
				// at the start date; otherwise it starts one period after the last generated date.
				if(DateUtils.isBlank(lastPayment))
				{
					scheduledDate = recurrenceInvoices[i].getStartDate();
				}
				else
				{
					scheduledDate = nextDate(recurrenceInvoices[i], lastPayment);
				}

				//Add the series of due invoices
				while(isDue(scheduledDate))
				{
					//Insert in suggested invoices
					createInvoice(recurrenceInvoices[i], scheduledDate);
					
					//Record the last generated date
					recurrenceInvoices[i].setEndDate(scheduledDate);
					// Saving the template after each invoice keeps its end date equal to the
					// newest generated date, so the next load starts one period later instead of
					// repeating dates. The loop stops only once addPeriod moves the date past
					// today.
					ScheduledInvoiceDao.save(recurrenceInvoices[i]);
					
					//Find next date
					scheduledDate = nextDate(recurrenceInvoices[i], scheduledDate);
				}
			}
		}
	}
	
	private static Date addOneDay(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, 1);
		return cal.getTime();
	}

	private static boolean isDue(Date nextdate)
	{
		if(DateUtil.isBeforeToday(nextdate) || 
			DateUtil.isToday(nextdate))
		{
			return true;
		}
		return false;
	}
	
	private static Invoice toLedgerEntry(InvoiceHeader invoiceEvent)
			throws AccessException
	{
		Invoice ledgerEntry = new Invoice();
		ledgerEntry.setDueDate(invoiceEvent.getDueDate());
		ledgerEntry.setInvoiceNumber(invoiceEvent.getInvoiceNumber());
		ledgerEntry.setTermDays(invoiceEvent.getTermDays());
		ledgerEntry.setDiscountPercent(invoiceEvent.getDiscountPercent());
		ledgerEntry.setPaymentDate(invoiceEvent.getPaymentDate());
		ledgerEntry.setIssueDate(invoiceEvent.getIssueDate());
		
		// saveLines reads ledgerEntry.getRowId(), so it is called only after insertInvoice.
		InvoiceDao.insertInvoice(ledgerEntry);
		//Move Line Details
		saveLines(invoiceEvent, ledgerEntry);
		
		return ledgerEntry;
	}

	private static boolean saveLines(InvoiceHeader invoiceEvent, Invoice ledgerEntry) 
			throws AccessException
	{
		//Read lines
		Vector suggestedLines = invoiceEvent.getLines();
		Vector ledgerLines = new Vector();
		InvoiceLine suggestedLine;
		for(int i=0; i < suggestedLines.size(); i++)
		{
			suggestedLine = (InvoiceLine)suggestedLines.elementAt(i);
			// The suggested invoice's own line objects are reused, not copied: each gets row id -1
			// and the ledger invoice's row id as its sequence, so this call changes invoiceEvent's
			// lines.
			suggestedLine.setRowId(-1);
			suggestedLine.setSequence(ledgerEntry.getRowId());
			ledgerLines.add(suggestedLine);
		}
		//Insert Lines in Ledger
		return InvoicePaymentDao.saveAll(ledgerLines);	
	}	
	
	private static InvoiceHeader createInvoice(RecurringInvoice recurrenceInvoice, Date scheduleDate) 
			throws AccessException
	{
		InvoiceHeader suggestedEvent = new InvoiceHeader();
		suggestedEvent.setDueDate(scheduleDate);
		suggestedEvent.setInvoiceNumber(recurrenceInvoice.getInvoiceNumber());
		suggestedEvent.setTermDays(recurrenceInvoice.getTermDays());
		suggestedEvent.setDiscountPercent(recurrenceInvoice.getDiscountPercent());
		suggestedEvent.setPaymentDate(scheduleDate);
		// The due and payment dates are the scheduled date, and the issue date is one frequency
		// period later.
		suggestedEvent.setIssueDate(nextDate(recurrenceInvoice, scheduleDate));
		// number links the suggestion back to the template's row id.
		suggestedEvent.setNumber(recurrenceInvoice.getRowId());
		
		SuggestedInvoiceDao.save(suggestedEvent);
		// Lines are built after the header is saved because each line takes
		// suggestedEvent.getRowId() as its allocation reference.
		createLines(recurrenceInvoice, suggestedEvent, scheduleDate);
		return suggestedEvent;
	}
	
	private static void createLines(RecurringInvoice recurrenceInvoice, 
						InvoiceHeader suggestedEvent, Date scheduleDate) 
			throws AccessException
	{
		Vector recurrenceLines = recurrenceInvoice.getLines();
		Vector suggestedLines = new Vector();
		InvoiceLine recurrenceLine;
		InvoiceLineAllocation suggestedLine;
		for(int i=0; i < recurrenceLines.size(); i++)
		{
			recurrenceLine = (InvoiceLine)recurrenceLines.elementAt(i);
			suggestedLine = new InvoiceLineAllocation();
			suggestedLine.setDescription(recurrenceLine.getDescription());
			// Each template line becomes a new InvoiceLineAllocation, with only the description,
			// formatted note and scheduled date copied; a template with no lines passes an empty
			// vector to saveAll.
			suggestedLine.setNote(recurrenceLine.getFormattedNote());
			suggestedLine.setDate(scheduleDate);
			suggestedLine.setAllocationRef(suggestedEvent.getRowId());
			
			suggestedLines.add(suggestedLine);
		}
		//Insert all Lines in SuggestedLineTable
		SuggestedPaymentDao.saveAll(suggestedLines);	
	}

	private static Date nextDate(RecurringInvoice recurrenceInvoice, Date startDate)
	{
		return RecurrenceUtil.addPeriod(startDate, recurrenceInvoice.getFrequency());
	}
}
