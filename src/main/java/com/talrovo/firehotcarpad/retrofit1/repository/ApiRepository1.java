/*
 * Builds JSON request bodies for the app's backend calls and returns RxJava Observables from one
 * shared repository instance. Each public method fills a HashMap with the call's parameters and
 * serializes it to a UTF-8 JSON body with Gson. It then calls the matching ApiServices method
 * obtained from FastRetrofit, and many methods also pass the token of the current DataManager
 * user. Most results go through the inherited transformer, which switches schedulers and unwraps
 * the response envelope. sendMessage_zl and takeMessage only switch schedulers, and
 * uploadInstructionState returns the service Observable as is. Paged queries turn the caller's
 * zero-based page index into the one-based current field.
 */
package com.talrovo.firehotcarpad.retrofit1.repository;

import com.aries.library.fast.retrofit.FastRetrofit;
import com.aries.library.fast.retrofit.FastTransformer;
import com.talrovo.firehotcarpad.entity.AroundWaterEntity;
import com.talrovo.firehotcarpad.entity.BaseListEntity;
import com.talrovo.firehotcarpad.entity.BiaohuiEntity;
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity;
import com.talrovo.firehotcarpad.entity.CarDetailEntity;
import com.talrovo.firehotcarpad.entity.CarZZXX;
import com.talrovo.firehotcarpad.entity.CjXx;
import com.talrovo.firehotcarpad.entity.CombatTeamEntity;
import com.talrovo.firehotcarpad.entity.DictEntity;
import com.talrovo.firehotcarpad.entity.DisasterInfoEntity;
import com.talrovo.firehotcarpad.entity.ExamineEntity;
import com.talrovo.firehotcarpad.entity.InstructionListEntity;
import com.talrovo.firehotcarpad.entity.JigouDetailEntity;
import com.talrovo.firehotcarpad.entity.SetCLZTBean;
import com.talrovo.firehotcarpad.entity.Template;
import com.talrovo.firehotcarpad.entity.WalkieTalkieInfo;
import com.talrovo.firehotcarpad.fragment.DisasterListInfoEntity;
import com.talrovo.firehotcarpad.fragment.WaterSourceEntity;
import com.talrovo.firehotcarpad.manager.DataManager;
import com.talrovo.firehotcarpad.retrofit1.service.ApiServices;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Lazy singleton that keeps no request state of its own, so every caller shares the one instance.
 */
public class ApiRepository1 extends BaseRepository1{
    private static final String TAG = "ApiRepository1";
    /**
     * volatile, so a thread that sees a non-null reference in the unlocked first check also sees a
     * fully constructed object.
     */
    private static volatile ApiRepository1 instance;

    /**
     * Private, so getInstance is the only way to obtain the repository.
     */
    private ApiRepository1() {
    }

