/*
 * Holds the string constants for building request addresses to a remote API: one host and many
 * endpoint paths, each with a short note on its purpose. Nothing here builds a URL; callers join
 * LX_API_HOST with a path and then add ids or query text. A path's last character shows that next
 * step: a trailing "?" takes query parameters, and a trailing "/" takes an id or a further
 * segment. The class has no state beyond these compile-time constants, so the order of use does
 * not matter.
 */
package com.alvetec.ali.app.api.remote;

public class Lx_URI {
	public static final String LX_API_HOST = "https://203.0.113.10";

	public static final String PUBLIC_AUTHORIZE_LOGIN_URI = "/apis/1/auth/trustaccount";//认证URI地址
	public static final String PUBLIC_AUTHORIZE_INFO_URI = "/apis/1/publicusers/me";//个人信息
	/**
	 * The trailing "/" means the id of the user being changed goes straight after it.
	 */
	public static final String PUBLIC_AUTHORIZE_CHANGEUSERINFO_URI = "/apis/1/publicusers/";//人员信息修改URI地址
	
	
	public static final String PUBLIC_AUTHORIZE_PAY_URI = "/apis/1/order/foods";//食堂下单接口地址
	public static final String PUBLIC_AUTHORIZE_GO_PAY_ORDER_URI = "/apis/1/order/books";//下单接口
	public static final String PUBLIC_AUTHORIZE_BOOKSORT_URI = "/apis/1/category/public/tree";//书籍分类
	/**
	 * Already ends with "?", so the caller appends the parameters directly, with no second "?".
	 */
	public static final String PUBLIC_AUTHORIZE_SMS_URI = "/apis/1/sms/identifyingcode/mobile?";//验证码URI
	public static final String PUBLIC_AUTHORIZE_BOOK_DS_URI = "/apis/1/agencybooks/articleno/";//书籍详细信息URI
	public static final String PUBLIC_AUTHORIZE_BOOK_COMMEND_URI = "/apis/1/comment/page?";//书籍详细信息的评论URI
	public static final String PUBLIC_AUTHORIZE_COMMONPROBLEM_URI = "/apis/1/advertisements/faq";//常见问题
	public static final String PUBLIC_AUTHORIZE_SELECTIONRECOMMEND_URI = "/apis/1/topic/recommend/page";//精彩推荐
	public static final String PUBLIC_AUTHORIZE_ANONYMITY_LOGIN_URI = "/apis/1/auth/public";//匿名者登录
	public static final String PUBLIC_AUTHORIZE_BANNER_URI = "/apis/1/advertisements/banner";//banner页
	public static final String PUBLIC_AUTHORIZE_XINHUANEWS_URI = "/apis/1/content/information/page?";//新华新闻列表
	public static final String PUBLIC_AUTHORIZE_XINHUANEWS_DS_URI = "/apis/1/content/information/";//新华新闻详细信息
	/**
	 * Not rooted under /apis: this and the two similar suffixes below name no endpoint alone and
	 * make sense only after a detail path plus an id, e.g. PUBLIC_AUTHORIZE_XINHUANEWS_DS_URI +
	 * "7" + this gives "/apis/1/content/information/7/interest/".
	 */
	public static final String PUBLIC_AUTHORIZE_XINHUANEWS_INSTERENT_URI = "/interest/";//新华新闻感兴趣
	public static final String PUBLIC_AUTHORIZE_XINHUANEWS_ADD_URI = "/signup/";//参加新华活动
	public static final String PUBLIC_AUTHORIZE_ACTIONNEWS_URI = "/apis/1/content/activity/page?";//最新活动
	public static final String PUBLIC_AUTHORIZE_ACTION_DS_URI = "/apis/1/content/activity/";//活动信息
	public static final String PUBLIC_AUTHORIZE_ACTION_INSTERENT_DS_URI = "/upvote/";//活动信息点赞
	public static final String PUBLIC_AUTHORIZE_BOOKHOTTAG_URI = "/apis/1/agencybooks/hotsearch";//书城热门搜索
	
