// Part of the stand-in for the app's backend (stubs/server): merchants. A user registers a shop
// (store type 1) or a company (store type 4); the store is pending with its admission fee unpaid
// and the user becomes isStore 2, state 0. The fee is paid through PayApi (a "payment" row
// naming the store); an approved company's owner (isStore 4) edits its profile.
// Routes: job/meau/find_profession, job/meau/find_type, store/store_add, company/add,
// store/store_pay, store/store_admission, company/detail, company/company_update.
// Tables: "industry" (professionId, professionName, storeTypes: [storeType of "store_type"]),
// "setting" key admissionFee (the fee), "store" (ownerUserId, status "pending"/"active", feePaid
// 0/1, licenceUrl, professionId, storeType; companies also companyTypeId, typeExtendId,
// designIdea, domainList, companyInfo, contactName, contactMobile, caseShow), "user".
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class MerchantApi {

    private MerchantApi() {
    }

    public static void register(Api api) {
        api.post("job/meau/find_profession", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONArray data = new JSONArray();
                for (JSONObject i : req.store().rows("industry")) {
                    JSONObject o = new JSONObject(true);
                    o.put("professionId", i.getString("professionId"));
                    o.put("professionName", Store.text(i, "professionName"));
                    data.add(o);
                }
                return Reply.ok(data);
            }
        });
        api.post("job/meau/find_type", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONArray data = new JSONArray();
                for (Object type : industry(req, req.str("professionId")).getJSONArray("storeTypes")) {
                    JSONObject t = req.store().find("store_type", "storeType", type);
                    JSONObject o = new JSONObject(true);
                    o.put("storeType", t.getString("storeType"));
                    o.put("storeTypeName", Store.text(t, "storeTypeName"));
                    data.add(o);
                }
                return Reply.ok(data);
            }
        });
        api.post("store/store_add", new Handler() {
            @Override
            public Reply handle(Req req) {
                return addStore(req);
            }
        });
        api.post("company/add", new Handler() {
            @Override
            public Reply handle(Req req) {
                return addCompany(req);
            }
        });
        api.post("store/store_pay", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject s = StoreApi.store(req, req.str("storeId"));
                JSONObject o = new JSONObject(true);
                o.put("storeName", Store.text(s, "storeName"));
                o.put("totalFee", fee(req));
                o.put("storePic", req.absolute(s.getString("storeLogo")));
                return Reply.ok(o);
            }
        });
        api.post("store/store_admission", new Handler() {
            @Override
            public Reply handle(Req req) {
                return admission(req);
            }
        });
        api.post("company/detail", new Handler() {
            @Override
            public Reply handle(Req req) {
                return detail(req);
            }
        });
        api.post("company/company_update", new Handler() {
            @Override
            public Reply handle(Req req) {
                return updateCompany(req);
            }
        });
    }

    /**
     * store/store_add {userId, storeName, storeLogo, licenceUrl (base64), storeTel, provinceId,
     * cityId, areaId, professionId, storeType?, decorateId?, address?, mainSale?, mapLat, mapLng}:
     * a pending shop; data {storeId}.
     */
    static Reply addStore(Req req) {
        JSONObject s = newStore(req, 1, req.need("storeName", "店铺名称不能为空"), req.need("storeTel", "联系电话不能为空"));
        s.put("decorateId", req.str("decorateId", ""));
        s.put("address", req.str("address", ""));
        s.put("mainSale", req.str("mainSale", ""));
        s.put("storeBestImage", "");
        JSONObject data = new JSONObject(true);
        data.put("storeId", s.getString("storeId"));
        return Reply.ok("提交成功", data);
    }

    /**
     * company/add {name, designIdea, typeId 0-3, typeExtendId (of that type), domainList,
     * companyInfo, contactName, contactMobile, userId, storeLogo, licenceUrl, storeBestImage
     * (base64), professionId, storeType?, provinceId, cityId, areaId, address, mainSale, mapLat,
     * mapLng}: a pending company; data = its store id.
     */
    static Reply addCompany(Req req) {
        String name = req.need("name", "公司名称不能为空");
        String typeId = req.need("typeId", "公司类型不能为空");
        JSONObject extend = req.store().find("company_extend", "typeExtendId", req.need("typeExtendId", "业务类型不能为空"));
        if (extend == null || !typeId.equals(extend.getString("typeId"))) {
            throw new ApiError("业务类型不属于该公司类型");
        }
        JSONObject fields = companyFields(req, true);
        String banner = req.need("storeBestImage", "请上传门店图片");
        JSONObject s = newStore(req, 4, name, fields.getString("contactMobile"));
        s.putAll(fields);
        s.put("companyTypeId", extend.getIntValue("typeId"));
        s.put("typeExtendId", extend.getString("typeExtendId"));
        s.put("caseShow", new JSONArray());
        s.put("storeBestImage", kept(req, banner));
        return Reply.ok("提交成功", s.getString("storeId"));
    }

    /** Inserts the pending, unpaid store of the user (who has none yet) and makes the user isStore 2, state 0. */
    private static JSONObject newStore(Req req, int type, String name, String tel) {
        JSONObject u = AccountApi.userById(req, req.need("userId", "请先登录"));
        if (!Store.text(u, "storeId").isEmpty()) {
            throw new ApiError("您已提交过入驻申请");
        }
        JSONObject s = new JSONObject(true);
        s.put("provinceId", req.need("provinceId", "省份不能为空"));
        s.put("cityId", req.need("cityId", "城市不能为空"));
        s.put("areaId", req.need("areaId", "区县不能为空"));
        s.put("professionId", industry(req, req.str("professionId")).getString("professionId"));
        String logo = req.need("storeLogo", "请上传店铺Logo");
        String licence = req.need("licenceUrl", "请上传营业执照");
        s.put("ownerUserId", u.getString("userId"));
        s.put("type", type);
        s.put("status", "pending");
        s.put("feePaid", 0);
        s.put("storeName", name);
        s.put("storeTel", tel);
        s.put("storeLogo", kept(req, logo));
        s.put("licenceUrl", kept(req, licence));
        s.put("storeType", req.str("storeType", ""));
        s.put("mapLat", req.decimal("mapLat", 0));
        s.put("mapLng", req.decimal("mapLng", 0));
        s.put("remark", "");
        s.put("assessLevel", 0);
        s.put("creditLevel", 0);
        req.store().insert("store", "storeId", s);
        u.put("isStore", 2);
        u.put("state", 0);
        u.put("storeId", s.getString("storeId"));
        return s;
    }

    /**
     * store/store_admission {storeId, payMoney, payType "1" Alipay / "2" WeChat}: a payment of the
     * store's admission fee; data = its order number.
     */
    static Reply admission(Req req) {
        JSONObject s = StoreApi.store(req, req.str("storeId"));
        String payType = req.str("payType");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new ApiError("请选择支付方式");
        }
        if (s.getIntValue("feePaid") == 1) {
            throw new ApiError("入驻费已缴纳");
        }
        JSONObject p = PayApi.open(req.store(), Double.parseDouble(fee(req)), Store.text(s, "storeName") + "入驻费");
        p.put("storeId", s.getString("storeId"));
        return Reply.ok(p.getString("orderNo"));
    }

    /** company/detail {companyId, userId}: ComapnyData of the company (mainSale also as mainBusiness). */
    static Reply detail(Req req) {
        JSONObject s = company(req, req.str("companyId"));
        JSONObject o = new JSONObject(true);
        o.put("name", Store.text(s, "storeName"));
        o.put("storeLogo", req.absolute(s.getString("storeLogo")));
        o.put("storeBestImage", req.absolute(s.getString("storeBestImage")));
        for (String k : new String[]{"designIdea", "domainList", "companyInfo", "address", "contactName", "contactMobile", "mainSale"}) {
            o.put(k, Store.text(s, k));
        }
        o.put("mainBusiness", Store.text(s, "mainSale"));
        return Reply.ok(o);
    }

    /**
     * company/company_update {id, name, designIdea, companyInfo, address, contactName,
     * contactMobile, mainSale, domainList?, storeLogo?, storeBestImage?, caseShowString: [base64]}:
     * sets the values given; the pictures of caseShowString are added to the case pictures.
     */
    static Reply updateCompany(Req req) {
        JSONObject s = company(req, req.str("id"));
        JSONObject fields = companyFields(req, false);
        fields.put("storeName", req.need("name", "公司名称不能为空"));
        fields.put("storeTel", fields.getString("contactMobile"));
        for (String k : new String[]{"storeLogo", "storeBestImage"}) {
            if (req.has(k)) {
                fields.put(k, kept(req, req.str(k)));
            }
        }
        JSONArray cases = s.getJSONArray("caseShow") == null ? new JSONArray() : s.getJSONArray("caseShow");
        for (String pic : req.list("caseShowString")) {
            cases.add(kept(req, pic));
        }
        fields.put("caseShow", cases);
        s.putAll(fields);
        return Reply.ok("修改成功", null);
    }

    /** The company fields registering and editing set, checked (domainList may be left out of an edit). */
    private static JSONObject companyFields(Req req, boolean adding) {
        JSONObject f = new JSONObject(true);
        f.put("designIdea", req.need("designIdea", "设计理念不能为空"));
        f.put("companyInfo", req.need("companyInfo", "公司简介不能为空"));
        f.put("address", req.need("address", "详细地址不能为空"));
        f.put("contactName", req.need("contactName", "联系人不能为空"));
        f.put("contactMobile", req.need("contactMobile", "联系电话不能为空"));
        f.put("mainSale", req.need("mainSale", "主营业务不能为空"));
        if (adding || req.has("domainList")) {
            f.put("domainList", req.need("domainList", "擅长领域不能为空"));
        }
        return f;
    }

    private static JSONObject company(Req req, String id) {
        JSONObject s = id == null ? null : req.store().find("store", "storeId", id.trim());
        if (s == null || s.getIntValue("type") != 4) {
            throw new ApiError("公司不存在");
        }
        return s;
    }

    private static JSONObject industry(Req req, String professionId) {
        JSONObject i = professionId == null ? null : req.store().find("industry", "professionId", professionId.trim());
        if (i == null) {
            throw new ApiError("请选择所属行业");
        }
        return i;
    }

    /** The admission fee (setting admissionFee), as the text the pay screen shows. */
    private static String fee(Req req) {
        return HomeApi.setting(req.store(), "admissionFee");
    }

    /** Stores an uploaded picture and keeps its path relative, so it follows the server's address. */
    private static String kept(Req req, String image) {
        String url = Images.save(req, image, "2");
        return url.startsWith(req.baseUrl()) ? url.substring(req.baseUrl().length()) : url;
    }
}
