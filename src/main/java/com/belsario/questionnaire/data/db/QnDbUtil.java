/*
 * Stores questionnaire topics in the SQLite table qt through one shared SQLiteOpenHelper. Every
 * method opens the database through db(), and qtQuery maps the rows back onto Topic fields.
 */
package com.belsario.questionnaire.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belsario.questionnaire.data.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机问卷题目库(表 qt)
 */
public class QnDbUtil {

	private static final String TABLE = "qt";

	/**
	 * Both fields are guarded by the class lock of db(); the helper is rebuilt only when a
	 * different application context arrives.
	 */
	private static SQLiteOpenHelper helper;
	private static Context helperContext;

	private static synchronized SQLiteDatabase db(Context context) {
		if (helperContext != context.getApplicationContext()) {
			helperContext = context.getApplicationContext();
			// Version 1: onCreate runs only when the database file is new, and onUpgrade does
			// nothing.
			helper = new SQLiteOpenHelper(helperContext, "questionnaire.db", null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					db.execSQL("CREATE TABLE " + TABLE + " (qt_id INTEGER PRIMARY KEY AUTOINCREMENT, qt_name TEXT,"
							+ " qn_id INTEGER, qt_maxsel INTEGER, qt_selection TEXT, qt_type INTEGER)");
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
		}
		// SQLiteOpenHelper keeps the opened database, so repeated calls reuse one connection.
		return helper.getWritableDatabase();
	}

	public static void intertQT(Context context, ContentValues values) {
		// The row id returned by the insert is discarded; qt_id comes from AUTOINCREMENT.
		db(context).insert(TABLE, null, values);
	}

	public static void updateQT(Context context, ContentValues values, int qtId) {
		// An id that matches no row updates or deletes nothing, and no error is raised.
		db(context).update(TABLE, values, "qt_id = ?", new String[]{String.valueOf(qtId)});
	}

	public static void delateQtByID(Context context, int qtId) {
		db(context).delete(TABLE, "qt_id = ?", new String[]{String.valueOf(qtId)});
	}

	/**
	 * 一个问卷的题目, 按添加顺序
	 */
	public static List<Topic> qtQuery(Context context, int qnId) {
		List<Topic> topics = new ArrayList<Topic>();
		// Ordering by the AUTOINCREMENT qt_id returns topics in the order they were inserted.
		Cursor cursor = db(context).query(TABLE, null, "qn_id = ?", new String[]{String.valueOf(qnId)},
				null, null, "qt_id");
		try {
			while (cursor.moveToNext()) {
				Topic topic = new Topic();
				topic.qt_id = cursor.getInt(cursor.getColumnIndexOrThrow("qt_id"));
				topic.qt_name = cursor.getString(cursor.getColumnIndexOrThrow("qt_name"));
				topic.qn_id = cursor.getInt(cursor.getColumnIndexOrThrow("qn_id"));
				topic.qt_maxsel = cursor.getInt(cursor.getColumnIndexOrThrow("qt_maxsel"));
				topic.qt_selection = cursor.getString(cursor.getColumnIndexOrThrow("qt_selection"));
				topic.qt_type = cursor.getInt(cursor.getColumnIndexOrThrow("qt_type"));
				topics.add(topic);
			}
		} finally {
			// The finally block closes the cursor even if a column lookup throws.
			cursor.close();
		}
		return topics;
	}
}
