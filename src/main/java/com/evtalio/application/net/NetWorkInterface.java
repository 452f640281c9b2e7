package com.evtalio.application.net;

import com.evtalio.application.client.add.AddResult;
import com.evtalio.application.client.asset.PropertyList;
import com.evtalio.application.client.assetdetail.AssetsDetail;
import com.evtalio.application.client.assetmanuldetail.ManulAsset;
import com.evtalio.application.client.base.data.ModifyName;
import com.evtalio.application.client.check.data.CheckList;
import com.evtalio.application.client.info.Details;
import com.evtalio.application.client.list.CustomerList;
import com.evtalio.application.client.track.RecordList;
import com.evtalio.application.college.home.CollegeHomeBean;
import com.evtalio.application.college.info.CollegeInfo;
import com.evtalio.application.college.list.CollegeListBean;
import com.evtalio.application.login.User;
import com.evtalio.application.product.info.ProductInfo;
import com.evtalio.application.product.list.ProductIndex;
import com.evtalio.application.product.list.ProductListBean;
import com.evtalio.application.product.pay.PayOrder;
import com.evtalio.application.product.subscribe.data.Auth;
import com.evtalio.application.product.subscribe.data.BankInfo;
import com.evtalio.application.product.subscribe.data.BuyProduct;
import com.evtalio.application.product.subscribe.data.OrderDetails;
import com.evtalio.application.product.subscribe.data.OrderId;
import com.evtalio.application.product.subscribe.data.OrderQuery;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.product.subscribe.promise.Promise;
import com.evtalio.application.product.subscribe.spilt.SpiltInfo;
import com.evtalio.application.questionnaire.Signature;
import com.evtalio.application.smscode.SmsCodeBean;
import com.evtalio.application.update.InfoConfig;
import com.evtalio.application.update.UpdateSwitcherBean;
import com.evtalio.application.usercenter.achievement.AchievementIndex;
import com.evtalio.application.usercenter.achievement.AchievementInfo;
import com.evtalio.application.usercenter.msg.MessageList;
import com.evtalio.application.usercenter.portrait.Portrait;
import com.evtalio.application.usercenter.todo.TodoList;
import com.evtalio.application.usercenter.user.AuthInfo;
import com.evtalio.application.userpass.findpass.Password;
import com.evtalio.application.userpass.resetpass.ResetPassBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * @explain 接口具体方法
 */
public interface NetWorkInterface {

    /**
     * 登录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/login")
    Call<DataObject<User>> login(@FieldMap Map<String, String> params);

    /**
     * 注册
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/reg")
    Call<DataObject<User>> register(@FieldMap Map<String, String> params);

    /**
     * 找回密码
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/findpass")
    Call<DataObject<Password>> findpass(@FieldMap Map<String, String> params);

    /**
     * 获取短信验证码
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/service/smscode")
    Call<DataObject<SmsCodeBean>> getSmsCode(@FieldMap Map<String, String> params);

    /**
     * 本地系统更新相关请求
     * @param
     */
    @FormUrlEncoded
    @POST("/service/config")
    Call<DataObject<InfoConfig>> getInfoConfig(@FieldMap Map<String, String> params);


