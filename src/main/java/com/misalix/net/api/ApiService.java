/*
 * Declares the Retrofit service interface through which the client makes its HTTP calls. Each
 * method is bound to one request by its annotation: the HTTP verb, a path, and parameters placed
 * in the query, in path placeholders, as a request body, or as form fields. The path prefix
 * constants are compile-time strings that are concatenated into the annotation values. Relative
 * paths resolve against the base URL of the Retrofit instance that creates the implementation.
 * Every method returns an RxJava 1 Observable, mostly of a BaseModel envelope, and the interface
 * itself imposes no order on the calls.
 */
package com.misalix.net.api;

import com.misalix.model.AddressIsDefaultModel;
import com.misalix.model.AddressModel;
import com.misalix.model.AddressSaveModel;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.BaseStringModel;
import com.misalix.model.CertificateModel;
import com.misalix.model.ConfigModel;
import com.misalix.model.InputInviteCodeModel;
import com.misalix.model.InviteLevelModel;
import com.misalix.model.LoginThirdModel;
import com.misalix.model.ModifyPassWordModel;
import com.misalix.model.ModifyPayPassWordModel;
import com.misalix.model.NewUserInfoModel;
import com.misalix.model.PerfectUserInfoModel;
import com.misalix.model.SelectAddressModel;
import com.misalix.model.SelectCountryModel;
import com.misalix.model.SendeCodeModel;
import com.misalix.model.SuccessModel;
import com.misalix.model.TokenModel;
import com.misalix.model.VerifyPasswordModel;
import com.misalix.model.WalletModel;
import com.misalix.model.php.AuthorizeBookRespModel;
import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.php.MaterialTabRespModel;
import com.misalix.model.php.PhpActOrderDetailRespModel;
import com.misalix.model.php.PhpActOrderListReqModel;
import com.misalix.model.php.PhpActOrderListRespModel;
import com.misalix.model.php.PhpCancelApproveDetailRespModel;
import com.misalix.model.php.PhpCancelDetailModel;
import com.misalix.model.php.PhpRefuseOrderReqModel;
import com.misalix.model.php.PhpSendCodeModel;
import com.misalix.model.req.ActivityOrderSaveVoucherReqModel;
import com.misalix.model.req.AddCartReqModel;
import com.misalix.model.req.AddressRecogniseReqModel;
import com.misalix.model.req.AliBankReqModel;
import com.misalix.model.req.AllocateUpdateAddressModel;
import com.misalix.model.req.AllocatedGoodsModel;
import com.misalix.model.req.ApplyApprovalDetailReqModel;
import com.misalix.model.req.ApplyApprovalReqModel;
import com.misalix.model.req.ApplyInfoReqModel;
import com.misalix.model.req.ApplySubmitModel;
import com.misalix.model.req.ApplySubmitMultipleModel;
import com.misalix.model.req.ApplyTeamApproveReqModel;
import com.misalix.model.req.ApplyUnApproveReqModel;
import com.misalix.model.req.ApprovePageReqModel;
import com.misalix.model.req.BindCardApplyRespModel;
import com.misalix.model.req.BindCardCheckRespModel;
import com.misalix.model.req.BlankReqModel;
import com.misalix.model.req.BusinessDetailReqModel;
import com.misalix.model.req.CanExchangeListReqModel;
import com.misalix.model.req.CancelApplyReqModel;
import com.misalix.model.req.CancelCheckReqModel;
import com.misalix.model.req.CartUpdateGoodsNumReqModel;
import com.misalix.model.req.CheckOrderReqModel;
import com.misalix.model.req.CheckPurchaseOrderReqModel;
import com.misalix.model.req.CheckRegisterReqModel;
import com.misalix.model.req.ComSupplyDelReqModel;
import com.misalix.model.req.ComSupplyReqModel;
import com.misalix.model.req.CreatePayOrderReqModel;
import com.misalix.model.req.DeductionCodeApplyReqModel;
import com.misalix.model.req.ExchangeCodeReqModel;
import com.misalix.model.req.ExchangeListReqModel;
import com.misalix.model.req.ExchangeOrderReqModel;
import com.misalix.model.req.ExchangePreOrderReqModel;
import com.misalix.model.req.ExchangeSubmitReqModel;
import com.misalix.model.req.ExpenseLevel2AddPlatformReqModel;
import com.misalix.model.req.ExpenseOrderAgreeDirectReqBean;
import com.misalix.model.req.ExpenseOrderPageReqModel;
import com.misalix.model.req.ExpenseOrderPayReqModel;
import com.misalix.model.req.FeedbackSaveReqModel;
import com.misalix.model.req.GenerateColorUrlReqModel;
import com.misalix.model.req.GenerateOrderReqModel;
import com.misalix.model.req.LoginInReqModel;
import com.misalix.model.req.MaterialListReqModel;
import com.misalix.model.req.MaterialRecommendListReqModel;
import com.misalix.model.req.MyUpgradeDetailReqModel;
import com.misalix.model.req.NoticeListReqModel;
import com.misalix.model.req.NoticeReadReqModel;
import com.misalix.model.req.OperateApplyModel;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.req.OrderListReqModel;
import com.misalix.model.req.OrderPriceInfoReqModel;
import com.misalix.model.req.OrderReportReqModel;
import com.misalix.model.req.OrderReportSumReqModel;
import com.misalix.model.req.PanicBuyReqModel;
import com.misalix.model.req.PayFinishConfirmReqModel;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.req.PlatformManageOrderDetailReqModel;
import com.misalix.model.req.PlatformManagePageReqModel;
import com.misalix.model.req.PlatformSubmitDetail2RespModel;
import com.misalix.model.req.PlatformSubmitReqModel;
import com.misalix.model.req.PlatformSubmitStatisticsRespModel;
import com.misalix.model.req.PreCheckReqModel;
import com.misalix.model.req.RankRejectReqModel;
import com.misalix.model.req.RechargeAgreeReqModel;
import com.misalix.model.req.RechargesBatchDelReqModel;
import com.misalix.model.req.RemovePlatformReqModel;
import com.misalix.model.req.RewardPageReqModel;
import com.misalix.model.req.RewardReportReqModel;
import com.misalix.model.req.RewardSaveApplyReqModel;
import com.misalix.model.req.SignInReqModel;
import com.misalix.model.req.SubmitOrderReqModel;
import com.misalix.model.req.TeamMemberReqModel;
import com.misalix.model.req.ThirdBindReqModel;
import com.misalix.model.req.TrackLogisticsReqModel;
import com.misalix.model.req.TravelActivityListReqModel;
import com.misalix.model.req.TravelApplyReqModel;
import com.misalix.model.req.TravelReasonReqModel;
import com.misalix.model.req.UpgradeOrderReqModel;
import com.misalix.model.req.UpgradePurOrderReqModel;
import com.misalix.model.req.UpgradeRechargeGoodsReqModel;
import com.misalix.model.req.ValidateCodeReqModel;
import com.misalix.model.req.VerifyMobileReqModel;
import com.misalix.model.req.WechatPayReqModel;
import com.misalix.model.req.WithdrawApplyReqModel;
import com.misalix.model.req.WithdrawCheckReqModel;
import com.misalix.model.req.approve.AddPlatformRechargeReqModel;
import com.misalix.model.req.approve.PlatformSubmitDetail2ReqModel;
import com.misalix.model.req.approve.ReplenishAgreeReqModel;
import com.misalix.model.req.approve.SubmitPlatformRechargeReqModel;
import com.misalix.model.req.order.OrderBatchOperateReqModel;
import com.misalix.model.req.platform.PlatformPaymentOrderDetailReqModel;
import com.misalix.model.req.platform.PlatformPaymentOrderReqModel;
import com.misalix.model.req.platform.PlatformPaymentSubmitReqModel;
import com.misalix.model.req.scan.ReceiveConfirmReqModel;
import com.misalix.model.req.scan.ScanCodeReqModel;
import com.misalix.model.req.scan.SendTrailAddOrderReqModel;
import com.misalix.model.req.scan.SendTrailEditOrderReqModel;
import com.misalix.model.req.scan.ShipListReqModel;
import com.misalix.model.req.scan.UserInTeamReqModel;
import com.misalix.model.req.wallet.GetRechargeGoodsReqBean;
import com.misalix.model.req.wallet.OrderModifyPaymentMethod;
import com.misalix.model.req.warrant.RechargeApplyReqModel;
import com.misalix.model.req.warrant.RechargeWarrantReqModel;
import com.misalix.model.resp.AddressRecogniseModel;
import com.misalix.model.resp.AliAddrInfoModel;
import com.misalix.model.resp.AliBankInfoModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.AllocatedGoodsDetail;
import com.misalix.model.resp.AllocatedListModel;
import com.misalix.model.resp.ApplyApprovalDetailRespModel;
import com.misalix.model.resp.ApplyApprovalRespModel;
import com.misalix.model.resp.ApplyDetailModel;
import com.misalix.model.resp.ApplyInfoRespModel;
import com.misalix.model.resp.ApplyTeamApproveRespModel;
import com.misalix.model.resp.ApplyTeamReportModel;
import com.misalix.model.resp.ApplyUnApproveRespModel;
import com.misalix.model.resp.BankListRespModel;
import com.misalix.model.resp.BusinessDetailRespModel;
import com.misalix.model.resp.CanPurchaseRespModel;
import com.misalix.model.resp.CancelCheckRespModel;
import com.misalix.model.resp.CartListRespModel;
import com.misalix.model.resp.CartUpdateGoodsNumRespModel;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.model.resp.ChangeMobileDetailModel;
import com.misalix.model.resp.CheckExchangeRespModel;
import com.misalix.model.resp.CheckPurchaseOrderRespModel;
import com.misalix.model.resp.CheckRegisterModel;
import com.misalix.model.resp.ClassRoomDetailModel;
import com.misalix.model.resp.ComSupplyRespModel;
import com.misalix.model.resp.ComSupplySubmitRespModel;
import com.misalix.model.resp.ConfirmRemindRespModel;
import com.misalix.model.resp.CourierCompanyRespModel;
import com.misalix.model.resp.ExchangeCodeInfoRespModel;
import com.misalix.model.resp.ExchangeCodeRespModel;
import com.misalix.model.resp.ExchangeListRespModel;
import com.misalix.model.resp.ExchangeOrderDetailRespModel;
import com.misalix.model.resp.ExchangeOrderRespModel;
import com.misalix.model.resp.ExchangeSubmitRespModel;
import com.misalix.model.resp.ExpenseOrderDetailRespBean;
import com.misalix.model.resp.ExpenseOrderPageRespModel;
import com.misalix.model.resp.GenerateColorUrlRespModel;
import com.misalix.model.resp.GenerateOrderRespModel;
import com.misalix.model.resp.GetVoucherRespModel;
import com.misalix.model.resp.GoodsDetailRespModel;
import com.misalix.model.resp.GoodsNumRespModel;
import com.misalix.model.resp.GoodsSelfPickRespModel;
import com.misalix.model.resp.InviteLevelRespModel;
import com.misalix.model.resp.LoginThirdRespModel;
import com.misalix.model.resp.MainPageRespModel;
import com.misalix.model.resp.MyUpgradeDetailRespModel;
import com.misalix.model.resp.NewPayMethodRespModel;
import com.misalix.model.resp.NoticeDetailRespModel;
import com.misalix.model.resp.OcrIdCardRespModel;
import com.misalix.model.resp.OcrIdCardReverseRespModel;
import com.misalix.model.resp.OrderConfirmedRespModel;
import com.misalix.model.resp.OrderDetailRespModel;
import com.misalix.model.resp.OrderListRespModel;
import com.misalix.model.resp.PanicBuyActivityModel;
import com.misalix.model.resp.PanicBuyingAddressModel;
import com.misalix.model.resp.PanicBuyingDetailModel;
import com.misalix.model.resp.PlatformManageOrderDetailRespModel;
import com.misalix.model.resp.PlatformManagePageRespModel;
import com.misalix.model.resp.PlatformSubmitRespModel;
import com.misalix.model.resp.PreCheckRespModel;
import com.misalix.model.resp.PriceInfoRespModel;
import com.misalix.model.resp.ShopMenuModel;
import com.misalix.model.resp.StockCountRespModel;
import com.misalix.model.resp.StockListRespModel;
import com.misalix.model.resp.StockRecordRespModel;
import com.misalix.model.resp.SubmitOrderRespModel;
import com.misalix.model.resp.SupplyGoodsRespModel;
import com.misalix.model.resp.ThirdBindRespModel;
import com.misalix.model.resp.TravelActivityListRespModel;
import com.misalix.model.resp.TravelDetailModel;
import com.misalix.model.resp.TravelDetailRespModel;
import com.misalix.model.resp.TravelIntroductionRespModel;
import com.misalix.model.resp.TravelLogisticsInfoRespModel;
import com.misalix.model.resp.TravelModeListModel;
import com.misalix.model.resp.TravelReasonListModel;
import com.misalix.model.resp.TravelUserInfoModel;
import com.misalix.model.resp.UnallocatedListModel;
import com.misalix.model.resp.UpgradeRechargeGoodsRespModel;
import com.misalix.model.resp.ValidateCodeRespModel;
import com.misalix.model.resp.WalletListRespModel;
import com.misalix.model.resp.WalletWithdrawMoneyModel;
import com.misalix.model.resp.WechatPayRespModel;
import com.misalix.model.resp.WithdrawApplyRespModel;
import com.misalix.model.resp.WithdrawDetailRespModel;
import com.misalix.model.resp.WithdrawInfoRespModel;
import com.misalix.model.resp.WithdrawListRespModel;
import com.misalix.model.resp.cancellation.CancelApproveDetailRespModel;
import com.misalix.model.resp.cancellation.CancelApproveRespModel;
import com.misalix.model.resp.deduction.DeductionCodeApplyRespModel;
import com.misalix.model.resp.message.MessageNumberRespModel;
import com.misalix.model.resp.message.MessageRespModel;
import com.misalix.model.resp.message.NoticeListRespModel;
import com.misalix.model.resp.message.WalletNoticeCountRespModel;
import com.misalix.model.resp.order.OrderListDetailForSkipRespModel;
import com.misalix.model.resp.order.OrderListForSkipRespModel;
import com.misalix.model.resp.pay.CreatePayOrderRespModel;
import com.misalix.model.resp.pay.PayFinishConfirmRespModel;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.model.resp.platform.PlatformPaymentOrderDetailsRespModel;
import com.misalix.model.resp.platform.PlatformPaymentOrderRespModel;
import com.misalix.model.resp.platform.PlatformRechargeOrderRespModel;
import com.misalix.model.resp.platform.PlatformRechargesStatisticsRespModel;
import com.misalix.model.resp.rank.RankPreCheckRespModel;
import com.misalix.model.resp.rank.RankUpgradeRespModel;
import com.misalix.model.resp.recharge.RechargeApproveRespModel;
import com.misalix.model.resp.recharge.RechargeDetailRespModel;
import com.misalix.model.resp.reward.FeedbackCheckRespModel;
import com.misalix.model.resp.reward.LogisticsDetailRespModel;
import com.misalix.model.resp.reward.RewardConfigRespModel;
import com.misalix.model.resp.reward.RewardDetailRespModel;
import com.misalix.model.resp.reward.RewardPageRespModel;
import com.misalix.model.resp.reward.RewardReportRespModel;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;
import com.misalix.model.resp.scan.SendTrailScanCodeRespModel;
import com.misalix.model.resp.scan.ShipListDetailRespModel;
import com.misalix.model.resp.scan.ShipListRespModel;
import com.misalix.model.resp.scan.UserInTeamRespModel;
import com.misalix.model.resp.team.OrderReportRespModel;
import com.misalix.model.resp.team.OrderReportSumRespModel;
import com.misalix.model.resp.team.TeamLevelRespModel;
import com.misalix.model.resp.team.TeamListRespModel;
import com.misalix.model.resp.team.TeamSummaryRespModel;
import com.misalix.model.resp.team.TeamUserInfoRespModel;
import com.misalix.model.resp.upgrade.ApprovalMenuRespModel;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;
import com.misalix.model.resp.upgrade.UpgradeConditionsRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelPreCheckRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelRespModel;
import com.misalix.model.resp.wallet.GetRechargeGoodsRespModel;
import com.misalix.model.resp.warrant.RechargeApplyRespModel;
import com.misalix.model.resp.warrant.RechargeWarrantRespModel;
import com.misalix.model.resp.warrant.RechargeWarrantStatusRespModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * description ：服务器接口
 */
