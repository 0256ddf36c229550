/*
 * Declares the Retrofit HTTP API that the app's network layer calls. Every method is a POST whose
 * body is a RequestBody the caller has already built, and whose reply is emitted through an RxJava
 * Observable, so a request runs only once that Observable is subscribed. Three methods take their
 * full address from the caller via @Url and carry a fixed BASE_URL_NAME header naming a key. The
 * others use paths under jcj_app_cd, resolved against the client's base URL. Most replies are
 * parsed into BaseEntity wrappers around the named entity, list or BaseListEntity page, and most
 * calls also send an XFAuth header supplied by the caller.
 */
package com.talrovo.firehotcarpad.retrofit1.service;

import com.talrovo.firehotcarpad.entity.AroundWaterEntity;
import com.talrovo.firehotcarpad.entity.BaseEntity;
import com.talrovo.firehotcarpad.entity.BaseListEntity;
import com.talrovo.firehotcarpad.entity.BiaohuiEntity;
import com.talrovo.firehotcarpad.entity.CarCurrentDetailEntity;
import com.talrovo.firehotcarpad.entity.CarDetailEntity;
import com.talrovo.firehotcarpad.entity.CarZZXX;
import com.talrovo.firehotcarpad.entity.CjXx;
import com.talrovo.firehotcarpad.entity.CombatTeamEntity;
import com.talrovo.firehotcarpad.entity.DictEntity;
import com.talrovo.firehotcarpad.entity.DisasterInfoEntity;
import com.talrovo.firehotcarpad.entity.DisasterListEntity;
import com.talrovo.firehotcarpad.entity.ExamineEntity;
import com.talrovo.firehotcarpad.entity.InstructionListEntity;
import com.talrovo.firehotcarpad.entity.JigouDetailEntity;
import com.talrovo.firehotcarpad.entity.SetCLZTBean;
import com.talrovo.firehotcarpad.entity.Template;
import com.talrovo.firehotcarpad.entity.VoiceFileEntity;
import com.talrovo.firehotcarpad.entity.WalkieTalkieInfo;
import com.talrovo.firehotcarpad.fragment.DisasterListInfoEntity;
import com.talrovo.firehotcarpad.fragment.WaterSourceEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * changeCarStatus splices its url argument directly after jcj_app_cd without escaping (encoded =
 * true), so the argument needs a leading slash: "/set_x" becomes jcj_app_cd/set_x, while "set_x"
 * becomes jcj_app_cdset_x. getInstructionList and getWalkieTalkieList post to the same czpb_Jszl
 * endpoint and differ only in the item type the reply is parsed into. uploadInstructionState
 * yields the parsed Object without a BaseEntity wrapper. receiverMessage and sendMessage_zl yield
 * the raw ResponseBody, which the subscriber has to read and close itself.
 */
public interface ApiServices {

    /**
     * 接收消息
     */
    @Headers("BASE_URL_NAME: KEY_BASE_MESSAGE")
    @POST
    Observable<ResponseBody> receiverMessage(@Url String url, @Body RequestBody queryParams);

    /**
     * 文件上传
     */
    @Headers("BASE_URL_NAME: KEY_BASE_UPLOAD_FILE")
    @POST
    Observable<BaseEntity<List<String>>> upLoadFile(@Body RequestBody avatar, @Url String url);


    /**
     * 发送指令消息
     */
    @Headers("BASE_URL_NAME: KEY_BASE_MESSAGE")
    @POST
    Observable<ResponseBody> sendMessage_zl(@Url String url, @Body RequestBody queryParams);

    /**
     * 设置车辆状态
     */
    @POST("jcj_app_cd{url}")
    Observable<BaseEntity<SetCLZTBean>> changeCarStatus(@Path(value = "url", encoded = true) String url, @Body RequestBody queryParams, @Header("XFAuth") String XFAuth);

