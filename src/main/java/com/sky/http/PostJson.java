/*
 * Builds the request parameter maps that the app's HTTP calls send, one static method per server
 * action, each returning a new HashMap keyed by the server's field names. Most methods copy their
 * arguments straight in. Optional fields are left out when they are null, when a coordinate is
 * exactly zero, when StringHelper.notEmpty rejects them, or when they equal a sentinel such as
 * "-1" or -1. A few methods read the logged-in user from SharedPreferenceutil and the
 * UserInfoSeriable singleton to add a userId. publicquerydata is the exception: it adds a
 * timestamp to a map it is handed instead of building one.
 */
package com.sky.http;

import android.util.Log;

import com.sky.app.util.MD5Util;
import com.sky.app.util.SharedPreferenceutil;
import com.sky.app.util.StringHelper;
import com.sky.information.entity.UserInfo;
import com.sky.information.entity.UserInfoSeriable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and only static methods, so it keeps no state between calls. The only outside
 * state it reads is the login flag and user info consulted by the session-aware builders.
 */
public class PostJson {

    /**
     * 添加时间戳
     *
     * @param data
     */
    public static void publicquerydata(Map<String, String> data) {
        // HashMap.put replaces any existing "timestamp", so calling this twice on one map keeps
        // only the later value. The value is the decimal text of the current epoch milliseconds,
        // so two calls in the same millisecond give the same text. The map must be non-null and
        // mutable, or the put throws.
        data.put("timestamp", "" + System.currentTimeMillis());
    }

    /**
     * 头条
     *
     * @return
     */
    public static Map<String, String> querytop() {
        // Returns an empty but mutable map, so the caller can still add keys to it, for example
        // through publicquerydata.
        Map<String, String> data = new HashMap<String, String>();
        return data;
    }

    /**
     * 更新用户信息
     *
     * @return
     */
    public static Map<String, String> updateuserinfo(String userId, String nickName, String userPic) {
        // All three keys are always put. A null argument is stored as a null value, which HashMap
        // allows, rather than being left out.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("nickName", nickName);
        data.put("userPic", userPic);
        return data;
    }

    /**
     * 支付的时候
     *
     * @return
     */
    public static Map<String, String> querypayInfo(String storeId) {
        // The result holds exactly one key, storeId, even when storeId is null.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        return data;
    }

    /**
     * 支付的时候
     *
     * @return
     */
    public static Map<String, String> querypaytype(String storeId, String payMoney, String payType) {
        // payMoney is sent as the caller's text. No numeric parsing or formatting happens here, so
        // "10" and "10.00" reach the map unchanged.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        data.put("payMoney", payMoney);
        data.put("payType", payType);
        return data;
    }

    /**
     * 支付的时候
     *
     * @return
     */
    public static Map<String, String> querypayzfb(String orderNo) {
        // This builder uses the key "orderNo". noticenumber and querypaywx use "orderNum" for what
        // looks like the same kind of value, so the key must match what each endpoint reads.
        Map<String, String> data = new HashMap<String, String>();
        data.put("orderNo", orderNo);
        return data;
    }


    /**
     * 支付成功提示
     *
     * @return
     */
    public static Map<String, String> noticenumber(String orderNum) {
        // Key is "orderNum", not the "orderNo" used by querypayzfb.
        Map<String, String> data = new HashMap<String, String>();
        data.put("orderNum", orderNum);
        return data;
    }

    /**
     * 微信支付
     *
     * @return
     */
    public static Map<String, String> querypaywx(String orderNum) {
        // Builds the same shape as noticenumber, a single "orderNum" entry.
        Map<String, String> data = new HashMap<String, String>();
        data.put("orderNum", orderNum);
        return data;
    }


    /**
     * 更新对象
     *
     * @return
     */
    public static Map<String, Object> updatedata(String type, List<String> img) {
        // The value type is Object because "img" holds a list. HashMap.put stores the list
        // reference itself, so changes the caller later makes to img also appear in this map.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("type", type);
        data.put("img", img);
        return data;
    }

    /**
     * 更新对象
     *
     * @return
     */
    public static Map<String, List<String>> picdata(List<String> pics) {
        // Typed so that every value is a list of strings. The only key is "img", and the list is
        // stored by reference, not copied.
        Map<String, List<String>> data = new HashMap<String, List<String>>();
        data.put("img", pics);
        return data;
    }

    /**
     * 登录
     *
     * @param mobile
     * @param pwd
     * @param code
     * @return
     */
    public static Map<String, String> dologion(String mobile, String pwd, String code) {
        // mobile is always put. code and pwd are each left out when null, so the map can carry
        // code, pwd, both or neither, depending on which the caller passes.
        Map<String, String> data = new HashMap<String, String>();
        data.put("mobile", mobile);
        if (code != null) {
            data.put("code", code);
        }
        if (pwd != null) {
            // The result of MD5Util.getStringMd5 is stored under "pwd", so the pwd argument itself
            // is not what this map carries.
            data.put("pwd",MD5Util.getStringMd5(pwd));
        }
        return data;
    }

    /**
     * 发送短信
     *
     * @param mobile
     * @return
     */
    public static Map<String, String> sendmessage(String mobile) {
        // The mobile argument goes under the key "phone", while dologion sends the same kind of
        // value as "mobile".
        Map<String, String> data = new HashMap<String, String>();
        data.put("phone", mobile);
        return data;
    }

    /**
     * 装修列表
     *
     * @param lat
     * @param lng
     * @param areaId
     * @return
     */
    public static Map<String, String> querydecorats(double lat, double lng, String areaId) {
        // A coordinate of exactly 0.0 counts as "no location" and is omitted. For example, lat 0
        // with lng 116.4 gives only mapLng "116.4". Each coordinate is tested separately. Doubles
        // become text through Double.toString, so a small value such as 0.0005 becomes "5.0E-4".
        Map<String, String> data = new HashMap<String, String>();
        if (lat != 0) {
            data.put("mapLat", "" + lat);
        }
        if (lng != 0) {
            data.put("mapLng", "" + lng);
        }
        // Unlike the coordinates, areaId is put even when null.
        data.put("areaId", areaId);
        return data;
    }

