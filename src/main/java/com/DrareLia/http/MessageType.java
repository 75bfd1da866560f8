/*
 * Integer tags that callers pass as successCode or what, so that one callback can tell which
 * request or message it is handling. The values fall into separate runs: 0 and 1 for fail and
 * success, 100–102 for loading, 200 for the auth code, 201–218 for the standard request codes, and
 * 219–228 for the login chain. Keep the runs from overlapping when adding values.
 */
package com.DrareLia.http;

public final class MessageType {

	/**
	 * REFRESH is 101, and LOADINGBANNER below takes 102, so all three loading tags differ.
	 */
	public static final int LOADING = 100;
	public static final int REFRESH = LOADING+1;
	/**
	 * Begins one past the last standard code (218). Each later value adds one, ending at
	 * GETORDERNUM = 228. Inserting a constant mid-chain shifts every value after it.
	 */
	public static final int LOGIN = 219;
	public static final int GETCODE = LOGIN+1;
	public static final int CONFIRMCOMPLETE = GETCODE+1;
	public static final int CANORDER = CONFIRMCOMPLETE+1;
	public static final int LEFT = CANORDER+1;
	public static final int RIGHT = LEFT+1;
	public static final int MERCHANDISE = RIGHT+1;
	public static final int OLDCAR = MERCHANDISE+1;
	public static final int SAVE= OLDCAR+1;
	public static final int GETORDERNUM = SAVE+1;
	
	/**
	 * Defined away from its siblings but equals 102, next after REFRESH.
	 */
	public static final int LOADINGBANNER = LOADING+2;
	
	public static final int WHAT_FAIL = 0;  //失败
	public static final int WHAT_SUCCESS = 1;  //成功
	/**
	 * Sits directly below the standard codes, which begin at 201.
	 */
	public static final int AUTHCODE_SUCCESS = 200;  //成功
	
	
	//标准Code接口开始
	/**
	 * 保险公司收索接口保险公司
	 */
	public static final int INSUTANCEFIRM_GETALL = 201; //公司名称搜索
	/**
	 * 保存用户与车辆关联接口
	 */
	public static final int USERCAR_SETUSERCAR = 202; //保存用户与车辆关联接口
	/**
	 * 保存用户行为行为接口
	 */
	public static final int INSURANCEACTION_SAVEUSERCAR = 203; //保存用户行为行为接口
	/**
	 * 经销商接口获取品牌所有信息
	 */
	public static final int CARBRAND_GETCARBRAND = 204; //经销商接口获取品牌所有信息
	/**
	 * 经销商接口获取车型列表
	 */
	public static final int CARSERIES_GETCARS = 205; //经销商接口获取车型列表
	/**
	 * 经销商接口车型详情
	 */
	public static final int CARSERIES_GETCARSERIES = 206; //经销商接口车型详情
	/**
	 * 经销商接口车型接口
	 */
	public static final int CAR_GETCAR = 207; //经销商接口车型接口
	/**
	 * 保单操作接口
	 */
	public static final int APPLYINFO_GETCARBYSERIES = 208; //保单操作接口
	/**
	 * 图片接口
	 */
	public static final int IMAGE_GETIMAGEAPP = 209; //图片接口
	/**
	 * 获取所有省份
	 */
	public static final int PROVINCE_GETPROVINCES = 210; //获取所有省份
	/**
	 * 车房接口列表
	 */
	public static final int CHOOSE_GETGARAGE = 211; //车房接口列表
	/**
	 * 获取发现列表
	 */
	public static final int GETFINDLIST = 212; //获取发现列表
	/**
	 * 获取通用信息和数据
	 */
	public static final int COMMONGETDATA = 213; //获取通用信息和数据
	/**
	 * 请求资讯数据
	 */
	public static final int GETARTICLE = 214; //请求资讯数据
	/**
	 * 请求是否点赞
	 */
	public static final int ISGOOD = 215; //请求是否点赞
	/**
	 * 点赞接口
	 */
	public static final int ADDGOOD = 216; //点赞接口
	/**
	 * 添加评论接口
	 */
	public static final int ADDCOMMENT = 217; //添加评论接口
	/**
	 * 提交人性化数据
	 */
	public static final int UPDATELIKEPATINTIA = 218; //提交人性化数据
	//标准Code接口结束
}
