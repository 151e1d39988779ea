/*
 * Imports and exports transactions as QIF text, where each line's first character is a tag and the
 * rest is the value, and a line holding only "^" separates records. importQif splits the file into
 * records and fills one SplitAccountEntry per record. It turns each L line into a category id,
 * inserting categories that are not found, and saves all entries in one call. exportQif writes D,
 * U, P and L lines for the entries in a date range under a "!Type:Cash" header. Both sides use the
 * same two-digit-year date pattern, and import drops the minus sign that export puts on expenses.
 */
package com.drarara.ui.extras.database.formats;

import com.drarara.data.accountdata.AccountEntry;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.SplitAccountEntry;
import com.drarara.exception.CauseException;
import com.drarara.exception.AccessException;
import com.drarara.exception.TaggedException;
import com.drarara.sql.data.accounting.AccountEntryQueries;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.data.accounting.TransactionStore;
import com.drarara.utils.AppLogger;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.DateUtils;
import com.drarara.utils.FileUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public final class QifFormat {

	public final static String tagD = "D";
	public final static String tagU = "U";
	public final static String tagP = "P";
	public final static String tagL = "L";
	public final static String tagM = "M";

	public static void importQif(File qifFile) throws CauseException {

		try {
			String qifText = FileUtils.readText(qifFile);
			// Each block is one record; the separator needs a newline on both sides of the "^", so
			// a final "^" with no newline after it stays inside the last block.
			String[] splitsText = qifText.split("\n\\^\n");
			// a "!Type" header line sharing its block with the first record is dropped from it
			int headerEnd = splitsText[0].indexOf("\n");
			if (splitsText[0].startsWith("!") && headerEnd >= 0 && splitsText[0].substring(headerEnd + 1).trim().length() > 0)
				splitsText[0] = splitsText[0].substring(headerEnd + 1);
			int numberOfSplits = splitsText.length;
			// the leading "!Type" header block is not a transaction
			if (splitsText[0].startsWith("!")) 
				numberOfSplits = splitsText.length - 1;
			
			// Each pass below fills the slot at splitIndex and then moves it on, so blocks that
			// start with "!" take no slot.
			SplitAccountEntry[] splits = new SplitAccountEntry[numberOfSplits];
			int splitIndex = 0;

			for (int j = 0; j < splitsText.length; j++) {
				if (splitsText[j].startsWith("!"))
					continue;

				StringTokenizer st = new StringTokenizer(splitsText[j], "\n");
				splits[splitIndex] = new SplitAccountEntry();
				// Reset for each record; an L line takes its sign from the last U line seen
				// earlier in the same record, and stays non-negative if no U line came first.
				boolean negativeAmount = false;

				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					// StringTokenizer skips empty lines, so every token has at least one
					// character; lines whose tag is not D, U, P, M or L are ignored.
					String tag = token.substring(0, 1);
					String value = token.substring(1);

					if (tagD.equals(tag))
						splits[splitIndex].setDate(parseDate(value));
					else if (tagU.equals(tag)) {
						// The sign is read from the normalized value before cleanAmount removes
						// its first "-", so the entry stores an unsigned amount and the sign only
						// decides the type of a new category.
						negativeAmount = MoneyUtils.normalizeAmount(value).indexOf("-") >= 0;
						splits[splitIndex].setAmount(cleanAmount(value));
					}
					else if (tagP.equals(tag))
						splits[splitIndex].setPayee(value);
					else if (tagM.equals(tag))
						splits[splitIndex].setMemo(value);
					else if (tagL.equals(tag)) {
						// Prefixing "-" rebuilds the signed amount so a category created here gets
						// its type from this record's sign.
						int categoryId = findOrCreateCategoryId(value, (negativeAmount ? "-" : "") + splits[splitIndex].getAmountCurrencyText());
						splits[splitIndex].setCategoryId(categoryId);
					}
				}
				
				splitIndex++;
			}

			// Entries are saved only after every record has parsed; categories inserted for L
			// lines are already stored by then, even if a later record fails.
			TransactionStore.saveSplits(splits);
			
		} catch (Exception ex) {
			
			AppLogger.logException(ex);
			// Every failure, including the date error from parseDate, is logged and then reaches
			// the caller wrapped in a CauseException.
			throw new CauseException("0713041053pm", ex);
			
		} 
	}
	
	private static String stripSplitCategory(String category) {
		
		// A " + " at index 0 is not taken as a split marker; "Rent + Fees" is looked up as "Rent".
		boolean splitCategory = category.indexOf(" + ") > 0;
		if (!splitCategory)
			return category;
		else 
			return category.substring(0, category.indexOf(" + "));
	}


	private static int findOrCreateCategoryId(String category,
			final String amountCurrencyText) throws AccessException {
	    
	    int categoryId = -1;
	    category = stripSplitCategory(category);
	    categoryId = CategoryDao.findCategoryId(category);

	    // -1 is the not-found result of findCategoryId.
	    if (categoryId != -1)
	    	return categoryId;
		
	    Category newCategory = new Category(category);
	    newCategory.setDescription(category);
	    
	    // A zero amount counts as income, so only a negative amount leaves the new category with
	    // its default type.
	    final boolean isIncomeCategory = MoneyUtils.parseAmount(amountCurrencyText) >= 0;
	    
	    if (isIncomeCategory)
	    	newCategory.setType(1);
	    
	    CategoryDao.insertCategory(newCategory);
	    return newCategory.getId();        
	}
	
	private static String cleanAmount(String value) {
	    
		return MoneyUtils.normalizeAmount(value).replaceFirst("-", "");
	}
	
	private static Date parseDate(String dateString) throws TaggedException {

	    try {
		// The doubled apostrophe puts one literal apostrophe between the day and the two-digit
		// year, the same pattern formatDateEntry writes.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd''yy");
		Date parsedDate = dateFormat.parse(dateString);
		Calendar dateCalendar = Calendar.getInstance();
		dateCalendar.setTime(parsedDate);
		return dateCalendar.getTime();
		
	    } catch (ParseException e) {
	    	
	    	// Any parse failure, whatever its cause, is reported with this one message.
	    	throw new TaggedException("1707031240am", "Dates imported must be after Jan 1, 2000");
	    }
	}

	@SuppressWarnings("unchecked")
	public static String exportQif(Date startDate, Date endDate) throws AccessException, TaggedException {

		Vector accountEntries = AccountEntryQueries.findEntriesBetween(startDate, endDate);
		StringBuffer qifText = new StringBuffer("!Type:Cash\n");
		int index = 0;

		while (index < accountEntries.size()) {
			AccountEntry accountEntry = (AccountEntry) accountEntries.elementAt(index);
			
			// One entry dated before 2000 aborts the whole export, and no partial text is
			// returned.
			boolean dateNotImportable = DateUtils.isYearBefore(accountEntry.getDate(), 2000);
			if (dateNotImportable)
				throw new TaggedException("1707031240am", "Dates imported must be after Jan 1, 2000");
			
			qifText.append(tagD + formatDateEntry(accountEntry) + "\n");
			qifText.append(tagU + formatAmountEntry(accountEntry) + "\n");
			qifText.append(tagP + accountEntry.getPayee() + "\n");
			qifText.append(tagL + accountEntry.getCategoryName() + "\n");
			qifText.append("^\n");

			index += 1;
		}
		
		return qifText.toString();
	}

	private static String formatAmountEntry(AccountEntry accountEntry) {
		String sign = "";  
		// Type 0 is written with a leading "-"; every other type is written exactly as
		// normalizeAmount returns it.
		final boolean isExpense = accountEntry.getType() == 0;
		if (isExpense)
			sign = "-";
		
		return sign + MoneyUtils.normalizeAmount(accountEntry.getAmountCurrencyText());
	}

	private static String formatDateEntry(AccountEntry accountEntry) {
	    
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd''yy");
		return dateFormat.format(accountEntry.getDate());
	}
}
