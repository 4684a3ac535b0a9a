/*
 * Reads and writes four SQLite tables through one shared writable connection: step rows from the
 * wristband keyed by uid, run samples and one summary per run keyed by sessionId, and course
 * playback progress keyed by name. Every method goes through db(), which reopens the connection
 * after close(), so the object can be closed and then used again. Each query copies its cursor
 * rows into fresh model objects and closes the cursor in finally. Inserts return the new row id,
 * or -1 when SQLite rejects the row, and deletes and updates return the number of rows they
 * touched.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.database.model.CourseModel;
import com.kk.database.model.RunCollectRecord;
import com.kk.database.model.RunHeartRecord;
import com.kk.database.model.StepRecord;
import com.kk.database.model.TrackPoint;

import java.util.ArrayList;

/**
 * 跑步记录 (runtable, runpagecollect)、腕带计步记录 (equipsync) 和课程播放进度 (courseplay) 的读写，
 * 表由 CoachPadDatabaseHelper 建立。
 */
public class RunDatabase {

	/**
	 * Owns the database file; close() goes through it, and db() asks it for a new connection.
	 */
	private final CoachPadDatabaseHelper helper;
	/**
	 * Cached connection, set to null by close() so that db() knows to reopen it.
	 */
	private SQLiteDatabase db;

	public RunDatabase(Context context) {
		helper = new CoachPadDatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * Returns the cached connection, and asks the helper for a writable one when the cache is null
	 * after close() or has been closed elsewhere.
	 */
	private SQLiteDatabase db() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		return db;
	}

	/**
	 * Dropping the handle matters: without it db() would see a non-null object and go on only
	 * because isOpen() is false.
	 */
	public void close() {
		helper.close();
		db = null;
	}

	// ---------------------------------------------------------------- 腕带计步

	public long insertEquipRecord(StepRecord record) {
		// Each call adds a new row; nothing here stops two rows with the same uid and test_time.
		ContentValues values = new ContentValues();
		values.put("uid", record.getUserId());
		values.put("test_time", record.getDate());
		values.put("steps", record.getSteps());
		values.put("kcal", record.getKcal());
		values.put("distance", record.getDistance());
		return db().insert("equipsync", null, values);
	}

