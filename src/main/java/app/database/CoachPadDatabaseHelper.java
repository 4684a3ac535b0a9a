/*
 * Defines and manages the SQLite schema for the app's local database through Android's
 * SQLiteOpenHelper. onCreate builds seven tables (download progress, run samples and summaries,
 * course playback and upload records, equipment sync and a test table). Any version change wipes
 * and rebuilds them.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CoachPadDatabaseHelper extends SQLiteOpenHelper {
	public CoachPadDatabaseHelper(Context context) {
	    // The helper opens "KKCoachPad.db" at schema version 7. Raising this number makes
	    // SQLiteOpenHelper call onUpgrade on devices whose stored version is lower.
	    super(context, "KKCoachPad.db", null, 7);
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// This runs only when the database file does not exist yet. A table added here reaches
		// existing installs only after the version number above is raised.
		db.execSQL("create table kk_download (_id integer primary key autoincrement,url varchar(200),start INTEGER,end INTEGER,total INTEGER,downed INTEGER,lastModify varchar(200),saveName varchar(200))");
		db.execSQL("create table runtable (_id integer primary key autoincrement,heartBeats INTEGER,steps INTEGER,kcal INTEGER,lng varchar(10),lat varchar(10),time varchar(30),accuracy INTEGER,speed varchar(10),isPause varchar(5),sessionId varchar )");
		db.execSQL("create table runpagecollect (_id integer primary key autoincrement,steps INTEGER,kcla varchar(30),distance varchar(10),duration varchar(30),status varchar(30),map_path varchar(200),endTime varchar(30),startime varchar(30),sessionId varchar(30), ps varchar(30))");
		db.execSQL("create table courseplay (_id integer primary key autoincrement,heartbeats INTEGER,musicPosition varchar,cals double,AllSize INTEGER,second INTEGER,name varchar(100),actionIndex INTEGER,ImageUrl varchar(300),beforCals INTEGER,coureShre varchar,coursesharing varchar,completed INTEGER )");
		db.execSQL("create table courseplayupload (_id integer primary key autoincrement,uid varchar(100),course_code varchar(100),unit_code varchar(100),unit_index varchar(100),action_code varchar(100),action_id varchar(100),action_index varchar(100),pluse varchar(50),kcal varchar(100),number varchar,percent varchar(100), date varchar(50) )");
		db.execSQL("create table equipsync (_id integer primary key autoincrement,uid varchar(100),test_time varchar(100),steps varchar(100),kcal varchar(100),distance varchar(100)  )");
		db.execSQL("create table test (_id integer primary key autoincrement,sessionId varchar ,words text)");
	}
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every table is dropped whatever oldVersion is, so all stored rows are lost on any
		// upgrade.
		db.execSQL("drop table if exists kk_download");
		db.execSQL("drop table if exists runtable");
		db.execSQL("drop table if exists runpagecollect");
		db.execSQL("drop table if exists courseplay");
		db.execSQL("drop table if exists courseplayupload");
		db.execSQL("drop table if exists equipsync");
		// Each table created in onCreate needs a matching drop here. Otherwise its create
		// statement fails with "table already exists".
		db.execSQL("drop table if exists test");
		// Rebuilds the full current schema, empty.
		onCreate(db);
	}
	
}
