package com.drarara.data.resouces;

import com.drarara.data.accountdata.Transaction;
import com.drarara.data.accountdata.Check;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.accountdata.NonSplitAccountRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.ScheduledAccountEntry;
import com.drarara.sql.data.accounting.SuggestedAccountEntryDao;
import com.drarara.sql.data.accounting.SuggestedAccountEntryData;
import com.drarara.utils.DateUtils;
import com.drarara.utils.PaymentPeriods;

import java.util.Calendar;
import java.util.Date;

/*#####################################################################
		PROJECT:		AccountingService.java
		PACKAGE:		com.drarara.data.resouces
#######################################################################*/
public final class AccountingService
{

	
	/**
	 * Scheduled entries are advanced first, so the returned splits include any created during this
	 * call.
	 */
	public static LockedTransaction[] loadAccounts() throws AccessException
	{
		advanceRecurringAccounts();
		return(SuggestedAccountEntryDao.getAllEntries());
	}

	// 002's load of the suggested entries, as its NonSplitAccountRecord rows.
	public static NonSplitAccountRecord[] loadSuggestedEntries() throws AccessException
	{
		advanceRecurringAccounts();
		return(SuggestedAccountEntryData.listAll());
	}
	

	/**
	 * The ledger entry is inserted before the split is deleted. The HSQLDB shutdown runs only when
	 * the paid date passes isBlank and the database is HSQLDB.
	 */
	public static void saveAccount(LockedTransaction split) throws AccessException
	{
		createLedgerEntry(split);	// Copy Split to Ledger Entry
		SuggestedAccountEntryDao.delete(split.getId());	// Delete Split Entry
		if(com.drarara.sql.utils.DateUtils.isBlank(split.getDatePaid()))
		{
			if(DatabaseAccess.isHsqldb())
			{
				DatabaseAccess.shutdownDefaultDatabase();
			}
		}
	}

	
	// 002's accept of a suggested entry read from its editor: the edits are saved to the
	// suggested entry, which is then accepted as saveAccount does.
	public static void acceptEntry(NonSplitAccountRecord entry) throws AccessException
	{
		SuggestedAccountEntryData.save(entry);
		saveAccount(SuggestedAccountEntryDao.findEntry(entry.getId()));
	}

	
	public static void clearAccount(LockedTransaction split) throws AccessException
	{
		SuggestedAccountEntryDao.delete(split.getId());	// Delete Split Entry
	}

	// 002's name of clearAccount, for its NonSplitAccountRecord.
	public static void deleteEntry(NonSplitAccountRecord entry) throws AccessException
	{
		SuggestedAccountEntryData.deleteEntry(entry.getId());
	}
	
	
	/**
	 * Mirrors the invoice loop with the roles swapped. If the first date passes isBlank, the
	 * first candidate is the next date. Otherwise the first pass creates nothing and steps from
	 * the first date. Each usable candidate creates a split, becomes the next date and is saved.
	 * The loop stops at the first date that isDateUsable rejects.
	 */
	private static void advanceRecurringAccounts() throws AccessException
	{
		Check[] accounts = ScheduledAccountEntry.loadAll();
		for(int i = 0; i < accounts.length; i++)
		{
			if(DateUtils.isFuture(accounts[i].getClearDate())) continue;
			Date nextDueDate = null;
			Check[] necessaryAccount = null;
			
			boolean getOut = false;
			boolean recreateArray = false;
			if(com.drarara.sql.utils.DateUtils.isBlank(accounts[i].getIssueDate()))
			{
				nextDueDate = accounts[i].getClearDate();
				getOut = true;
			} 
			else
			{
				nextDueDate = accounts[i].getIssueDate();
				necessaryAccount = accounts;
			}
			
			while(true)
			{
				if(getOut)
				{
					if(!isDateUsable(nextDueDate))
					{
						break;
					}
					createNextAccount(accounts[i],nextDueDate);
					accounts[i].setClearDate(nextDueDate);
					ScheduledAccountEntry.save(accounts[i]);
					recreateArray = true;
				}
				
				if(recreateArray)
				{
					necessaryAccount = accounts;
				}
				getOut = true;
				recreateArray = false;
				
				// necessaryAccount is non-null here for the same reason as in InvoiceService: one
				// of the two branches sets it before this line runs.
				nextDueDate = nextDueDate(necessaryAccount[i],nextDueDate);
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
		if(DateUtils.isBeforeToday(date) || DateUtils.isToday(date))
		{
			return(true);
		}
		return(false);
	}

	
	/**
	 * The ledger's building id holds the split's id, and its type is always 1.
	 */
	private static Transaction createLedgerEntry(LockedTransaction close) throws AccessException
	{
		Transaction ledger = new Transaction();
		ledger.setDatePaid(close.getDatePaid());
		ledger.setDescription(close.getDescription());
		ledger.setDate(close.getDate());
		ledger.setAmount(close.getAmount());
		ledger.setCategory(close.getCategory());
		ledger.setPayee(close.getPayee());
		ledger.setOwnerId(close.getOwnerId());
		ledger.setMemo(close.getMemo());
		ledger.setAssociationId(close.getAssociationId());
		ledger.setDueDate(close.getDueDate());
		ledger.setNotes(close.getNotes());
		ledger.setBuildingId(close.getId());
		ledger.setTransactionType(1);
		AccountEntryDao.saveEntry(ledger);
		return(ledger);
	}


	/**
	 * The paid date is the candidate date. The building id links back to the scheduled entry, and
	 * the type is always 1.
	 */
	private static LockedTransaction createNextAccount(Check period, Date nextDueDate) throws AccessException
	{
		LockedTransaction split = new LockedTransaction();
		split.setDatePaid(nextDueDate);
		split.setDate(period.getDate());
		split.setAmount(period.getAmount());
		split.setCategory(period.getCategory());
		split.setOwnerId(period.getOwnerId());
		split.setMemo(period.getMemo());
		split.setAssociationId(period.getAssociationId());
		split.setDueDate(period.getDueDate());
		split.setNotes(period.getNotes());
		split.setBuildingId(period.getId());
		split.setTransactionType(1);
		SuggestedAccountEntryDao.save(split);
		return(split);
	}
	

	
	/**
	 * The entry's frequency sets the step that PaymentPeriods.addPeriod adds.
	 */
	private static Date nextDueDate(Check period, Date date)
	{
		return(PaymentPeriods.addPeriod(date, period.getSubject()));
	}

	
}
