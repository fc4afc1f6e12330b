/*
 * Holds app-wide preference keys, UI flags and storage paths, plus small helpers for blank checks,
 * result codes and charset repair of JSON text. The storage paths are built once at class load
 * from the external storage root. The get*path methods create each folder on demand before
 * returning its path.
 */
package com.sky.app.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class Constant {

	//获取登陆信息信息
	public static final String logioninfo = "logioninfo";

	public static final String BASESETINFO = "basesetinfo";
	
	public static final String SINGELSELECTED = "singelselected";

	public static final String searchhistory = "history";
	
	public static final String poiinfo = "poiinfo";
	
	public static final String topitem = "topitem";
	
	public static int EMOTICON_CLICK_TEXT = 1;
	public static int EMOTICON_CLICK_BIGIMAGE = 2;
	public static int addshowimgwidth;
	public static int addshowimgHeight;


	//微信的APP_ID
	public static String WX_APP_ID = "YOUR_WX_APP_ID";

	/**
	 * Static fields initialize in textual order, so SD_PATH must stay above BASE_PATH and the
	 * paths built from it. BASE_PATH is therefore fixed once, when the class loads.
	 */
	public static String SD_PATH = getSDPath() + "/";

	public static final  String BASE_PATH = Constant.SD_PATH + "nj51skyapp/";

	public static final String IMAGE_PATH = Constant.BASE_PATH
			+ "ImagePath/";

	public static final String FILE_PATH = Constant.BASE_PATH
			+ "recvFiles/";

	/**
	 * 获取SD卡路径
	 *
	 * @return
	 */
	public static String getSDPath() {
		// Returns the external storage root as a path string without a trailing slash, which is
		// why SD_PATH appends one.
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		if (sdDir == null) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir.toString();
	}

	/**
	 * 判断是否空
	 * @param isnull
	 * @return
	 */
	public static boolean IsEmptyOrNullString(String isnull) {
		// Because of trim, whitespace-only input such as "   " also counts as empty.
		if (isnull == null || isnull.trim().length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	public static String getimgpath() {
		// If folder creation fails, the error is only printed and the path is still returned, so
		// callers cannot assume the folder exists.
		if (!new File(IMAGE_PATH).exists()) {
			try {
				FileUtil.createFolders(IMAGE_PATH);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return IMAGE_PATH;
	}


	public static String getfilepath() {
		if (!new File(FILE_PATH).exists()) {
			try {
				FileUtil.createFolders(FILE_PATH);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return FILE_PATH;
	}

	public static String getbasepath() {
		if (!new File(BASE_PATH).exists()) {
			try {
				FileUtil.createFolders(BASE_PATH);
			} catch (Exception e) {
				Log.e("xxxx", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
		}
		return BASE_PATH;
	}

	public static boolean judgesuccess(String keycode){
		// Only the exact string "1" counts as success, so " 1" is false; keycode must be non-null.
		if (keycode.equals("1")) {
			return true;
		}else {
			return false;
		}
	}

	public static String Codeconversion(JSONObject jms){
		String ruturn = "";
		try {
			// Re-encodes the text as ISO-8859-1 bytes and decodes those bytes as UTF-8, undoing
			// UTF-8 that was read as Latin-1; for example the two chars Ã© become é. Returns "" on
			// failure.
			ruturn   =  new String(jms.toString().getBytes("ISO8859-1"),"UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.e("returnjson"," "+ruturn);
		return ruturn;
	}

	public static String Codeconversion(JSONObject jms,String key){
		String ruturn = "";
		try {
			try {
				ruturn   =  new String(jms.getString(key).getBytes("ISO8859-1"),"UTF-8");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.e("returnjson"," "+ruturn);
		return ruturn;
	}

	public static String Codeconversion(String jms,String key){
		String ruturn = "";
		JSONObject mJSONObject = null;
		try {
			// Unlike the other overloads, this one parses a JSON string and returns the key's
			// value without re-encoding; invalid JSON or a missing key yields "".
			mJSONObject = new JSONObject(jms);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return ruturn;
		}
		try {
			ruturn   =  new String(mJSONObject.getString(key));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.e("returnjson"," "+ruturn);
		return ruturn;
	}

}
