/*
 * Stores per-app settings, per-contact settings and word translations in three SQLite tables of
 * one database, reached through a shared instance created on first use. Each save method first
 * empties its table with the matching delete method, then inserts every object inside one
 * transaction, so a save replaces the whole table. Load methods read all rows of a table and
 * rebuild objects from the cursor, turning integer flag columns back into booleans with > 0.
 * onCreate builds the version 5 schema, and onUpgrade adds tables or columns for older versions.
 */
package db.apps;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import models.AppObject;
import models.ContactObject;
import models.TranslationObject;

import utils.App;

public class AppDbHelper extends SQLiteOpenHelper {
	/**
	 * Built on the first getInstance call using the application context from App, then returned to
	 * every later caller.
	 */
	private static AppDbHelper instance;

	public AppDbHelper() {
		// SQLiteOpenHelper compares the stored version with 5 and calls onCreate, onUpgrade or
		// onDowngrade on first database access.
		super(App.getInstance().getApplicationContext(), "ReadItToMe.db", null, 5);
	}

	public static AppDbHelper getInstance() {
		if (instance == null) instance = new AppDbHelper();
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// The extended, title, privacy and priority columns hold booleans as integers written by
		// fillAppValues and read by appFromCursor.
		sqLiteDatabase.execSQL("CREATE TABLE entry (_id INTEGER PRIMARY KEY,package TEXT,"
			+ "extended INTEGER,title INTEGER,privacy INTEGER,priority INTEGER )");
		sqLiteDatabase.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY,contact_id INTEGER,db_id INTEGER,"
			+ "sms INTEGER,sms_ignore_title INTEGER,sms_privacy INTEGER,"
			+ "incoming_call INTEGER,headphone_mute INTEGER,bluetooth_mute INTEGER,speaker_mute INTEGER )");
		sqLiteDatabase.execSQL("CREATE TABLE dict (_id INTEGER PRIMARY KEY,word VARCHAR(255),translation VARCHAR(255) )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// A version 1 database gets the entry and contacts tables with their full current column
		// sets.
		if (oldVersion == 1) {
			sqLiteDatabase.execSQL("CREATE TABLE entry (_id INTEGER PRIMARY KEY,package TEXT,"
				+ "extended INTEGER,title INTEGER,privacy INTEGER,priority INTEGER )");
			sqLiteDatabase.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY,contact_id INTEGER,db_id INTEGER,"
				+ "sms INTEGER,sms_ignore_title INTEGER,sms_privacy INTEGER,"
				+ "incoming_call INTEGER,headphone_mute INTEGER,bluetooth_mute INTEGER,speaker_mute INTEGER )");
		} else if (oldVersion > 1 && oldVersion <= 4) {
			// For versions 2 to 4: oldVersion 2 or 3 gets both new columns, while 4 gets only
			// sms_ignore_title. Defaults of 0 make existing rows read back as false.
			if (oldVersion <= 3)
				sqLiteDatabase.execSQL("ALTER TABLE entry ADD COLUMN priority INTEGER DEFAULT 0");
			sqLiteDatabase.execSQL("ALTER TABLE contacts ADD COLUMN sms_ignore_title INTEGER DEFAULT 0");
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Any oldVersion above 4 matches neither branch in onUpgrade, so a downgrade from such a
		// version runs no statements.
		onUpgrade(sqLiteDatabase, oldVersion, newVersion);
	}

	public void saveTranslations(ArrayList<TranslationObject> objects) {
		// The table is cleared before the null check, so passing null empties it and inserts
		// nothing.
		deleteTranslations();

		long start = System.currentTimeMillis();
		if (objects != null) {
			SQLiteDatabase db = this.getWritableDatabase();
			db.beginTransaction();
			// One ContentValues is reused. Every pass sets the same keys, so each row overwrites
			// all values from the one before.
			ContentValues values = new ContentValues();
			for (TranslationObject translation : objects) {
				values.put("word", translation.getWord());
				values.put("translation", translation.getTranslation());
				db.insert("dict", null, values);
			}
			db.setTransactionSuccessful();
			// Commits because setTransactionSuccessful was called just before.
			db.endTransaction();
		}
		Log.i("Save", "Dict " + (System.currentTimeMillis() - start) + " ms");
	}

