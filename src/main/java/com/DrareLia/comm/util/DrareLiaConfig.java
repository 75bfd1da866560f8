/*
 * Static constants used across the app; the three message codes are distinct values, 0x111 to
 * 0x113.
 */
package com.DrareLia.comm.util;

public class DrareLiaConfig {
	
	public static final boolean showLog=true;
	public static final int LISTPAGE_SIZE=20;//加载列表数据默认每一页的大小
	public static final int DATA_REFRESH=0X111;//数据刷新
	public static final int DATA_LOADDATA=0X112;//获取数据更多
	public static final int GET_DATA=0X113;//更多数据返回
}