	/**
	 * Lacks the "/1/" version segment that the other relative paths carry, so editing that segment
	 * elsewhere does not reach this one.
	 */
	public static final String PUBLIC_AUTHORIZE_SHARE_URI = "/apis/sharelink?";//分享的URI地址
	/**
	 * "BOOK" is a fixed segment of the path, so this constant reaches only that cart; the query
	 * text follows the "?".
	 */
	public static final String PUBLIC_AUTHORIZE_SHOPPINGCAR_URI = "/apis/1/shoppingCart/BOOK?";//购物车接口
	
    
	public static final String PUBLIC_AUTHORIZE_MY_SPECIALACTION_URI = "/apis/1/specialinstance/public/page?";//我的特卖
	public static final String PUBLIC_AUTHORIZE_ADDADDRESS_URI = "/apis/1/order/address";//添加地址
    /**
     * Same string as PUBLIC_AUTHORIZE_ADDADDRESS_URI, so adding and fetching addresses hit one
     * path, and the path alone cannot tell the two calls apart.
     */
    public static final String PUBLIC_AUTHORIZE_ADDRESSURI="/apis/1/order/address";//获取配送地址
    /**
     * A key is appended after the trailing slash; PUBLIC_AUTHORIZE_QUERYGAODETABLEID_URI holds the
     * identical string.
     */
    public static final String PUBLIC_AUTHORIZE_ADDRESSCHOOSENOTICETEXT_URI = "/apis/1/common/standardChoices/";//配送时间提示信息
    public static final String PUBLIC_AUTHORIZE_CREATBONUSACTIONORDER_URI = "/apis/1/order/specialSales";//下单
    public static final String PUBLIC_AUTHORIZE_MY_COUPONS_URI = "/apis/1/coupons/publicuser?";//我的优惠券列表
    public static final String PUBLIC_AUTHORIZE_ROOMSERVERORDER_URI = "/apis/1/order/serves/ordertype/homeService";//家庭服务下单
    
    public static final String PUBLIC_AUTHORIZE_CANCELORDERBOOK_URI = "/apis/1/order/serves/";//取消预约
    /**
     * Identical to PUBLIC_AUTHORIZE_CANCELORDERBOOK_URI; both take the order id after the slash,
     * and the path cannot tell the two actions apart.
     */
    public static final String PUBLIC_AUTHORIZE_DELETEORDER_URI = "/apis/1/order/serves/";//删除订单
    public static final String PUBLIC_AUTHORIZE_BONUSACTIONLIST_URI = "/apis/1/specialsales/public/page?";//特卖列表
    public static final String PUBLIC_AUTHORIZE_BONUSACTIONDS_URI = "/apis/1/specialsales/public/";//特卖详细信息
   
    public static final String PUBLIC_AUTHORIZE_PAYRESULT_URI = "/apis/1/payment/charge/";//支付结果
    public static final String PUBLIC_AUTHORIZE_MYBALANCEBILL_URI = "/apis/1/accountserial/public/page";//获取账单
    
    public static final String PUBLIC_AUTHORIZE_USERMESSAGE_URI = "/apis/1/message/public?";//查询个人消息
    public static final String PUBLIC_AUTHORIZE_BORROWBOOK_URI = "/apis/1/borrow/me";//我的借书
    public static final String PUBLIC_AUTHORIZE_BOOK_SALES_RANK_URI = "/apis/1/agencybooks/hotsales?";//销售排行
    /**
     * Same path as PUBLIC_AUTHORIZE_BOOK_SALES_RANK_URI without the trailing "?"; use this one
     * when no query text is added, so the address does not end in a bare "?".
     */
    public static final String PUBLIC_AUTHORIZE_SALEHOTLIST_URI = "/apis/1/agencybooks/hotsales";//销售排行
    public static final String PUBLIC_AUTHORIZE_SEARCHBOOK_URI = "/apis/1/agencybooks/publicsearch?";//书籍搜索
    
    public static final String PUBLIC_AUTHORIZE_MYBALANCE_URI = "/apis/1/account/me";//我的余额
    public static final String PUBLIC_AUTHORIZE_MYBALANCECHARGE_URI = "/apis/1/order/rechargeInfo";//充值
    /**
     * Ends in "/values/", so the level value to look up is appended after it.
     */
    public static final String PUBLIC_AUTHORIZE_MYBALANCECHARGEQUOTA_URI = "/apis/1/common/standardChoices/accountlevel/values/";//充值限额
    public static final String PUBLIC_AUTHORIZE_MYBALANCESETPASSWORD_URI = "/apis/1/account/paymentpasswrd/original";//设置余额密码
    public static final String PUBLIC_AUTHORIZE_MYBALANCEPROVEPASSWORD_URI = "/apis/1/account/paymentpasswrd/verification";//验证余额密码
    public static final String PUBLIC_AUTHORIZE_ACCOUNTPAYPASSWORDCHANGE_URI = "/apis/1/account/paymentpasswrd/modification";//支付密码修改
    
    /**
     * The trailing slash means a further segment must follow before the request is complete.
     */
    public static final String PUBLIC_AUTHORIZE_MYORDER_FOOD_URI = "/apis/1/order/foods/public/";//我的食堂预约
    public static final String PUBLIC_AUTHORIZE_MYORDER_SERVERS_URI = "/apis/1/order/serves/page/public?";//我的服务预约
    
