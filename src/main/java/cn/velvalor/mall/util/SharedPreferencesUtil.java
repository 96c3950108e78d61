/*
 * Wraps one app-private SharedPreferences file behind a lazily created singleton. Each public
 * method first calls initPre, which opens the file once and caches it in a static field; later
 * contexts are not used to reopen it. Values are stored and read by their boxed type (String,
 * Integer, Boolean, Float, Long). All writes go through apply, which commits in the background.
 * destroy drops both the cached file and the singleton, so the next call reopens everything.
 */
package cn.velvalor.mall.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

import java.util.Map;

/**
 * 功能：SharedPreferences 封装类
 * 
 */
public class SharedPreferencesUtil {
	/** 保存本地配置信息 */
	public static String FILLNAME = "Hdouxiaconfig";
	/**
	 * Static and shared by every caller. It stays null until the first call that passes a non-null
	 * context.
	 */
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferencesUtil instance;

	private SharedPreferencesUtil() {

	}

	/**
	 * Double-checked creation: the lock is taken only while no instance exists yet.
	 */
	public static SharedPreferencesUtil getInstance() {
		if (instance == null) {
			synchronized (SharedPreferencesUtil.class) {
				if (instance == null) {
					instance = new SharedPreferencesUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 释放指针及单例
	 */
	public static void destroy() {
		// Clearing both fields makes the next getInstance and initPre start fresh.
		mSharedPreferences = null;
		instance = null;
	}

	/**
	 * 保存数据
	 */
	public void saveData(Context context, String key, Object data) {
		if (context != null) {
			initPre(context);
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			// Any other data type, including null or Double, matches no branch. An empty edit is
			// then applied and nothing is stored.
			if (data instanceof String) {
				editor.putString(key, (String) data);
			} else if (data instanceof Integer) {
				editor.putInt(key, (Integer) data);
			} else if (data instanceof Boolean) {
				editor.putBoolean(key, (Boolean) data);
			} else if (data instanceof Float) {
				editor.putFloat(key, (Float) data);
			} else if (data instanceof Long) {
				editor.putLong(key, (Long) data);
			}
			SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
		}
	}


	/**
	 * 初始化sp
	 * 
	 */
	private void initPre(Context context) {
		// Opens the file only the first time; later calls reuse the cached handle regardless of
		// which context is passed.
		if (mSharedPreferences == null) {
			mSharedPreferences = context.getSharedPreferences(FILLNAME,
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * 
	 * 获取数据
	 */
	public Object getData(Context context, String key, Object defValue) {
		// Stays null when context is null or defValue is not one of the five handled types.
		Object data = null;
		if (context != null) {
			initPre(context);
			// The default's runtime type selects the getter. For example, getData(ctx, "count", 0)
			// autoboxes 0 to Integer and returns an Integer, falling back to 0 when "count" is
			// absent.
			if (defValue instanceof String) { 
				data = mSharedPreferences.getString(key, (String) defValue);
			} else if (defValue instanceof Integer) {
				data = mSharedPreferences.getInt(key, (Integer) defValue);
			} else if (defValue instanceof Boolean) {
				data = mSharedPreferences.getBoolean(key, (Boolean) defValue);
			} else if (defValue instanceof Float) {
				data = mSharedPreferences.getFloat(key, (Float) defValue);
			} else if (defValue instanceof Long) {
				data = mSharedPreferences.getLong(key, (Long) defValue);
			}
		}
		return data;
	}

	/**
	 * 返回所有的键值对
	 * 
	 */
	public Map<String, ?> getAll(Context context) {
		// There is no context check here. A non-null context is needed unless an earlier call has
		// already cached the preferences.
		initPre(context);
		return mSharedPreferences.getAll();
	}

	/**
	 * 移除某个key值已经对应的值
	 */
	public void remove(Context context, String key) {
		if (context != null) {
			initPre(context);
			SharedPreferences.Editor edit = mSharedPreferences.edit();
			edit.remove(key);
			SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
		}
	}

	/**
	 * 清除所有数据
	 */
	public void clear(Context context) {
		if (context != null) {
			initPre(context);
			SharedPreferences.Editor edit = mSharedPreferences.edit();
			edit.clear();
			SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
		}
	}
}
