package com.alvetec.ali.app.api.remote;

import android.content.Context;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.api.ApiHttpClient;
import com.alvetec.ali.app.util.TLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

/**
 * 信华乐 接口触发辅助类.
 */
public class XHLApi {
	public static void uploadLog(String error,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("app","1");
		params.put("msg",error);
		ApiHttpClient.getHttpClient().post(AppContext.LX_API_HOST+"/apis/1/log", params, handler);
	}
	/**
	 * 检查更新（当前不发送请求）
	 * @param handler
	 */
	public static void checkUpdate(AsyncHttpResponseHandler handler){
	}
	/**
	 * 获取获取用户信息
	 * @param context
	 * @param handler
	 */
	public static void getUserInfo(Context context,RequestParams params,String tag,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/publicusers/me",params,tag, handler);
	}
	/**
	 * 修改用户信息
	 * @param context
	 * @param handler
	 */
	public static void changeUserInfo(Context context,String params,String userId,AsyncHttpResponseHandler handler){
		// userId is joined into the path without encoding. A null value yields
		// ".../publicusers/null", and a value containing "/" adds an extra path level.
		ApiHttpClient.put(context, AppContext.LX_API_HOST+"/apis/1/publicusers/"+userId, new StringEntity(params, "UTF-8"), handler);
	}
	/**
	 * 更新用户头像提交
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void updateUserHeadIamge(Context context, com.alvetec.ali.app.http.RequestParams params,String userId,AsyncHttpResponseHandler handler){
		// This takes the app's own com.alvetec.ali.app.http.RequestParams, written out in full
		// because the loopj RequestParams is imported. The two types are not interchangeable, and
		// it is sent through postHead rather than post.
		ApiHttpClient.postHead(context,AppContext.LX_API_HOST+"/apis/1/publicusers/"+userId+"/avatar", params,handler);
	}
	/**
	 * 用户登录
	 * @param params
	 * @param handler
	 */
	public static void login(Context context,String params,AsyncHttpResponseHandler handler){
		// On UnsupportedEncodingException nothing is posted and handler is never called back, so a
		// caller waiting on the handler gets no result; only a log line records it.
		try {
			ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/auth/trustaccount", new StringEntity(params),handler);
		} catch (UnsupportedEncodingException e) {
			TLog.error("authorize_login");
		}
	}

