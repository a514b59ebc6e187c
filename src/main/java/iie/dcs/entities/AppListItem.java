/*
 * Plain mutable record for one row of an app list: a name, two preformatted time strings, package
 * and version data, an icon and a checkbox flag. Fields are public, so the accessors and direct
 * field access reach the same state.
 */
package iie.dcs.entities;

import android.graphics.drawable.Drawable;

/**
 * 描述：app列表项，提供选择框状态以及时间的显示
 */
public class AppListItem {
	public String appName;// 应用app的名字
	public String hmsTime;
	public String dmyTime;
	public String packageName = "";
	public String versionName = "";
	public int versionCode = 0;
	public Drawable appIcon = null;
	public boolean isChecked = false;// 多选选择框

	public AppListItem() {}
	
	/**
	 * Leaves packageName and versionName empty, versionCode 0 and appIcon null.
	 */
	public AppListItem(String appName, String hmsTime, String dmyTime) {
		this.appName = appName;
		this.hmsTime = hmsTime;
		this.dmyTime = dmyTime;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getHmsTime() {
		return hmsTime;
	}

	public void setHmsTime(String hmsTime) {
		this.hmsTime = hmsTime;
	}

	public String getDmyTime() {
		return dmyTime;
	}

	public void setDmyTime(String dmyTime) {
		this.dmyTime = dmyTime;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	
}