    /**
     * 工艺列表
     *
     * @param typeId
     * @return
     */
    public static Map<String, String> querycraftlist(String typeId) {
        // One entry, typeId, taken as given.
        Map<String, String> data = new HashMap<String, String>();
        data.put("typeId", typeId);
        return data;
    }

    /**
     * 招聘详情
     *
     * @param id
     * @return
     */
    public static Map<String, String> queryemploydetail(String id) {
        // One entry, id, taken as given.
        Map<String, String> data = new HashMap<String, String>();
        data.put("id", id);
        return data;
    }


    /**
     * 公司列表
     *
     * @param typeId
     * @return
     */
    public static Map<String, String> querycompanylist(String typeId) {
        // Takes typeId as a String. The overload further down takes an int, and the compiler picks
        // between them by the argument's declared type.
        Map<String, String> data = new HashMap<String, String>();
        data.put("typeId", typeId);
        return data;
    }

    /**
     * 工艺注册
     *
     * @param skill
     * @param introduction
     * @param typeId
     * @param professionId
     * @param isBusy
     * @param idCard
     * @param idCardBack
     * @param userId
     * @return
     */
    public static Map<String, String> ragistercraft(String skill, String introduction, String typeId, String professionId, String isBusy, String idCard, String idCardBack, String userId) {
        // All eight fields are put unconditionally, so null arguments become null values rather
        // than missing keys.
        Map<String, String> data = new HashMap<String, String>();
        data.put("skill", skill);
        data.put("introduction", introduction);
        data.put("typeId", typeId);
        data.put("professionId", professionId);
        data.put("isBusy", isBusy);
        data.put("idCard", idCard);
        data.put("idCardBack", idCardBack);
        data.put("userId", userId);

        return data;
    }

    /**
     * 无参数
     *
     * @return
     */
    public static Map<String, String> querynodata() {
        // Each call returns a separate empty map, so adding keys to one result never affects
        // another.
        Map<String, String> data = new HashMap<String, String>();
        return data;
    }

    /**
     * 首页banner
     *
     * @param urlType
     * @return
     */
    public static Map<String, String> querybanner(String urlType) {
        // One entry, urlType, taken as given.
        Map<String, String> data = new HashMap<String, String>();
        data.put("urlType", urlType);
        return data;
    }

    /**
     * 招聘
     *
     * @param professionId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static Map<String, String> queryemploylist(String professionId, int pageIndex, int pageSize) {
        // professionId is included only when StringHelper.notEmpty accepts it, so for values it
        // rejects the key is absent rather than empty.
        Map<String, String> data = new HashMap<String, String>();
        if (StringHelper.notEmpty(professionId)) {
            data.put("professionId", professionId);
        }
        // Page numbers are always sent as decimal text. For example, pageIndex 2 and pageSize 10
        // become "2" and "10". No range check is made, so 0 or negative values pass through.
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        return data;
    }

    /**
     * 评论
     *
     * @param orderId
     * @param userId
     * @param type
     * @param storeId
     * @param content
     * @param grade
     * @param quality
     * @param speed
     * @param service
     * @param pics
     * @return
     */
    public static Map<String, Object> comment(String orderId, String userId, String type, String storeId, String content, String grade, String quality, String speed, String service, List<String> pics) {
        // orderId is stored exactly as given, so null stays null. The other string fields are
        // concatenated with "" and behave differently.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("orderId", orderId);
        // Concatenating "" with a null String gives the text "null". So a null userId, type,
        // storeId, content, grade, quality, speed or service is sent as that text, not omitted and
        // not null.
        data.put("userId", "" + userId);
        data.put("type", "" + type);
        data.put("storeId", "" + storeId);
        data.put("content", "" + content);
        data.put("grade", "" + grade);
        data.put("quality", "" + quality);
        data.put("speed", "" + speed);
        data.put("service", "" + service);
        // pics is added only when non-null. An empty list is still added, by reference.
        if (pics != null) {
            data.put("pics", pics);
        }
        return data;
    }

    /**
     * 找工作
     *
     * @param mapLat
     * @param mapLng
     * @param professionId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static Map<String, String> queryfindwork(double mapLat, double mapLng, String professionId, int pageIndex, int pageSize) {
        // Combines the zero-coordinate rule of querydecorats with the StringHelper.notEmpty rule
        // of queryemploylist. Paging values are always present, so a call with no location and no
        // profession yields just pageIndex and pageSize.
        Map<String, String> data = new HashMap<String, String>();
        if (mapLat != 0) {
            data.put("mapLat", "" + mapLat);
        }
        if (mapLng != 0) {
            data.put("mapLng", "" + mapLng);
        }
        if (StringHelper.notEmpty(professionId)) {

            data.put("professionId", professionId);
        }
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        return data;
    }

    /**
     * 注册工匠 新
     *
     * @param name
     * @param mobile
     * @param craftmanType
     * @param mapLat
     * @param mapLng
     * @return
     */
    public static Map<String, String> craftragisternew(String name, String mobile, String craftmanType, double mapLat, double mapLng) {
        // Coordinates are omitted when exactly zero. name, mobile and craftmanType are always put,
        // null included.
        Map<String, String> data = new HashMap<String, String>();
        if (mapLat != 0) {
            data.put("mapLat", "" + mapLat);
        }
        if (mapLng != 0) {
            data.put("mapLng", "" + mapLng);
        }
        data.put("name", name);
        data.put("mobile", mobile);
        data.put("craftmanType", craftmanType);
        return data;
    }

    /**
     * 我的招聘
     *
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static Map<String, String> querymyemploy(String userId, int pageIndex, int pageSize) {
        // All three keys are always present. Paging ints are written as decimal text.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        return data;
    }

    /**
     * 删除招聘
     *
     * @param id
     * @return
     */
    public static Map<String, String> delemploy(String id) {
        // One entry, id.
        Map<String, String> data = new HashMap<String, String>();
        data.put("id", id);
        return data;
    }

