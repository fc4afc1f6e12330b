/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one POST to a relative
 * endpoint path and returns an RxJava Observable that emits the parsed response object. Most
 * methods send their map as a JSON body, with headers marking it as JSON; two use form encoding,
 * which sends each map entry as a form field. A few put an id into the URL path instead of sending
 * a body. Retrofit builds the implementation from these annotations, so the Retrofit instance must
 * have an RxJava call adapter and a converter for the maps and response classes. Several paths are
 * declared by more than one method, and each of those methods parses the reply into its own
 * response class.
 */
package com.sky.http;

import com.sky.app.response.AddressDataResponse;
import com.sky.app.response.AdvertisingDetail;
import com.sky.app.response.AttrTypeResponse;
import com.sky.app.response.BalanceResponse;
import com.sky.app.response.BankListResponse;
import com.sky.app.response.BannerResponse;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.BoutiqueShopResponse;
import com.sky.app.response.CartfadvResponse;
import com.sky.app.response.CityDataResponse;
import com.sky.app.response.ComapnyResponse;
import com.sky.app.response.CommResponse;
import com.sky.app.response.Company;
import com.sky.app.response.CompanyList;
import com.sky.app.response.CompanyextendResponse;
import com.sky.app.response.CraftBaseResponse;
import com.sky.app.response.CraftFindResponse;
import com.sky.app.response.CraftsdataResponse;
import com.sky.app.response.CraftsmanDatail;
import com.sky.app.response.CraftsmanResponse;
import com.sky.app.response.DecShoplistResponse;
import com.sky.app.response.DecoBannerResponse;
import com.sky.app.response.DecoratDataResponse;
import com.sky.app.response.DecoratDetailTypeResponse;
import com.sky.app.response.DecoratarepathResponse;
import com.sky.app.response.DefaultAddressResponse;
import com.sky.app.response.EditProdResponse;
import com.sky.app.response.EmployDetailResponse;
import com.sky.app.response.EmployResponse;
import com.sky.app.response.ExerciseDataResponse;
import com.sky.app.response.FactoryCategoreResponse;
import com.sky.app.response.FactoryDetailResponse;
import com.sky.app.response.FurnitureResponse;
import com.sky.app.response.FutnitureDatail;
import com.sky.app.response.HeadImgResponse;
import com.sky.app.response.HomeBottomRes;
import com.sky.app.response.HomeBottomResponse;
import com.sky.app.response.HomeLikeResponse;
import com.sky.app.response.HomeTopResponse;
import com.sky.app.response.HotSaleResponse;
import com.sky.app.response.LogionResponse;
import com.sky.app.response.MarketPlanResponse;
import com.sky.app.response.MaterialCategories;
import com.sky.app.response.MessageResponse;
import com.sky.app.response.MyCatInfoResponse;
import com.sky.app.response.MyCollProdDataResponse;
import com.sky.app.response.MyEmployResponse;
import com.sky.app.response.MyOrderResponse;
import com.sky.app.response.MyStoreOrderResponse;
import com.sky.app.response.PayResponse;
import com.sky.app.response.ProChildResponse;
import com.sky.app.response.ProductAttrResponse;
import com.sky.app.response.ProfessionResponse;
import com.sky.app.response.RegisterhostResponse;
import com.sky.app.response.SearchInfoResponse;
import com.sky.app.response.ShopClassfityResponse;
import com.sky.app.response.ShopCommodityResponse;
import com.sky.app.response.ShopDataAllResponse;
import com.sky.app.response.ShopDetailHomeResponse;
import com.sky.app.response.ShopEditListResponse;
import com.sky.app.response.ShopInfoResponse;
import com.sky.app.response.ShopIntroductResponse;
import com.sky.app.response.ShouXuResponse;
import com.sky.app.response.ShowMoreProdInfoResponse;
import com.sky.app.response.ShowMoreStoreResponse;
import com.sky.app.response.StoreBaseInfoResponse;
import com.sky.app.response.VersionResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Callers get an implementation from Retrofit.create, since no method here has a body. With
 * Retrofit's RxJava adapter, the request is sent only when the returned Observable is subscribed
 * to, and each new subscription sends the request again. Network and parsing failures reach the
 * subscriber through onError. Two methods that share a name must differ in their parameter types,
 * as the two querycart overloads do.
 */