	public void saveContacts(ArrayList<ContactObject> contacts) {
		deleteContacts();

		long start = System.currentTimeMillis();
		if (contacts != null) {
			SQLiteDatabase db = this.getWritableDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			for (ContactObject contact: contacts) {
				values.put("contact_id", Integer.valueOf(contact.contactId));
				values.put("db_id", Integer.valueOf(contact.dbId));
				// Boolean values are stored as 1 or 0, which contactFromCursor reads back as true
				// when > 0.
				values.put("sms", Boolean.valueOf(contact.sms));
				values.put("sms_ignore_title", Boolean.valueOf(contact.smsIgnoreTitle));
				values.put("sms_privacy", Boolean.valueOf(contact.smsPrivacy));
				values.put("incoming_call", Boolean.valueOf(contact.incomingCall));
				values.put("headphone_mute", Boolean.valueOf(contact.headphoneMute));
				values.put("bluetooth_mute", Boolean.valueOf(contact.bluetoothMute));
				values.put("speaker_mute", Boolean.valueOf(contact.speakerMute));
				db.insert("contacts", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}

		Log.i("Save", "Contacts " + (System.currentTimeMillis() - start) + " ms");
	}

	public void saveApps(List<AppObject> apps) {
		deleteApps();

		long start = System.currentTimeMillis();
		if (apps != null) {
			SQLiteDatabase db = this.getWritableDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			for (AppObject app : apps) {
				fillAppValues(values, app);
				db.insert("entry", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		Log.i("Save", "Apps " + (System.currentTimeMillis() - start) + " ms");
	}

	public ArrayList<ContactObject> loadContacts() {
		long start = System.currentTimeMillis();

		ArrayList<ContactObject> contacts = new ArrayList<ContactObject>();
		String[] columns = {
			"_id",
			"contact_id",
			"db_id",
			"sms",
			"sms_ignore_title",
			"sms_privacy",
			"incoming_call",
			"headphone_mute",
			"bluetooth_mute",
			"speaker_mute"
		};

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("contacts", columns, null, null, null, null, null);

		if (cursor != null) {
			// An empty table fails moveToFirst and returns an empty list.
			if (cursor.moveToFirst()) {
				contacts.add(contactFromCursor(cursor));
				while (cursor.moveToNext()) {
					contacts.add(contactFromCursor(cursor));
				}
			}
			cursor.close();
		}

		Log.i("Read", "DB " + (System.currentTimeMillis() - start) + " ms, " + contacts.size() + " contacts");
		return contacts;
	}

	private ContactObject contactFromCursor(Cursor cursor) {
		// The constructor takes db_id first and contact_id second, the reverse of the column order
		// in saveContacts. Changes on either side must keep this order.
		ContactObject contact = new ContactObject(
			cursor.getInt(cursor.getColumnIndex("db_id")),
			cursor.getInt(cursor.getColumnIndex("contact_id")),
			"",
			cursor.getInt(cursor.getColumnIndex("sms")) > 0,
			cursor.getInt(cursor.getColumnIndex("sms_ignore_title")) > 0,
			cursor.getInt(cursor.getColumnIndex("sms_privacy")) > 0,
			cursor.getInt(cursor.getColumnIndex("incoming_call")) > 0,
			cursor.getInt(cursor.getColumnIndex("headphone_mute")) > 0,
			cursor.getInt(cursor.getColumnIndex("bluetooth_mute")) > 0,
			cursor.getInt(cursor.getColumnIndex("speaker_mute")) > 0
		);
		// Marks the contact as loaded from storage.
		contact.setSaved(true);
		return contact;
	}

	public ArrayList<AppObject> loadApps() {
		long start = System.currentTimeMillis();

		ArrayList<AppObject> apps = new ArrayList<AppObject>();
		String[] columns = {
			"_id",
			"package",
			"extended",
			"title",
			"privacy",
			"priority"
		};
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("entry", columns, null, null, null,
			null, "package DESC");
		if (cursor.moveToFirst()) {
			apps.add(appFromCursor(cursor));
			while (cursor.moveToNext()) {
				apps.add(appFromCursor(cursor));
			}
		}
		cursor.close();

		Log.i("Read", "DB " + (System.currentTimeMillis() - start) + " ms, " + apps.size() + " apps");
		return apps;
	}

	/**
	 * Shared by saveApps for each row. Every flag, priority included, is written as a Boolean and
	 * read back by appFromCursor as an integer > 0.
	 */
	private void fillAppValues(ContentValues values, AppObject app) {
		values.put("package", app.packageName);
		values.put("extended", Boolean.valueOf(app.extended));
		values.put("title", Boolean.valueOf(app.title));
		values.put("privacy", Boolean.valueOf(app.privacy));
		values.put("priority", Boolean.valueOf(app.priority));
	}

	private AppObject appFromCursor(Cursor cursor) {
		AppObject app = new AppObject(
			cursor.getString(cursor.getColumnIndex("package")),
			cursor.getInt(cursor.getColumnIndex("extended")) > 0,
			cursor.getInt(cursor.getColumnIndex("title")) > 0,
			cursor.getInt(cursor.getColumnIndex("privacy")) > 0,
			cursor.getInt(cursor.getColumnIndex("priority")) > 0
		);
		// Marks the app as loaded from storage.
		app.saved = true;
		return app;
	}

	public ArrayList<TranslationObject> loadTranslations() {
		long start = System.currentTimeMillis();

		ArrayList<TranslationObject> translations = new ArrayList<TranslationObject>();
		String[] columns = {
			"_id",
			"word",
			"translation"
		};
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("dict", columns, null, null, null,
			null, "word ASC");
		if (cursor.moveToFirst()) {
			translations.add(translationFromCursor(cursor));
			while (cursor.moveToNext()) {
				translations.add(translationFromCursor(cursor));
			}
		}
		cursor.close();

		Log.i("Read", "DB " + (System.currentTimeMillis() - start) + " ms, " + translations.size() + " translations");
		return translations;
	}

	private TranslationObject translationFromCursor(Cursor cursor) {
		return new TranslationObject(
			cursor.getInt(cursor.getColumnIndex("_id")),
			cursor.getString(cursor.getColumnIndex("word")),
			cursor.getString(cursor.getColumnIndex("translation"))
		);
	}

	public void deleteApps() {
		long start = System.currentTimeMillis();

		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row of the table.
		db.delete("entry", null, null);

		Log.i("Delete", "Apps " + (System.currentTimeMillis() - start) + " ms");
	}

	public void deleteContacts() {
		long start = System.currentTimeMillis();

		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("contacts", null, null);

		Log.i("Delete", "Contacts " + (System.currentTimeMillis() - start) + " ms");
	}

	public void deleteTranslations() {
		long start = System.currentTimeMillis();

		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("dict", null, null);

		Log.i("Delete", "Dict " + (System.currentTimeMillis() - start) + " ms");
	}
}