    /**
     * 搜索
     *
     * @param searchKey
     * @return
     */
    public static Map<String, String> search(String searchKey) {
        // searchKey is put as given, with no trimming or emptiness check, so an empty string is
        // sent as an empty value.
        Map<String, String> data = new HashMap<String, String>();
        data.put("searchKey", searchKey);
        return data;
    }

    /**
     * 子类型
     *
     * @param professionId
     * @return
     */
    public static Map<String, String> querychildtype(String professionId) {
        // One entry, professionId, put even when null.
        Map<String, String> data = new HashMap<String, String>();
        data.put("professionId", professionId);
        return data;
    }

    /**
     * 城市装修列表
     *
     * @param cityId
     * @return
     */
    public static Map<String, String> queryaredecorats(String cityId) {
        // One entry, cityId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("cityId", cityId);
        return data;
    }

    /**
     * 装修类型列表
     *
     * @param decorateId
     * @return
     */
    public static Map<String, String> querydecorattypelists(String decorateId) {
        // One entry, decorateId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("decorateId", decorateId);
        return data;
    }

    /*****************start商城***************************/
    /**
     * 上传log
     *
     * @param logStr
     * @return
     */
    public static Map<String, String> uploaderror(String logStr) {
        // The whole logStr goes into one value. No length limit or truncation happens here.
        Map<String, String> data = new HashMap<String, String>();
        data.put("logStr", logStr);
        return data;
    }

    /**
     * 推荐商店
     *
     * @param decorateId
     * @param mapLat
     * @param mapLng
     * @return
     */
    public static Map<String, String> BoutiqueShop(String decorateId, double mapLat, double mapLng) {
        // Unlike querydecorats, the coordinates are always put, so a missing location is sent as
        // "0.0" rather than left out.
        Map<String, String> data = new HashMap<String, String>();
        data.put("decorateId", decorateId);
        data.put("mapLat", "" + mapLat);
        data.put("mapLng", "" + mapLng);
        return data;
    }

    /**
     * 列表
     *
     * @param decorateId
     * @param storeType
     * @param pageIndex
     * @param pageSize
     * @param mapLat
     * @param mapLng
     * @return
     */
    public static Map<String, String> queryshoplists(String decorateId, String storeType, int pageIndex, int pageSize, double mapLat, double mapLng) {
        // All six keys are unconditional. Coordinates are never skipped, so (0, 0) is sent as
        // "0.0" and "0.0". The order of the puts has no effect on a HashMap.
        Map<String, String> data = new HashMap<String, String>();
        data.put("decorateId", decorateId);
        data.put("storeType", storeType);
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        data.put("mapLng", "" + mapLng);
        data.put("mapLat", "" + mapLat);
        return data;
    }


    /**
     * 集市规划
     *
     * @param decorateId
     * @return
     */
    public static Map<String, String> querymarketplan(String decorateId) {
        // One entry, decorateId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("decorateId", decorateId);
        return data;
    }


    /**
     * 活动
     *
     * @param decorateId
     * @return
     */
    public static Map<String, String> queryexercise(String decorateId) {
        // Same single-key shape as querymarketplan.
        Map<String, String> data = new HashMap<String, String>();
        data.put("decorateId", decorateId);
        return data;
    }

    /**
     * 店铺首页
     *
     * @param storeId
     * @param userId
     * @return
     */
    public static Map<String, String> queryshophome(String storeId, String userId) {
        // userId is put even when null. This builder takes the user from its argument, unlike
        // queryshoptag, which reads the session.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        data.put("userId", userId);
        return data;
    }

    /**
     * 店铺基本信息
     *
     * @param storeId
     * @return
     */
    public static Map<String, String> querystoreinfobase(String storeId) {
        // One entry, storeId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        return data;
    }

    /**
     * 工匠详情
     *
     * @param userId
     * @return
     */
    public static Map<String, String> querycraft(String userId) {
        // One entry, userId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        return data;
    }

    /**
     * userbase
     *
     * @param userId
     * @return
     */
    public static Map<String, String> userbase(String userId) {
        // Same single userId entry as querycraft.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        return data;
    }

    /**
     * 公司详情
     *
     * @param companyId
     * @param userId
     * @return
     */
    public static Map<String, String> querycomapny(String companyId, String userId) {
        // companyId and userId are both always put.
        Map<String, String> data = new HashMap<String, String>();
        data.put("companyId", companyId);
        data.put("userId", userId);
        return data;
    }


    /**
     * 更新工艺图片
     *
     * @param productPic
     * @param caseShowIndex
     * @param userId
     * @return
     */
    public static Map<String, Object> updatecrafpic(String productPic, String caseShowIndex, String userId) {


        // The two single strings are each wrapped in a new one-element list, because the server
        // fields are list-valued.
        Map<String, Object> data = new HashMap<String, Object>();
        List<String> mxlist = new ArrayList<>();
        List<String> mxlist2 = new ArrayList<>();

        mxlist.add(productPic);
        // productPic is stored under the key "caseShowString", not "productPic". A null productPic
        // gives a list holding one null, since ArrayList accepts nulls.
        data.put("caseShowString", mxlist);
        mxlist2.add(caseShowIndex);
        data.put("caseShowIndex", mxlist2);
        data.put("userId", userId);
        return data;
    }

    /**
     * @param pic
     * @param name
     * @param introduction
     * @param isBusy
     * @param skill
     * @param addressId
     * @param mobile
     * @param seniority
     * @param caseShowString
     * @param userId
     * @return
     */
    public static Map<String, Object> updatecrafts(String pic, String name, String introduction, String isBusy, String skill, String addressId, String mobile, String seniority, List<String> caseShowString, String userId) {
        // pic, name, mobile, seniority and userId are always put. The remaining fields are
        // optional and dropped when null.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pic", pic);
        data.put("name", name);
        if (introduction != null) {
            data.put("introduction", introduction);
        }
        if (isBusy != null) {
            data.put("isBusy", isBusy);
        }
        if (skill != null) {
            data.put("skill", skill);
        }
        if (addressId != null) {
            // The addressId argument is sent under the key "address", not "addressId".
            data.put("address", addressId);
        }

        data.put("mobile", mobile);
        data.put("seniority", seniority);
        // caseShowString is added only when non-null, and the caller's list is stored by
        // reference.
        if (caseShowString != null) {
            data.put("caseShowString", caseShowString);
        }
        data.put("userId", userId);
        return data;
    }

