/*
 * Stores chat messages in a local SQLite database with two tables, one for direct messages and one
 * for meetup messages, and offers insert, update, delete and query methods over them. A shared
 * helper comes from getInstance, which keeps one instance bound to the application context. Each
 * method opens the database itself through getWritableDatabase or getReadableDatabase, so callers
 * need no setup step beyond getting the helper. SQLiteOpenHelper runs onCreate when the database
 * file is first opened and onUpgrade when DATABASE_VERSION rises. Query methods return raw Cursors
 * that the caller must read and close.
 */
package com.telrelin.surayeswipe.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telrelin.surayeswipe.utils.Util;

import java.io.File;

public class SqlDBHelper extends SQLiteOpenHelper
{

	public static final String DATABASE_NAME = "SQLiteMessages.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
	 * here drops every stored message.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * onCreate and several queries spell out the table and column names literally, so renaming a
	 * constant also means editing those SQL strings.
	 */
	public static final String TABLE_NAME = "messages";
	public static final String TABLE_MEETUP_MESSAGES = "MeetupMessages";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_SENDER = "sender";
	public static final String COLUMN_RECEIVER = "receiver";
	public static final String COLUMN_MEETUP_ID = "meetupId";
	public static final String COLUMN_MEETUP_MATCH_ID = "meetupMatchId";
	public static final String COLUMN_BODY = "body";
	public static final String COLUMN_ADDED_ON_UTC = "addedOnUtc";
	public static final String COLUMN_ADDED_ON = "addedOn";


	/**
	 * Created lazily by getInstance and then kept for the life of the process.
	 */
	private static SqlDBHelper sqlDbHelper;

	/**
	 * The helper is built from the application context, so the static field never holds on to the
	 * Activity or other Context that was passed in.
	 */
	public static SqlDBHelper getInstance(Context context) {
		if (sqlDbHelper == null) {
			sqlDbHelper = new SqlDBHelper(context.getApplicationContext());
		}
		return sqlDbHelper;
	}