public interface APIService {



    //登录
    @POST("user/login_new")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<LogionResponse> dologion(@Body Map<String, String> params);

    //查询最新版本
    @FormUrlEncoded
    @POST("sys/version/find_new_version")
    Observable<VersionResponse> queryversion(@FieldMap Map<String, String> params);

    //获取首页菜单
    @FormUrlEncoded
    @POST("job/meau/home_meaus")
    Observable<HomeTopResponse> gethometop(@FieldMap Map<String, String> params);

    //获取首页优品推荐
    @POST("product/hot_sale")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HotSaleResponse> gethotsale(@Body Map<String, String> params);

    //获取首页推荐
    @POST("job/meau/home_best")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HomeBottomRes> gethomemore(@Body Map<String, String> params);

    //获取商品分类
    @POST("product/product_types")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MaterialCategories> getMaterialCategories(@Body Map<String, String> params);

    /**
     * Posts to the same path as getclassdetail and parses into the same ShopDataAllResponse, so a
     * change to that class or to the path affects both callers. The map is serialized exactly as
     * given, so the caller chooses every key.
     */
    @POST("product/product_list_type")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShopDataAllResponse> getMaterialDatail(@Body Map<String, String> params);

    //发送短信
    @POST("sms/code/send")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MessageResponse> sendmessage(@Body Map<String, String> params);

    //轮询广告位（首页）
    @POST("sys/advert_img")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BannerResponse> querybanner(@Body Map<String, String> params);

    //用户注册
    @POST("user/register")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> register(@Body Map<String, String> params);

    //获取装修图片列表
    @POST("decorate/decorate_pics")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<DecoBannerResponse> querydecobanner(@Body Map<String, String> params);

    //用户找回密码
    @POST("user/change_pwd")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> retridpass(@Body Map<String, String> params);

    //加入购物车
    @POST("shop_cart/add_to_cart")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> addcart(@Body Map<String, String> params);

    //去凑单 搜索
    @POST("job/meau/find_more_product")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShowMoreProdInfoResponse> querymoreprod(@Body Map<String, String> params);

    //更多商铺
    @POST("job/meau/find_more_store")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShowMoreStoreResponse> querymorestore(@Body Map<String, String> params);

    //更新用户信息
    @POST("user/update_user_info")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> getuploaddata(@Body Map<String, String> params);
    //跳转装修广告详情
    @POST("store/store_extend")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AdvertisingDetail> getAdvertising(@Body Map<String, String> params);


    //查询职业
    @POST("job/meau/find_profession")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ProfessionResponse> queryprofession(@Body Map<String, String> params);

    //猜你喜欢
    @POST("sys/like")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HomeLikeResponse> getyoulike(@Body Map<String, String> params);

    //显示精品商铺列表
    @POST("decorate/decorate_best_store")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BoutiqueShopResponse> getBoutiqueShop(@Body Map<String, String> params);

    //每日签到
    @POST("user/day_sign")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> sign(@Body Map<String, String> params);
    /*
    拓展信息
     */
    @POST("company/type_extend")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CompanyList> getCompanyList(@Body Map<String, String> params);

