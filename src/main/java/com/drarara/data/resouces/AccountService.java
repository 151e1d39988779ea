/*
 * Turns scheduled account entries into suggested entries and moves accepted suggestions into the
 * ledger. loadAccounts first runs generateRecurringEntries, which creates one suggested
 * LockedTransaction per due period for each scheduled Check, and then returns all suggested
 * entries. Each Check's clear date serves as the last-generated marker, and its subject is the
 * period passed to RecurrenceUtil.addPeriod. saveAccount copies a suggestion into a ledger
 * Transaction and deletes the suggestion, while updateAccount only deletes it.
 */
package com.drarara.data.resouces;

import com.drarara.data.accountdata.Check;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.ScheduledAccountEntry;
import com.drarara.sql.data.accounting.SuggestedAccountEntryDao;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.DateUtil;
import com.drarara.utils.RecurrenceUtil;

import java.util.Calendar;
import java.util.Date;

public class AccountService 
{
	public static LockedTransaction[] loadAccounts()
			throws AccessException
	{
		//read recurring, create suggested
		generateRecurringEntries();
		return SuggestedAccountEntryDao.getAllEntries();
	}
	
	public static void saveAccount(LockedTransaction accountEvent)
			throws AccessException
	{
		//Insert ledger entry
		toLedgerEntry(accountEvent);
		
		//Delete locked entry
		SuggestedAccountEntryDao.delete(accountEvent.getRowId());
		// The refresh runs only when the paid date passes isBlank.
		if(DateUtils.isBlank(accountEvent.getDatePaid()))
		{
			AppDatabase.refresh();
		}
	}
	
	public static void updateAccount(LockedTransaction accountEvent)
			throws AccessException
	{
		// Only the suggested entry is removed and nothing reaches the ledger, so the suggestion is
		// dropped.
		SuggestedAccountEntryDao.delete(accountEvent.getRowId());
	}
	
	private static void generateRecurringEntries()
			throws AccessException
	{
		//Load all Recurring Account Entries
		Check[] recurrenceEvents =  ScheduledAccountEntry.loadAll();
		
		Date scheduledDate = null;
		for(int i=0; i< recurrenceEvents.length; i++)
		{
			// Checks whose issue date lies after today are skipped, because their series has not
			// started.
			if(!DateUtil.isAfterToday(recurrenceEvents[i].getIssueDate()))
			{
				//Read EndDate, use StartDate if No End
				Date lastPayment = recurrenceEvents[i].getClearDate();
				// With no clear date nothing has been generated yet, so the series starts at the
				// issue date; otherwise it resumes one period after the last generated date.
				if(DateUtils.isBlank(lastPayment))
				{
					scheduledDate = recurrenceEvents[i].getIssueDate();
				}
				else
				{
					scheduledDate = nextDate(recurrenceEvents[i], lastPayment);
				}
				//Add the series of due payments
				while(isDue(scheduledDate))
				{
					//Insert in Suggested Accounts
					createAccountEntry(recurrenceEvents[i], scheduledDate);
					
					//Record the last generated date
					recurrenceEvents[i].setClearDate(scheduledDate);
					// Saving after each entry keeps the stored clear date in step with the entries
					// made so far, so the next load resumes after it. For example, an issue date
					// exactly three periods ago with no clear date gives four entries, at the
					// issue date and at +1, +2 and +3 periods, the last being today.
					ScheduledAccountEntry.save(recurrenceEvents[i]);
					
					//Find next date
					scheduledDate = nextDate(recurrenceEvents[i], scheduledDate);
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
		// A date on or before today counts as due, so the generation loop ends only when addPeriod
		// has moved the date past today.
		if(DateUtil.isBeforeToday(nextdate) || 
			DateUtil.isToday(nextdate))
		{
			return true;
		}
		return false;
	}
	
	private static Transaction toLedgerEntry(LockedTransaction accountEvent)
			throws AccessException
	{
		Transaction ledgerEntry = new Transaction();
		ledgerEntry.setDatePaid(accountEvent.getDatePaid());
		ledgerEntry.setDueDate(accountEvent.getDueDate());
		ledgerEntry.setDescription(accountEvent.getDescription());
		ledgerEntry.setCheckNumber(accountEvent.getCheckNumber());
		ledgerEntry.setPaidAmount(accountEvent.getPaidAmountText());
		ledgerEntry.setBilledAmount(accountEvent.getBilledAmountText());
		ledgerEntry.setCategory(accountEvent.getCategory());
		ledgerEntry.setCategoryId(accountEvent.getCategoryId());
		ledgerEntry.setBuildingId(accountEvent.getBuildingId());
		ledgerEntry.setAssociationId(accountEvent.getAssociationId());
		ledgerEntry.setOwnerId(accountEvent.getOwnerId());
		// The suggested row id is stored in the reconciled-status field; it is read here, before
		// saveAccount deletes that row.
		ledgerEntry.setReconciledStatus(accountEvent.getRowId());
		
		AccountEntryDao.saveEntry(ledgerEntry);
		return ledgerEntry;
	}

	private static LockedTransaction createAccountEntry(Check recurrenceEvent, Date scheduleDate) 
			throws AccessException
	{
		LockedTransaction suggestedEvent = new LockedTransaction();
		suggestedEvent.setDatePaid(scheduleDate);
		suggestedEvent.setDescription(recurrenceEvent.getDescription());
		suggestedEvent.setCheckNumber(recurrenceEvent.getCheckNumber());
		suggestedEvent.setPaidAmount(recurrenceEvent.getPaidAmountText());
		suggestedEvent.setCategory(recurrenceEvent.getCategory());
		suggestedEvent.setCategoryId(recurrenceEvent.getCategoryId());
		suggestedEvent.setBuildingId(recurrenceEvent.getBuildingId());
		suggestedEvent.setAssociationId(recurrenceEvent.getAssociationId());
		suggestedEvent.setOwnerId(recurrenceEvent.getOwnerId());
		// The scheduled entry's row id goes into the adjusted-value field; the paid date is the
		// scheduled date, and no due date is set.
		suggestedEvent.setAdjustedValue(recurrenceEvent.getRowId());
		
		SuggestedAccountEntryDao.save(suggestedEvent);
		return suggestedEvent;
	}
	
	private static Date nextDate(Check recurrenceEvent, Date startDate)
	{
		return RecurrenceUtil.addPeriod(startDate, recurrenceEvent.getSubject());
	}
	
}