    /**
     * @param storeId
     * @param storeName
     * @param mapLng
     * @param mapLat
     * @param decorateId
     * @param storeBestImage
     * @param storeLogo
     * @param provinceId
     * @param cityId
     * @param areaId
     * @param address
     * @param mainSale
     * @param remark
     * @param storeTel
     * @return
     */
    public static Map<String, String> updatestoreInfo(String storeId,
                                                      String storeName, String mapLng,
                                                      String mapLat, String decorateId,
                                                      String storeBestImage, String storeLogo,
                                                      String provinceId, String cityId,
                                                      String areaId, String address, String mainSale, String remark, String storeTel) {
        // storeId is always put, and every other field is dropped when null. The coordinates here
        // are Strings, so only null, not zero, means absent. The signature lists mapLng before
        // mapLat, so positional arguments must follow that order.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        if (storeName != null) {
            data.put("storeName", storeName);
        }
        if (mapLng != null) {
            data.put("mapLng", mapLng);
        }
        if (mapLat != null) {
            data.put("mapLat", mapLat);
        }
        if (decorateId != null) {
            data.put("decorateId", decorateId);
        }
        if (storeBestImage != null) {
            data.put("storeBestImage", storeBestImage);
        }
        if (storeLogo != null) {
            data.put("storeLogo", storeLogo);
        }
        if (address != null) {
            data.put("address", address);
        }
        if (mainSale != null) {
            data.put("mainSale", mainSale);
        }
        if (provinceId != null) {
            data.put("provinceId", provinceId);
        }
        if (cityId != null) {
            data.put("cityId", cityId);
        }
        if (areaId != null) {
            data.put("areaId", areaId);
        }
        if (remark != null) {
            data.put("remark", remark);
        }
        if (storeTel != null) {
            data.put("storeTel", storeTel);
        }
        return data;
    }

    /**
     * 商铺注册
     *
     * @param userId
     * @param storeName
     * @param decorateId
     * @param type
     * @param storeType
     * @param provinceId
     * @param cityId
     * @param areaId
     * @param address
     * @param mainSale
     * @param storeTel
     * @param professionId
     * @param licenceUrl
     * @param storeLogo
     * @param mapLat
     * @param mapLng
     * @return
     */
    public static Map<String, String> registerstore(String userId, String storeName, String decorateId, String type, String storeType, String provinceId, String cityId, String areaId, String address, String mainSale, String storeTel, String professionId, String licenceUrl, String storeLogo,
                                                    double mapLat,
                                                    double mapLng) {
        // userId, storeName, storeLogo and both coordinates are always put. The coordinates are
        // never skipped, so a zero location is sent as "0.0".
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("storeName", storeName);
        data.put("storeLogo", storeLogo);
        data.put("mapLat", mapLat + "");
        data.put("mapLng", mapLng + "");
        // From here on, each remaining field is optional and is left out only when null. An empty
        // string is still sent.
        if (decorateId != null) {
            data.put("decorateId", decorateId);
        }
        if (type != null) {
            data.put("type", type);
        }
        if (storeType != null) {
            data.put("storeType", storeType);
        }
        if (provinceId != null) {
            data.put("provinceId", provinceId);
        }
        if (cityId != null) {
            data.put("cityId", cityId);
        }
        if (areaId != null) {
            data.put("areaId", areaId);
        }
        if (address != null) {
            data.put("address", address);
        }
        if (mainSale != null) {
            data.put("mainSale", mainSale);
        }
        if (storeTel != null) {
            data.put("storeTel", storeTel);
        }
        if (professionId != null) {
            data.put("professionId", professionId);
        }
        if (licenceUrl != null) {
            data.put("licenceUrl", licenceUrl);
        }
        return data;
    }

    /**
     * 编辑公司
     *
     * @param storeBestImage
     * @param storeLogo
     * @param name
     * @param designIdea
     * @param domainList
     * @param companyInfo
     * @param address
     * @param contactName
     * @param contactMobile
     * @param mainSale
     * @param caseShowString
     * @param id
     * @return
     */
    public static Map<String, Object> editcomapny(String storeBestImage, String storeLogo, String name, String designIdea, String
            domainList, String companyInfo, String address, String contactName, String
                                                          contactMobile, String mainSale, List<String> caseShowString, String id) {
        // Every field is optional, id included, so a call with all nulls returns an empty map. A
        // caller cannot clear a field by passing null, because null means "leave out".
        Map<String, Object> data = new HashMap<String, Object>();
        if (storeBestImage != null) {
            data.put("storeBestImage", storeBestImage);
        }
        if (storeLogo != null) {
            data.put("storeLogo", storeLogo);
        }
        if (name != null) {
            data.put("name", name);
        }
        if (designIdea != null) {
            data.put("designIdea", designIdea);
        }
        if (domainList != null) {
            data.put("domainList", domainList);
        }
        if (companyInfo != null) {
            data.put("companyInfo", companyInfo);
        }
        if (address != null) {
            data.put("address", address);
        }
        if (contactName != null) {
            data.put("contactName", contactName);
        }
        if (contactMobile != null) {
            data.put("contactMobile", contactMobile);
        }
        if (mainSale != null) {
            data.put("mainSale", mainSale);
        }
        if (caseShowString != null) {
            data.put("caseShowString", caseShowString);
        }
        if (id != null) {
            data.put("id", id);
        }
        return data;
    }


    /**
     * 注册公司
     *
     * @param name
     * @param designIdea
     * @param typeId
     * @param typeExtendId
     * @param domainList
     * @param companyInfo
     * @param contactName
     * @param contactMobile
     * @param userId
     * @param mapLng
     * @param mapLat
     * @return
     */
    public static Map<String, String> registercomapny(String name, String designIdea, String typeId,
                                                      String typeExtendId, String domainList, String companyInfo, String contactName,
                                                      String contactMobile, String userId, double mapLng, double mapLat, String storeLogo
            , String type, String professionId, String storeType, String provinceId, String cityId, String areaId, String address, String mainSale, String licenceUrl,
                                                      String storeBestImage) {
        // Most fields are put as given, null values included. The signature takes mapLng before
        // mapLat. For example, passing 116.4 then 39.9 in those positions yields mapLng "116.4"
        // and mapLat "39.9". Both are always sent, even as "0.0".
        Map<String, String> data = new HashMap<String, String>();
        data.put("name", name);
        data.put("designIdea", designIdea);
        data.put("typeId", typeId);
        data.put("typeExtendId", typeExtendId);
        data.put("domainList", domainList);
        data.put("companyInfo", companyInfo);
        data.put("contactName", contactName);
        data.put("contactMobile", contactMobile);
        data.put("userId", userId);
        data.put("mapLat", mapLat + "");
        data.put("mapLng", mapLng + "");
        data.put("storeLogo", storeLogo);
        data.put("type", type);
        data.put("professionId", professionId);
        data.put("storeType", storeType);
        // Only provinceId, cityId and areaId are optional here. The other fields below are put
        // even when null.
        if (provinceId != null) {
            data.put("provinceId", provinceId);
        }
        if (cityId != null) {
            data.put("cityId", cityId);
        }
        if (areaId != null) {
            data.put("areaId", areaId);
        }
        data.put("address", address);
        data.put("mainSale", mainSale);
        data.put("licenceUrl", licenceUrl);
        data.put("storeBestImage", storeBestImage);

        return data;
    }


    /**
     * 店铺标签
     *
     * @param storeId
     * @return
     */
    public static Map<String, String> queryshoptag(String storeId) {
        // storeId comes from the argument. userId is filled in from the current session when one
        // exists.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        // Two checks must both pass: SharedPreferenceutil.getiflogioned() must be true, and the
        // UserInfoSeriable singleton must return non-null user info. If either fails, the userId
        // key is absent, so the same call can give different maps depending on session state.
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mInfo != null) {
                data.put("userId", mInfo.getUserId());
            }
        }
        return data;
    }

    /**
     * 商品详情
     *
     * @param productId
     * @param userId
     * @return
     */
    public static Map<String, String> queryCommodityDetail(String productId, String userId) {
        // Both keys are always put, and userId comes from the caller rather than the session.
        Map<String, String> data = new HashMap<String, String>();
        data.put("productId", productId);
        data.put("userId", userId);
        return data;
    }


    /**
     * 店铺 分类
     *
     * @param storeId
     * @return
     */
    public static Map<String, String> queryclassfity(String storeId) {
        // One entry, storeId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        return data;
    }

    /**
     * 商品列表
     *
     * @param storeId
     * @param typeId
     * @param subTypeId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static Map<String, String> queryclassdetail(String storeId, String typeId, String
            subTypeId, int pageIndex, int pageSize) {
        // typeId and subTypeId are optional and skipped when null. Paging is always sent as
        // decimal text.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        if (typeId != null) {
            data.put("typeId", typeId);
        }
        if (subTypeId != null) {
            data.put("subTypeId", subTypeId);
        }
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        // Adds the session user's id only when logged in with non-null user info, the same rule as
        // queryshoptag.
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mInfo != null) {
                data.put("userId", mInfo.getUserId());
            }
        }
        return data;
    }

    /**
     * 店铺 attr
     *
     * @param storeId
     * @return
     */
    public static Map<String, String> queryattrtype(String storeId) {
        // One entry, storeId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        return data;
    }


    /**
     * 删除商品
     *
     * @param productId
     * @return
     */
    public static Map<String, String> deleteproduct(String productId) {
        // One entry, productId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("productId", productId);
        return data;
    }

    /**
     * 获取收藏列表
     *
     * @param userId
     * @param type
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static Map<String, String> queryCollectionProduct(String userId, String type, int pageIndex, int pageSize) {
        // All four keys are always present. type is passed through as given.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("type", type);
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        return data;
    }

    /**
     * 购物车列表
     *
     * @param userId
     * @return
     */
    public static Map<String, String> querycart(String userId) {
        // One entry, userId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        return data;
    }

    /**
     * 确定订单
     *
     * @param userId
     * @param productId
     * @param attrId
     * @param productNum
     * @param remark
     * @param addressId
     * @return
     */
    public static Map<String, String> sureorder(String userId, String productId, String attrId, String productNum, String remark, String addressId) {
        // All six fields are put unconditionally. remark is stored even when null, unlike the
        // optional remark in insertprod.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("productId", productId);
        data.put("attrId", attrId);
        data.put("productNum", productNum);
        data.put("remark", remark);
        data.put("addressId", addressId);
        return data;
    }

    /**
     * 确定订单
     *
     * @param userId
     * @param remark
     * @param addressId
     * @param ids
     * @return
     */
    public static Map<String, Object> sureordermuti(String userId, List<String> remark, String addressId, List<String> ids) {
        // remark and ids are both lists, stored by reference. Nothing here checks that they have
        // the same length or line up by index.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("userId", userId);
        data.put("remark", remark);
        data.put("addressId", addressId);
        data.put("ids", ids);

        return data;
    }

    /**
     * 修改商品
     *
     * @param productId
     * @return
     */
    public static Map<String, String> queryeditprod(String productId) {
        // One entry, productId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("productId", productId);
        return data;
    }

    /**
     * 店铺商品列表
     *
     * @param storeId
     * @return
     */
    public static Map<String, String> queryeditprodlist(String storeId) {
        // storeId plus, when logged in with non-null user info, the session user's id.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mInfo != null) {
                data.put("userId", mInfo.getUserId());
            }
        }
        return data;
    }

    /**
     * 添加商店商品分类
     *
     * @param storeId
     * @param typeSubName
     * @return
     */
    public static Map<String, String> addstoreprodtype(String storeId, String typeSubName) {
        // Both keys are always present.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId);
        data.put("typeSubName", typeSubName);
        return data;
    }

    /**
     * 更新商品图片
     *
     * @param productId
     * @param productPic
     * @param productPicNum
     * @return
     */
    public static Map<String, String> updateprodpic(String productId, String productPic, String productPicNum) {
        // productId and productPic are always put.
        Map<String, String> data = new HashMap<String, String>();
        data.put("productId", productId);
        data.put("productPic", productPic);
        // "-1" is a sentinel that leaves productPicNum out. For example, "-1" yields two keys and
        // "3" yields three. equals is called on productPicNum itself, so the argument must be
        // non-null or this throws NullPointerException.
        if (!productPicNum.equals("-1")) {
            data.put("productPicNum", productPicNum);
        }
        return data;
    }

    /**
     * 添加商品
     *
     * @param storeId
     * @param typeId
     * @param typeSubId
     * @param typeSubName
     * @param productName
     * @param priceNow
     * @param allNum
     * @param remark
     * @param isHome
     * @param attrType
     * @param attrTypeName
     * @param attrName
     * @param productPics
     * @param priceInter
     * @return
     */
    public static Map<String, Object> insertprod(String storeId, String typeId, String typeSubId, String typeSubName, String productName, String priceNow, String allNum, String remark, String isHome, String attrType, String attrTypeName, String attrName, List<String> productPics, String priceInter) {
        // storeId, typeId, typeSubName, productName, priceNow, allNum and isHome are always put.
        // typeSubId, remark, attrType, attrTypeName, attrName and priceInter are dropped when
        // null.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("storeId", storeId);
        data.put("typeId", typeId);
        if (typeSubId != null) {
            data.put("typeSubId", typeSubId);
        }
        data.put("typeSubName", typeSubName);
        data.put("productName", productName);
        data.put("priceNow", priceNow);
        data.put("allNum", allNum);
        if (remark != null) {
            data.put("remark", remark);
        }
        data.put("isHome", isHome);
        if (attrType != null) {
            data.put("attrType", attrType);
        }
        if (attrTypeName != null) {
            data.put("attrTypeName", attrTypeName);
        }
        if (attrName != null) {
            data.put("attrName", attrName);
        }
        if (priceInter != null) {
            data.put("priceInter", priceInter);
        }
        // productPics is always put, even when null, and the caller's list is stored by reference.
        data.put("productPics", productPics);

        return data;
    }

    /**
     * 发布招聘
     *
     * @param userId
     * @param userName
     * @param title
     * @param mobile
     * @param startDay
     * @param address
     * @param professionId
     * @param workDetail
     * @param allpics
     * @return
     */
    public static Map<String, Object> creatrecruit(String userId,
                                                   String userName, String title,
                                                   String mobile, String startDay,
                                                   String address, String professionId,
                                                   String workDetail, List<String> allpics) {
        // All nine fields are put unconditionally. allpics is the caller's list, stored by
        // reference.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("userId", userId);
        data.put("userName", userName);
        data.put("title", title);
        data.put("mobile", mobile);
        data.put("startDay", startDay);
        data.put("address", address);
        data.put("professionId", professionId);
        data.put("workDetail", workDetail);
        data.put("allpics", allpics);
        return data;
    }

    /**
     * 更新商品详情
     *
     * @param productId
     * @param productName
     * @param priceInter
     * @param priceNow
     * @param allNum
     * @param remark
     * @param isHome
     * @return
     */
    public static Map<String, String> updateproddetail(String
                                                               productId, String productName,
                                                       String priceInter, String priceNow, String allNum, String remark, String isHome) {
        // productId, productName, priceNow, allNum and isHome are always put. remark and
        // priceInter are left out when null.
        Map<String, String> data = new HashMap<String, String>();
        data.put("productId", productId);
        data.put("productName", productName);
        data.put("priceNow", priceNow);
        data.put("allNum", allNum);
        if (remark != null) {
            data.put("remark", remark);
        }
        if (priceInter != null) {
            data.put("priceInter", priceInter);
        }
        data.put("isHome", isHome);


        return data;
    }

    /**
     * 确定订单
     *
     * @param userId
     * @param Ids
     * @return
     */
    public static Map<String, Object> sureordershoplists(String userId, List<String> Ids) {
        // The Ids parameter is stored under the lowercase key "ids", the same key sureordermuti
        // and getsingleorder use.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("userId", userId);
        data.put("ids", Ids);
        return data;
    }

    /**
     * 默认地址
     *
     * @param userId
     * @return
     */
    public static Map<String, Object> defaultaddress(String userId) {
        // Declared as Map<String, Object> although it holds only one String. Callers wanting a
        // String-valued map can use userId(String) instead.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("userId", userId);
        return data;
    }

    /**
     * 更新商品数量
     *
     * @param userId
     * @param id
     * @param productNum
     * @return
     */
    public static Map<String, String> updateNum(String userId, String id, int productNum) {
        // productNum becomes decimal text with no range check. For example, 3 gives "3" and -1
        // gives "-1".
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("id", id);
        data.put("productNum", productNum + "");
        return data;
    }

    /**
     * 我的订单
     *
     * @param state
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static Map<String, String> querymyorder(String state, String userId, int pageIndex, int pageSize) {
        // All four keys are always present. state is passed through as given.
        Map<String, String> data = new HashMap<String, String>();
        data.put("state", state);
        data.put("userId", userId);
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        return data;
    }

    /**
     * 店铺订单
     *
     * @param state
     * @param storeId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static Map<String, String> querymystoreorder(String state, String storeId, int pageIndex, int pageSize) {
        // Same shape as querymyorder, with storeId in place of userId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("state", state);
        data.put("storeId", storeId);
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        return data;
    }

    /**
     * 发货
     *
     * @param id
     * @param storeId
     * @return
     */
    public static Map<String, String> fahuo(String id, String storeId) {
        // Both id and storeId are always put.
        Map<String, String> data = new HashMap<String, String>();
        data.put("id", id);
        data.put("storeId", storeId);
        return data;
    }

    /**
     * 退款
     *
     * @param id
     * @return
     */
    public static Map<String, String> suretuikuang(String id) {
        // One entry, id.
        Map<String, String> data = new HashMap<String, String>();
        data.put("id", id);
        return data;
    }

    /**
     * 更新订单的实际收款
     *
     * @param orderNo
     * @param productId
     * @param orderId
     * @param storeId
     * @param orderPrice
     * @return
     */
    public static Map<String, String> updateprice(String orderNo, String productId, String orderId, String storeId, String orderPrice) {
        // All five values are passed through as text. orderPrice is not parsed or rounded.
        Map<String, String> data = new HashMap<String, String>();
        data.put("orderNo", orderNo);
        data.put("productId", productId);
        data.put("orderId", orderId);
        data.put("storeId", storeId);
        data.put("orderPrice", orderPrice);
        return data;
    }

    /**
     * userid
     *
     * @param userId
     * @return
     */
    public static Map<String, String> userId(String userId) {
        // Builds the same single-key map as querycart, querycraft and userbase.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        return data;
    }

    /**
     * 添加银行卡
     *
     * @param userId
     * @param bankName
     * @param bankNameSub
     * @param bankUserName
     * @param bankNo
     * @return
     */
    public static Map<String, String> addbankcard(String userId, String bankName, String bankNameSub, String bankUserName, String bankNo) {
        // bankType is fixed to "1" on every call, and no argument can change it. The other five
        // fields are put unconditionally.
        Map<String, String> data = new HashMap<String, String>();
        data.put("bankType", "1");
        data.put("userId", userId);
        data.put("bankName", bankName);
        data.put("bankNameSub", bankNameSub);
        data.put("bankUserName", bankUserName);
        data.put("bankNo", bankNo);
        return data;
    }

    /**
     * 提现
     *
     * @param userId
     * @param withdrawalMoney
     * @param bankId
     * @param poundageMoney
     * @param actualMoney
     * @return
     */
    public static Map<String, String> tixian(String userId, String withdrawalMoney, String bankId, String poundageMoney, String actualMoney) {
        // The three money amounts are sent as given. No arithmetic ties actualMoney to
        // withdrawalMoney and poundageMoney here.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("withdrawalMoney", withdrawalMoney);
        data.put("bankId", bankId);
        data.put("poundageMoney", poundageMoney);
        data.put("actualMoney", actualMoney);
        return data;
    }


    /**
     * 取消订单
     *
     * @param id
     * @return
     */
    public static Map<String, String> cancelorder(String id) {
        // One entry, id.
        Map<String, String> data = new HashMap<String, String>();
        data.put("id", id);
        return data;
    }

    /**
     * 评价订单
     *
     * @param id
     * @return
     */
    public static Map<String, String> commentorder(String id) {
        // Same single "id" shape as cancelorder.
        Map<String, String> data = new HashMap<String, String>();
        data.put("id", id);
        return data;
    }

    /**
     * 获取订单列表
     *
     * @param ids
     * @param userId
     * @return
     */
    public static Map<String, Object> getsingleorder(List<String> ids, String userId) {
        // ids is stored by reference alongside userId. The Object value type is what allows the
        // list.
        Map<String, Object> data = new HashMap<>();
        data.put("ids", ids);
        data.put("userId", userId);
        return data;
    }


    /**
     * 收藏
     *
     * @param userId
     * @param type
     * @param value
     * @return
     */
    public static Map<String, String> docollect(String userId, String type, String value) {
        // All three keys are always present. The meaning of value depends on type, which is passed
        // through unchanged.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("type", type);
        data.put("value", value);
        return data;
    }

    /**
     * 获取商品属性
     *
     * @param productId
     * @return
     */
    public static Map<String, String> queryproductattr(String productId) {
        // One entry, productId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("productId", productId);
        return data;
    }

    /**
     * 添加商品到购物车
     *
     * @param userId
     * @param productId
     * @param attrId
     * @param productNum
     * @return
     */
    public static Map<String, String> addtocart(String userId, String productId, String attrId, String productNum) {
        // All four are passed as Strings and put unconditionally. productNum is not validated
        // here.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("productId", productId);
        data.put("attrId", attrId);
        data.put("productNum", productNum);
        return data;
    }


    /**
     * 添加收货地址
     *
     * @param userId
     * @param cityId
     * @param areaId
     * @param contactName
     * @param contactMobile
     * @param address
     * @param isDefault
     * @return
     */
    public static Map<String, String> addaddress(String userId, String cityId, String areaId, String contactName, String contactMobile, String address, int isDefault) {
        // isDefault is an int written as decimal text, for example 1 becomes "1". The string
        // fields are put even when null.
        Map<String, String> data = new HashMap<String, String>();
        data.put("userId", userId);
        data.put("cityId", cityId);
        data.put("areaId", areaId);
        data.put("contactName", contactName);
        data.put("contactMobile", contactMobile);
        data.put("address", address);
        data.put("isDefault", isDefault + "");
        return data;
    }

    /**
     * 编辑收货地址
     *
     * @param Id
     * @param userId
     * @param contactName
     * @param contactMobile
     * @param address
     * @param isDefault
     * @return
     */
    public static Map<String, String> editaddress(String Id, String userId, String contactName, String contactMobile, String address, int isDefault) {
        // The Id parameter goes under lowercase "id". Unlike addaddress, this map carries no
        // cityId or areaId.
        Map<String, String> data = new HashMap<String, String>();
        data.put("id", Id);
        data.put("userId", userId);
        data.put("contactName", contactName);
        data.put("contactMobile", contactMobile);
        data.put("address", address);
        data.put("isDefault", isDefault + "");
        return data;
    }


    /**
     * 删除收货地址
     *
     * @param Id
     * @param userId
     * @param isDefault
     * @return
     */
    public static Map<String, String> deleteaddress(String Id, String userId, int isDefault) {
        // Carries id, userId and isDefault as text. isDefault is sent even for a delete.
        Map<String, String> data = new HashMap<String, String>();
        data.put("id", Id);
        data.put("userId", userId);
        data.put("isDefault", isDefault + "");
        return data;
    }

    /**
     * 获取公司列表
     *
     * @param typeId
     * @return
     */
    public static Map<String, String> querycompanylist(int typeId) {
        // An int overload of querycompanylist(String). Passing 5 gives typeId "5", the same map
        // the String version builds from "5".
        Map<String, String> data = new HashMap<String, String>();
        data.put("typeId", typeId + "");
        return data;
    }

    /**
     * @param typeExtendId
     * @return
     */
    public static Map<String, String> queryadvertisinglist(int typeExtendId, int pageIndex, int pageSize, double mapLat, double mapLng) {
        // String.valueOf on an int gives the same text as concatenating with "". Coordinates
        // follow the zero-means-absent rule, while typeExtendId and paging are always sent.
        Map<String, String> data = new HashMap<String, String>();
        data.put("typeExtendId", String.valueOf(typeExtendId));
        data.put("pageIndex", String.valueOf(pageIndex));
        data.put("pageSize", String.valueOf(pageSize));
        if (mapLat != 0) {
            data.put("mapLat", "" + mapLat);
        }
        if (mapLng != 0) {
            data.put("mapLng", "" + mapLng);
        }
        return data;
    }

    /**
     * 获取工匠列表
     *
     * @param typeId
     * @return
     */
    public static Map<String, String> querycraftsman(int typeId) {
        // typeId is converted to decimal text. Every int, 0 included, is sent.
        Map<String, String> data = new HashMap<String, String>();
        data.put("typeId", typeId + "");
        return data;
    }

    /**
     * 获取工匠详情列表
     *
     * @param professionId
     * @param curLongitude
     * @param curLatitude
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static Map<String, String> querycraftsmandatail(int professionId, double curLongitude, double curLatitude, int pageIndex, int pageSize) {
        // Location goes under curLongitude and curLatitude rather than mapLat and mapLng. Both are
        // always sent, even when zero. Longitude comes before latitude in the parameter list.
        Map<String, String> data = new HashMap<String, String>();
        data.put("professionId", professionId + "");
        data.put("curLongitude", curLongitude + "");
        data.put("curLatitude", curLatitude + "");
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        return data;
    }

    /**
     * 获取公司列表
     *
     * @param typeId
     * @param typeExtendId
     * @param pageIndex
     * @param pageSize
     * @param curLongitude
     * @param curLatitude
     * @return
     */
    public static Map<String, String> querycompany(int typeId, int typeExtendId, int pageIndex, int pageSize, double curLongitude, double curLatitude) {
        // Writes the two coordinates to the Android log at error level under the tag "xxxx" on
        // every call, before the map is built.
        Log.e("xxxx", curLongitude + "====" + curLatitude);
        Map<String, String> data = new HashMap<String, String>();
        data.put("typeId", typeId + "");
        // -1 is a sentinel for "no extended type" and leaves typeExtendId out. Any other value, 0
        // included, is sent.
        if (typeExtendId != -1) {
            data.put("typeExtendId", typeExtendId + "");
        }
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        data.put("curLongitude", curLongitude + "");
        data.put("curLatitude", curLatitude + "");
        return data;
    }

    /**
     * 获取家具商铺列表
     *
     * @param storeId
     * @param typeId
     * @param subTypeId
     * @param mapLat
     * @param mapLng
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static Map<String, String> queryfurnitureshop(int storeId, int typeId, int subTypeId, double mapLat, double mapLng, int pageIndex, int pageSize) {
        // The three ids and the paging values are ints and always sent. A subTypeId of 0 goes out
        // as "0" rather than being omitted.
        Map<String, String> data = new HashMap<String, String>();
        data.put("storeId", storeId + "");
        data.put("typeId", typeId + "");
        data.put("subTypeId", subTypeId + "");
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        if (mapLat != 0) {
            data.put("mapLat", "" + mapLat);
        }
        if (mapLng != 0) {
            data.put("mapLng", "" + mapLng);
        }
        // The session user's id is added only when logged in with non-null user info.
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mInfo != null) {

                data.put("userId", mInfo.getUserId());
            }
        }
        return data;
    }

    /**
     * 获取材料商店列表
     *
     * @param typeId
     * @param pageIndex
     * @param pageSize
     * @param mapLat
     * @param mapLng
     * @return
     */
    public static Map<String, String> querymaterialshop(int typeId, int pageIndex, int pageSize, double mapLat, double mapLng) {
        // Coordinates are dropped when exactly zero. typeId and paging are always present as
        // decimal text.
        Map<String, String> data = new HashMap<String, String>();
        data.put("typeId", typeId + "");
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        if (mapLat != 0) {
            data.put("mapLat", "" + mapLat);
        }
        if (mapLng != 0) {
            data.put("mapLng", "" + mapLng);
        }
        // Same session-dependent userId rule as queryfurnitureshop.
        if (SharedPreferenceutil.getiflogioned()) {
            UserInfo mInfo = UserInfoSeriable.getInstance().getmUserInfo();
            if (mInfo != null) {

                data.put("userId", mInfo.getUserId());
            }
        }
        return data;
    }

    /**
     * 获取工厂店铺列表
     *
     * @param storeType
     * @param pageIndex
     * @param pageSize
     * @param mapLat
     * @param mapLng
     * @return
     */
    public static Map<String, String> queryfactorylist(String storeType, int pageIndex, int pageSize, double mapLat, double mapLng) {
        Map<String, String> data = new HashMap<String, String>();
        // Concatenating with "" turns a null storeType into the text "null" rather than omitting
        // the key.
        data.put("storeType", storeType + "");
        data.put("pageIndex", pageIndex + "");
        data.put("pageSize", pageSize + "");
        // Each coordinate is dropped independently when exactly zero, so a map may carry only one
        // of them.
        if (mapLat != 0) {
            data.put("mapLat", "" + mapLat);
        }
        if (mapLng != 0) {
            data.put("mapLng", "" + mapLng);
        }
        return data;
    }

}
