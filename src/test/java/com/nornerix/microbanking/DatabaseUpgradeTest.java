/*
 * Checks that DatabaseUpgradeHelper carries the rows of an older schema into the current one. The
 * test writes tables with fewer columns straight through SQLiteDatabase, marks the file one
 * version below DaoMaster.SCHEMA_VERSION, then opens it through the helper and loads the old rows
 * through the DAOs. Columns added as nullable must come back null, and integer columns that were
 * missing or held NULL must come back 0.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoMaster;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.notice.NoticeDetail;
import com.nornerix.microbanking.utilities.DatabaseUpgradeHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseUpgradeTest extends AppTest {

    @Test
    public void theRowsOfAnOlderDatabaseSurviveTheUpgradeWithZeroInNewOrNullNotNullColumns() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old-db"), null);
        old.execSQL("CREATE TABLE ACCOUNT_DETAIL (_id INTEGER PRIMARY KEY, ACCOUNT_NUMBER TEXT, BANK TEXT)");
        old.execSQL("INSERT INTO ACCOUNT_DETAIL VALUES (7, '00101000000011', 'Nornerix Bank')");
        old.execSQL("CREATE TABLE NOTICE_DETAIL (_id INTEGER PRIMARY KEY NOT NULL, TITLE TEXT, DESCRIPTION TEXT, CREATED TEXT)");
        old.execSQL("INSERT INTO NOTICE_DETAIL VALUES (3, 'Holiday', 'Closed on Friday', '2026-10-01')");
        old.execSQL("CREATE TABLE SERVICE_DETAIL (_id INTEGER PRIMARY KEY NOT NULL, SERVICE TEXT, PRICE_INPUT INTEGER,"
                + " CATEGORY_ID INTEGER NOT NULL, FAVOURITE INTEGER NOT NULL)");
        // PRICE_INPUT is NULL in this old row; the assertions below expect it to read 0 after the
        // upgrade.
        old.execSQL("INSERT INTO SERVICE_DETAIL VALUES (5, 'NTC Top-up', NULL, 2, 1)");
        old.execSQL("CREATE TABLE NEA_PAYMENT_MODEL (SERVICE_IDENTIFIER TEXT, SCNO TEXT, OFFICE_CODE TEXT, CUSTOMER_ID TEXT)");
        old.execSQL("INSERT INTO NEA_PAYMENT_MODEL VALUES ('nea', '012.34.567', '244', '1001')");
        old.execSQL("CREATE TABLE SAVED_PAYMENT_MODEL (SERVICE_IDENTIFIER TEXT, CODE TEXT, SERVICE_TO TEXT, AMOUNT TEXT)");
        old.execSQL("INSERT INTO SAVED_PAYMENT_MODEL VALUES ('ntc_topup', 'Mother''s phone', '9841234567', '100')");
        // Setting the version one below the current schema is what makes the helper run its
        // upgrade when the file is opened; at the current version no migration would run.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        // Asking for the writable database is what triggers the upgrade from the version set
        // above.
        DaoSession session = new DaoMaster(new DatabaseUpgradeHelper(context, "old-db").getWritableDb()).newSession();

        AccountDetail account = session.getAccountDetailDao().load(7L);
        assertEquals("00101000000011", account.getAccountNumber());
        assertEquals("Nornerix Bank", account.getBank());
        // A column missing from the old table and nullable in the new one reads back null.
        assertNull(account.getAccountMode());
        NoticeDetail notice = session.getNoticeDetailDao().load(3L);
        assertEquals("Closed on Friday", notice.getDescription());
        assertNull(notice.getClienCode());
        ServiceDetail service = session.getServiceDetailDao().load(5L);
        assertEquals("NTC Top-up", service.getService());
        // PRICE_INPUT held NULL and RECENTSERVICE did not exist at all; both must read 0.
        assertEquals(0, service.getPriceInput());
        assertEquals(0, service.getRecentservice());
        // The stored 1 in FAVOURITE must read back as true.
        assertTrue(service.isFavourite());
        // These two tables have no _id column, so their single rows are fetched with loadAll
        // instead of by key.
        assertEquals("012.34.567", session.getNeaPaymentModelDao().loadAll().get(0).getScno());
        assertEquals("9841234567", session.getSavedPaymentModelDao().loadAll().get(0).getServiceTo());
    }
}