public interface ApiService {

    //微服务
    String apiLogistics = "api-logistics/";
    /**
     * Each prefix ends in a slash, so that joining it to a tail such as "wallets/list" gives
     * "api-finance/wallets/list". Without the slash, the service segment and the first path
     * segment would fuse into one segment. Interface fields are implicitly static and final, which
     * lets these constants appear inside annotation values.
     */
    String apiFinance = "api-finance/";
    /**
     * The mall prefix carries most of the endpoints: orders, activity applications, stock, goods,
     * replenishment, expense orders and send-trail shipping.
     */
    String apiMall = "api-mall/";
    /**
     * Several methods below write "api-supp/" as a literal instead of using this constant, among
     * them getAliYunStsToken, submitToken, getCountryData and getProvinceData. Both forms produce
     * the same URL string, so changing the constant alone would not move those methods.
     */
    String apiSupp = "api-supp/";
    /**
     * getInviteLevelData and getInviteCodeData spell "api-uas/" literally rather than using this
     * constant, and the result is the same path string.
     */
    String apiUas = "api-uas/";
    /**
     * Reward, notice, activity and travel endpoints are built on this prefix.
     */
    String apiElephant = "api-elephant/";
    /**
     * Cart, article, message, trade/payment and some pay and user endpoints are built on this
     * prefix.
     */
    String apiInterim = "api-interim/";

    //请求加解密
    String HEADER_API_SECRET_DECRYPT = "Secret-Header: DECRYPT";
    String HEADER_API_SECRET_ENCRYPT = "Secret-Header: ENCRYPT";
    String HEADER_API_SECRET_BOTH = "Secret-Header: BOTH";
    /**
     * All four constants use the same header name and differ only in the value.
     */
    String HEADER_API_SECRET_NONE = "Secret-Header: NONE";

    //公共相关接口
    @GET(apiUas + "common/sendMobileCode")
    Observable<BaseModel<SendeCodeModel>> sendMobileCode(@Query("type") int type,
                                                         @Query("mobile") String mobile,
                                                         @Query("countryCode") String countryCode);

    /**
     * The raw BaseModel carries no type argument, so no model class is given for the payload. Only
     * the envelope is typed for the caller. The same holds for every other method below that
     * returns a bare BaseModel.
     */
    @POST(apiUas + "common/verifyMobileCode")
    Observable<BaseModel> verifyMobileCode(@Body VerifyMobileReqModel model);

    /**
     * This GET takes no parameters. The list of certificates is the payload inside the envelope.
     */
    @GET(apiUas + "common/listLibraryByCode")
    Observable<BaseModel<List<CertificateModel>>> getCertificateList();

    /**
     * This is a parameterless GET that returns a single ConfigModel payload.
     */
    @GET(apiUas + "common/getConfigInfo")
    Observable<BaseModel<ConfigModel>> getConfigInfo();

    //登录注册相关
    @POST(apiUas + "user/login")
    Observable<BaseModel<TokenModel>> loginIn(@Body LoginInReqModel body);

    /**
     * The path has no service prefix, and the result is the bare model rather than a BaseModel
     * envelope. The final URL therefore depends entirely on the base URL of the Retrofit instance
     * used to create this service.
     */
    @POST("rest/160601/ocr/ocr_bank_card.json")
    Observable<AliBankInfoModel> getAliBankInfo(@Body AliBankReqModel body);

    //地址纯化
    @GET("https://address-purification.cn-hangzhou.aliyuncs.com/")
    Observable<AliAddrInfoModel> getAliAddrInfo(@Query("AccessKeyId") String AccessKeyId,
                                                @Query("Action") String Action,
                                                @Query("AppKey") String AppKey,
                                                @Query("Format") String Format,
                                                @Query("ServiceCode") String ServiceCode,
                                                @Query("SignatureMethod") String SignatureMethod,
                                                @Query("SignatureNonce") String SignatureNonce,
                                                @Query("SignatureVersion") String SignatureVersion,
                                                @Query("Text") String Text,
                                                @Query("Timestamp") String Timestamp,
                                                @Query("Version") String Version,
                                                @Query("Signature") String Signature
    );

    @FormUrlEncoded
    @POST("Openapi/AppDisIndex/index")
    Observable<BasePhpModel<String>> phpCommonApi(@FieldMap Map<String, String> body);

    //通用请求
    @FormUrlEncoded
    @POST("Openapi/AppDisIndex/index")
    Observable<BasePhpModel<Object>> phpObjectApi(@FieldMap Map<String, String> body);

    /**
     * The argument replaces {resourceType} after Retrofit URL-encodes it. For example, "abc"
     * yields "api-supp/aliyun/stsToken/abc". Passing null makes Retrofit throw before any request
     * is sent.
     */
    @GET("api-supp/aliyun/stsToken/{resourceType}")
    Observable<BaseModel<AliYunStsTokenRespModel>> getAliYunStsToken(@Path("resourceType") String resourceType);

    /**
     * No argument selects which user's info is returned.
     */
    @GET(apiUas + "user/info")
    Observable<BaseModel<NewUserInfoModel>> getUserInfo();

    /**
     * Registration returns the same TokenModel payload as loginIn, so both flows end with the same
     * result type.
     */
    @POST(apiUas + "user/register")
    Observable<BaseModel<TokenModel>> signIn(@Body SignInReqModel model);

    @POST(apiUas + "user/logout")
    Observable<BaseModel> userLoginOut();

    /**
     * preCheck and changeMobileDetail take the same PreCheckReqModel, so one request object can
     * serve both calls.
     */
    @POST(apiInterim + "user/changeMobile/precheck")
    Observable<BaseModel<PreCheckRespModel>> preCheck(@Body PreCheckReqModel model);

    /**
     * This posts to the same change-mobile group as preCheck but returns the detail model instead
     * of the check result.
     */
    @POST(apiInterim + "user/changeMobile/get")
    Observable<BaseModel<ChangeMobileDetailModel>> changeMobileDetail(@Body PreCheckReqModel model);

    /**
     * This is the code-validation step of the change-mobile group, with its own request and
     * response models.
     */
    @POST(apiInterim + "user/changeMobile/validateCode")
    Observable<BaseModel<ValidateCodeRespModel>> validateCode(@Body ValidateCodeReqModel model);