    public static ApiRepository1 getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ApiRepository1.class) {
                if (instance == null) {
                    instance = new ApiRepository1();
                }
            }
        }
        return instance;
    }

    /**
     * Obtained through FastRetrofit on every request rather than kept in a field.
     */
    private ApiServices getApiService() {
        return FastRetrofit.getInstance().createService(ApiServices.class);
    }

    //发送指令消息到指定地址
    public Observable<ResponseBody> sendMessage_zl(HashMap<String, Object> hashMap, String zllxid) {
        // zllxid is handed to the service separately from the body. The result skips transformer,
        // so callers get the raw ResponseBody and must parse it themselves.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hashMap));
        return getApiService().sendMessage_zl(zllxid, requestBody)
                .compose(FastTransformer.switchSchedulers());
    }

    //接收口令指令业务
    public Observable<ResponseBody> takeMessage(HashMap<String, Object> hashMap, String url) {
        // url is passed to the service together with the body. As in sendMessage_zl, the raw
        // ResponseBody is returned without envelope unwrapping.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hashMap));
        return getApiService().receiverMessage(url, requestBody)
                .compose(FastTransformer.switchSchedulers());
    }

    //字典查询
    public Observable<List<DictEntity>> getDictList(String code) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", code);
        // The token is read from DataManager's user, so a user must be set before this call.
        // getJigouList and getCarList below send no token.
        return transformer(getApiService().getDictList(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //机构列表查询
    public Observable<List<JigouDetailEntity>> getJigouList(String jgid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("jgid", jgid);
        return transformer(getApiService().getJigouList(createBody(hashMap)));
    }

    //车辆列表查询
    public Observable<List<CarDetailEntity>> getCarList(String jgid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("jgid", jgid);
        return transformer(getApiService().getCarList(createBody(hashMap)));
    }

    //作战信息查询
    public Observable<CarZZXX> getCarZuozhanXX(String zqid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("zqid", zqid);
        // clid is filled from the logged-in user's account rather than from a parameter.
        hashMap.put("clid", DataManager.getInstance().getUser().getAccount());
        return transformer(getApiService().getCarZuozhanXX(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //车辆当前状态详情
    public Observable<CarCurrentDetailEntity> getCarStateDetail() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("clid", DataManager.getInstance().getUser().getAccount());
        return transformer(getApiService().getCarStateDetail(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //根据条件查询警情列表
    public Observable<BaseListEntity<DisasterListInfoEntity>> getDisasterList(HashMap<String, Object> hashMap) {
        // Sends the caller's map unchanged to the same service call as getDisasterListByClid, so
        // the caller must supply any paging fields.
        return transformer(getApiService().getDisasterListByClid(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //车辆ID查询警情列表
    public Observable<BaseListEntity<DisasterListInfoEntity>> getDisasterListByClid(String clid, int current) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("clid", clid);
        // Fixed page size of 10. current arrives zero-based, so a caller's 0 requests server page
        // 1.
        hashMap.put("size", 10);
        hashMap.put("current", current + 1);
        return transformer(getApiService().getDisasterListByClid(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //警情详情查询
    public Observable<List<DisasterInfoEntity>> getDisasterDetail(String id) {
        // A HashMap<String, String> cannot be passed to createBody's HashMap<String, Object>
        // parameter, so the body is built inline with the same media type.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("zqid", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hashMap));
        return transformer(getApiService().getDisasterDetail(requestBody, DataManager.getInstance().getUser().getToken()));
    }

    //获取标绘列表
    public Observable<List<BiaohuiEntity>> getBiaohuiList(String zqid, String ssbhid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ssbhid", ssbhid);
        hashMap.put("zqid", zqid);
        return transformer(getApiService().getBiaohuiList(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //修改车辆状态
    public Observable<SetCLZTBean> changeCarStatus(HashMap<String, ?> hashMap, Boolean ywjq) {
        // Built inline because a HashMap<String, ?> cannot be passed to createBody. ywjq picks the
        // path: true sends to /buz_SetClzt and false sends to /buz_SetClzt_Wjq.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hashMap));
        return transformer(getApiService().changeCarStatus(ywjq? "/buz_SetClzt" : "/buz_SetClzt_Wjq", requestBody, DataManager.getInstance().getUser().getToken()));
    }

    //获取警情水消火信息
    public Observable<List<CjXx>> getSxhInfoList(String zqId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The single zqId is sent under the plural key zqids.
        hashMap.put("zqids", zqId);
        return transformer(getApiService().getSxhInfo(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //查询警情周围水源
    public Observable<List<AroundWaterEntity>> getAroundWater(String zqid, int current) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("zqid", zqid);
        // layer is a fixed value. Paging is 10 per page with current + 1, so page index 2 requests
        // server page 3.
        hashMap.put("layer", "ZBZY_XFSY");
        hashMap.put("size", 10);
        hashMap.put("current", current + 1);
        return transformer(getApiService().getAroundWater(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //获取周围水源
    public Observable<BaseListEntity<WaterSourceEntity>> getWaterSource(String zqid, double lon, double lat, long distance, int current, String wzfl, Boolean filterByWzfl) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("zqid", zqid);
        // lon is sent as x, lat as y and distance as range. The page size is 20, and wzfl and
        // filterByWzfl go out as zblb and sfcllb.
        hashMap.put("x", lon);
        hashMap.put("y", lat);
        hashMap.put("range", distance);
        hashMap.put("size", 20);
        hashMap.put("current", current + 1);
        hashMap.put("zblb", wzfl);
        hashMap.put("sfcllb", filterByWzfl);
        return transformer(getApiService().getWaterSourceList(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }


    //获取下发指令列表~
    public Observable<BaseListEntity<InstructionListEntity>> getInstructionList(String zqid, int current, String key) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("zqid", zqid);
        // userid comes from the logged-in user's id, while key is passed through from the caller.
        hashMap.put("userid", DataManager.getInstance().getUser().getId());
        hashMap.put("size", 20);
        hashMap.put("current", current + 1);
        hashMap.put("key", key);
        return transformer(getApiService().getInstructionList(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //指令上传~
    public Observable<Object> uploadInstructionState(String zlid, String state) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("zlid", zlid);
        hashMap.put("data", state);
        // Returned without transformer or scheduler switching, so callers get the service
        // Observable unwrapped and must choose their own schedulers.
        return getApiService().uploadInstructionState(createBody(hashMap), DataManager.getInstance().getUser().getToken());
    }

    //获取战斗编组~
    public Observable<List<CombatTeamEntity>> getCombatTeams() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // jgid is the user's department id, so the teams fetched are those for that department.
        hashMap.put("jgid", DataManager.getInstance().getUser().getDept_id());
        return transformer(getApiService().getCombatTeams(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //查询文书模板~
    public Observable<List<Template>> getTemplates() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Only the first page of 10 templates is requested. zzjg is the user's department id.
        hashMap.put("zzjg", DataManager.getInstance().getUser().getDept_id());
        hashMap.put("size", 10);
        hashMap.put("current", 1);
        return transformer(getApiService().getTemplates(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    //上传文件~
    public Observable<List<String>> upLoadFile(RequestBody requestBody) {
        // The relative upload path is handed to the service as an argument, and no token is sent.
        String url = "/upbase64";
        return transformer(getApiService().upLoadFile(requestBody,url));
    }

    //上传文档~
    public Observable<Object> saveDocument(RequestBody requestBody) {
        // The caller builds the RequestBody. This method adds only the token and envelope
        // unwrapping.
        return transformer(getApiService().saveDocument(requestBody, DataManager.getInstance().getUser().getToken()));
    }

    /**
     * Same pattern as saveDocument: the body arrives ready-made from the caller.
     */
    public Observable<Object> uploadWaterZLSY(RequestBody requestBody) {
        return transformer(getApiService().uploadWaterZLSY(requestBody, DataManager.getInstance().getUser().getToken()));
    }

    public Observable<Object> saveZzclcdrs(RequestBody requestBody) {
        return transformer(getApiService().saveZzclcdrs(requestBody, DataManager.getInstance().getUser().getToken()));
    }

    //设置车辆状态~
    public Observable<Object> setClztZtfd(HashMap<String, ?> hashMap){
        // Built inline for the same generic-type reason as changeCarStatus.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hashMap));
        return transformer(getApiService().setClztZtfd(requestBody, DataManager.getInstance().getUser().getToken()));
    }

    public Observable<List<ExamineEntity>> getTzShList(String zqid, String clid){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("zqid", zqid);
        hashMap.put("clid", clid);
        // Fixed values: lx is the string "2" and isapp the integer 1. Only the first page of 10
        // entries is requested.
        hashMap.put("lx", "2");
        hashMap.put("size", 10);
        hashMap.put("current", 1);
        hashMap.put("isapp", 1);
        return transformer(getApiService().getTzShList(createBody(hashMap), DataManager.getInstance().getUser().getToken()));
    }

    public Observable<Object> setCxztfd(HashMap<String, ?> paramsap){
        // Built inline because a HashMap<String, ?> cannot be passed to createBody.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(paramsap));
        return transformer(getApiService().setCxztfd(body, DataManager.getInstance().getUser().getToken()));
    }

    public Observable<BaseListEntity<WalkieTalkieInfo>> getWalkieTalkieList(int pageNumber, String xm){
        HashMap<String, Object> paramsap = new HashMap<>();
        // pageNumber is zero-based. Unlike the other paged queries, no size field is sent.
        paramsap.put("current", pageNumber + 1);
        paramsap.put("key", xm);
        return transformer(getApiService().getWalkieTalkieList(createBody(paramsap), DataManager.getInstance().getUser().getToken()));
    }

    /**
     * Used by the methods whose maps are HashMap<String, Object>. A new Gson instance is created
     * on each call.
     */
    public RequestBody createBody(HashMap<String, Object> hashMap) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hashMap));
    }
}