	/**
	 * 授权登录
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void authorize_login(Context context,String params,AsyncHttpResponseHandler handler){
		// On UnsupportedEncodingException no request goes out and handler gets no callback. This
		// call goes through postAuthorizeLogin rather than post, so anything that helper does
		// differently applies to this endpoint alone.
		try {
			ApiHttpClient.postAuthorizeLogin(context, AppContext.LX_API_HOST+"/apis/1/auth/public", new StringEntity(params), handler);
		} catch (UnsupportedEncodingException e) {
			TLog.error("authorize_login");
		}
	}

	/**
	 * 获取验证码
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getSecuryCode(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.getSecurityCode(context, AppContext.LX_API_HOST+"/apis/1/sms/identifyingcode/mobile?", params, handler);
	}
	/**
	 * 获取自己余额账户信息
	 * @param context
	 * @param handler
	 */
	public static void getMyBalance(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/account/me", handler);
	}
	/**
	 * 设置支付密码
	 * @param context
	 * @param params
	 */
	public static void setPasswordBalance(Context context,
			String params, AsyncHttpResponseHandler handler) {
		// This sets the original payment password, while accountPayPasswodChange uses the
		// modification route. Keep the two distinct.
		ApiHttpClient.put(context, AppContext.LX_API_HOST
				+ "/apis/1/account/paymentpasswrd/original",
				new StringEntity(params,"utf-8"), handler);
	}
	/**
	 * 修改支付密码
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void accountPayPasswodChange(Context context, String params, AsyncHttpResponseHandler handler) {
		ApiHttpClient.put(context, AppContext.LX_API_HOST+"/apis/1/account/paymentpasswrd/modification",
				new StringEntity(params,"utf-8"), handler);
	}


	/**
	 * 密码验证
	 * @param context
	 * @param params
	 */
	public static void provePasswordBalance(Context context,
			String params, AsyncHttpResponseHandler handler) {
		// Verification is a POST, while setting and changing the password are PUTs on sibling
		// paths.
		ApiHttpClient.post(context, AppContext.LX_API_HOST
				+ "/apis/1/account/paymentpasswrd/verification",
				new StringEntity(params,"utf-8"), handler);
	}
	/**
	 * 获取余额账单记录
	 * @param context
	 * @param handler
	 */
	public static void getMyBalanceBill(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/accountserial/public/page", params,handler);
	}
	/**
	 * 获取积分等级
	 * @param context
	 * @param handler
	 */
	public static void getMyBalanceBillQuota(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/common/standardChoices/accountlevel/values/", handler);
	}
	/**
	 * 添加收货地址
	 * @param params
	 * @param handler
	 */
	public static void addAddress(Context context,String params,AsyncHttpResponseHandler handler){
		ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/order/address", new StringEntity(params,"utf-8"),handler);
	}
	/**
	 * 更新收货地址
	 * @param context
	 * @param addressId
	 * @param handler
	 */
	public static void updataAddressInfo(Context context, String addressId,String params, AsyncHttpResponseHandler handler) {
		// addressId is concatenated into the path as given. A null value produces
		// ".../address/null", so callers must pass a real id.
		ApiHttpClient.put(context, AppContext.LX_API_HOST+"/apis/1/order/address/"+addressId, new StringEntity(params,"utf-8"),handler);
	}
	/**
	 * 获取用户收货地址
	 * @param context
	 * @param handler
	 */
	public static void getOrderAddress(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/order/address", handler);
	}
	/**
	 * 删除 用户地址
	 */
	public static void deleteAddress(Context context,String addressId,AsyncHttpResponseHandler handler){
		// This is an HTTP DELETE on the address id. A null addressId becomes the text "null" in
		// the path rather than being rejected here.
		ApiHttpClient.delete(context, AppContext.LX_API_HOST+"/apis/1/order/address/"+addressId,handler);
	}
	/**
	 * 获取用户折扣卡信息
	 */
	public static void getOrderDiscountCard(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/coupons/publicuser/payable/", handler);
	}
	/**
	 * 确认支付回调
	 */
	public static void orderPayCallback(Context context,String id,AsyncHttpResponseHandler handler){
		// This is a PUT with no body; id in the path is the only data sent. A null id becomes the
		// text "null" in the URL.
		ApiHttpClient.put(context, AppContext.LX_API_HOST+"/apis/1/payment/charge/"+id+"/callbacks", handler);

	}
	/**
	 * 关闭订单
	 */
	public static void deleteOrder(Context context,String orderNo,AsyncHttpResponseHandler handler){
		// Despite the method name, this sends a PUT with no body that sets the service order's
		// status to preclusive. It never issues an HTTP DELETE.
		ApiHttpClient.put(context, AppContext.LX_API_HOST+"/apis/1/order/serves/"+orderNo+"/orderStatus/preclusive", handler);
	}
	/**
	 * 签收商品
	 */
	public static void receivedBook(Context context,String orderNo,AsyncHttpResponseHandler handler){
		// This is a PUT with no body that moves an express-delivered book order to the evaluation
		// status. Nothing about the receipt travels except orderNo in the path.
		ApiHttpClient.put(context, AppContext.LX_API_HOST+"/apis/1/order/books/"+orderNo+"/transportMethod/express/orderStatus/evaluation", handler);
	}
	/**
	 * 取消订单
	 */
	public static void cancelOrderBook(Context context,String orderNo,AsyncHttpResponseHandler handler){
		// Despite the name, the path targets a home-service order under serves rather than a book
		// order. It sets that order's status to cancellation through the public route.
		ApiHttpClient.put(context, AppContext.LX_API_HOST+"/apis/1/order/serves/"+orderNo+"/ordertype/homeService/orderStatus/cancellation/public", handler);
	}
	/**
	 * 到门店服务，获取门店服务人员列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getStoreServiceDsTechList(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/workerinfo/public/offline/page?", params,handler);
	}
	/**
	 * 根据省份编号获取可选城市列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getChooseCityList(Context context,String params,AsyncHttpResponseHandler handler){
		// Despite its name, params is a province number used as a path segment, not a query. A
		// null value becomes ".../provinces/null/available".
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/common/location/provinces/"+params+"/available", handler);
	}
	/**
	 * 获取用户历史选择的服务人员
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getChoosedServerPeople(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/workerinfo/userhistory/page", params, handler);
	}
	/**
	 * 获取地址文本 word
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void addressChooseNoticeText(Context context,String id,RequestParams params,AsyncHttpResponseHandler handler){
		// id goes into the path before the "?", and params supply the query part.
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/common/standardChoices/sysEdiCity/values/"+id+"?", params, handler);
	}
	/**
	 * 获取门店服务人员排班
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getStoreServiceTechDs(Context context,String params,AsyncHttpResponseHandler handler){
		// params is appended straight after "workerSchedule/", so the caller builds the rest of
		// the path. getServerPeopleAppointTime hits the same route.
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/workerSchedule/"+params, handler);
	}
	/**
	 * 发送门店服务订单
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void sendStoreServiceTechDsOrder(Context context,String params,AsyncHttpResponseHandler handler){
		// If UnsupportedEncodingException is thrown, the order is not sent and handler is never
		// called, so a screen waiting on it is left without a result.
		try {
			ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/order/serves/ordertype/inStoreServices", new StringEntity(params), handler);
		} catch (UnsupportedEncodingException e) {
			TLog.error("authorize_login");
		}
	}
	/**
	 * 提交意见反馈
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void feedBack(Context context,String params,AsyncHttpResponseHandler handler){
		ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/feedback", new StringEntity(params, "utf-8"),handler);
	}
	/**
	 * 提交售后服务申请
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void applyServer(Context context,String params,AsyncHttpResponseHandler handler){
		ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/afterService", new StringEntity(params, "utf-8"),handler);
	}
	/**
	 * 提交支付
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void bookOrderSubmit(Context context,String params,AsyncHttpResponseHandler handler){
		// The payment request is dropped on UnsupportedEncodingException. handler is never invoked
		// in that case; the only trace is the log line.
		try {
			ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/payment/charge/", new StringEntity(params),handler);
		} catch (UnsupportedEncodingException e) {
			TLog.error("foodOrderSubmit");
		}
	}
	/**
	 * 提交餐饮订单
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void foodOrderSubmit(Context context,String params,AsyncHttpResponseHandler handler){
		// On UnsupportedEncodingException the food order is not posted and handler receives no
		// callback.
		try {
			ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/order/foods", new StringEntity(params),handler);
		} catch (UnsupportedEncodingException e) {
			TLog.error("foodOrderSubmit");
		}
	}
	/**
	 * 获取我的餐饮订单
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getMyFoodOrder(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/order/foods/public/", params, handler);
	}
	/**
	 * 获取我的服务订单
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getMyOrderSERVERS(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/order/serves/page/public?", params, handler);
	}
	/**
	 * 查询省份是否存在
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getProvincePhone(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/systemeditor/province/existence?", params, handler);
	}
	/**
	 * 获取服务人员详情
	 * @param context
	 * @param userId
	 * @param handler
	 */
	public static void getTechDs(Context context,String userId,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/workerinfo/"+userId, handler);
	}
	/**
	 * 获取服务项目列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getRoomServerList(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/serveitem/public/online/page", params, handler);
	}
	/**
	 * 获取服务项目详情
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getRoomServerDs(Context context,String params,AsyncHttpResponseHandler handler){
		// params is used as the path segment for the service item id, not as a request body or
		// query.
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/serveitem/"+params, handler);
	}
	/**
	 * 获取到服务banner
	 * @param context
	 * @param handler
	 */
	public static void getServerBanner(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/advertisements/serveitem",handler);
	}
	/**
	 * 提交上门服务生成订单
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void roomServerOrder(Context context,String params,AsyncHttpResponseHandler handler){
		ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/order/serves/ordertype/homeService",new StringEntity(params,"utf-8"), handler);
	}
	/**
	 * 获取人员服务的指定月份排班
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getServerPeopleAppointTime(Context context,String params,AsyncHttpResponseHandler handler){
		// This is the same route as getStoreServiceTechDs. The whole remainder of the path comes
		// from params unchanged.
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/workerSchedule/"+params, handler);
	}
	/**
	 * 获取服务人员分页信息
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getServerPeopleDs(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/workerinfo/page?", params, handler);
	}
	/**
	 * 获取在线服务人员列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getServerPeopleList(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/workerinfo/public/online/page?", params, handler);
	}
	/**
	 * 信华乐消息列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getUserMessage(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/message/public?", params, handler);
	}
	/**
	 * 提交充值
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void balanceCharge(Context context,String params,AsyncHttpResponseHandler handler){
		ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/order/rechargeInfo", new StringEntity(params,"utf-8"), handler);
	}
	/**
	 * 信华乐首页广告
	 * @param context
	 * @param handler
	 */
	public static void getBanner(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/advertisements/banner", handler);
	}
	/**
	 * 常见问题广告
	 * @param context
	 * @param handler
	 */
	public static void getCommonProblem(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/advertisements/faq", handler);
	}
	/**
	 * 书籍详情
	 * @param context
	 * @param articleNo
	 * @param handler
	 */
	public static void getBookDs(Context context,String articleNo,AsyncHttpResponseHandler handler){
		// articleNo is the path segment; it is not encoded here.
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/agencybooks/articleno/"+articleNo,handler);
	}
	/**
	 * 书籍排名列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getBookSalesRankNews(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/agencybooks/hotsales?", params, handler);
	}
	/**
	 * 获取门店服务商家列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getStoreServiceList(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		// The path holds the literal text userId and no value is substituted into it, so anything
		// that identifies the user or location must be carried in params.
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/agencys/userId", params, handler);
	}
	/**
	 * 获取门店服务商家列表从高德地图获取
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getStoreServiceListGD(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		// This is the only call here that does not go to AppContext.LX_API_HOST. It queries the
		// AMap cloud search service at AppContext.LBS_HOST, so params must follow that service's
		// format rather than this app's API.
		ApiHttpClient.get(context, AppContext.LBS_HOST + "/datasearch/around?", params, handler);
	}
	/**
	 * 获取门店服务详情列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getStoreServiceDsServiceList(Context context,String agenceNo,RequestParams params,AsyncHttpResponseHandler handler){
		// agenceNo is placed between fixed path segments. A null value yields
		// ".../offline/null/page?".
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/serveitem/public/offline/"+agenceNo+"/page?", params,handler);
	}
	/**
	 * 特别阅读
	 * @param context
	 * @param handler
	 */
	public static void specialRead(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/topic/latest",  handler);
	}
	/**
	 * 特别阅读列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void selectionRecommendList(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/topic/recommend/page", params, handler);
	}
	/**
	 * 获取搜索关键词
	 * @param context
	 * @param handler
	 */
	public static void searchBookHotTag(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/agencybooks/hotsearch", handler);
	}
	/**
	 * 获取书籍列表root目录
	 * @param context
	 * @param handler
	 */
	public static void searchBookSortList(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/category/public/tree",  handler);
	}
	/**
	 * 获取书籍列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void searchBookList(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/agencybooks/publicsearch?", params, handler);
	}
	/**
	 * 获取特殊事件
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getSpecialAction(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/specialinstance/public/page?", params, handler);
	}
	//信华乐app获取购物车列表
	public static void getShoppingCar(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		// BOOK is a fixed segment in the path, so this only ever requests the book cart.
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/shoppingCart/BOOK?", params, handler);
	}
	/**
	 * 书籍评论列表
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getBookCommend(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/comment/page?", params, handler);
	}
	/**
	 * 借阅记录
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getBorrowBook(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/borrow/me",  params, handler);
	}
	/**
	 * 获取优惠券
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getCoupons(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/coupons/publicuser?", params, handler);
	}
	/**
	 * 新华热点新闻
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getXinHuaNews(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/content/information/page?",  params, handler);
	}
	/**
	 * 获取新华app lbstableID
	 * @param context
	 * @param handler
	 */
	public static void getLBSTableId(Context context,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/common/standardChoices/gaode_lbs/values", handler);
	}
	/**
	 * 新华热点新闻详情
	 * @param context
	 * @param maxGuid
	 * @param handler
	 */
	public static void getXinHuaNewsDs(Context context,String maxGuid,AsyncHttpResponseHandler handler){
		// maxGuid is used as the path segment for the news item.
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/content/information/"+maxGuid,handler);
	}
	/**
	 * 特价/特卖活动列表。
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void getBonusActionList(Context context,RequestParams params,AsyncHttpResponseHandler handler){
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/specialsales/public/page?", params, handler);
	}
	/**
	 * 特价/特卖活动ds。
	 * @param context
	 * @param id
	 * @param handler
	 */
	public static void getBonusActionDs(Context context,String id,AsyncHttpResponseHandler handler){
		// id is appended after "public/" as the path segment.
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/specialsales/public/"+id,handler);
	}
	/**
	 * 特价/特卖活动ds提交订单。
	 * @param context
	 * @param params
	 * @param handler
	 */
	public static void creatBonusOrder(Context context,String params,AsyncHttpResponseHandler handler){
		ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/order/specialSales",new StringEntity(params,"utf-8"), handler);
	}
	/**
	 * 订单评价
	 * @param context
	 * @param params
	 */
	public static void orderEvaluate(Context context,String params,AsyncHttpResponseHandler handler){
		ApiHttpClient.post(context, AppContext.LX_API_HOST+"/apis/1/comment",new StringEntity(params,"utf-8"),handler);
	}
	/**
	 * 商品支付
	 * @param context
	 * @param params
	 */
	public static void goPayOrder(Context context, String params, AsyncHttpResponseHandler handler) {
		// On UnsupportedEncodingException the book order is not posted and handler gets no
		// callback, so the pay flow cannot tell this failure apart from a request still in flight.
		try {
			ApiHttpClient.post(context, AppContext.LX_API_HOST
					+ "/apis/1/order/books",
					new StringEntity(params), handler);
		} catch (UnsupportedEncodingException e) {
			TLog.error("goPayOrder");
		}
	}

