package com.mitarel.myhormuud.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mitarel.library.db.AbsDb;

/**
 * SQLite helper for somnet.db. A fresh install runs onCreate at VERSION directly, while existing
 * installs run onUpgrade, so every schema change must be made in both places.
 */
public class Db extends AbsDb {
	private static final String DB_NAME = "somnet.db";
	/**
	 * Raise this with every schema change, since onUpgrade picks its steps by comparing the old
	 * version against each step's number.
	 */
	private static final int VERSION = 8;

	public Db(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	/**
	 * A list of SQL queries used to generate the application database
	 *
	 * @param database the application database
	 */
	@Override
	public void onCreate(final SQLiteDatabase database) {
		// SQL query to create the accounts table
		database.execSQL("CREATE TABLE Account"
				+ "("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "account    VARCHAR(255) NOT NULL,"
				+ "active INTEGER DEFAULT 0"
				+ ")");
		// SQL query to create the accounts Attribute table
		database.execSQL("CREATE TABLE AccountAttribute"
				+ "("
				// Account_id
				+ "account_id INTEGER NOT NULL,"
				// keyfield
				+ "keyfield   VARCHAR(255) NOT NULL,"
				// keyValue
				+ "keyValue   VARCHAR(255) NOT NULL,"
				// Unique key
				+ "UNIQUE(account_id, keyfield),"
				// Account_id foreign key from account table column _id
				+ "FOREIGN KEY(account_id) REFERENCES Account"
				+ "(_id)" + " ON UPDATE CASCADE ON DELETE CASCADE"
				+ ")");

		// SQL query to create the accounts cache table
		database.execSQL("CREATE TABLE AccountCache"
				+ "("
				// Account_id
				+ "account_id INTEGER NOT NULL,"
				// data attribute
				+ "dataAttribute  VARCHAR(255)    NOT NULL,"
				// cache data
				+ "data   TEXT NOT NULL,"
				// Unique key
				+ "UNIQUE(account_id, dataAttribute),"
				// Account_id foreign key from account table column _id
				+ "FOREIGN KEY(account_id) REFERENCES Account"
				+ "(_id)" + " ON UPDATE CASCADE ON DELETE CASCADE"
				+ ")");
		// SQL query to create the general attribute table
		// will be used to store application setting
		database.execSQL("CREATE TABLE GeneralAttribute"
				+ "("
				// keyfield
				+ "keyfield   VARCHAR(255) PRIMARY KEY,"
				// keyValue
				+ "keyValue   TEXT NOT NULL,"
				// Unique key
				+ "UNIQUE(keyValue, keyfield)"
				+ ")");

		// SQL query to create the operation table
		database.execSQL("CREATE TABLE Operation"
				+ "("
				// operationKey
				+ "operationKey   VARCHAR(255) PRIMARY KEY,"
				// total operation
				+ "total   INTEGER DEFAULT 0,"
				// operation progress
				+ "progress   INTEGER DEFAULT 0,"
				// Account_id foreign key from account table column _id
				+ "account_id INTEGER NOT NULL,"
				+ "FOREIGN KEY(account_id) REFERENCES Account"
				+ "(_id)" + " ON UPDATE CASCADE ON DELETE CASCADE"
				+ ")");

		// SQL query to create the conversation table
		database.execSQL("CREATE TABLE Conversation"
				+ "("
				// conversationId
				+ "_id   INTEGER PRIMARY KEY,"
				// total conversation
				+ "total   INTEGER DEFAULT 0,"
				// Account_id foreign key from account table column _id
				+ "account_id INTEGER NOT NULL,"
				+ "FOREIGN KEY(account_id) REFERENCES Account"
				+ "(_id)" + " ON UPDATE CASCADE ON DELETE CASCADE"
				+ ")");
	}

	/**
	 * Called when we came to a new version of the application. In here we are going to modify the database to apply
	 * the database structure to the new version (add tables, rename them or ...)
	 *
	 * @param database   the application database
	 * @param oldVersion the old version code
	 * @param newVersion the new version code that we are trying to apply
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
		// Create the new account cache table
		if (oldVersion < 3) {
			// Steps are cumulative, not exclusive. Upgrading from 2 runs every block below in
			// order, and upgrading from 6 runs only the last two.
			database.execSQL("CREATE TABLE AccountCache"
					+ "("
					// Account_id
					+ "account_id INTEGER NOT NULL,"
					// data attribute
					+ "dataAttribute  VARCHAR(255)    NOT NULL,"
					// cache data
					+ "data   TEXT NOT NULL,"
					// Unique key
					+ "UNIQUE(account_id, dataAttribute),"
					// Account_id foreign key from account table column _id
					+ "FOREIGN KEY(account_id) REFERENCES "
					+ "Account(_id)" + " ON UPDATE CASCADE ON DELETE CASCADE"
					+ ")");
		}

		// Dropping the table discards every stored setting, including the push token and its
		// refresh flag.
		if (oldVersion < 5) {
			// remove the table and recreate it with the unique constraint
			database.execSQL("DROP TABLE IF EXISTS GeneralAttribute");
			database.execSQL("CREATE TABLE GeneralAttribute"
					+ "("
					// keyfield
					+ "keyfield   VARCHAR(255) NOT NULL,"
					// keyValue
					+ "keyValue   TEXT NOT NULL,"
					// Unique key
					+ "UNIQUE(keyValue, keyfield)"
					+ ")");
		}

		if (oldVersion < 6) {
			// Create the new Operation table
			database.execSQL("CREATE TABLE Operation"
					+ "("
					// operationKey
					+ "operationKey   VARCHAR(255) PRIMARY KEY,"
					// total operation
					+ "total   INTEGER DEFAULT 0,"
					// operation progress
					+ "progress   INTEGER DEFAULT 0,"
					// Account_id foreign key from account table column _id
					+ "account_id INTEGER NOT NULL,"
					+ "FOREIGN KEY(account_id) REFERENCES Account"
					+ "(_id)" + " ON UPDATE CASCADE ON DELETE CASCADE"
					+ ")");
		}
		// The tables created here must end up the same as the ones in onCreate, because both paths
		// have to reach the same schema at VERSION.
		if (oldVersion < 7) {
			// Create the new Conversation table
			database.execSQL("CREATE TABLE Conversation"
					+ "("
					// conversationId
					+ "_id   INTEGER PRIMARY KEY,"
					// total conversation
					+ "total   INTEGER DEFAULT 0,"
					// Account_id foreign key from account table column _id
					+ "account_id INTEGER NOT NULL,"
					+ "FOREIGN KEY(account_id) REFERENCES Account"
					+ "(_id)" + " ON UPDATE CASCADE ON DELETE CASCADE"
					+ ")");
		}
		// This runs for any install below 8, so when upgrading from 4 or older the table created
		// in the step for 5 is dropped again straight away.
		if (oldVersion < 8) {
			// remove the table and recreate it with keyfield as primary key
			database.execSQL("DROP TABLE IF EXISTS GeneralAttribute");
			// keyfield must stay the primary key. BaseSomnetDataLoader writes the refresh flag
			// with replace(), which relies on a conflict on keyfield to overwrite the existing row
			// instead of adding a second one.
			database.execSQL("CREATE TABLE GeneralAttribute"
					+ "("
					// keyfield
					+ "keyfield   VARCHAR(255) PRIMARY KEY,"
					// keyValue
					+ "keyValue   TEXT NOT NULL,"
					// Unique key
					+ "UNIQUE(keyValue, keyfield)"
					+ ")");
		}
	}
}