	/**
	 * Building the helper does not touch the file yet; the database is created or opened on the
	 * first getWritableDatabase or getReadableDatabase call.
	 */
	public SqlDBHelper(Context context) {
		// The database file lives in the app's private databases directory
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Util.log(this, "DATABASE_NAME : " + DATABASE_NAME);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		Util.log(this, "DATABASE_NAME : " + DATABASE_NAME);
		Util.log(this, "File.pathSeparator : "+File.pathSeparator);
		Util.log(this, "File.separator : "+ File.separator);
		// Because id is INTEGER PRIMARY KEY it is the rowid: a numeric string such as "42" is
		// stored as the integer 42, while a repeated or non-numeric id makes the insert fail.
		db.execSQL("CREATE TABLE messages(id INTEGER PRIMARY KEY, sender TEXT, receiver TEXT, body TEXT, addedOn TEXT)");
		// Both timestamps are TEXT, so any ordering by them depends on the string format the
		// caller supplies.
		db.execSQL("CREATE TABLE MeetupMessages(id INTEGER PRIMARY KEY, sender TEXT, receiver TEXT, meetupId TEXT, meetupMatchId TEXT, body TEXT, addedOnUtc TEXT, addedOn TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Every version change wipes both tables, and onCreate then rebuilds the empty schema.
		db.execSQL("DROP TABLE IF EXISTS messages");
		db.execSQL("DROP TABLE IF EXISTS MeetupMessages");
		onCreate(db);
	}

	/**
	 * SQLiteDatabase.insert catches SQL errors and returns -1, so a duplicate or non-numeric id
	 * makes this return false rather than throw.
	 */
	public boolean insertMessage(String id, String sender, String receiver, String body, String addedOn)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, id);
		values.put(COLUMN_SENDER, sender);
		values.put(COLUMN_RECEIVER, receiver);
		values.put(COLUMN_BODY, body);
		values.put(COLUMN_ADDED_ON, addedOn);
		long rowId = db.insert(TABLE_NAME, null, values);
		return rowId != -1;
	}

	/**
	 * Same contract as insertMessage, but for MeetupMessages, with the meetup ids and the UTC
	 * timestamp as extra columns.
	 */
	public boolean insertMeetUpMessage(String id, String sender, String receiver, String meetupId, String meetupMatchId, String body, String addedOnUtc, String addedOn)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, id);
		values.put(COLUMN_SENDER, sender);
		values.put(COLUMN_RECEIVER, receiver);
		values.put(COLUMN_MEETUP_ID, meetupId);
		values.put(COLUMN_MEETUP_MATCH_ID, meetupMatchId);
		values.put(COLUMN_BODY, body);
		values.put(COLUMN_ADDED_ON_UTC, addedOnUtc);
		values.put(COLUMN_ADDED_ON, addedOn);
		long rowId = db.insert(TABLE_MEETUP_MESSAGES, null, values);
		return rowId != -1;
	}



	/**
	 * Counts only the messages table, not MeetupMessages; the long count is narrowed to int.
	 */
	public int numberOfRows()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		return (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
	}

	/**
	 * Matches the row by primary key and overwrites sender, receiver and body, leaving addedOn as
	 * it was; a null id throws NullPointerException when it is unboxed for Integer.toString.
	 */
	public boolean updateMessage(Integer id, String sender, String receiver, int body)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(COLUMN_SENDER, sender);
		contentValues.put(COLUMN_RECEIVER, receiver);
		contentValues.put(COLUMN_BODY, body);
		db.update(TABLE_NAME, contentValues, "id = ? ", new String[] { Integer.toString(id) });
		return true;
	}

	/**
	 * Returns the number of rows removed: 0 when no message has this id, otherwise 1, since id is
	 * the primary key.
	 */
	public Integer deleteMessage(Integer id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		return db.delete(TABLE_NAME, "id = ? ", new String[] { Integer.toString(id) });
	}

	/**
	 * The cursor holds at most one row because id is unique, and it is empty when the id is
	 * absent.
	 */
	public Cursor getMessage(int id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery("SELECT * FROM messages WHERE id=?", new String[] { Integer.toString(id) });
	}

	/**
	 * The highest id counts as the last row; on an empty table MAX(id) is NULL, id=NULL matches
	 * nothing, and the cursor comes back empty.
	 */
	public Cursor getLastRow()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery("SELECT * FROM messages WHERE id=(SELECT MAX(id) FROM messages)", null);
	}


	/**
	 * Same rule as getLastRow, applied to MeetupMessages.
	 */
	public Cursor getMeetupMessagesLastRow()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery("SELECT * FROM MeetupMessages WHERE id=(SELECT MAX(id) FROM MeetupMessages)", null);
	}

	/**
	 * No ORDER BY is given, so SQLite does not promise any row order.
	 */
	public Cursor getAllMessages()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery("SELECT * FROM messages", null);
	}

	/**
	 * For senderId "a" and receiverId "b" the query matches (sender=a and receiver=b) or (sender=b
	 * and receiver=a); String.valueOf turns a null id into the text "null".
	 */
	public Cursor getSpecificChatMessages(String senderId, String receiverId)
	{
		Util.log(this, "senderId : " + senderId);
		Util.log(this, "receiverId : " + receiverId);
		SQLiteDatabase db = this.getReadableDatabase();

		// Messages in either direction between the two users
		String query = "select * from " + TABLE_NAME + " where " + "("+COLUMN_SENDER +" = ? and " + COLUMN_RECEIVER + " = ?) or " + "(" + COLUMN_SENDER + " = ? and " + COLUMN_RECEIVER + " = ?)";
		Util.log(this, "query: "+query);
		// The ids are bound in the order sender, receiver, receiver, sender, which must follow the
		// four placeholders in the query.
		return db.rawQuery(query, new String[] { String.valueOf(senderId), String.valueOf(receiverId), String.valueOf(receiverId), String.valueOf(senderId) });
	}

	/**
	 * Filters only on the two user ids; meetupId and meetupMatchId play no part in the match.
	 */
	public Cursor getSpecificMeetupChatMessages(String senderId, String receiverId)
	{
		Util.log(this, "senderId : " + senderId);
		Util.log(this, "receiverId : " + receiverId);
		SQLiteDatabase db = this.getReadableDatabase();

		// Meetup messages in either direction between the two users
		String query = "select * from " + TABLE_MEETUP_MESSAGES + " where " + "("+COLUMN_SENDER +" = ? and " + COLUMN_RECEIVER + " = ?) or " + "(" + COLUMN_SENDER + " = ? and " + COLUMN_RECEIVER + " = ?)";
		Util.log(this, "query: "+query);
		return db.rawQuery(query, new String[] { String.valueOf(senderId), String.valueOf(receiverId), String.valueOf(receiverId), String.valueOf(senderId) });
	}
}