    /**
     * This takes a CheckRegisterReqModel body and returns CheckRegisterModel.
     */
    @POST(apiUas + "user/registeredToLogin")
    Observable<BaseModel<CheckRegisterModel>> checkRegister(@Body CheckRegisterReqModel model);

    /**
     * The request type is LoginThirdModel from the base model package, not a req-package class.
     */
    @POST(apiUas + "user/loginThird")
    Observable<BaseModel<LoginThirdRespModel>> loginThird(@Body LoginThirdModel bodyModel);

    /**
     * verifyPassword and verifyPayPassword send the same VerifyPasswordModel type, but this one
     * goes to the user service, whereas verifyPayPassword goes to the finance wallets path.
     */
    @POST(apiUas + "user/verifyPassword")
    Observable<BaseModel> verifyPassword(@Body VerifyPasswordModel bodyModel);

    /**
     * This posts a ModifyPassWordModel to the user service and reads back only the untyped
     * envelope.
     */
    @POST(apiUas + "user/modifyPassword")
    Observable<BaseModel> modifyPassword(@Body ModifyPassWordModel bodyModel);

    /**
     * This reuses VerifyPasswordModel, but the path is under the finance service's wallets group.
     */
    @POST(apiFinance + "wallets/verifyPassword")
    Observable<BaseModel> verifyPayPassword(@Body VerifyPasswordModel bodyModel);

    /**
     * The wallet password is set through the finance service, separately from modifyPassword on
     * the user service.
     */
    @POST(apiFinance + "wallets/setPayPassword")
    Observable<BaseModel> modifyPayPassword(@Body ModifyPayPassWordModel bodyModel);

    //设置是否默认地址
    @POST(apiUas + "user/setAddrIsDefault")
    Observable<BaseModel> setAddIsDefault(@Body AddressIsDefaultModel addIsDefaultModel);

    /**
     * This GET has no parameters and returns the address list as the payload.
     */
    @GET(apiUas + "user/listAddress")
    Observable<BaseModel<List<AddressModel>>> getAddressData();

    /**
     * id is an Integer. When it is null, Retrofit drops the parameter and requests
     * "api-uas/user/deleteAddr" with no query. With id 7 the request becomes "...deleteAddr?id=7".
     */
    @GET(apiUas + "user/deleteAddr")
    Observable<BaseModel> deleteAddress(@Query("id") Integer id);

    /**
     * The payload is a Long returned after the address is saved.
     */
    @POST(apiUas + "user/saveAddress")
    Observable<BaseModel<Long>> saveAddress(@Body AddressSaveModel bodyModel);

    /**
     * This posts profile data as PerfectUserInfoModel to the user profile update path.
     */
    @POST(apiUas + "user/profile/update")
    Observable<BaseModel> perfectUserInfo(@Body PerfectUserInfoModel bodyModel);

    /**
     * A null parentId omits the query parameter, while 5 gives
     * "api-uas/user/menus/list/approval?parentId=5". getShopsMenuList reads the sibling path
     * without the approval segment.
     */
    @GET(apiUas + "user/menus/list/approval")
    Observable<BaseModel<List<ApprovalMenuRespModel>>> getApproveMenu(@Query("parentId") Long parentId);

    /**
     * The Java parameter is named id, but Retrofit takes the wire name from the annotation, so it
     * is sent as userAddressId.
     */
    @GET(apiMall + "logistic/listByAddr")
    Observable<BaseModel<List<CourierCompanyRespModel>>> getCourierCompanyList(@Query("userAddressId") Long id);

    /**
     * Binding posts a ThirdBindReqModel and returns ThirdBindRespModel.
     */
    @POST(apiUas + "user/thirdBind")
    Observable<BaseModel<ThirdBindRespModel>> thirdBind(@Body ThirdBindReqModel req);
    /**
     * type is an Integer; if it is null, the request goes out with no query at all.
     */
    @GET(apiUas + "user/thirdUnbind")
    Observable<BaseModel> thirdUnBind(@Query("type") Integer type);

    /**
     * The id travels only in the path of a body-less POST. The result reuses a type nested in
     * MessageNumberRespModel, the model that getMessageNum returns.
     */
    @POST(apiInterim + "message/notification/get/{id}")
    Observable<BaseModel<MessageNumberRespModel.LastNotificationBean>> getMessageNotification(@Path("id") String mapMsgId);

    /**
     * This posts an OrderModifyPaymentMethod body to the mall order path.
     */
    @POST(apiMall + "order/modify/paymentMethod")
    Observable<BaseModel> orderModifyPaymentMethod(@Body OrderModifyPaymentMethod req);

    //采购转账
    @GET(apiFinance + "recharge/evidence/{orderNo}")
    Observable<BaseModel<GetVoucherRespModel>> getVoucher(@Path("orderNo") String orderNo);

    /**
     * Unlike phpCommonApi, this and the following php-prefixed methods post JSON bodies or nothing
     * to the interim and mall services, not form fields to the shared form endpoint.
     */
    @POST(apiInterim + "sms/validationCode")
    Observable<BaseModel> phpSendCode(@Body PhpSendCodeModel body);

    /**
     * This is a body-less POST whose envelope carries no typed payload.
     */
    @POST(apiInterim + "user/phpLogin")
    Observable<BaseModel> phpLogin();

    /**
     * Like phpLogin, this is a body-less POST on the interim user path.
     */
    @POST(apiInterim + "user/phpLogout")
    Observable<BaseModel> phpLoginOut();

    /**
     * This body-less POST returns an AuthorizeBookRespModel payload.
     */
    @POST(apiInterim + "user/warrant")
    Observable<BaseModel<AuthorizeBookRespModel>> phpAuthorizeBook();

    /**
     * Paging and filters travel in the PhpActOrderListReqModel body, not in the query.
     */
    @POST(apiMall + "activity/order/page")
    Observable<BaseModel<PhpActOrderListRespModel>> phpActOrderList(@Body PhpActOrderListReqModel body);

    /**
     * orderNo goes into the path of a POST that carries no body.
     */
    @POST(apiMall + "activity/order/get/{orderNo}")
    Observable<BaseModel<PhpActOrderDetailRespModel>> phpActOrderDetail(@Path("orderNo") String orderNo);

    /**
     * id is a primitive int, so it cannot be null and is always written into the path, for example
     * "activity/order/cancel/42".
     */
    @POST(apiMall + "activity/order/cancel/{id}")
    Observable<BaseModel> phpActCancelOrder(@Path("id") int id);

    /**
     * This is a parameterless GET under the substitute order group that returns
     * CheckExchangeRespModel.
     */
    @GET(apiMall + "order/substitute/preCheck")
    Observable<BaseModel<CheckExchangeRespModel>> checkExchange();

    /**
     * This posts a DeductionCodeApplyReqModel and returns DeductionCodeApplyRespModel.
     */
    @POST(apiInterim + "deductionVoucher/apply")
    Observable<BaseModel<DeductionCodeApplyRespModel>> deductionVoucherApply(@Body DeductionCodeApplyReqModel body);

    /**
     * This posts the purchase data to the b2c create-check path and reads
     * CheckPurchaseOrderRespModel.
     */
    @POST(apiMall + "order/b2cCreateCheck")
    Observable<BaseModel<CheckPurchaseOrderRespModel>> checkPurchaseOrder(@Body CheckPurchaseOrderReqModel body);

    /**
     * This posts CheckOrderReqModel and returns only the envelope, with no typed payload.
     */
    @POST(apiMall + "order/check")
    Observable<BaseModel> checkOrder(@Body CheckOrderReqModel body);

    /**
     * The request body is declared as OrderPriceInfoReqModel and the payload is parsed as
     * PriceInfoRespModel.
     */
    @POST(apiMall+"order/priceInfo")
    Observable<BaseModel<PriceInfoRespModel>> getOrderPriceInfo(@Body OrderPriceInfoReqModel obj);

    /**
     * The int id goes into the path of a body-less POST.
     */
    @POST(apiInterim + "deductionVoucher/get/{id}")
    Observable<BaseModel<ExchangeCodeInfoRespModel>> getExchangeCodeInfo(@Path("id") int id);

    /**
     * Filters for the voucher list are carried in the ExchangeCodeReqModel body.
     */
    @POST(apiInterim + "deductionVoucher/my")
    Observable<BaseModel<ExchangeCodeRespModel>> getExchangeCodeList(@Body ExchangeCodeReqModel body);

    /**
     * Team member paging and filters come from the TeamMemberReqModel body.
     */
    @POST(apiUas + "user/team/myteamMembers")
    Observable<BaseModel<TeamListRespModel>> getTeamList(@Body TeamMemberReqModel bodyModel);

    /**
     * This posts a UserInTeamReqModel and returns UserInTeamRespModel.
     */
    @POST(apiUas + "user/getUserInTeam")
    Observable<BaseModel<UserInTeamRespModel>> getUserInTeam(@Body UserInTeamReqModel bodyModel);

    /**
     * The order number is sent as the orderNo query. A null value drops the parameter rather than
     * failing.
     */
    @GET(apiMall + "order/detail")
    Observable<BaseModel<OrderDetailRespModel>> getOrderDetail(@Query("orderNo") String orderNo);

    /**
     * There are two getOrderList overloads, and Java picks one by the static type of the argument.
     * An ExchangeOrderReqModel goes to "order/substitute/page" and an OrderListReqModel to
     * "order/list". A bare null argument does not compile because it matches both.
     */
    @POST(apiMall + "order/substitute/page")
    Observable<BaseModel<ExchangeOrderRespModel>> getOrderList(@Body ExchangeOrderReqModel bodyModel);

    /**
     * This overload posts to the general order list path and parses OrderListRespModel.
     */
    @POST(apiMall + "order/list")
    Observable<BaseModel<OrderListRespModel>> getOrderList(@Body OrderListReqModel bodyModel);

    /**
     * orderNo fills the path placeholder and must be non-null. The payload is a list of
     * NewPayMethodRespModel.
     */
    @GET(apiMall + "order/config/pay/channel/{orderNo}")
    Observable<BaseModel<List<NewPayMethodRespModel>>> getPayMethodList(@Path("orderNo") String orderNo);

    /**
     * orderConfirmed below sends the same GET to the same path. The only difference is that this
     * one reads the payload as a String, while the other leaves it untyped.
     */
    @GET(apiMall + "order/forwarding")
    Observable<BaseModel<String>> makeSureOrder(@Query("orderNo") String orderNo);

    /**
     * This parameterless GET returns NoticeDetailRespModel. noticeReceiveWarn parses the same type
     * from a different path.
     */
    @GET(apiElephant + "notice/detail")
    Observable<BaseModel<NoticeDetailRespModel>> getNoticeDetail();

    /**
     * The response shares the NoticeDetailRespModel type with getNoticeDetail.
     */
    @GET(apiElephant + "notice/receive/warn")
    Observable<BaseModel<NoticeDetailRespModel>> noticeReceiveWarn();

    /**
     * This posts a NoticeReadReqModel to the elephant notice read path.
     */
    @POST(apiElephant + "notice/read")
    Observable<BaseModel> noticeRead(@Body NoticeReadReqModel body);

    /**
     * The path is written literally with the api-supp prefix, and the payload is a single String.
     */
    @GET("api-supp/supp/submitToken")
    Observable<BaseModel<String>> submitToken();

    /**
     * A null keyWord omits the query, so the request goes to "api-supp/supp/listCountry" with no
     * filter.
     */
    @GET("api-supp/supp/listCountry")
    Observable<BaseModel<List<SelectCountryModel>>> getCountryData(@Query("keyWord") String keyWord);