	public ArrayList<StepRecord> queryAllSyncData(String userId) {
		ArrayList<StepRecord> list = new ArrayList<>();
		// Rows for one uid in ascending _id order; an unknown uid gives an empty list, never null.
		Cursor cursor = db().query("equipsync", null, "uid = ?", new String[]{userId}, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				StepRecord record = new StepRecord();
				// getColumnIndexOrThrow throws IllegalArgumentException when the table lacks the
				// column, so a schema change in the helper fails here and not silently.
				record.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
				record.setDate(cursor.getString(cursor.getColumnIndexOrThrow("test_time")));
				record.setSteps(cursor.getString(cursor.getColumnIndexOrThrow("steps")));
				record.setKcal(cursor.getString(cursor.getColumnIndexOrThrow("kcal")));
				record.setDistance(cursor.getString(cursor.getColumnIndexOrThrow("distance")));
				list.add(record);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public int deleteEquipRecord(String userId) {
		// Removes every step row of the user and returns how many were deleted, 0 when there were
		// none.
		return db().delete("equipsync", "uid = ?", new String[]{userId});
	}

	// ---------------------------------------------------------------- 跑步定位点

	public long insertRunRecord(RunHeartRecord record) {
		// One row per sample of a run; sessionId ties the samples of a run together, and every
		// read and delete on runtable filters on it.
		ContentValues values = new ContentValues();
		values.put("heartBeats", record.getHeartBeats());
		values.put("steps", record.getSteps());
		values.put("kcal", record.getKcal());
		values.put("lng", record.getLng());
		values.put("lat", record.getLat());
		values.put("time", record.getTime());
		values.put("accuracy", record.getAccuracy());
		values.put("speed", record.getSpeed());
		values.put("isPause", record.getIsPause());
		values.put("sessionId", record.getSessionId());
		return db().insert("runtable", null, values);
	}

	public ArrayList<RunHeartRecord> queryRunHbWithSessionId(String sessionId) {
		ArrayList<RunHeartRecord> list = new ArrayList<>();
		// Ordered by _id, so the samples come back in ascending row id order.
		Cursor cursor = db().query("runtable", null, "sessionId = ?", new String[]{sessionId}, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				RunHeartRecord record = new RunHeartRecord();
				record.setHeartBeats(cursor.getInt(cursor.getColumnIndexOrThrow("heartBeats")));
				record.setSteps(cursor.getInt(cursor.getColumnIndexOrThrow("steps")));
				record.setKcal(cursor.getInt(cursor.getColumnIndexOrThrow("kcal")));
				record.setLng(cursor.getString(cursor.getColumnIndexOrThrow("lng")));
				record.setLat(cursor.getString(cursor.getColumnIndexOrThrow("lat")));
				record.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
				record.setAccuracy(cursor.getInt(cursor.getColumnIndexOrThrow("accuracy")));
				record.setSpeed(cursor.getString(cursor.getColumnIndexOrThrow("speed")));
				record.setIsPause(cursor.getString(cursor.getColumnIndexOrThrow("isPause")));
				record.setSessionId(cursor.getString(cursor.getColumnIndexOrThrow("sessionId")));
				list.add(record);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * 本次跑步的轨迹：每个定位点的经纬度和是否暂停。
	 */
	public ArrayList<TrackPoint> queryLocationInfoWithSessionId(String sessionId) {
		ArrayList<TrackPoint> list = new ArrayList<>();
		// The projection fixes the column order lat, lng, isPause. The index reads 0, 1 and 2
		// below depend on it, so reordering one means reordering the other.
		Cursor cursor = db().query("runtable", new String[]{"lat", "lng", "isPause"}, "sessionId = ?",
				new String[]{sessionId}, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				TrackPoint point = new TrackPoint();
				point.setLat(cursor.getString(0));
				point.setLng(cursor.getString(1));
				point.setPause(cursor.getString(2));
				list.add(point);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public int deleteRunRecord(String sessionId) {
		// Deletes only the samples; the summary row in runpagecollect needs deleteRunCollectRecord
		// as well.
		return db().delete("runtable", "sessionId = ?", new String[]{sessionId});
	}

	// ---------------------------------------------------------------- 跑步汇总

	public long insertRunCollectRecord(RunCollectRecord record) {
		// The kcal value goes into the column kcla and the start time into startime;
		// queryRunCollectRecords reads the same names, so any rename must change both.
		ContentValues values = new ContentValues();
		values.put("steps", record.getSteps());
		values.put("kcla", record.getKcal());
		values.put("distance", record.getDistance());
		values.put("duration", record.getDuration());
		values.put("status", record.getStatus());
		values.put("map_path", record.getMapPath());
		values.put("endTime", record.getEndTime());
		values.put("startime", record.getStartime());
		values.put("sessionId", record.getSessionId());
		values.put("ps", record.getPs());
		return db().insert("runpagecollect", null, values);
	}

	/**
	 * 按 values 里的 sessionId 更新汇总行的其他列。
	 */
	public int updateRunCollectRecord(ContentValues values) {
		// The key is taken from values itself, so the caller puts sessionId in with the new column
		// values, and the row gets its own sessionId written back. Without the key nothing is
		// written and 0 comes back.
		String sessionId = values.getAsString("sessionId");
		if (sessionId == null) {
			return 0;
		}
		// Every row with that sessionId is updated; the result is their count, 0 when none match.
		return db().update("runpagecollect", values, "sessionId = ?", new String[]{sessionId});
	}

	public ArrayList<RunCollectRecord> queryRunCollectRecords() {
		ArrayList<RunCollectRecord> list = new ArrayList<>();
		// All summaries of all sessions, with no user filter, in ascending _id order.
		Cursor cursor = db().query("runpagecollect", null, null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				RunCollectRecord record = new RunCollectRecord();
				record.setSteps(cursor.getInt(cursor.getColumnIndexOrThrow("steps")));
				record.setKcal(cursor.getString(cursor.getColumnIndexOrThrow("kcla")));
				record.setDistance(cursor.getString(cursor.getColumnIndexOrThrow("distance")));
				record.setDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
				record.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
				record.setMapPath(cursor.getString(cursor.getColumnIndexOrThrow("map_path")));
				record.setEndTime(cursor.getString(cursor.getColumnIndexOrThrow("endTime")));
				record.setStartime(cursor.getString(cursor.getColumnIndexOrThrow("startime")));
				record.setSessionId(cursor.getString(cursor.getColumnIndexOrThrow("sessionId")));
				record.setPs(cursor.getString(cursor.getColumnIndexOrThrow("ps")));
				list.add(record);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public int deleteRunCollectRecord(String sessionId) {
		return db().delete("runpagecollect", "sessionId = ?", new String[]{sessionId});
	}

	// ---------------------------------------------------------------- 课程播放进度

	/**
	 * name 为 课程编号 + 用户 id 的播放进度是否存在。
	 */
	public boolean isCoursePlayRecord(String name) {
		// Fetching only _id is enough, because the answer is just whether moveToFirst finds at
		// least one row.
		Cursor cursor = db().query("courseplay", new String[]{"_id"}, "name = ?", new String[]{name}, null, null, null);
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/**
	 * name 的播放进度；没有时返回 null。
	 */
	public CourseModel queryCoursePlayRecords(String name) {
		// If several rows share the name, ordering by "_id desc" with limit "1" picks the one with
		// the highest _id.
		Cursor cursor = db().query("courseplay", null, "name = ?", new String[]{name}, null, null, "_id desc", "1");
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			CourseModel model = new CourseModel();
			model.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
			model.setHeartbeats(cursor.getInt(cursor.getColumnIndexOrThrow("heartbeats")));
			model.setMusicPosition(cursor.getString(cursor.getColumnIndexOrThrow("musicPosition")));
			model.setCals(cursor.getDouble(cursor.getColumnIndexOrThrow("cals")));
			model.setAllSize(cursor.getInt(cursor.getColumnIndexOrThrow("AllSize")));
			model.setSecond(cursor.getInt(cursor.getColumnIndexOrThrow("second")));
			model.setActionIndex(cursor.getInt(cursor.getColumnIndexOrThrow("actionIndex")));
			model.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("ImageUrl")));
			model.setBeforCals(cursor.getDouble(cursor.getColumnIndexOrThrow("beforCals")));
			model.setCoureShre(cursor.getString(cursor.getColumnIndexOrThrow("coureShre")));
			model.setCourseSharing(cursor.getString(cursor.getColumnIndexOrThrow("coursesharing")));
			model.setCompleted(cursor.getInt(cursor.getColumnIndexOrThrow("completed")));
			return model;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 保存播放进度：同一 name 只留一行，已有则更新。
	 */
	public void insetPlayRecord(CourseModel model) {
		ContentValues values = new ContentValues();
		values.put("name", model.getName());
		values.put("heartbeats", model.getHeartbeats());
		values.put("musicPosition", model.getMusicPosition());
		values.put("cals", model.getCals());
		values.put("AllSize", model.getAllSize());
		values.put("second", model.getSecond());
		values.put("actionIndex", model.getActionIndex());
		values.put("ImageUrl", model.getImageUrl());
		values.put("beforCals", model.getBeforCals());
		values.put("coureShre", model.getCoureShre());
		values.put("coursesharing", model.getCourseSharing());
		values.put("completed", model.getCompleted());
		// The update comes first, and a positive count means an existing row was overwritten, so
		// no insert follows; every row with that name is updated. When name is null the update is
		// skipped, because Android's argument binding rejects a null bind value, and a new row is
		// inserted.
		if (model.getName() != null
				&& db().update("courseplay", values, "name = ?", new String[]{model.getName()}) > 0) {
			return;
		}
		// Reached when name is null or no row matched it.
		db().insert("courseplay", null, values);
	}

	/**
	 * 删除某用户某课程的播放进度 (name = 课程编号 + 用户 id)。
	 */
	public int deletePlayRecord(String userId, String courseCode) {
		// The key is courseCode directly followed by userId. For example course "C01" and user
		// "42" give "C0142", and rows saved under any other form of name are not found.
		return db().delete("courseplay", "name = ?", new String[]{courseCode + userId});
	}
}