    /*
    公司列表
    */
    @POST("company/get_list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Company> getCompany(@Body Map<String, String> params);

    /*
   工匠列表
    */
    @POST("user/user_profession")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CraftsmanResponse> getCraftsman(@Body Map<String, String> params);

    /**
     * Parses the factory_list reply into FactoryDetailResponse, while getFactoryCategories below
     * reads into FactoryCategoreResponse. Because the map is Map<String, String>, every value goes
     * out as a JSON string, so the caller must turn a number such as a page index into text first.
     */
    @POST("factory/factory_list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FactoryDetailResponse> getFactoryListDatail(@Body Map<String, String> params);
    /**
     * 工厂分类
     * factory_all_type
     *
     */
    @POST("factory/factory_all_type")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FactoryCategoreResponse> getFactoryCategories(@Body Map<String, String> params);
    /*
     家具
     */
    @POST("product/product_furniture")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FurnitureResponse>  getFurniture(@Body Map<String, String> params);

    /**
     * The path is getFurniture's path with a _list suffix, and the reply is read into a different
     * class. Retrofit picks the class to parse into from the declared return type and not from the
     * server reply, so pointing this method at the wrong path would parse that reply into the
     * wrong class.
     */
    @POST("product/product_furniture_list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FutnitureDatail>  getFurnitureDatail(@Body Map<String, String> params);

    /*
 首页其他推荐
    */
    @POST("job/meau/home_others")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HomeBottomResponse>  gethomebottom(@Body Map<String, String> params);

    /*
     *工匠详情
     */
    @POST("user/craftsman_detail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CraftBaseResponse> getcraft(@Body Map<String, String> params);

    /*
   工匠列表
    */
    @POST("user/user_profession")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CraftsdataResponse> getcraftslist(@Body Map<String, String> params);

    /*
    获取具体详情
     */
    @POST("user/profession")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CraftsmanDatail> getCraftsmanDatail(@Body Map<String, String> params);

    /*
   装修列表
    */
    @POST("decorate/decorate_list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<DecoratDataResponse> getdecorat(@Body Map<String, String> params);

    /*
   全部城市
    */
    @POST("region/find_all")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CityDataResponse> querysf(@Body Map<String, String> params);


    /*
  装修方案
   */
    @POST("decorate/decorate_plane")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MarketPlanResponse> getmarketlist(@Body Map<String, String> params);
    //获取装修商铺列表
    @POST("store/store_list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<DecShoplistResponse> getdecoratshoplist(@Body Map<String, String> params);
    //获取区域列表
    @POST("region/find_area")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<DecoratarepathResponse> getdecoratpath(@Body Map<String, String> params);
    /*
    拓展信息
     */
    @POST("company/type_extend")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CompanyextendResponse> getcompanydetlist(@Body Map<String, String> params);

    /*
   公司详情
    */
    @POST("company/detail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ComapnyResponse> getcomapny(@Body Map<String, String> params);

    /*
   装修详情
    */
    @POST("decorate/decorate_info")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<DecoratDetailTypeResponse> getdecoratdetailtype(@Body Map<String, String> params);

    /*
     *工作详情
     */
    @POST("craftman/work_detail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<EmployDetailResponse> getemploydetail(@Body Map<String, String> params);

    /*
    装修活动
     */
    @POST("decorate/decorate_activity")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ExerciseDataResponse> getexerciselist(@Body Map<String, String> params);


    //查找工作
    @POST("craftman/work/find_works")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CraftFindResponse> queryfindwork(@Body Map<String, String> params);
    //注册商铺
    @POST("store/store_add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<RegisterhostResponse> registerstore(@Body Map<String, String> params);

    /**
     * Reads the craftman_work reply into EmployResponse. The caller's own postings (querymyemploy,
     * craftman/find_push) and a single work's detail (getemploydetail, craftman/work_detail) each
     * use their own path and response class, so these three calls cannot be swapped for one
     * another.
     */
    @POST("craftman/craftman_work")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<EmployResponse> queryemploylist(@Body Map<String, String> params);

    /**
     * Declares no retry, so a failed call is tried again only if the caller subscribes again. Its
     * reply is parsed into CommResponse and not BaseResponse, so callers read the result through
     * that class.
     */
    @POST("craftman/work/push_own")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> referself(@Body Map<String, String> params);



    /**
     * Each subscription sends a new delete request, so a caller that retries on error, or that
     * subscribes twice to the same Observable, posts craftman/del_work again.
     */
    @POST("craftman/del_work")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> delmyemploy(@Body Map<String, String> params);


    /**
     * Registration accepts only string values. editcompany further down takes Map<String, Object>,
     * so only the edit call can send lists or numbers as JSON values of their own type.
     */
    @POST("company/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> registercompany(@Body Map<String, String> params);

    //注册工匠
    @POST("user/craftsman_add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> registercrafts(@Body Map<String, String> params);


    //支付宝支付
    @POST("alipay/pay")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> getzhifub(@Body Map<String, String> params);


    //首页搜索项目
    @POST("job/meau/search_all")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SearchInfoResponse> searchinfo(@Body Map<String, String> params);

    //发布商品
    @POST("product/product_add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> insertprod(@Body Map<String, Object> params);

    /**
     * Java chooses this overload when querycart is called with a String. The id becomes the last
     * path segment after Retrofit URL-encodes it, and no body or JSON header is declared. For
     * example, querycart("42") posts to shop_cart/show/42. Retrofit rejects a null path value
     * before any request goes out.
     */
    @POST("shop_cart/show/{userId}")
    Observable<MyCatInfoResponse> querycart(@Path("userId") String userId);

    /**
     * Uses the same path without the id segment, so any user id must travel inside the JSON body.
     * The server tells the two overloads apart only by URL: querycart(map) posts to
     * shop_cart/show.
     */
    @POST("shop_cart/show")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MyCatInfoResponse> querycart(@Body Map<String, String> params);

    //查询我的发布
    @POST("craftman/find_push")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MyEmployResponse> querymyemploy(@Body Map<String, String> params);


    /**
     * Creates an address from string-only fields. editaddress below posts a map of the same string
     * type to address/update_address, whereas defaultaddress takes Map<String, Object>.
     */
    @POST("address/save_address")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> addaddress(@Body Map<String, String> params);

    /**
     * Unlike the other address calls, the key goes into the URL and not into a body:
     * queryaddress("7") posts to address/address_list/7. Retrofit URL-encodes the value, so a
     * slash inside the id stays within one path segment.
     */
    @POST("address/address_list/{id}")
    Observable<AddressDataResponse> queryaddress(@Path("id") String id);

    /**
     * Posts to update_address and not to save_address, so the server tells an edit from a new
     * address by path alone. Whichever key names the edited address must be in the map, because
     * the URL carries no id.
     */
    @POST("address/update_address")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> editaddress(@Body Map<String, String> params);

    //订单查询
    @POST("product_order/merchant_orders")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MyStoreOrderResponse> mystoreorder(@Body Map<String, String> params);

    /**
     * Every value, including any price, travels as a string in the map, so the caller formats the
     * number. The declaration itself checks neither range nor format.
     */
    @POST("product_order/change_order_price")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> updateprice(@Body Map<String, String> params);

    /**
     * Whatever the method name suggests, the path is product_order/sure_order. Posting an order
     * comment goes through comment() further down, which uses add_order_comment and takes
     * Map<String, Object>.
     */
    @POST("product_order/sure_order")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> commentorder(@Body Map<String, String> params);


    /**
     * Posts to product_order/order_send. Subscribing again repeats the POST, so a retry after a
     * lost reply can reach the server twice.
     */
    @POST("product_order/order_send")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> fahuo(@Body Map<String, String> params);

    /**
     * Pairs with docollect, which posts to user/user_collect. Both take string maps and parse into
     * BaseResponse, so the two calls differ only in their path.
     */
    @POST("user/user_cancel")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> cancelcollect(@Body Map<String, String> params);

    /**
     * Unlike the other address calls, the body map holds Object values. A converter that
     * serializes by runtime type writes a number or boolean as a JSON number or boolean and not as
     * a quoted string.
     */
    @POST("address/address_default")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<DefaultAddressResponse> defaultaddress(@Body Map<String, Object> params);

    /**
     * The image goes inside the JSON body map and not as a multipart part. Whatever the map holds
     * for it must therefore be something the JSON converter can serialize, and the reply is read
     * into HeadImgResponse.
     */
    @POST("upload/upload_img")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HeadImgResponse> getuploadpic(@Body Map<String, Object> params);

    /**
     * Takes Map<String, Object> where registercompany takes strings, so nested lists or numbers
     * can be sent as such when editing. Both calls parse into CommResponse.
     */
    @POST("company/company_update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> editcompany(@Body Map<String, Object> params);

    //订单查询
    @POST("product_order/get_my_orders")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MyOrderResponse> myorder(@Body Map<String, String> params);

    //删除收货地址
    @POST("address/delete_address")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> deleteaddress(@Body Map<String, String> params);

    //支付状态查询
    @POST("order/order_query")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> payststiu(@Body Map<String, String> params);

    //添加提现账户
    @POST("account/bank_add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> addbank(@Body Map<String, String> params);

    //提现
    @POST("account/withdraw_add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> tixian(@Body Map<String, String> params);



    //我的提现账户
    @POST("account/my_bank_list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BankListResponse> querybanklist(@Body Map<String, String> params);


    //查询余额
    @POST("account/get_balance/{userId}")
    Observable<BalanceResponse> querybalance(@Path("userId") String userId);


    //查询用户收藏商品
    @POST("collect/collect_list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MyCollProdDataResponse> querycollectiomproduct(@Body Map<String, String> params);

    //删除购物车项目
    @POST("shop_cart/delete_cart")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> delcartpro(@Body Map<String, String> params);

    /**
     * Reads find_attr_type into AttrTypeResponse. queryproduct further down posts to
     * product/product_attrs and parses into ProductAttrResponse, so the two calls are not
     * interchangeable even though both paths deal with attributes.
     */
    @POST("product/find_attr_type")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AttrTypeResponse> queryattrtype(@Body Map<String, String> params);

    /*
  购物车合并下单
   */
    @POST("shop_cart/merge_add_order")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> takeordermuti(@Body Map<String, Object> params);
    /*
  购物车下单商品信息
   */
    @POST("shop_cart/get_cart_products_for_addorder")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MyCatInfoResponse> takeordershopinfo(@Body Map<String, Object> params);

    /*
    我的需求
     */
    @POST("craftman/push_work")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> craftmanpush(@Body Map<String, Object> params);


    /*
    更新购物车数量
     */
    @POST("shop_cart/update_cart")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> updateNum(@Body Map<String, String> params);


    /*
   查询提现手续费
    */
    @POST("account/get_withdraw_rate")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShouXuResponse> queryshouxu(@Body Map<String, String> params);


    /*
  名匠装修
   */
    @POST("job/meau/home_others")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HomeBottomResponse> bemerchant(@Body Map<String, String> params);

    /*
  子分类
   */
    @POST("job/meau/find_type")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ProChildResponse> querysonprofession(@Body Map<String, String> params);

    /*
  新注册会员
   */
    @POST("craftman/register")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> registernew(@Body Map<String, String> params);

    /*
  统一下单
   */
    @POST("order/generate")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> getsingleorderNo(@Body Map<String, Object> params);

    /*
 微信预下单
  */
    @POST("pay/wx_pay/getWxPayParam")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> getweixin(@Body Map<String, String> params);

    /*
 退货审核
  */
    @POST("product_order/agree_refund")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> commtuihuo(@Body Map<String, String> params);

    /*
 加入收藏
  */
    @POST("user/user_collect")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> docollect(@Body Map<String, String> params);

    /*
 拒绝退货
  */
    @POST("product_order/unagree_refund")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> uncommtuihuo(@Body Map<String, String> params);


    /*
 更新工匠
  */
    @POST("user/craftsman_update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> updatecraft(@Body Map<String, Object> params);

    //取消订单
    @POST("product_order/cancel_order")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> cancelorder(@Body Map<String, String> params);


    //添加报错信息
    @POST("sys/add_log")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> uploaderror(@Body Map<String, String> params);


    /**
     * Uses Map<String, Object>, so entries such as lists can keep their JSON type. The reply is
     * parsed into CommResponse, unlike commentorder, which posts to sure_order and reads into
     * BaseResponse.
     */
    @POST("product_order/add_order_comment")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> comment(@Body Map<String, Object> params);

    /*
  删除我的发布
   */
    @POST("product/product_delete")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> deleteprod(@Body Map<String, String> params);


    /*
  商品列表
   */
    @POST("product/product_list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShopDataAllResponse> getshophomeAlldata(@Body Map<String, String> params);

    /*
  商品上下架通用
   */
    @POST("product/product_info_update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> editprod(@Body Map<String, String> params);

    /*
  更新商品图片
   */
    @POST("product/product_image_update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> updateprodpic(@Body Map<String, String> params);
    /*
  商铺入驻类型查询
   */
    @POST("store/store_admission")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> getquerypayType(@Body Map<String, String> params);
  /*
  加入订单
   */
    @POST("product_order/add_product_order")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> takeorder(@Body Map<String, String> params);
  /*
  我的商品列表
   */
    @POST("product/product_lists")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShopEditListResponse> queryeditprodlist(@Body Map<String, String> params);
    /*
商品编辑信息
 */
    @POST("product/product_info")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<EditProdResponse> queryeditprod(@Body Map<String, String> params);
/*
商铺支付信息查询
 */
    @POST("store/store_pay")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<PayResponse> getquerypayInfo(@Body Map<String, String> params);



    /**
     * The first of four store reads (store_info, store_brief, store_base, plus store_pay earlier),
     * and each parses into its own class. updateshopInfo below writes to store/store_update and
     * replies only with BaseResponse.
     */
    @POST("store/store_info")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShopInfoResponse> getshopInfo(@Body Map<String, String> params);

    /**
     * Sends every field as a string. The reply is BaseResponse and not ShopInfoResponse, so a
     * caller that needs the stored values afterwards reads them again with getshopInfo.
     */
    @POST("store/store_update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> updateshopInfo(@Body Map<String, String> params);

    /**
     * Reads store_brief into ShopIntroductResponse. The store path is chosen here and not by the
     * map, so the keys the caller sends only select which store or data is returned.
     */
    @POST("store/store_brief")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShopIntroductResponse> getshopIntroduct(@Body Map<String, String> params);

    /**
     * Reads store_base into StoreBaseInfoResponse, a class separate from those of getshopInfo and
     * getshopIntroduct, so a change to one of those classes does not affect this one.
     */
    @POST("store/store_base")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<StoreBaseInfoResponse> getshopbase(@Body Map<String, String> params);

    /**
     * Posts to the product path add_sub_type and not to a store path, with a string map. The reply
     * is CommResponse, the class the other creating calls here also use.
     */
    @POST("product/add_sub_type")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> addstoreprodtype(@Body Map<String, String> params);

    /**
     * Parses product_homes into ShopDetailHomeResponse. getshophomeAlldata posts to
     * product/product_list and reads into ShopDataAllResponse, so the two shop-page calls differ
     * in both path and reply class.
     */
    @POST("product/product_homes")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShopDetailHomeResponse> getshophomedata(@Body Map<String, String> params);


    /**
     * Reads product/product_attrs into ProductAttrResponse. Whatever product the request is about
     * must be named by a key in the map, because the path carries no id.
     */
    @POST("product/product_attrs")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ProductAttrResponse> queryproduct(@Body Map<String, String> params);

    /**
     * The refund request side: the merchant answers through commtuihuo (agree_refund) or
     * uncommtuihuo (unagree_refund). All three post string maps and parse into BaseResponse.
     */
    @POST("product_order/apply_refund")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse> applyreturn(@Body Map<String, String> params);

    /**
     * Duplicates getMaterialDatail's path and reply class, so either method issues the same
     * request when given the same map. Changing one of them alone lets the two drift apart.
     */
    @POST("product/product_list_type")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShopDataAllResponse> getclassdetail(@Body Map<String, String> params);

    /*
      商品分类
       */
    @POST("product/product_types")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShopClassfityResponse> getclassfity(@Body Map<String, String> params);

    /*
     查询商品详情
      */
    @POST("product/product_detail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ShopCommodityResponse> getCommoditydata(@Body Map<String, String> params);

    //查找商铺入驻缴费的广告语
    @POST("sys/find_advert")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommResponse> getquerypayAdv(@Body Map<String, String> params);
    //查询明星工匠
    @POST("craftman/star_craftman")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CartfadvResponse> getcartfadv(@Body Map<String, String> params);
}
