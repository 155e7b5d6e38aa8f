/*
 * Stores contacts in one SQLite table of six text columns, inside the app database named by
 * AppUtil, through a single shared instance. Saving writes one row per contact id, and reading
 * rebuilds Contacts from every row by column position, splitting the stored mobile string on
 * slashes. Most methods first check sqlite_master for the table and recreate it when it is absent,
 * so they keep working after dropTable or on a fresh database. Two static helpers convert between
 * Base64 text and bytes.
 */
package com.belsario.contact.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belsario.contact.business.contact.model.Contact;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * 联系人数据库操作类
 * 
 */
public class ContactDatabase {

	private static Context context;

	/**
	 * These positions match the column order in CREATE_TABLE_SQL, which SELECT * returns, so
	 * reordering the columns there means changing these too.
	 */
	private static final int INDEX_ID = 0;
	private static final int INDEX_NAME = 1;
	private static final int INDEX_NAME_PY = 2;
	private static final int INDEX_MOBILE = 3;
	private static final int INDEX_SHORT_NUM = 4;
	private static final int INDEX_DEPARTMENT = 5;

	private static final String TABLE_NAME = "contactTable";
	private static final String COLUMN_ID = "contactid";
	private static final String COLUMN_NAME = "contactname";
	private static final String COLUMN_NAME_PY = "contactnamepy";
	private static final String COLUMN_MOBILE = "contactmobilenum";
	private static final String COLUMN_SHORT_NUM = "contactshortnum";
	private static final String COLUMN_DEPARTMENT = "contactdepartment";


	private static final String CREATE_TABLE_SQL = "create table if not exists " + TABLE_NAME + " (" +
			COLUMN_ID + " TEXT UNIQUE," +
			COLUMN_NAME + " TEXT," +
			COLUMN_NAME_PY + " TEXT," +
			COLUMN_MOBILE + " TEXT," +
			COLUMN_SHORT_NUM + " TEXT," +
			COLUMN_DEPARTMENT + " TEXT" +
			")";

	private SQLiteDatabase mDatabase;
	
	
	private static ContactDatabase instance = null;
	
	private static String dbName = "";

	/**
	 * 单例方法
	 */
	public static synchronized ContactDatabase getInstance(Context appContext) {
		// context and dbName are refreshed on every call, but the database is opened only when the
		// instance is first built, so a later change in the returned name does not switch
		// databases.
		context = appContext.getApplicationContext();
		dbName = AppUtil.getDatabaseName(context);
		if (instance == null) {
			instance = new ContactDatabase(context);
		}
		return instance;
	}

	private ContactDatabase(Context context){
		mDatabase = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		createTable();
	}

	/**
	 * 关闭数据库
	 */
	public void close(){
		mDatabase.close();
	}
	

	/**
	 * 创建数据库表
	 */
	public void createTable(){
		mDatabase.execSQL(CREATE_TABLE_SQL);
	}

	/**
	 * 保存联系人信息
	 * @param id			联系人id
	 * @param name			联系人名称
	 * @param namePy		联系人姓名拼音
	 * @param mobile		联系人手机号码
	 * @param shortNum		联系人短号
	 * @param department	联系人所在部门
	 */
	public void saveContact(String id, String name,String namePy, String mobile, String shortNum,String department){
		if(!tableExists(TABLE_NAME)){
			mDatabase.execSQL(CREATE_TABLE_SQL);
		}
		// Values are passed as bind arguments in column order, so quotes or other SQL
		// characters in them are stored as plain text. The unique id makes a stored contact's row
		// replaced.
		Object[] bindArgs = new Object[]{id,name,namePy,mobile,shortNum,department};
		mDatabase.execSQL("REPLACE INTO " + TABLE_NAME + " (" +
				COLUMN_ID + "," + 
				COLUMN_NAME + "," + 
				COLUMN_NAME_PY + "," +
				COLUMN_MOBILE + "," +
				COLUMN_SHORT_NUM + "," +
				COLUMN_DEPARTMENT + ")" +
				"VALUES(?, ?, ?, ?, ?, ?)", bindArgs);
	}