    /**
     * 上传作战车对人数信息
     */
    @POST("jcj_app_cd/czpb_SaveZzclCdrs")
    Observable<BaseEntity<Object>> saveZzclcdrs(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 查询作战信息
     */
    @POST("jcj_app_cd/czpb_getzzxx")
    Observable<BaseEntity<CarZZXX>> getCarZuozhanXX(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 查询车辆状态汇总信息
     */
    @POST("jcj_app_cd/czpb_getclxx")
    Observable<BaseEntity<CarCurrentDetailEntity>> getCarStateDetail(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 车辆信息列表
     */
    @POST("jcj_app_cd/czpb_xt_getcllb")
    Observable<BaseEntity<List<CarDetailEntity>>> getCarList(@Body RequestBody queryParams);

    /**
     * 机构信息列表
     */
    @POST("jcj_app_cd/czpb_xt_getjglb")
    Observable<BaseEntity<List<JigouDetailEntity>>> getJigouList(@Body RequestBody queryParams);

    /**
     * 获取标绘列表
     */
    @POST("jcj_app_cd/buz_GetRecord")
    Observable<BaseEntity<List<BiaohuiEntity>>> getBiaohuiList(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);


    /**
     * 作战信息列表
     */
    @POST("jcj_app_cd/czpb_getzzblb")
    Observable<BaseEntity<List<CombatTeamEntity>>> getCombatTeams(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);


    /**
     * 反馈指令列表
     */
    @POST("jcj_app_cd/czpb_Jszl")
    Observable<BaseEntity<BaseListEntity<InstructionListEntity>>> getInstructionList(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 设置车辆状态
     */
    @POST("jcj_app_cd/set_Clzt_ztfd")
    Observable<BaseEntity<Object>> setClztZtfd(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 反馈列表
     */
    @POST("jcj_app_cd/czpb_Jszl")
    Observable<BaseEntity<BaseListEntity<WalkieTalkieInfo>>> getWalkieTalkieList(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 获取反馈模板
     */
    @POST("jcj_app_cd/buz_GetFkmb")
    Observable<BaseEntity<List<Template>>> getTemplates(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 提交审核
     */
    @POST("jcj_app_cd/buz_ShTzxx")
    Observable<BaseEntity<Object>> setCxztfd(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);


    /**
     * 指令实用
     */
    @POST("jcj_app_cd/czpb_Zlsy")
    Observable<BaseEntity<Object>> uploadWaterZLSY(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 上传指令执行状态
     */
    @POST("jcj_app_cd/znzh_UpdateZl")
    Observable<Object> uploadInstructionState(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 获取数据字典
     */
    @POST("jcj_app_cd/base_GetSjzd")
    Observable<BaseEntity<List<DictEntity>>> getDictList(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 获取灾情列表
     */
    @POST("jcj_app_cd/buz_getJqxxList")
    Observable<BaseEntity<List<DisasterListEntity>>> getDisasterList(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 获取灾情概要信息
     */
    @POST("jcj_app_cd/buz_GetZqxq")
    Observable<BaseEntity<List<DisasterInfoEntity>>> getDisasterDetail(@Body RequestBody queryParams, @Header("XFAuth") String xFAuth);

    /**
     * 获取出警信息
     */
    @POST("jcj_app_cd/buz_GetZqxx")
    Observable<BaseEntity<List<CjXx>>> getSxhInfo(@Body RequestBody queryParams, @Header("XFAuth") String XFAuth);

    /**
     * 上报通知书
     */
    @POST("jcj_app_cd/buz_SaveSxh")
    Observable<BaseEntity<Object>> saveDocument(@Body RequestBody queryParams, @Header("XFAuth") String XFAuth);

    /**
     * 获取水源列表
     */
    @POST("jcj_app_cd/czpb_getzbsylb")
    Observable<BaseEntity<BaseListEntity<WaterSourceEntity>>> getWaterSourceList(@Body RequestBody queryParams, @Header("XFAuth") String XFAuth);

    /**
     * 按车辆获取灾情列表
     */
    @POST("jcj_app_cd/czpb_getclzqlb")
    Observable<BaseEntity<BaseListEntity<DisasterListInfoEntity>>> getDisasterListByClid(@Body RequestBody queryParams, @Header("XFAuth") String XFAuth);

    /**
     * 获取通知审核列表
     */
    @POST("jcj_app_cd/buz_GetTzShList")
    Observable<BaseEntity<List<ExamineEntity>>> getTzShList(@Body RequestBody queryParams, @Header("XFAuth") String XFAuth);

    /**
     * 获取周边水源
     */
    @POST("jcj_app_cd/anly_GetBuffer")
    Observable<BaseEntity<List<AroundWaterEntity>>> getAroundWater(@Body RequestBody queryParams, @Header("XFAuth") String XFAuth);

    /**
     * 获取电话提醒录音文件名
     */
    @POST("jcj_app_cd/buz_GetFirstCall")
    Observable<BaseEntity<VoiceFileEntity>> getVoiceFile(@Body RequestBody queryParams, @Header("XFAuth") String XFAuth);

}
