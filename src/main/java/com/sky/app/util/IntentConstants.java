/*
 * Shared keys and ids that screens use to pass data and choose what to show. The String constants
 * are key names, so sender and receiver must use the same constant. The int constants identify
 * fragments and function modules, and no two of them share a value, so any one can be matched in a
 * switch without ambiguity.
 */
package com.sky.app.util;

/**
 * 页面常量.
 * 
 */
public class IntentConstants {
	/** 各fragment用到的跳转常量 */
	public static final String KEY_FRAGMENT = "key_fragment";
	public static final String KEY_boodoit = "key_boodoit";
	public static final String KEY_storeId = "key_storeId";

	public static final String KEY_type = "key_type";

	public static final String KEY_subtype = "key_subtype";

	/**
	 * The stored key is the value "key_drderlist", not the field name, so readers must use this
	 * constant rather than a typed string.
	 */
	public static final String KEY_orderlist = "key_drderlist";

	public static final String KEY_obj = "key_obj";

	public static final String KEY_product = "key_product";

	public static final String KEY_lon = "key_lon";

	public static final String KEY_LAT = "key_lat";

	public static final String KEY_id = "key_id";

	public static final String KEY_areaId = "key_areaId";

	public static final String KEY_dcrid = "key_dcrid";

	public static final String KEY_factoryid = "key_factoryid";

	public static final String KEY_dcrname = "key_dcrname";

	public static final String KEY_distance = "key_distance";

	public static final String KEY_topimg = "key_topimg";

	public static final String KEY_location = "key_location";

	public static final String KEY_title = "key_title";

	public static final String KEY_NEWINTENT = "key_newintent";

	/**
	 * tab1_FRAGMENT is 32, outside the 1 to 25 block used by the other basic screen ids.
	 */
	public static final int tab1_FRAGMENT = 32;

	public static final int jcsc_FRAGMENT = 1;

	public static final int jcscdet_FRAGMENT = 2;
	
	public static final int spdetail_FRAGMENT = 3;
	
	public static final int spclassifity_FRAGMENT = 4;

	public static final int spclassifityList_FRAGMENT = 5;

	public static final int productdetail_FRAGMENT = 6;

	public static final int areadetail_FRAGMENT = 7;

	public static final int shopIntroduct_FRAGMENT = 8;

	public static final int LOGIN_FRAGMENT = 9;

	public static final int COLLECTION_FRAGMENT = 16;

	public static final int MYCART_FRAGMENT = 17;

	public static final int MYORDER_FRAGMENT = 18;

	public static final int MYADDRESS_FRAGMENT = 19;

	public static final int MYADDADDRESS_FRAGMENT = 20;

	public static final int SUREORDER_FRAGMENT = 21;

	public static final int STOREREGISTER_FRAGMENT = 22;

	public static final int MANAGESTORE_FRAGMENT = 23;

	public static final int addproductshowDetail = 24;

	public static final int addproduct = 25;

	/**
	 * Ids in the 128 to 153 range are not in declaration order; for example REGISTER_FRAGMENT is
	 * 132 and COMPANYREGISTER_FRAGMENT is 144. A new id must be checked against all existing
	 * values, not just its neighbours.
	 */
	public static final int COMPANYREGISTER_FRAGMENT = 144;

	public static final int BoutiqueShop_FRAGMENT = 131;
	public static final int HOME_SEARCH = 130;


	//注册
	public static final int REGISTER_FRAGMENT = 132;
	//找回密码
	public static final int RETRIDPASS_FRAGMENT = 133;

	//手艺人注册
	public static final int CRAFTSREGISTER_FRAGMENT = 137;
	//管理手艺人
	public static final int MANAGECRAFTS_FRAGMENT = 134;
	//我的店铺订单
	public static final int MYSTOREORDER_FRAGMENT = 135;
	/**
	 * MYMYSTOREORDER_FRAGMENT is 136, next to MYSTOREORDER_FRAGMENT at 135; the two are separate
	 * ids.
	 */
	public static final int MYMYSTOREORDER_FRAGMENT = 136;
	//首页更多商品
	public static final int HOME_MOREGOODPROD = 129;
	//首页更多店铺
	public static final int HOME_MOREGOODSTORE = 128;

	//功能模块的标示符
	//爆款
	public static final int function_GAMBLE = 40;
	//装修设计
	public static final int function_DESIGNER = 38;
	//手艺人
	public static final int function_CRAFTSMAN = 39;
	//广告
	public static final int function_ADVERTISING = 37;
	//搬家
	public static final int function_MOVECOMPANY = 36;
	//装修公司
	public static final int function_DECORATECOMPANY = 35;
	//家具
	public static final int function_FURNITURE = 34;
	/**
	 * function_COMPANYDETAIL takes 33, right after tab1_FRAGMENT at 32, so the function-module
	 * block runs from 33 to 40.
	 */
	public static final int function_COMPANYDETAIL = 33;

    //工匠客服
    public static final int function_CRAFTKEFU = 256;
    //成为工匠注册
    public static final int function_Registeter = 257;
    //提现
    public static final int function_tixian = 258;



	//公司管理
	public static final int COMPANYMANAGE_FRAGMENT = 145;
	//工厂管理
	public static final int FACTORY_FRAGMENT = 146;
	//工厂管理详情
	public static final int FACTORYdetail_FRAGMENT = 147;

	//我的账户
	public static final int MYACCOUNT = 148;

	//招聘
	public static final int function_EMPLOY =149;
	//发布招聘
	public static final int function_EMPLOYadd =150;
	//招聘详情
	public static final int function_EMPLOYdetail =151;
	//招聘公司详情
	public static final int function_EMPLOYcontdetail =152;

	//手艺人招聘
	public static final int  function_EMPCRAFTFIND=153;
	//发布招聘详情
	public static final int function_EMPLOYadddetail = 259;

	/**
	 * 0x49 is hexadecimal for 73, which no other id here uses; ids 256 to 259 likewise sit outside
	 * every other block.
	 */
	public static final int mysetpage = 0x49;
}