    /**
     * parentId is a String; null drops the query parameter entirely.
     */
    @GET("api-supp/supp/listRegion")
    Observable<BaseModel<List<SelectAddressModel>>> getProvinceData(@Query("parentId") String parentId);

    /**
     * The invitation code goes out as a URL-encoded query value. The result is a list of
     * InviteLevelModel.
     */
    @GET("api-uas/user/getLevelsByInvitationCode")
    Observable<BaseModel<List<InviteLevelModel>>> getInviteLevelData(@Query("invitationCode") String invitationCode);

    /**
     * This uses the same invitationCode query key as getInviteLevelData, but reads a single
     * InputInviteCodeModel.
     */
    @GET("api-uas/user/invitationCodeCheck")
    Observable<BaseModel<InputInviteCodeModel>> getInviteCodeData(@Query("invitationCode") String invitationCode);

    /**
     * bankName is sent as a query; null omits it.
     */
    @GET("api-finance/common/listBank")
    Observable<BaseModel<BankListRespModel>> getBankInfo(@Query("bankName") String bankName);

    //奖励相关
    @GET(apiElephant + "reward/config")
    Observable<BaseModel<RewardConfigRespModel>> rewardConfig();

    /**
     * Reward paging is driven by the RewardPageReqModel body.
     */
    @POST(apiElephant + "reward/page")
    Observable<BaseModel<RewardPageRespModel>> rewardPage(@Body RewardPageReqModel reqModel);

    /**
     * This posts RewardReportReqModel and returns RewardReportRespModel.
     */
    @POST(apiElephant + "reward/report")
    Observable<BaseModel<RewardReportRespModel>> rewardReport(@Body RewardReportReqModel reqModel);

    /**
     * The apply payload goes in the body, and only the envelope comes back.
     */
    @POST(apiElephant + "reward/saveApply")
    Observable<BaseModel> rewardSaveApply(@Body RewardSaveApplyReqModel reqModel);

    /**
     * rewardUserDetail and rewardHistoryDetail both take a Long rewardId in the path and return
     * RewardDetailRespModel. A null id throws before the request is sent.
     */
    @GET(apiElephant + "reward/userDetail/{rewardId}")
    Observable<BaseModel<RewardDetailRespModel>> rewardUserDetail(@Path("rewardId") Long rewardId);

    /**
     * This uses the same id placement and response type as rewardUserDetail, on the historyDetail
     * path.
     */
    @GET(apiElephant + "reward/historyDetail/{rewardId}")
    Observable<BaseModel<RewardDetailRespModel>> rewardHistoryDetail(@Path("rewardId") Long rewardId);

    /**
     * The Long rewardId fills the path; the response is FeedbackCheckRespModel.
     */
    @GET(apiElephant + "reward/feedbackCheck/{rewardId}")
    Observable<BaseModel<FeedbackCheckRespModel>> feedbackCheck(@Path("rewardId") Long rewardId);

    /**
     * This posts FeedbackSaveReqModel and reads the untyped envelope.
     */
    @POST(apiElephant + "reward/feedbackSave")
    Observable<BaseModel> feedbackSave(@Body FeedbackSaveReqModel reqModel);

    /**
     * The path variable is named applyId rather than rewardId. The payload is
     * LogisticsDetailRespModel.
     */
    @GET(apiElephant + "reward/logisticsInfo/{applyId}")
    Observable<BaseModel<LogisticsDetailRespModel>> logisticsInfo(@Path("applyId") Long applyId);

    /**
     * fileUrl is URL-encoded as a single query value, so characters such as "?" or "&" inside it
     * do not split into extra parameters.
     */
    @GET(apiSupp + "supp/ocrIdCard")
    Observable<BaseModel<OcrIdCardRespModel>> ocrIdCardPositive(@Query("fileUrl") String fileUrl);

    /**
     * This takes the same fileUrl query as ocrIdCardPositive but parses OcrIdCardReverseRespModel.
     */
    @GET(apiSupp + "supp/ocrIdCardReverse")
    Observable<BaseModel<OcrIdCardReverseRespModel>> ocrIdCardReverse(@Query("fileUrl") String fileUrl);

    /**
     * The comment under this annotation sits between the annotation and the method, and the
     * annotation still applies to activityOrderSaveVoucher.
     */
    @POST(apiMall + "activity/order/saveVoucher")
        //活动订单：提交凭证
    Observable<BaseModel> activityOrderSaveVoucher(@Body ActivityOrderSaveVoucherReqModel reqModel);

    /**
     * This parameterless GET returns the cart's GoodsNumRespModel.
     */
    @GET(apiInterim + "cart/listGoodsId")
    Observable<BaseModel<GoodsNumRespModel>> getCartTotal();

    /**
     * type is a primitive and is always sent. applyLevelId is an Integer and is omitted when null.
     * For example, type 1 with a null level gives "cart/list?type=1".
     */
    @GET(apiInterim + "cart/list")
    Observable<BaseModel<CartListRespModel>> getCartList(@Query("type") int type, @Query("applyLevelId") Integer applyLevelId);

    /**
     * This posts an AddCartReqModel and reads only the envelope.
     */
    @POST(apiInterim + "cart/add")
    Observable<BaseModel> addCart(@Body AddCartReqModel reqModel);

    /**
     * All ids travel in one ids query value, so several ids must already be combined into that
     * single String before the call.
     */
    @GET(apiInterim + "cart/deleteGoods")
    Observable<BaseModel> deleteGoods(@Query("ids") String goodsIds);

    /**
     * The body is CartUpdateGoodsNumReqModel and the payload is CartUpdateGoodsNumRespModel.
     */
    @POST(apiInterim + "cart/updateGoodsNum")
    Observable<BaseModel<CartUpdateGoodsNumRespModel>> updateGoodsNum(@Body CartUpdateGoodsNumReqModel reqModel);

    /**
     * A null id drops the query and sends "trade/payment/order/cancel" without it.
     */
    @GET(apiInterim + "trade/payment/order/cancel")
    Observable<BaseModel> platformRechargeInvalid(@Query("id") Long id);

    /**
     * This sends the same id query as platformRechargeInvalid, on the reset path.
     */
    @GET(apiInterim + "trade/payment/order/reset")
    Observable<BaseModel> platformRechargeRevoke(@Query("id") Long id);

    /**
     * Order statistics send the key "id", whereas platformRechargesStatistics sends "orderId" on
     * the cart path. Both parse PlatformRechargesStatisticsRespModel.
     */
    @GET(apiInterim + "trade/payment/order/statistics")
    Observable<BaseModel<PlatformRechargesStatisticsRespModel>> platformRechargesOrderStatistics(@Query("id") Long id);