    /**
     * 重置密码获取Token
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/resetpass")
    Call<DataObject<ResetPassBean>> resetpass(@FieldMap Map<String, String> params);


    /**
     * 产品列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/product/list")
    Call<DataObject<ProductListBean>> getProductList(@FieldMap Map<String, String> params);

    /**
     * 产品详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/product/info")
    Call<DataObject<ProductInfo>> getProductInfo(@FieldMap Map<String, String> params);

    /**
     * 首页数据:产品列表

     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/product/index")
    Call<DataObject<ProductIndex>> getProductIndex(@FieldMap Map<String, String> params);


    /**
     * 学院-文章列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/college/list")
    Call<DataObject<CollegeListBean>> getCollegeList(@FieldMap Map<String, String> params);

    /**
     * 学院首页-历史文章列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/college")
    Call<DataObject<CollegeHomeBean>> getCollegeHomeData(@FieldMap Map<String, String> params);

    /**
     * 文章详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/college/info")
    Call<DataObject<CollegeInfo>> getCollegeInfo(@FieldMap Map<String, String> params);


    /**
     * 客户-用户资料
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/info")
    Call<DataObject<CheckList>> customerCheckInfo(@FieldMap Map<String, String> params);


    /**
     * 客户-资产详情
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/assetsdetail")
    Call<DataObject<AssetsDetail>> customerAssetsDetail(@FieldMap Map<String, String> params);

    /**
     * 客户-资产
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/assets")
    Call<DataObject<PropertyList>> propertyInfo(@FieldMap Map<String, String> params);

    /**
     * 问卷-需求调查
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/survey")
    Call<DataObject<Details>> detailsInfo(@FieldMap Map<String, String> params);

    /**
     * 客户-添加客户信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/add")
    Call<DataObject<AddResult>> customerAddInfo(@FieldMap Map<String, String> params);


    /**
     * 客户列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/list")
    Call<DataObject<CustomerList>> customerList(@FieldMap Map<String, String> params);


    /**
     * 查找
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/search")
    Call<DataObject<CustomerList>> searchList(@FieldMap Map<String, String> params);



    /**
     * 客户-修改客户信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/edit")
    Call<DataObject<String>> customerEditInfo(@FieldMap Map<String, String> params);


    /**
     * 客户-跟踪列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/track")
    Call<DataObject<RecordList>> getRecordList(@FieldMap Map<String, String> params);

    /**
     * 客户-添加跟踪记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/addTrack")
    Call<DataObject<String>> addTrack(@FieldMap Map<String, String> params);



    /**
     * 订单-创建订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/pay/createOrder")
    Call<DataObject<OrderId>> confirmOrderCreate(@FieldMap Map<String, String> params);


    /**
     * 订单-确认购买
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/pay/buyProduct")
    Call<DataObject<BuyProduct>> confirmBuyProduct(@FieldMap Map<String, String> params);

    /**
     * 订单-信息确认
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("/pay/infoConfirm")
    Call<DataObject<SubscribeInfo>> getSubscribeInfo(@FieldMap Map<String, String> params);

    /**
     * 客户-修改姓名
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/editname")
    Call<DataObject<ModifyName>> modifyCustomerName(@FieldMap Map<String, String> params);

    /**
     * 客户-客户头像上传
     * @return
     */
    @Multipart
    @POST("customer/uploadAvatar")
    Call<DataObject<Portrait>> uploadCustomerImage(@Part("avatar") RequestBody file, @QueryMap Map<String, String> params);

    /**
     * 问卷签名上传
     * @return
     */
    @Multipart
    @POST("questionnaire/signature")
    Call<DataObject<Signature>> uploadSignatureImage(@Part("signature") RequestBody file, @QueryMap Map<String, String> params);

    /**
     * 客户-我申购的
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/pay/orderinfo")
    Call<DataObject<OrderDetails>> getOrderDetails(@FieldMap Map<String, String> params);

    /**
     * 获取银行信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/banklist")
    Call<DataObject<SubscribeInfo>> getSpiltBankList(@FieldMap Map<String, String> params);


    /**
     * 获取分单交易信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/pay/ordersplit")
    Call<DataObject<SpiltInfo>> getSpiltOrderInfo(@FieldMap Map<String, String> params);

    /**
     * 理财承诺上传
     * @return
     */
    @Multipart
    @POST("product/questionnaire")
    Call<DataObject<Promise>> uploadPromiseImage(@Part("image") RequestBody file, @QueryMap Map<String, String> params);