	/**
	 * 查询所有的联系人
	 * @return 联系人的集合
	 */
	public List<Contact> queryAllContacts(){
		DebugLog.log("getAllContact","existTable = "+tableExists(TABLE_NAME));
		Cursor cursor;
		List<Contact> list;
		if(!tableExists(TABLE_NAME)){
			mDatabase.execSQL(CREATE_TABLE_SQL);
			mDatabase.execSQL(CREATE_TABLE_SQL);
			list = new ArrayList<Contact>();
			return list;
		}else{
			list = new ArrayList<Contact>();
			if(getContactCount()==0){
				return list;
			}
			cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME, null);
			int size = cursor.getCount();
		
			cursor.moveToFirst();
			for (int i = 0; i < size; i++) {
				Contact contact = new Contact();
				contact.setUserId(cursor.getString(INDEX_ID));
				contact.setName(cursor.getString(INDEX_NAME));
				contact.setNamePinyin(cursor.getString(INDEX_NAME_PY));
				// Only these six fields are restored and the rest keep the Contact defaults. The
				// mobile column is split on slashes, so "1111/2222" becomes two numbers, and a row
				// stored with a null mobile makes split throw.
				contact.setMobileNumbers(cursor.getString(INDEX_MOBILE).split("/"));
				contact.setShortNumber(cursor.getString(INDEX_SHORT_NUM));
				contact.setDepartment(cursor.getString(INDEX_DEPARTMENT));
				list.add(contact);
				cursor.moveToNext();
			}
			cursor.close();
			return list;
		}
		
	}
	

	/**
	 * 把文本转换成字节数组
	 */
	public static byte[] toBytes(String key) throws Exception {
		// Standard Base64 decoding; text that is not valid Base64 throws IllegalArgumentException.
		return Base64.getDecoder().decode(key);
	}

	/**
	 * 把字节数组转换成文本
	 */
	public static String toText(byte[] key) throws Exception {
		return Base64.getEncoder().encodeToString(key);
	}

	/**
	 * 删除所有联系人数据
	 */
	public void deleteAll(){
		if(tableExists(TABLE_NAME)){
			mDatabase.execSQL("DELETE FROM " + TABLE_NAME);
		}
	}
	
	/**
	 * 删除联系人表
	 */
	public void dropTable(){
		if(!tableExists(TABLE_NAME)){
			mDatabase.execSQL(CREATE_TABLE_SQL);
		}else{
			// After the drop, the table stays absent until a later call such as saveContact or
			// getContactCount recreates it.
			mDatabase.execSQL("drop table " + TABLE_NAME);
		}
	}
	
	/**
	 * 判断表是否存在
	 */
	public boolean tableExists(String tableName){
		boolean result = false;
		// The table name is bound as an argument. Any error is printed and reported as false,
		// which leads callers to run the create statement; that statement does nothing when the
		// table exists because of if not exists.
		String sql = "select count(*) as c from sqlite_master where type ='table' and name =?;";
		Cursor cursor;
		try {
			cursor = mDatabase.rawQuery(sql, new String[]{tableName});
			if(cursor.moveToNext()){
				int count = cursor.getInt(0);
				if(count>0){
					result = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 查询联系人数量
	 */
	public int getContactCount(){
		Cursor cursor = null;
		int size = 0;
		if(!tableExists(TABLE_NAME)){
			mDatabase.execSQL(CREATE_TABLE_SQL);
			return size;
		}else{
			try{
				// The count comes from the size of a full SELECT cursor; if the query fails, 0 is
				// returned.
				cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME, null);
				size = cursor.getCount();
				return size;
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor != null){
					cursor.close();
				}
			}
		}
		return size;
	}
}
