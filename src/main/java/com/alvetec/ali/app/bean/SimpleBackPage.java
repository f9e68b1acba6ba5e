/*
 * Maps each page constant to an integer code, a string resource id used as the title, and the
 * class to show for that page. getPageByValue turns a stored code back into its constant by
 * scanning values(), and the getters read the three fields. The setters overwrite fields on the
 * enum constant itself, so every later lookup and getter call in the process sees the change.
 */
package com.alvetec.ali.app.bean;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.fragment.AboutXHLFragment;
import com.alvetec.ali.app.fragment.AddressAddFragment;
import com.alvetec.ali.app.fragment.AddressFragment;
import com.alvetec.ali.app.fragment.ApplyStoreFragment;
import com.alvetec.ali.app.fragment.BalanceOrderFragment;
import com.alvetec.ali.app.fragment.BonusActionDsFragment;
import com.alvetec.ali.app.fragment.BonusSubmitOrderFragment;
import com.alvetec.ali.app.fragment.CommonProblemFragment;
import com.alvetec.ali.app.fragment.ConfirmServerOrderFragment;
import com.alvetec.ali.app.fragment.CouponsFragment;
import com.alvetec.ali.app.fragment.EvaluationDsFragment;
import com.alvetec.ali.app.fragment.FindActionDsFragmnet;
import com.alvetec.ali.app.fragment.FindNewsDsFragment;
import com.alvetec.ali.app.fragment.IBonusActionFragment;
import com.alvetec.ali.app.fragment.ICityChooseFragment;
import com.alvetec.ali.app.fragment.IRoomServiceListFragment;
import com.alvetec.ali.app.fragment.MsgCenterFragment;
import com.alvetec.ali.app.fragment.MyOrderDsFragment;
import com.alvetec.ali.app.fragment.MyOrderFoodDsFragment;
import com.alvetec.ali.app.fragment.MyServerOrderFragment;
import com.alvetec.ali.app.fragment.NickNameFragment;
import com.alvetec.ali.app.fragment.PayOrderFragment;
import com.alvetec.ali.app.fragment.PayResultFragment;
import com.alvetec.ali.app.fragment.RoomServiceDsFragment;
import com.alvetec.ali.app.fragment.ServerAppointTimeFragment;
import com.alvetec.ali.app.fragment.ServiceDetialsFragment;
import com.alvetec.ali.app.fragment.ServicePeopleListFragment;
import com.alvetec.ali.app.fragment.SettingsFragment;
import com.alvetec.ali.app.fragment.SpecialActionFragment;
import com.alvetec.ali.app.fragment.StoreServiceDsFragment;
import com.alvetec.ali.app.fragment.StoreServiceFragment;
import com.alvetec.ali.app.fragment.StoreServiceServiceDsFragment;
import com.alvetec.ali.app.fragment.StoreServiceTechDsFragment;
import com.alvetec.ali.app.fragment.SuggestionFragment;
import com.alvetec.ali.app.fragment.TechDsEvaluationFragment;
import com.alvetec.ali.app.fragment.UserCenterFragment;

public enum SimpleBackPage {

