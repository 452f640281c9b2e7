/*
 * Upgrade details from the server, passed as the "data" extra to ForceUpdateActivity and
 * UpdateService; either flag makes an update needed.
 */
package com.evtalio.application.update;

import java.io.Serializable;

/**
 * 版本信息
 */
public class UpdateBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean recom_update; // 是否为推荐升级
	public boolean force_update; // 是否为强制升级
	public String download_url; // 升级地址
	public String update_log; // 升级日志
	public String version_name; // 版本号

	public boolean isNeedUpate() {
		// 是否需要升级
		return recom_update || force_update;
	}
}
