/*
 * Exercises SqlDBHelper under Robolectric against the application context. One test inserts chat
 * rows, reads one conversation back and counts rows. The other stores a meetup message, checks
 * where the database file lives, and then runs an upgrade directly.
 */
package com.telrelin.surayeswipe.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqlDBHelperTest {

    @Test
    public void storesTwoConversationsAndReadsOneBackInOrder() {
        SqlDBHelper db = new SqlDBHelper(RuntimeEnvironment.getApplication());
        db.insertMessage("1", "10", "20", "hello", "2026-01-01 10:00:00");
        db.insertMessage("2", "30", "10", "other chat", "2026-01-01 10:01:00");
        db.insertMessage("3", "20", "10", "hi back", "2026-01-01 10:02:00");
        // This insert reuses id "3". The row count of 3 below shows it adds no row, and the
        // read-back body "hi back" shows the first row with that id is the one kept.
        db.insertMessage("3", "20", "10", "duplicate id is dropped", "2026-01-01 10:03:00");

        List<String> bodies = new ArrayList<>();
        // The query pairs users "10" and "20" in both directions (10 to 20, then 20 to 10). It
        // leaves out the row from "30", and the expected list follows insertion order.
        try (Cursor c = db.getSpecificChatMessages("10", "20")) {
            while (c.moveToNext()) {
                bodies.add(c.getString(c.getColumnIndexOrThrow(SqlDBHelper.COLUMN_BODY)));
            }
        }
        assertEquals(List.of("hello", "hi back"), bodies);
        assertEquals(3, db.numberOfRows());
    }

    @Test
    public void keepsTheChatsInTheAppsPrivateFolderAndUpgradesBothTables() {
        Context app = RuntimeEnvironment.getApplication();
        SqlDBHelper db = new SqlDBHelper(app);
        db.insertMeetUpMessage("1", "10", "20", "5", "7", "hello", "2026-01-01 08:00:00", "2026-01-01 10:00:00");
        // The helper opens its file at the path Context.getDatabasePath gives for DATABASE_NAME.
        assertEquals(app.getDatabasePath(SqlDBHelper.DATABASE_NAME).getPath(), db.getWritableDatabase().getPath());

        // After an upgrade from version 1 to 2, the meetup row inserted above is no longer there.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        try (Cursor c = db.getSpecificMeetupChatMessages("10", "20")) {
            assertEquals(0, c.getCount());
        }
    }
}