    /**
     * All three parameters are primitives and are always present, for example
     * "order/list?type=0&pageNo=1&pageSize=10".
     */
    @GET(apiInterim + "trade/payment/order/list")
    Observable<BaseModel<PlatformRechargeOrderRespModel>> platformRechargeOrder(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * searchPlatformRechargeList uses the same cart list path, but filters by keyword instead of
     * orderId. A null orderId or keyword is dropped, while paging is always sent.
     */
    @GET(apiInterim + "trade/payment/cart/list")
    Observable<BaseModel<InitiatePlatformRechargeRespModel>> platformRechargeList(@Query("orderId") Long id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This is the order-detail list with id and paging as query parameters, and it returns the
     * same model as the cart list.
     */
    @GET(apiInterim + "trade/payment/order/detail/list")
    Observable<BaseModel<InitiatePlatformRechargeRespModel>> platformRechargeOrderDetailList(@Query("id") Long id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This is a body-less POST that returns MessageNumberRespModel.
     */
    @POST(apiInterim + "message/notification/my/new")
    Observable<BaseModel<MessageNumberRespModel>> getMessageNum();

    /**
     * This posts AddPlatformRechargeReqModel to the payment cart add path.
     */
    @POST(apiInterim + "trade/payment/cart/add")
    Observable<BaseModel> addPlatformRecharge(@Body AddPlatformRechargeReqModel reqModel);

    /**
     * This posts SubmitPlatformRechargeReqModel to the payment order add path.
     */
    @POST(apiInterim + "trade/payment/order/add")
    Observable<BaseModel> submitPlatformRecharge(@Body SubmitPlatformRechargeReqModel reqModel);

    /**
     * This is a mall goods POST with a GetRechargeGoodsReqBean body that returns
     * GetRechargeGoodsRespModel.
     */
    @POST(apiMall + "goods/get/recharge/goods")
    Observable<BaseModel<GetRechargeGoodsRespModel>> getRechargeGoods(@Body GetRechargeGoodsReqBean reqModel);

    /**
     * The Java parameter tradePayId is sent under the query key orderId, next to id. Either key is
     * omitted when its value is null.
     */
    @GET(apiInterim + "trade/payment/cart/del")
    Observable<BaseModel> platformRechargesDel(@Query("id") Long id,@Query("orderId") Long tradePayId);

    /**
     * The cart-level statistics key is orderId; compare platformRechargesOrderStatistics, which
     * uses id.
     */
    @GET(apiInterim + "trade/payment/cart/statistics")
    Observable<BaseModel<PlatformRechargesStatisticsRespModel>> platformRechargesStatistics(@Query("orderId") Long id);

    /**
     * This takes the same path and paging as platformRechargeList, but sends a keyword query
     * instead of orderId.
     */
    @GET(apiInterim + "trade/payment/cart/list")
    Observable<BaseModel<InitiatePlatformRechargeRespModel>> searchPlatformRechargeList(@Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Batch deletion carries its ids in the RechargesBatchDelReqModel body rather than in query
     * keys.
     */
    @POST(apiInterim + "trade/payment/cart/batch/del")
    Observable<BaseModel> platformRechargesBatchDel(@Body RechargesBatchDelReqModel reqModel);

    /**
     * This parameterless GET returns a SuccessModel.
     */
    @GET(apiSupp + "address/purification/state")
    Observable<BaseModel<SuccessModel>> canSmartAddressRecognition();

    /**
     * This posts the text to recognise in AddressRecogniseReqModel and reads
     * AddressRecogniseModel.
     */
    @POST(apiSupp + "address/purification")
    Observable<BaseModel<AddressRecogniseModel>> smartAddressRecognition(@Body AddressRecogniseReqModel bodyModel);

    /**
     * This posts an ExchangeListReqModel to the stock path and returns ExchangeListRespModel, the
     * same model canExchangeList returns.
     */
    @POST(apiMall + "stock/myInventoryWithoutGift")
    Observable<BaseModel<ExchangeListRespModel>> myInventoryList(@Body ExchangeListReqModel bodyModel);

    /**
     * The request type differs from myInventoryList, but the response type is shared with it.
     */
    @POST(apiInterim + "goods/substitute/page")
    Observable<BaseModel<ExchangeListRespModel>> canExchangeList(@Body CanExchangeListReqModel bodyModel);

    /**
     * This is the same GET as makeSureOrder, but the envelope is left untyped.
     */
    @GET(apiMall + "order/forwarding")
    Observable<BaseModel> orderConfirmed(@Query("orderNo") String orderNo);

    /**
     * orderNo fills the path of a GET; a null value throws before sending.
     */
    @GET(apiMall + "order/substitute/cancel/{orderNo}")
    Observable<BaseModel> exchangeOrderCancel(@Path("orderNo") String orderNo);

    /**
     * orderListDetailForSkip, orderListForSkip, listConfirmForOffline and orderConfirmedListPage
     * all take an OrderConfirmedReqModel. The path and the response type differ between them.
     */
    @POST(apiMall+"order/listPurchaseForSingle")
    Observable<BaseModel<OrderListDetailForSkipRespModel>> orderListDetailForSkip(@Body OrderConfirmedReqModel bodyModel);

    /**
     * This is the multiple variant of the purchase list, parsed as OrderListForSkipRespModel.
     */
    @POST(apiMall+"order/listPurchaseForMultiple")
    Observable<BaseModel<OrderListForSkipRespModel>> orderListForSkip(@Body OrderConfirmedReqModel bodyModel);

    /**
     * This shares OrderListForSkipRespModel with orderListForSkip but posts to the confirm list
     * path.
     */
    @POST(apiMall+"order/listConfirmForMultiple")
    Observable<BaseModel<OrderListForSkipRespModel>> listConfirmForOffline(@Body OrderConfirmedReqModel bodyModel);

    /**
     * The single-order form takes orderNo as a query. orderBatchPayForOffline covers several
     * orders through a body.
     */
    @GET(apiMall + "order/payForOffline")
    Observable<BaseModel> orderPayForOffline(@Query("orderNo") String orderNo);

    /**
     * This is a body-less POST with orderNo in the path that parses ExchangeOrderDetailRespModel.
     */
    @POST(apiMall + "order/substitute/detail/{orderNo}")
    Observable<BaseModel<ExchangeOrderDetailRespModel>> exchangeOrderDetail(@Path("orderNo") String orderNo);

    /**
     * The request goes in the MyUpgradeDetailReqModel body rather than in a path id.
     */
    @POST(apiMall + "upgradeOrder/get")
    Observable<BaseModel<MyUpgradeDetailRespModel>> myUpgradeDetail(@Body MyUpgradeDetailReqModel body);

    /**
     * This parameterless GET returns a PhpCancelDetailModel payload.
     */
    @GET(apiUas + "user/cancel/detail")
    Observable<BaseModel<PhpCancelDetailModel>> cancelDetail();

    /**
     * This posts to the shared form endpoint also used by phpCommonApi. Its response is parsed
     * into BasePhpModel with PhpCancelApproveDetailRespModel as the payload.
     */
    @FormUrlEncoded
    @POST("Openapi/AppDisIndex/index")
    Observable<BasePhpModel<PhpCancelApproveDetailRespModel>> phpCancelApproveDetail(@FieldMap Map<String, String> body);

    /**
     * This parameterless GET returns a list of TravelModeListModel.
     */
    @GET(apiElephant + "activityTourism/tripModeList")
    Observable<BaseModel<List<TravelModeListModel>>> travelModeList();

    /**
     * This parameterless GET returns a single TravelReasonListModel rather than a list.
     */
    @GET(apiElephant + "activity/reasonList")
    Observable<BaseModel<TravelReasonListModel>> travelReasonList();

    //差旅详情
    @GET(apiElephant + "activityTourism/trafficDetail")
    Observable<BaseModel<TravelDetailModel>> travelDetail(@Query("applyId") long applyId);

    //活动相关
    @POST(apiElephant + "activity/list")
    Observable<BaseModel<TravelActivityListRespModel>> getTravelList(@Body TravelActivityListReqModel bodyModel);

    /**
     * Both parameters are primitives and are always sent, for example
     * "activity/detail?activityId=12&activityType=2". The next three methods use the same pair.
     */
    @GET(apiElephant + "activity/detail")
    Observable<BaseModel<TravelDetailRespModel>> getTravelDetail(@Query("activityId") long activityId,
                                                                 @Query("activityType") int activityType);

    /**
     * This uses the same activityId and activityType queries as getTravelDetail, on the
     * introduction path.
     */
    @GET(apiElephant + "activity/introduction")
    Observable<BaseModel<TravelIntroductionRespModel>> getTravelIntroduction(@Query("activityId") long activityId,
                                                                             @Query("activityType") int activityType);

    /**
     * This uses the same query pair, on the logisticsInfo path.
     */
    @GET(apiElephant + "activity/logisticsInfo")
    Observable<BaseModel<TravelLogisticsInfoRespModel>> getTravelLogisticsInfo(@Query("activityId") long activityId,
                                                                               @Query("activityType") int activityType);

    /**
     * This uses the same query pair, on the userInfo path.
     */
    @GET(apiElephant + "activity/userInfo")
    Observable<BaseModel<TravelUserInfoModel>> getTravelUserInfo(@Query("activityId") long activityId,
                                                                 @Query("activityType") int activityType);

    /**
     * This posts a TravelApplyReqModel to the activity saveApply path.
     */
    @POST(apiElephant + "activity/saveApply")
    Observable<BaseModel> submitTravelApply(@Body TravelApplyReqModel bodyModel);

    /**
     * The literal "api-finance/" equals apiFinance, so this resolves under the same service
     * prefix.
     */
    @GET("api-finance/wallets/canCash")
    Observable<BaseModel<WalletWithdrawMoneyModel>> withdrawMoney();

    /**
     * This is a parameterless GET that returns a list of WalletModel.
     */
    @GET("api-finance/wallets/list")
    Observable<BaseModel<List<WalletModel>>> getWalletData();

    /**
     * This goes through the user service instead of finance and returns WalletListRespModel.
     */
    @GET(apiUas + "user/walletList")
    Observable<BaseModel<WalletListRespModel>> getWalletList();

    /**
     * withdrawCheck and withdrawApply parse the same WithdrawApplyRespModel, but post different
     * request types.
     */
    @POST(apiFinance + "refund/withdrawCheck")
    Observable<BaseModel<WithdrawApplyRespModel>> withdrawCheck(@Body WithdrawCheckReqModel bodyModel);

    /**
     * This shares the response model with withdrawCheck.
     */
    @POST(apiFinance + "refund/withdrawApply")
    Observable<BaseModel<WithdrawApplyRespModel>> withdrawApply(@Body WithdrawApplyReqModel bodyModel);

    /**
     * This returns WithdrawInfoRespModel, as withdrawInfoByTenant does, with no parameters.
     */
    @GET(apiFinance + "refund/withdrawInfo")
    Observable<BaseModel<WithdrawInfoRespModel>> withdrawInfo();

    /**
     * This is the parameterless tenant variant, and it shares the response model with
     * withdrawInfo.
     */
    @GET(apiFinance + "refund/withdrawInfoByTenant")
    Observable<BaseModel<WithdrawInfoRespModel>> withdrawInfoByTenant();

    /**
     * This parameterless GET returns WithdrawListRespModel.
     */
    @GET(apiFinance + "refund/listWithdraw")
    Observable<BaseModel<WithdrawListRespModel>> withdrawList();

    /**
     * orderNo fills the path after "withdrawInfo/", unlike the parameterless withdrawInfo on the
     * bare path.
     */
    @GET(apiFinance + "refund/withdrawInfo/{orderNo}")
    Observable<BaseModel<WithdrawDetailRespModel>> withdrawDetail(@Path("orderNo") String orderNo);

    /**
     * This posts OrderConfirmedReqModel and returns OrderConfirmedRespModel.
     */
    @POST(apiMall + "order/listConfirm")
    Observable<BaseModel<OrderConfirmedRespModel>> orderConfirmedListPage(@Body OrderConfirmedReqModel bodyModel);

    //审批：一级审批列表
    @POST(apiMall + "activity/apply/pageApprove")
    Observable<BaseModel<ApplyTeamApproveRespModel>> getApplyTeamList(@Body ApplyTeamApproveReqModel bodyModel);

    //审批：一级审批详情
    @POST(apiMall + "activity/apply/report/{activityId}")
    Observable<BaseModel<ApplyTeamReportModel>> getApplyTeamReport(@Path("activityId") long id);

    //二级审批列表
    @POST(apiMall + "activity/apply/pageApproveItem")
    Observable<BaseModel<ApplyInfoRespModel>> getApplyInfoList(@Body ApplyInfoReqModel bodyModel);

    //审批：二级审批详情
    @POST(apiMall + "activity/apply/userList")
    Observable<BaseModel<ApplyApprovalDetailRespModel>> applyApprovalDetail(@Body ApplyApprovalDetailReqModel bodyModel);

    //审批：一级批量同意
    @POST(apiMall + "activity/apply/approve")
    Observable<BaseModel<ApplyApprovalRespModel>> getApplyApproval(@Body ApplyApprovalReqModel bodyModel);

    //未审批列表
    @POST(apiMall + "activity/apply/pageUnApproved")
    Observable<BaseModel<ApplyUnApproveRespModel>> getUnApplyList(@Body ApplyUnApproveReqModel bodyModel);

    //一级审批：同意
    @POST(apiMall + "activity/apply/agree")
    Observable<BaseStringModel> agreeApproval(@Body OperateApplyModel bodyModel);

    //一级审批：拒绝
    @POST(apiMall + "activity/apply/reject")
    Observable<BaseStringModel> rejectApproval(@Body OperateApplyModel bodyModel);

    //资料分类
    @GET(apiInterim + "article/categories")
    Observable<BaseModel<MaterialTabRespModel>> getMaterialTab(@Query("type") Integer type);

    //资料详情
    @GET(apiInterim + "article/detail")
    Observable<BaseModel<ClassRoomDetailModel>> getMaterialDetail(@Query("id") Integer id);

    /**
     * The comment under this annotation is between it and the method, which still receives the
     * POST annotation.
     */
    @POST(apiInterim + "article/list")
        //资料列表
    Observable<BaseModel<MaterialListRespModel>> getMaterialList(@Body MaterialListReqModel body);

    /**
     * 推荐资料列表
     */
    @POST(apiInterim + "article/recommend")
    Observable<BaseModel<MaterialListRespModel>> getMaterialRecommendList(@Body MaterialRecommendListReqModel body);

    /**
     * id and form are both Integer, so a null in either drops that key from the query.
     */
    @GET(apiInterim + "article/learnAndShare")
        //资料分享
    Observable<BaseModel> materialShare(@Query("id") Integer id, @Query("form") Integer form);

    //===============================================补货相关============================================
    @POST(apiMall + "order/substitute/pregenerated")//兑换商品订单页预下单
    Observable<BaseModel<ExchangeOrderDetailRespModel>> exchangePreOrder(@Body ExchangePreOrderReqModel reqModel);

    /**
     * The body type is ExchangeSubmitReqModel and the payload is ExchangeSubmitRespModel.
     */
    @POST(apiMall + "order/substitute/create")//新增兑换申请提交
    Observable<BaseModel<ExchangeSubmitRespModel>> submitExchangeOrder(@Body ExchangeSubmitReqModel reqModel);

    /**
     * orderNo goes into the path of a body-less POST.
     */
    @POST(apiMall + "expense/order/cancel/{orderNo}")//取消--撤回
    Observable<BaseModel> expenseCancel(@Path("orderNo") String orderNo);

    /**
     * This uses the same path shape as expenseCancel, on the reject segment.
     */
    @POST(apiMall + "expense/order/reject/{orderNo}")//明细--拒绝
    Observable<BaseModel> expenseReject(@Path("orderNo") String orderNo);

    /**
     * expenseOrderLevel2Page and expenseOrderPage share both the request and the response types,
     * and differ only in path.
     */
    @POST(apiMall + "expense/summary/order/itemPage")//待我审批列表
    Observable<BaseModel<ExpenseOrderPageRespModel>> expenseOrderLevel2Page(@Body ExpenseOrderPageReqModel bodyModel);

    /**
     * This posts PlatformManageOrderDetailReqModel and returns PlatformManageOrderDetailRespModel.
     */
    @POST(apiMall + "expense/summary/order/detail")//平台--去提交
    Observable<BaseModel<PlatformManageOrderDetailRespModel>> platformManageOrderDetail(@Body PlatformManageOrderDetailReqModel reqModel);

    /**
     * id is an Integer placed in the path, so null throws instead of producing a request.
     */
    @GET(apiMall + "expense/summary/order/cancel/{id}")//平台补货处理-作废
    Observable<BaseModel> platformManageOrderInvalid(@Path("id") Integer id);

    /**
     * This has the same Integer path id as platformManageOrderInvalid, on the revoke segment.
     */
    @GET(apiMall + "expense/summary/order/revoke/{id}")//平台补货处理-撤销
    Observable<BaseModel> platformManageOrderRevoke(@Path("id") Integer id);

    /**
     * orderNo goes into the path of a body-less POST on the rejectItem segment.
     */
    @POST(apiMall + "expense/summary/order/rejectItem/{orderNo}")//平台补货处理-拒绝
    Observable<BaseModel> expenseLevel2Reject(@Path("orderNo") String orderNo);

    /**
     * This posts ExpenseLevel2AddPlatformReqModel to the toPlatform path.
     */
    @POST(apiMall + "expense/summary/order/toPlatform")//明细-同意
    Observable<BaseModel> expenseLevel2AddPlatform(@Body ExpenseLevel2AddPlatformReqModel bodyModel);

    /**
     * This posts PlatformManagePageReqModel and returns PlatformManagePageRespModel.
     */
    @POST(apiMall + "expense/summary/order/page")//平台补货处理
    Observable<BaseModel<PlatformManagePageRespModel>> platformManagePage(@Body PlatformManagePageReqModel bodyModel);

    /**
     * This posts RemovePlatformReqModel and reads only the envelope.
     */
    @POST(apiMall + "expense/summary/order/removePlatform")
    Observable<BaseModel> removePlatform(@Body RemovePlatformReqModel bodyModel);

    /**
     * This posts PlatformSubmitReqModel and returns PlatformSubmitRespModel.
     */
    @POST(apiMall + "expense/summary/order/submit")
    Observable<BaseModel<PlatformSubmitRespModel>> platformSubmit(@Body PlatformSubmitReqModel bodyModel);

    /**
     * The request type is PlatformSubmitDetail2ReqModel, and the response type is
     * PlatformSubmitDetail2RespModel from the req package.
     */
    @POST(apiMall + "expense/summary/order/unsubmittedItemList")
    Observable<BaseModel<PlatformSubmitDetail2RespModel>> platformSubmitDetailLevel2(@Body PlatformSubmitDetail2ReqModel bodyModel);

    /**
     * This parameterless GET returns PlatformSubmitStatisticsRespModel.
     */
    @GET(apiMall + "expense/summary/order/unsubmittedStatistics")
        //平台提交统计
    Observable<BaseModel<PlatformSubmitStatisticsRespModel>> platformSubmitStatistics();

    /**
     * This posts RechargeApplyReqModel to the finance recharge order pay path.
     */
    @POST(apiFinance + "account/rechargeOrder/pay")
    Observable<BaseModel<RechargeApplyRespModel>> rechargeApply(@Body RechargeApplyReqModel reqModel);

    /**
     * id is a primitive long, so it is always written into the path.
     */
    @GET(apiMall + "v2/activity/apply/receipt/{id}")//确认收货
    Observable<BaseModel> applyReceipt(@Path("id") long id);

    /**
     * The Java name is id, but the placeholder is {applySubId}; the annotation value decides which
     * placeholder it fills.
     */
    @GET(apiMall + "v2/activity/apply/allocatedCancel/{applySubId}")//取消配货
    Observable<BaseModel> allocateInvalid(@Path("applySubId") long id);

    /**
     * This is a body-less POST with a long activityId in the path that returns ApplyDetailModel.
     */
    @POST(apiMall + "v2/activity/apply/{activityId}")
    Observable<BaseModel<ApplyDetailModel>> getApplyDetail(@Path("activityId") long id);

    /**
     * This POST has no path id, and the whole application is in ApplySubmitMultipleModel.
     */
    @POST(apiMall + "v2/activity/apply")
    Observable<BaseModel> submitApplyMultiple(@Body ApplySubmitMultipleModel bodyModel);

    /**
     * This is the v2 cancel by long activityId; cancelPanicBuy posts to the older path.
     */
    @GET(apiMall + "v2/activity/apply/cancel/{activityId}")
    Observable<BaseModel> cancelPanicBuyMultiple(@Path("activityId") long id);

    /**
     * This GET has a long activityId in the path.
     */
    @GET(apiMall + "v2/activity/apply/allocateFinish/{activityId}")//确认完成
    Observable<BaseModel> allocateFinish(@Path("activityId") long id);

    /**
     * This takes a long activityId and returns UnallocatedListModel.
     */
    @GET(apiMall + "v2/activity/apply/unallocated/{activityId}")//未配货列表
    Observable<BaseModel<UnallocatedListModel>> unallocatedList(@Path("activityId") long id);

    /**
     * This takes the same id as unallocatedList and returns AllocatedListModel.
     */
    @GET(apiMall + "v2/activity/apply/allocated/{activityId}")//已配货列表
    Observable<BaseModel<AllocatedListModel>> allocatedList(@Path("activityId") long id);

    /**
     * The placeholder here is {applySubId}, not {activityId}.
     */
    @GET(apiMall + "v2/activity/apply/allocatedInfo/{applySubId}")//已配货详情
    Observable<BaseModel<AllocatedGoodsDetail>> allocatedGoodsDetail(@Path("applySubId") long id);

    /**
     * This posts AllocatedGoodsModel to the allocate path.
     */
    @POST(apiMall + "v2/activity/apply/allocate")//配货处理
    Observable<BaseModel> allocatedGoods(@Body AllocatedGoodsModel obj);

    /**
     * This posts AllocateUpdateAddressModel to the addressUpdate path.
     */
    @POST(apiMall + "v2/activity/apply/addressUpdate")//编辑收货地址for已配货
    Observable<BaseModel> allocateUpdateAddress(@Body AllocateUpdateAddressModel obj);

    /**
     * The comment under this annotation still leaves the annotation on platformPaymentOrder.
     */
    @POST(apiMall + "order/platformPaymentOrder/pageList")
        //平台采购申请列表
    Observable<BaseModel<PlatformPaymentOrderRespModel>> platformPaymentOrder(@Body PlatformPaymentOrderReqModel bodyModel);

    /**
     * This parameterless GET reads only the envelope.
     */
    @GET(apiInterim + "trade/payment/order/list/view")
    Observable<BaseModel> rechargeNoticeCheck();

    /**
     * This posts RechargeWarrantReqModel and returns RechargeWarrantRespModel.
     */
    @POST(apiFinance + "account/rechargeOrder/create")
        //创建充值订单
    Observable<BaseModel<RechargeWarrantRespModel>> rechargeWarrant(@Body RechargeWarrantReqModel body);

    /**
     * orderNo goes into the path of a body-less POST, and the result is
     * RechargeWarrantStatusRespModel.
     */
    @POST(apiFinance + "account/rechargeOrder/payStatus/{orderNo}")
        //查询充值订单支付状态
    Observable<BaseModel<RechargeWarrantStatusRespModel>> rechargeWarrantStatus(@Path("orderNo") String orderNo);

    //充值审批
    @POST(apiFinance + "recharge/approve/page")
    Observable<BaseModel<RechargeApproveRespModel>> rechargeApprovePage(@Body ApprovePageReqModel bodyModel);

    /**
     * A Long id fills the path; null throws.
     */
    @GET(apiFinance + "recharge/get/{id}")
    Observable<BaseModel<RechargeDetailRespModel>> rechargeDetail(@Path("id") Long id);

    /**
     * This posts RechargeAgreeReqModel and reads only the envelope.
     */
    @POST(apiFinance + "recharge/agree")
    Observable<BaseModel> rechargeAgree(@Body RechargeAgreeReqModel bodyModel);

    /**
     * This takes a Long id in the path of a body-less POST.
     */
    @POST(apiFinance + "recharge/reject/{id}")
    Observable<BaseModel> rechargeReject(@Path("id") Long id);

    /**
     * This posts PayOrderReqModel to the finance pay path.
     */
    @POST(apiFinance + "pay/orderPayment")
    Observable<BaseModel> payOrder(@Body PayOrderReqModel bodyModel);

    /**
     * The comment under this annotation still leaves the annotation on submitTravelReason.
     */
    @POST(apiElephant + "activity/saveReason")
        //提交理由
    Observable<BaseModel> submitTravelReason(@Body TravelReasonReqModel bodyModel);

    /**
     * This posts ExpenseOrderPayReqModel to the direct pay path.
     */
    @POST(apiMall + "expense/order/pay/direct")//消费单支付
    Observable<BaseModel> expenseOrderPay(@Body ExpenseOrderPayReqModel bodyModel);

    /**
     * orderBatchForwarding, orderBatchPayForOffline and orderBatchCancel all post
     * OrderBatchOperateReqModel, so the path alone selects the operation.
     */
    @POST(apiMall + "order/batchForwarding")//批量确认
    Observable<BaseModel> orderBatchForwarding(@Body OrderBatchOperateReqModel bodyModel);

    /**
     * This takes the same body type as orderBatchForwarding, on the batchPayForOffline path.
     */
    @POST(apiMall + "order/batchPayForOffline")//一键支付
    Observable<BaseModel> orderBatchPayForOffline(@Body OrderBatchOperateReqModel bodyModel);

    /**
     * This takes the same body type as the other batch calls, on the batchCancel path.
     */
    @POST(apiMall + "order/batchCancel")//取消
    Observable<BaseModel> orderBatchCancel(@Body OrderBatchOperateReqModel bodyModel);

    /**
     * The body type is BindCardApplyRespModel from the req package and is sent as the request
     * body.
     */
    @POST(apiFinance + "refund/bindCardApply")//绑卡申请
    Observable<BaseModel> bindCardApply(@Body BindCardApplyRespModel bodyModel);

    /**
     * BindCardCheckRespModel is likewise used as the request body.
     */
    @POST(apiFinance + "refund/bindCardCheck")//绑卡校验
    Observable<BaseModel> bindCardCheck(@Body BindCardCheckRespModel bodyModel);

    @POST(apiUas + "profile/get/armor/{armorUserId}")//获取其他用户资料
    Observable<BaseModel<BusinessDetailRespModel>> getOtherUserProfile(@Body BusinessDetailReqModel bodyModel, @Path("armorUserId") String path);

    /**
     * This takes the same BusinessDetailReqModel body and response as getOtherUserProfile, with no
     * path id.
     */
    @POST(apiUas + "user/profile/get")//获取个人资料
    Observable<BaseModel<BusinessDetailRespModel>> getUserProfile(@Body BusinessDetailReqModel bodyModel);

    /**
     * The body is a BlankReqModel, and the payload is a list of TeamLevelRespModel.
     */
    @POST(apiUas + "user/team/myteam/level")//我的团队：查询团队等级列表
    Observable<BaseModel<List<TeamLevelRespModel>>> getMyTeamLevel(@Body BlankReqModel bodyModel);

    /**
     * This posts ExpenseOrderAgreeDirectReqBean and returns a String payload.
     */
    @POST(apiMall + "expense/order/agree/direct")
    Observable<BaseModel<String>> expenseOrderAgreeDirect(@Body ExpenseOrderAgreeDirectReqBean bodyModel);

    /**
     * This takes the same request and response types as expenseOrderLevel2Page, on the plain page
     * path.
     */
    @POST(apiMall + "expense/order/page")//查询我的消费单列表
    Observable<BaseModel<ExpenseOrderPageRespModel>> expenseOrderPage(@Body ExpenseOrderPageReqModel bodyModel);

    /**
     * orderNo goes into the path of a body-less POST, and the result is
     * ExpenseOrderDetailRespBean.
     */
    @POST(apiMall + "expense/order/get/{orderNo}")//查询单个消费单详情
    Observable<BaseModel<ExpenseOrderDetailRespBean>> expenseOrderDetail(@Path("orderNo") String orderNo);

    /**
     * This posts GenerateOrderReqModel and returns GenerateOrderRespModel.
     */
    @POST(apiMall + "activity/order/generate")
    Observable<BaseModel<GenerateOrderRespModel>> generateOrder(@Body GenerateOrderReqModel body);

    /**
     * 生成取色链接
     */
    @POST(apiInterim + "colorUrl/generate")
    Observable<BaseModel<GenerateColorUrlRespModel>> generateColorUrl(@Body GenerateColorUrlReqModel body);


    /**
     * goodsId is a primitive long and is always sent as the id query.
     */
    @GET(apiMall + "goods/getDetail")//查看商品详情
    Observable<BaseModel<GoodsDetailRespModel>> getGoodsDetail(@Query("id") long goodsId);

    /**
     * Both queries are Integer and are omitted when null; with both null, the request is
     * "stock/countByUser" with no query.
     */
    @GET(apiMall + "stock/countByUser")//库存：按品类统计商品库存
    Observable<BaseModel<StockCountRespModel>> getStockCount(@Query("cateId") Integer cateId,
                                                             @Query("goodsType") Integer goodsType);

    /**
     * cateId, keyword and goodsType are omitted when null, while type, pageNo and pageSize are
     * always sent in declaration order. For example, null, "a", 0, null, 1, 20 gives
     * "stock/listByUser?keyword=a&type=0&pageNo=1&pageSize=20".
     */
    @GET(apiMall + "stock/listByUser")//库存：商品库存列表
    Observable<BaseModel<StockListRespModel>> getStockList(@Query("cateId") Integer cateId,
                                                           @Query("keyword") String keyword,
                                                           @Query("type") int type,
                                                           @Query("goodsType") Integer goodsType,
                                                           @Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize);

    /**
     * The Java parameter userGoodsId is sent under the query key goodsId.
     */
    @GET(apiMall + "stock/listStockChangeRecord")//库存商品明细
    Observable<BaseModel<StockRecordRespModel>> getStockRecord(@Query("goodsId") long userGoodsId,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize);

    /**
     * This parameterless GET returns a list of ShopMenuModel.
     */
    @GET(apiUas + "user/menus/list")
    Observable<BaseModel<List<ShopMenuModel>>> getShopsMenuList();

    /**
     * This parameterless GET returns a list of CategoryRespModel.
     */
    @GET(apiInterim + "goods/category/list")
    Observable<BaseModel<List<CategoryRespModel>>> getCategoryList();

    /**
     * This posts ComSupplyReqModel and returns ComSupplySubmitRespModel.
     */
    @POST(apiMall + "goods/replenish/submit")
    Observable<BaseModel<ComSupplySubmitRespModel>> submitSupply(@Body ComSupplyReqModel bodyModel);

    /**
     * This posts ComSupplyDelReqModel and reads only the envelope.
     */
    @POST(apiMall + "goods/replenish/delete")
    Observable<BaseModel> deleteSupply(@Body ComSupplyDelReqModel bodyModel);

    /**
     * This posts ReplenishAgreeReqModel from the approve package.
     */
    @POST(apiMall + "goods/replenish/agree")
    Observable<BaseModel> replenishAgree(@Body ReplenishAgreeReqModel bodyModel);

    /**
     * This posts PhpRefuseOrderReqModel to the replenish refuse path.
     */
    @POST(apiMall + "goods/replenish/refuse")
    Observable<BaseModel> refuseOrder(@Body PhpRefuseOrderReqModel bodyModel);

    /**
     * type is always sent, while cateId and keyword are dropped when null.
     */
    @GET(apiMall + "goods/listReplenishment")
    Observable<BaseModel<List<SupplyGoodsRespModel>>> getSupplyList(@Query("cateId") Integer cateId,
                                                                    @Query("type") int type,
                                                                    @Query("keyword") String keyword);

    /**
     * cateId, type, applyLevelId and keyword are nullable and omitted when null, while pageNo and
     * pageSize are always sent.
     */
    @GET(apiMall + "goods/listCanPurchase")
    Observable<BaseModel<CanPurchaseRespModel>> getCanPurchaseList(@Query("cateId") Integer cateId,
                                                                   @Query("type") Integer type,
                                                                   @Query("applyLevelId") Integer applyLevelId,
                                                                   @Query("keyword") String keyword,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize);

    /**
     * goodsType is a primitive and is always sent.
     */
    @GET(apiMall + "goods/listCanPickup")
    Observable<BaseModel<List<GoodsSelfPickRespModel>>> getSelfPickList(@Query("goodsType") int goodsType);

    /**
     * The tail "pay/create/purchase" is the same one createPayOrder uses, but here it carries the
     * interim prefix, so the two resolve to different URLs against the same base.
     */
    @POST(apiInterim + "pay/create/purchase")
    Observable<BaseModel<WechatPayRespModel>> wechatPay(@Body WechatPayReqModel body);

    /**
     * This takes the same PayFinishConfirmReqModel as payFinishConfirm, with the interim prefix,
     * and reads the payload as Object.
     */
    @POST(apiInterim + "pay/confirm")
    Observable<BaseModel<Object>> wechatPayResult(@Body PayFinishConfirmReqModel body);

    /**
     * This relative path has no service prefix, so it resolves directly under the base URL. With
     * one base URL, it differs from wechatPay's "api-interim/pay/create/purchase".
     */
    @POST("pay/create/purchase")
    Observable<BaseModel<CreatePayOrderRespModel>> createPayOrder(@Body CreatePayOrderReqModel body);

    /**
     * There is no prefix here either, so this resolves to "pay/confirm" under the base URL rather
     * than "api-interim/pay/confirm".
     */
    @POST("pay/confirm")
    Observable<BaseModel<PayFinishConfirmRespModel>> payFinishConfirm(@Body PayFinishConfirmReqModel body);

    /**
     * This posts TrackLogisticsReqModel under the apiLogistics prefix.
     */
    @POST(apiLogistics + "logistic/track")
    Observable<BaseModel<TrackLogisticsRespModel>> trackLogistics(@Body TrackLogisticsReqModel body);

    /**
     * This posts SubmitOrderReqModel and returns SubmitOrderRespModel.
     */
    @POST(apiMall + "order/add")
    Observable<BaseModel<SubmitOrderRespModel>> submitOrder(@Body SubmitOrderReqModel body);

    /**
     * This parameterless GET returns ConfirmRemindRespModel.
     */
    @GET(apiMall + "order/confirmRemind")
    Observable<BaseModel<ConfirmRemindRespModel>> confirmRemind();

    /**
     * Paging and filters travel in the PanicBuyReqModel body.
     */
    @POST(apiMall + "activity/page")
    Observable<BaseModel<PanicBuyActivityModel>> getPanicBuyList(@Body PanicBuyReqModel body);

    /**
     * The Java name is activityId, but it fills {id}, for example "activity/get/9".
     */
    @POST(apiMall + "activity/get/{id}")
    Observable<BaseModel<PanicBuyingDetailModel>> getPanicBuyDetail(@Path("id") long activityId);

    /**
     * This is the single-apply form on the older path; submitApplyMultiple posts to the v2 path.
     */
    @POST(apiMall + "activity/apply")
    Observable<BaseModel> submitApply(@Body ApplySubmitModel bodyModel);

    /**
     * orderNo is a query that is dropped when null.
     */
    @GET(apiMall + "order/confirmAdjustInventory")
    Observable<BaseModel> orderShip(@Query("orderNo") String orderNo);

    /**
     * This is the single-order cancel by query; orderBatchCancel takes a body for several orders.
     */
    @GET(apiMall + "order/cancel")
    Observable<BaseModel> cancelOrder(@Query("orderNo") String orderNo);

    /**
     * pageNo and pageSize are primitives and are always sent.
     */
    @GET(apiMall + "goods/replenish/list")
    Observable<BaseModel<ComSupplyRespModel>> getComSupplyList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This uses the same ComSupplyReqModel body as submitSupply. The payload is a list of a type
     * nested two levels inside ComSupplyRespModel, the type getComSupplyList returns.
     */
    @POST(apiMall + "goods/replenish/detail")//补货详情
    Observable<BaseModel<List<ComSupplyRespModel.ListBeanX.ListBean>>> detailSupply(@Body ComSupplyReqModel bodyModel);

    /**
     * The payload type PanicBuyingAddressModel is the same one updatePanicBuyAddr sends as its
     * body.
     */
    @POST(apiMall + "activity/address/{activityId}")//查询报名用户地址（回显）
    Observable<BaseModel<PanicBuyingAddressModel>> getPanicBuyAddr(@Path("activityId") long activityId);

    /**
     * The body is a PanicBuyingAddressModel, the same type getPanicBuyAddr returns.
     */
    @POST(apiMall + "activity/address/update")//更新报名用户地址
    Observable<BaseModel> updatePanicBuyAddr(@Body PanicBuyingAddressModel bodyModel);

    /**
     * The body type is TravelDetailModel, the same type travelDetail returns as its payload.
     */
    @POST(apiElephant + "activityTourism/addTraffic")//参与差旅活动
    Observable<BaseModel> addTravelInfo(@Body TravelDetailModel bodyModel);

    /**
     * The Java name activityId fills {id} of a body-less POST on the pre-v2 cancel path.
     */
    @POST(apiMall + "activity/apply/cancel/{id}")
    Observable<BaseModel> cancelPanicBuy(@Path("id") long activityId);

    /**
     * This parameterless GET returns a list of InviteLevelRespModel.
     */
    @GET(apiUas + "invitation/list")
    Observable<BaseModel<List<InviteLevelRespModel>>> getInvitationList();

    /**
     * The Integer id fills the path, and null throws.
     */
    @POST(apiUas + "invitation/level/{id}")//邀请分享
    Observable<BaseModel> invitationShare(@Path("id") Integer id);

    /**
     * This is a body-less POST; the comment under the annotation does not detach the annotation.
     */
    @POST(apiUas + "user/level/upgrade")
        //手动升级
    Observable<BaseModel> handUpgrade();

    /**
     * This is a body-less POST returning a list of UpgradeLevelRespModel.
     */
    @POST(apiUas + "user/level/available")
        //可升级等级列表
    Observable<BaseModel<List<UpgradeLevelRespModel>>> getLevelUpgradeList();

    /**
     * There are two upgradeOrder overloads on one path, and the body's static type picks one.
     * UpgradeOrderReqModel returns an untyped envelope, while UpgradePurOrderReqModel returns a
     * String payload.
     */
    @POST(apiMall + "expense/order/create")   //升级新增消费单
    Observable<BaseModel> upgradeOrder(@Body UpgradeOrderReqModel bodyModel);

    /**
     * This posts UpgradeRechargeGoodsReqModel and returns a list of UpgradeRechargeGoodsRespModel.
     */
    @POST(apiMall + "goods/get/upgrade/recharge/goods")//升级充值商品
    Observable<BaseModel<List<UpgradeRechargeGoodsRespModel>>> upgradeRechargeGoods(@Body UpgradeRechargeGoodsReqModel bodyModel);

    /**
     * This overload differs from the earlier upgradeOrder only in body type and payload type.
     */
    @POST(apiMall + "expense/order/create")   //升级新增消费单
    Observable<BaseModel<String>> upgradeOrder(@Body UpgradePurOrderReqModel bodyModel);

    /**
     * This is a body-less POST returning TeamSummaryRespModel.
     */
    @POST(apiUas + "user/team/summary")  //我的团队：团队用户统计
    Observable<BaseModel<TeamSummaryRespModel>> getTeamSummary();

    /**
     * orderApprovalReport and orderApprovalReportSum post to the same base path; the sum variant
     * adds "/sum" and uses its own request and response types.
     */
    @POST(apiMall + "order/approval/page")  //我的团队：团队-用户详情
    Observable<BaseModel<OrderReportRespModel>> orderApprovalReport(@Body OrderReportReqModel bodyModel);

    /**
     * id is a primitive int and is always written into the path.
     */
    @GET(apiUas + "user/get/{id}")  //查看其他用户基本信息
    Observable<BaseModel<TeamUserInfoRespModel>> getTeamUserInfo(@Path("id") int id);

    /**
     * The Long path id goes into a body-less POST, and null throws.
     */
    @POST(apiMall + "order/platformPaymentOrder/cancel/{platformPaymentOrderId}")  //平台申请采购单列表取消
    Observable<BaseModel> platformPaymentOrderCancel(@Path("platformPaymentOrderId") Long id);

    /**
     * This posts PlatformPaymentOrderDetailReqModel and returns
     * PlatformPaymentOrderDetailsRespModel.
     */
    @POST(apiMall + "order/platformPaymentOrder/details")  //平台申请采购单列表详情
    Observable<BaseModel<PlatformPaymentOrderDetailsRespModel>> platformPaymentOrderDetails(@Body PlatformPaymentOrderDetailReqModel bodyModel);

    /**
     * This posts PlatformPaymentSubmitReqModel and reads only the envelope.
     */
    @POST(apiMall + "order/platformPaymentOrder/submit")  //平台提交
    Observable<BaseModel> platformPaymentOrderSubmit(@Body PlatformPaymentSubmitReqModel bodyModel);


    /**
     * This is the summary counterpart of orderApprovalReport, with OrderReportSumReqModel and
     * OrderReportSumRespModel.
     */
    @POST(apiMall + "order/approval/page/sum")  //我的团队：团队-用户详情-合计
    Observable<BaseModel<OrderReportSumRespModel>> orderApprovalReportSum(@Body OrderReportSumReqModel bodyModel);

    //注销相关接口
    @POST(apiUas + "user/cancel/check")  //查询注销门槛信息
    Observable<BaseModel<CancelCheckRespModel>> cancelCheck(@Body CancelCheckReqModel bodyModel);

    /**
     * This is a body-less POST on the user level cancel path.
     */
    @POST(apiUas + "user/level/cancel")  //升级申请：取消升级本次申请
    Observable<BaseModel> cancelUpgrade();

    /**
     * The Long levelId fills the path, and null throws before sending.
     */
    @POST(apiUas + "user/level/old/{levelId}")  //升级申请：查看我原有等级的升级条件（需要参数）
    Observable<BaseModel<UpgradeConditionsRespModel>> getLevelCondition(@Path("levelId") Long levelId);

    /**
     * The Java parameter is named levelId, but it fills the {id} placeholder.
     */
    @POST(apiUas + "user/level/preCheck/{id}")  //升级申请：升级详情-下一等级的升级门槛（需要参数）
    Observable<BaseModel<UpgradeLevelPreCheckRespModel>> levelPreCheck(@Path("id") Long levelId);

    /**
     * The Long levelId goes into the path of a body-less POST.
     */
    @POST(apiUas + "user/level/apply/{levelId}")  //升级申请：申请升级（需要参数）
    Observable<BaseModel> levelApplyUpgrade(@Path("levelId") Long levelId);

    /**
     * The ApprovePageReqModel body is shared with rechargeApprovePage, cancelApprovePage and
     * rankUpgradeApprovalPage.
     */
    @POST(apiUas + "user/level/myApply")  //升级申请：我的申请列表
    Observable<BaseModel<MyUpgradeRespModel>> myUpgradePage(@Body ApprovePageReqModel bodyModel);

    /**
     * cancelApproveDetail, cancelApproveAgree and cancelApproveReject each put a Long id in the
     * path of a body-less POST.
     */
    @POST(apiUas + "user/cancel/approve/detail/{id}")  //注销审批：待审批注销详情（需要参数）
    Observable<BaseModel<CancelApproveDetailRespModel>> cancelApproveDetail(@Path("id") Long id);

    /**
     * This uses the same id placement as cancelApproveDetail, on the agree segment.
     */
    @POST(apiUas + "user/cancel/approve/agree/{id}")  //注销审批：同意待审批注销详情（需要参数）
    Observable<BaseModel> cancelApproveAgree(@Path("id") Long id);

    /**
     * This uses the same id placement, on the reject segment.
     */
    @POST(apiUas + "user/cancel/approve/reject/{id}")  //注销审批：拒绝待审批注销详情（需要参数）
    Observable<BaseModel> cancelApproveReject(@Path("id") Long id);

    /**
     * This takes the shared ApprovePageReqModel body and returns CancelApproveRespModel.
     */
    @POST(apiUas + "user/cancel/myApprove")  //注销审批：我的待审批注销申请
    Observable<BaseModel<CancelApproveRespModel>> cancelApprovePage(@Body ApprovePageReqModel bodyModel);

    /**
     * This posts CancelApplyReqModel and reads only the envelope.
     */
    @POST(apiUas + "user/cancel/apply")  //注销申请
    Observable<BaseModel> cancelApply(@Body CancelApplyReqModel bodyModel);

    /**
     * applyId is a primitive long and is always sent as a query.
     */
    @GET(apiUas + "user/cancel/return")
    Observable<BaseModel> cancelReturn(@Query("applyId") long applyId);

    /**
     * This takes the shared ApprovePageReqModel body and returns RankUpgradeRespModel.
     */
    @POST(apiUas + "user/profile/approve/page")  //审批列表
    Observable<BaseModel<RankUpgradeRespModel>> rankUpgradeApprovalPage(@Body ApprovePageReqModel bodyModel);

    /**
     * rankApprovePreCheck and rankApprovalReject post the same RankRejectReqModel type to
     * different upgrade approve paths.
     */
    @POST(apiUas + "upgrade/approve/preCheck")  //审批前置校验（需要参数）
    Observable<BaseModel<RankPreCheckRespModel>> rankApprovePreCheck(@Body RankRejectReqModel bodyModel);

    /**
     * These approvals are GETs with the auditId in the path, unlike the POST-based
     * rankApprovalReject.
     */
    @GET(apiUas + "user/profile/approve/agree/{auditId}")  //审批通过（需要参数）
    Observable<BaseModel> approveAgree(@Path("auditId") Long id);

    /**
     * This uses the same auditId path shape as approveAgree, on the reject segment.
     */
    @GET(apiUas + "user/profile/approve/reject/{auditId}")  //审批拒绝（需要参数）
    Observable<BaseModel> approveReject(@Path("auditId") Long id);

    /**
     * This shares the RankRejectReqModel body with rankApprovePreCheck.
     */
    @POST(apiUas + "upgrade/approve/reject")  //审批拒绝（需要参数）
    Observable<BaseModel> rankApprovalReject(@Body RankRejectReqModel bodyModel);

    //=================================首页相关================================================
    @GET(apiInterim + "home/page/index")  //首页
    Observable<BaseModel<MainPageRespModel>> getHomePage();
    //=================================首页相关================================================

    //=================================通告相关接口================================================
    @POST(apiInterim + "message/notification/type/list")  //消息中心-消息类型列表
    Observable<BaseModel<List<MessageRespModel>>> getMessageList(@Body Object body);

    /**
     * This posts NoticeListReqModel and returns NoticeListRespModel.
     */
    @POST(apiInterim + "message/notification/my")  //消息中心-我的消息列表
    Observable<BaseModel<NoticeListRespModel>> getNoticeList(@Body NoticeListReqModel body);

    /**
     * This parameterless GET returns WalletNoticeCountRespModel.
     */
    @GET(apiInterim + "trade/payment/order/list/unread/count")  //钱包消息未读数量
    Observable<BaseModel<WalletNoticeCountRespModel>> getWalletNoticeCount();
    //=================================通告相关接口================================================

    //=================================发货追踪相关================================================
    @POST(apiMall + "sendTrail/scanCode")
    Observable<BaseModel<SendTrailScanCodeRespModel>> sendTrailScanCode(@Body ScanCodeReqModel body);

    /**
     * sendTrailAddOrder and sendTrailEditOrder have separate request types and both read only the
     * envelope.
     */
    @POST(apiMall + "sendTrail/addOrder")
    Observable<BaseModel> sendTrailAddOrder(@Body SendTrailAddOrderReqModel body);

    /**
     * This posts SendTrailEditOrderReqModel to the editOrder path.
     */
    @POST(apiMall + "sendTrail/editOrder")
    Observable<BaseModel> sendTrailEditOrder(@Body SendTrailEditOrderReqModel body);

    /**
     * The Long orderId fills the path of a GET, and null throws.
     */
    @GET(apiMall + "sendTrail/cancelOrder/{orderId}")
    Observable<BaseModel> sendTrailCancelOrder(@Path("orderId") Long orderId);

    /**
     * sendTrailOrderList and sendTrailReceiveOrderList post the same ShipListReqModel and parse
     * the same ShipListRespModel.
     */
    @POST(apiMall + "sendTrail/orderList")
    Observable<BaseModel<ShipListRespModel>> sendTrailOrderList(@Body ShipListReqModel body);

    /**
     * sendTrailOrderDetail and sendTrailReceiveOrderDetail both take a Long orderId path and
     * return ShipListDetailRespModel.
     */
    @GET(apiMall + "sendTrail/orderDetail/{orderId}")
    Observable<BaseModel<ShipListDetailRespModel>> sendTrailOrderDetail(@Path("orderId") Long orderId);

    /**
     * This takes the same request and response types as sendTrailOrderList, on the receive path.
     */
    @POST(apiMall + "sendTrail/receiveOrderList")
    Observable<BaseModel<ShipListRespModel>> sendTrailReceiveOrderList(@Body ShipListReqModel body);

    /**
     * This uses the same path shape and model as sendTrailOrderDetail, on the receive segment.
     */
    @GET(apiMall + "sendTrail/receiveOrderDetail/{orderId}")
    Observable<BaseModel<ShipListDetailRespModel>> sendTrailReceiveOrderDetail(@Path("orderId") Long orderId);

    /**
     * This posts ReceiveConfirmReqModel and reads only the envelope.
     */
    @POST(apiMall + "sendTrail/receiveConfirm")
    Observable<BaseModel> sendTrailReceiveConfirm(@Body ReceiveConfirmReqModel body);
    //=================================发货追踪相关================================================

}