	/**
	 * Codes here run from 1 to 45 but skip 18, 30, 31 and 33. Several constants share one class:
	 * SETTING and MY_SETTING both use SettingsFragment, and ADDADDRESS and UPDATEADDRESS both use
	 * AddressAddFragment. For such pairs only the code and the title tell the pages apart.
	 */
	SETTING(1,R.string.actionbar_title_setting,SettingsFragment.class)
	,ABOUT_XHL(2,R.string.actionbar_title_about_xhl,AboutXHLFragment.class)
	,MY_COUPONS(3,R.string.actionbar_title_coupons,CouponsFragment.class)
	,USER_CENTER(4,R.string.actionbar_title_user_center,UserCenterFragment.class)
	,XINNEWS(5,R.string.find_news_ds_title,FindNewsDsFragment.class)
	,ACTIONDS(6,R.string.find_action_ds_title,FindActionDsFragmnet.class)
	,USERINFO(7,R.string.user_title,UserCenterFragment.class)
	,MY_SPECIAL_ACTION(8,R.string.person_item_special_action,SpecialActionFragment.class)
	,MY_MESSAGE_CENTER(9,R.string.person_item_message_title,MsgCenterFragment.class)
	,MY_SETTING(10,R.string.person_item_setting,SettingsFragment.class)
	,MY_SUGGESSTION(11,R.string.person_item_help,SuggestionFragment.class)
	,MY_ORDER(12,R.string.my_order,MyServerOrderFragment.class)
	,MY_ORDER_DS(13,R.string.my_order_ds,MyOrderFoodDsFragment.class)
	,ADDRESS(14,R.string.address_manage_title,AddressFragment.class)
	,ADDADDRESS(15,R.string.add_new_address,AddressAddFragment.class)
	,ORDERPAY(16,R.string.order_pay_result_title,PayResultFragment.class)
	,NICKNAME(17,R.string.account_change_nick_name,NickNameFragment.class)
	,APPLYSTORE(19,R.string.special_action_ds_mendian,ApplyStoreFragment.class)
	,SERVICE_DETAILS(20,R.string.special_action_ds_service,ServiceDetialsFragment.class)
	,CITYCHOOSE(21,R.string.choose_city_title,ICityChooseFragment.class)
	,BONUSACTION(22,R.string.bonus_action_list_title,IBonusActionFragment.class)
	,ROOMSERVICELIST(23,R.string.room_server_list_title,IRoomServiceListFragment.class)
	,BOOK_DETAILS_EVALUATION(24,R.string.book_ds_evaluation,TechDsEvaluationFragment.class)
	,BALANCE_ORDER(25,R.string.balance_order,BalanceOrderFragment.class)
	,ROOMSERVICEDS(26,R.string.room_service_ds_title,RoomServiceDsFragment.class)
	,STORE_SERVICE(27,R.string.store_service,StoreServiceFragment.class)
	,STORE_SERVICE_DS(28,R.string.store_service_ds,StoreServiceDsFragment.class)
	,PAY_ORDER(29,R.string.pay_order,PayOrderFragment.class)
	,EVALUATION_DS(32,R.string.service_evaluation,EvaluationDsFragment.class)
	,UPDATEADDRESS(34,R.string.change_address,AddressAddFragment.class)
	,SERVERPEOPLELIST(35,R.string.servcer_people_list_title,ServicePeopleListFragment.class)
	,STORE_SERVICE_DS_TECH(36,R.string.store_service_ds_tech_book,StoreServiceTechDsFragment.class)
	,STORE_SERVICE_DS_SERVICE(37,R.string.store_service_ds_service_ds,StoreServiceServiceDsFragment.class)
	,SERVERAPPOINTTIME(38,R.string.server_appoint_time_title,ServerAppointTimeFragment.class)
	,SERVERORDERSUBMIT(39,R.string.comfirm_server_order_submint_text,ConfirmServerOrderFragment.class)
	,STORE_SERVICE_DS_EVALUATION(40,R.string.store_service_ds_evaluation,TechDsEvaluationFragment.class)
	,BONUSACTION_DS(41,R.string.bonus_action_ds,BonusActionDsFragment.class)
	,BONUSACTION_DS_SUBMIT(42,R.string.bonus_action_ds_submit,BonusSubmitOrderFragment.class)
	,ORDER_DS(43,R.string.my_order_details_text,MyOrderDsFragment.class)
	,FNAMECHANGE(44,R.string.account_change_fname,NickNameFragment.class)
	,COMMON_PROBLEM(45,R.string.common_problem,CommonProblemFragment.class)
	;

	/**
	 * Numeric code matched by getPageByValue. As declared, each constant has a distinct code, so a
	 * lookup finds at most one match.
	 */
	private int value;
	/**
	 * Holds an R.string resource id, not the text; the text must be resolved through Android
	 * resources.
	 */
	private int title;
	/**
	 * Raw Class type, so nothing at compile time limits it to fragment classes.
	 */
	private Class clz;

	private SimpleBackPage(int value, int title, Class clz) {
		this.value = value;
		this.title = title;
		this.clz = clz;
	}

	/**
	 * Walks every constant in declaration order and returns the first whose current code equals
	 * the argument. An unused code such as 18 or 30 falls through to null, so callers must handle
	 * a null result.
	 */
	static public SimpleBackPage getPageByValue(int value) {
		for (SimpleBackPage page : values()) {
			if (page.getValue() == value) {
				return page;
			}
		}
		// Reached for any code not held by a constant, including zero and negative numbers.
		return null;
	}

	public Class getClz() {
		return clz;
	}

	public int getTitle() {
		return title;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Replaces the class on the shared constant for the rest of the process. Every later getClz
	 * call on this page returns the new class.
	 */
	public void setClz(Class clz) {
		this.clz = clz;
	}

	/**
	 * Like setClz, this changes the title for every caller that reads this constant afterwards.
	 */
	public void setTitle(int title) {
		this.title = title;
	}

	/**
	 * Changing a code changes what getPageByValue finds. For example, if SETTING is set to 2,
	 * lookup of 2 returns SETTING, because it is declared before ABOUT_XHL. Lookup of 1 then
	 * returns null.
	 */
	public void setValue(int value) {
		this.value = value;
	}

}