    /**
     * 订单交易结果查询
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/pay/orderquery")
    Call<DataObject<OrderQuery>> payResult(@FieldMap Map<String, String> params);

    /**
     * 银行卡校验信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/service/getBankCardInfo")
    Call<DataObject<BankInfo>> checkBankInfo(@FieldMap Map<String, String> params);


    /**
     * 添加银行卡
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/addBank")
    Call<DataObject<BankInfo>> addBankCard(@FieldMap Map<String, String> params);

    /**
     * 订单-取消订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/pay/cancelOrder")
    Call<DataObject<String>> setCancelOrder(@FieldMap Map<String, String> params);

    /**
     * 录入线下申购记录-添加
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/addHistoryAssets")
    Call<DataObject<ManulAsset>> manulAddAssets(@FieldMap Map<String, String> params);


    /**
     * 录入线下申购记录-编辑
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/editHistoryAssets")
    Call<DataObject<String>> manulEditAssets(@FieldMap Map<String, String> params);

    /**
     * 录入线下申购记录-删除
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/delHistoryAssets")
    Call<DataObject<String>> manulDeleteAssets(@FieldMap Map<String, String> params);

    /**
     * 录入线下申购记录-查看
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/historyAssetsDetail")
    Call<DataObject<ManulAsset>> manulCheckAssets(@FieldMap Map<String, String> params);


    /**
     * ---------------------个人中心模块------------
     */
    
    /**
     * 获取个人信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/info")
    Call<DataObject<User>> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * 个人-身份认证
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/idcardAuth")
    Call<DataObject<Auth>> idCardAuth(@FieldMap Map<String, String> params);

    /**
     * 获取个人卡片认证信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/idcardAuthInfo")
    Call<DataObject<AuthInfo>> getUserAuthInfo(@FieldMap Map<String, String> params);


    /**
     * 个人-实名认证
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/orgauth")
    Call<DataObject<Object>> orgAuth(@FieldMap Map<String, String> params);

    /**
     * 用户头像
     * @return
     */
    @Multipart
    @POST("/user/uploadAvatar")
    Call<DataObject<Portrait>> uploadUserImage(@Part("avatar") RequestBody file, @QueryMap Map<String, String> params);

    /**
     * 添加设备Token
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/service/pushtokenreg")
    Call<DataObject<String>> pushRegist(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/modifyPass")
    Call<DataObject<String>> modifyPsd(@FieldMap Map<String, String> params);


    /**
     * 个人-成果
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/achievement")
    Call<DataObject<AchievementIndex>> getAchievementIndex(@FieldMap Map<String, String> params);


    /**
     * 成果-客户成果信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/pay/orderinfo")
    Call<DataObject<AchievementInfo>> getAchievementInfo(@FieldMap Map<String, String> params);


    /**
     * 修改打款信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/pay/modifypayment")
    Call<DataObject<String>> modifyPayment(@FieldMap Map<String, String> params);

    /**
     * 个人-待办事项
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/remindList")
    Call<DataObject<TodoList>> getTodolist(@FieldMap Map<String, String> params);


    /**
     * 修改待办事项状态
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/modifyRemindStatus")
    Call<DataObject<String>> modifyTodoStatus(@FieldMap Map<String, String> params);

    /**
     * 个人-系统消息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/msgList")
    Call<DataObject<MessageList>> getMsgList(@FieldMap Map<String, String> params);


    /**
     * 修改系统信息状态
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/modifyMsgStatus")
    Call<DataObject<String>> modifyMsgStatus(@FieldMap Map<String, String> params);
    /**
     * 客户-身份证认证
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/idcardAuth")
    Call<DataObject<Auth>> customerIdCardAuth(@FieldMap Map<String, String> params);


    /**
     * 升级开关
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/service/upgrade")
    Call<DataObject<UpdateSwitcherBean>> checkUpdateSwitcher(@FieldMap Map<String, String> params);


    /**
     * 支付分单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/pay/dispatcher")
    Call<DataObject<PayOrder>> payDispatcher(@FieldMap Map<String, String> params);
}