    public static final String PUBLIC_AUTHORIZE_CHOOSEDSERVERPEOPLE_URI = "/apis/1/workerinfo/userhistory/page";//获取选择过的服务人员
    public static final String PUBLIC_AUTHORIZE_SERVERPEOPLEDS_URI = "/apis/1/workerinfo/public/online/page?";//获取服务人员列表
    public static final String PUBLIC_AUTHORIZE_SERVERPEOPLECHOOSEDS_URI = "/apis/1/workerinfo/page?";//获取点击的服务人员信息
    public static final String PUBLIC_AUTHORIZE_QUERYGAODETABLEID_URI = "/apis/1/common/standardChoices/";//获取高德云图表
    public static final String PUBLIC_AUTHORIZE_SERVERPEOPLEAPPOINTTIME_URI = "/apis/1/workerSchedule/";//服务人员预约时间
    
    public static final String PUBLIC_AUTHORIZE_ROOMSERVERDISCOUNTCARD_URI = "/apis/1/coupons/publicuser/payable/";//服务项目下的可使用优惠卷
    public static final String PUBLIC_AUTHORIZE_CITYCHOOSE_URI = "/apis/1/common/location/provinces/";//获取城市信息
    public static final String PUBLIC_AUTHORIZE_PROVINCESERVERPHONE_URI = "/apis/1/systemeditor/province/existence?";//判断省份是否有服务电话
    public static final String PUBLIC_AUTHORIZE_ROOMSERVERLIST_URI = "/apis/1/serveitem/public/online/page";//服务项目列表
    public static final String PUBLIC_AUTHORIZE_ROOMSERVERDSURI = "/apis/1/serveitem/";//服务项目详细信息
    
    public static final String PUBLIC_AUTHORIZE_DELETEADDRESS_URI = "/apis/1/order/address/";// 地址删除
    /**
     * Same string as PUBLIC_AUTHORIZE_DELETEADDRESS_URI; both take the address id after the slash,
     * and the path alone does not say which action is meant.
     */
    public static final String PUBLIC_AUTHORIZE_UPDATEADDRESS_URI = "/apis/1/order/address/";// 地址修改
    public static final String PUBLIC_AUTHORIZE_RECEIVEDBOOK_URI = "/apis/1/order/books/";// 确认收货
    public static final String PUBLIC_AUTHORIZE_EVALUATE_URI = "/apis/1/comment";// 评论
    public static final String PUBLIC_AUTHORIZE_APPLYSERVER_URI = "/apis/1/afterService";//申请服务
    public static final String PUBLIC_AUTHORIZE_FEEDBACK_URI = "/apis/1/feedback";//意见反馈
    public static final String PUBLIC_AUTHORIZE_SPECIALREAD_URI = "/apis/1/topic/latest";//专题阅读
    /**
     * An absolute http URL, not a path: prefixing LX_API_HOST would give a broken address, so it
     * stands on its own with parameters after the "?".
     */
    public static final String PUBLIC_AUTHORIZE_STORESERVICEGD_LIST_URI = "http://yuntuapi.amap.com/datasearch/around?";//高德门店服务
    public static final String PUBLIC_AUTHORIZE_STORESERVICE_LIST_URI = "/apis/1/agencys/userId";//门店服务
    public static final String PUBLIC_AUTHORIZE_STORESERVICE_TECHLIST_URI = "/apis/1/workerinfo/public/offline/page?";//技师列表
    public static final String PUBLIC_AUTHORIZE_STORESERVICE_SERVICELIST_URI = "/apis/1/serveitem/public/offline/";//项目列表
    public static final String PUBLIC_AUTHORIZE_TECHDS_URI = "/apis/1/workerinfo/";//技师详细信息
    /**
     * Same string as PUBLIC_AUTHORIZE_SERVERPEOPLEAPPOINTTIME_URI; the id appended after the slash
     * selects whose schedule is read.
     */
    public static final String PUBLIC_AUTHORIZE_STORESERVICE_TECHDS_URI = "/apis/1/workerSchedule/";//技师预约时间
    /**
     * Differs from PUBLIC_AUTHORIZE_ROOMSERVERORDER_URI only in the last segment, inStoreServices
     * versus homeService, which picks the order type.
     */
    public static final String PUBLIC_AUTHORIZE_STORESERVICE_TECHDS_ORDER_URI = "/apis/1/order/serves/ordertype/inStoreServices";//线下服务下单
}
