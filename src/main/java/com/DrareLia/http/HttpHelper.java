package com.DrareLia.http;

import android.content.Context;

import com.DrareLia.ResultItem;
import com.DrareLia.http.volley.BaseRequestCallBack;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.http.volley.RequestStringCallBack;
import com.loopj.android.http.RequestParams;

public class HttpHelper {

	/**
	 * 保险公司收索接口保险公司
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void insuranceFirm_getAll(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 图片接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void image_getImageAPP(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 保存用户与车辆关联接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void userCar_setUserCar(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 保存用户行为接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void insurance_saveUserCar(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}

	/**
	 * 经销商接口获取品牌所有信息
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void carBrand_getCarBrand(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 经销商接口获取车型列表
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void carSeries_getCarS(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 经销商接口车型详情
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void carSeries_getCarSeries(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 获取车型所有经销商报价详情
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void groupon_getGrouponByCarSeriesId(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 保单操作接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void applyInfo_saveApplyInfo(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 区域排序接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void carBrand_getSortAndroid(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	

	/**
	 * 根据车系获取车型
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void car_getCarBySeries(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	

	/**
	 * 获取所有省份
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void province_getProvinces(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 根据省获取所有城市
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void city_getCitysByProvince(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 车房接口列表
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void choose_getGarage(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 根据Id查询车房接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void choose_getGarageById(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 获取通用信息和数据
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void commonInfo_get(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 统一请求接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void CommunalRequest(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 设置栏接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void titleBar_getTitleBarToAPP(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 文章接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void article_getArticleToAPP(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 是否已点赞接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void good_isGood(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 添加点赞接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void good_addGood(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 获取评论接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void comment_getCommentAPP(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 回复评论
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void comment_addCommentFromAPP(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 自驾城市排序接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void maintainance_getCitySort(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 请求汽车名字
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void likeCar_likeCarName(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 提交人性化数据
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void likeCar_updateLikePatientia(Context cxt,String url,RequestParams requestParams,RequestCallBack< ResultItem> callBack,int successCode) {

		HttpManager.requestOnceWithURLString(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 发起支付
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void pay_getChargeToApp(Context cxt,String url,RequestParams requestParams,RequestStringCallBack<String> callBack,int successCode) {

		HttpManager.requestOnceWithURLString_(cxt, url, requestParams, callBack, successCode);

	}
	
	/**
	 * 离线计算保险
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void onlineReport_offline(Context cxt,String url,RequestParams requestParams,BaseRequestCallBack<String> callBack,int successCode) {

		HttpManager.requestOnceWithURL_(cxt, url, requestParams, callBack, successCode);

	}
	
}