	/**
	 * 获取活动列表.
	 * @param context
	 * @param params
	 * @param getHotSpotCommendListHandler
	 */
	public static void getActionNews(Context context, RequestParams params,
			AsyncHttpResponseHandler getHotSpotCommendListHandler) {
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/content/activity/page?", params, getHotSpotCommendListHandler);

	}

	/**
	 * 获取活动详情.
	 * @param context
	 * @param infomationId
	 * @param getHotSpotCommendDsHandler
	 */
	public static void getActionDs(Context context, String infomationId,
			AsyncHttpResponseHandler getHotSpotCommendDsHandler) {
		ApiHttpClient.get(context, AppContext.LX_API_HOST+"/apis/1/content/activity/"+infomationId,  getHotSpotCommendDsHandler);

	}

	/**
	 * 标记对活动感兴趣.
	 * @param context
	 * @param infomationId
	 * @param getHotSpotCommendDsHandler
	 */
	public static void sendInsterentDs(Context context, String infomationId,
			AsyncHttpResponseHandler getHotSpotCommendDsHandler) {
		// This is a PUT with no body, so infomationId in the path is the only data sent.
		ApiHttpClient.put(context,AppContext.LX_API_HOST+"/apis/1/content/activity/"+infomationId+"/interest/",
				getHotSpotCommendDsHandler);
	}

	/**
	 * 资讯点赞.
	 * @param context
	 * @param infomationId
	 * @param getHotSpotCommendDsHandler
	 */
	public static void sendActionInsterentDs(Context context, String infomationId,
			AsyncHttpResponseHandler getHotSpotCommendDsHandler) {
		// Despite the name, this upvotes an information item rather than an activity. It is a PUT
		// with no body.
		ApiHttpClient.put(context,AppContext.LX_API_HOST+"/apis/1/content/information/"+infomationId+"/upvote/",
				getHotSpotCommendDsHandler);

	}

	/**
	 * 报名活动.
	 * @param context
	 * @param infomationId
	 * @param getHotSpotCommendDsHandler
	 */
	public static void sendSignupDs(Context context, String infomationId,
			AsyncHttpResponseHandler getHotSpotCommendDsHandler) {
		// This is a PUT with no body; signing up sends nothing beyond infomationId in the path.
		ApiHttpClient.put(context,AppContext.LX_API_HOST+"/apis/1/content/activity/"+infomationId+"/signup/",
				getHotSpotCommendDsHandler);

	}
}
