/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and each method builds one request from its annotations and arguments. Each
 * method returns an unexecuted Call, which the caller runs with execute or enqueue. Most results
 * arrive wrapped in BaseResultModel, with the payload type as its generic argument. Paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates this
 * interface. No method takes a token parameter, so any authentication for the customer endpoints
 * is attached outside these declarations.
 */
package com.mitarel.myhormuud.api;

import com.mitarel.myhormuud.core.adapter.model.RefreshTokenModel;
import com.mitarel.myhormuud.dashboard.account.loader.model.MifiBalanceArg;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountData;
import com.mitarel.myhormuud.dashboard.backup.model.BackupModel;
import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Offer4vResultModel;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.OfferDataModel;
import com.mitarel.myhormuud.dashboard.buybundles.model.PackageType;
import com.mitarel.myhormuud.dashboard.buybundles.model.ProductPackage;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.FeedbackSubmitModel;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.OptionModel;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.DayData;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.TransferDataParameter;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.TransferHistoryModel;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementArg;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementModel;
import com.mitarel.myhormuud.dashboard.home.ArgSubmitPromo;
import com.mitarel.myhormuud.dashboard.home.banner.model.BannerModel;
import com.mitarel.myhormuud.dashboard.myvas.loader.model.OfferSubscription;
import com.mitarel.myhormuud.dashboard.myvas.model.PriceModel;
import com.mitarel.myhormuud.dashboard.myvas.model.ServiceModel;
import com.mitarel.myhormuud.dashboard.myvas.model.SubscriptionArg;
import com.mitarel.myhormuud.dashboard.notifications.adapter.model.NotificationModel;
import com.mitarel.myhormuud.dashboard.profile.edit.loader.model.ProfileSaveArg;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.dashboard.recharge.loader.model.PaymentArg;
import com.mitarel.myhormuud.dashboard.selfsupport.model.PinPuckMsdnArg;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketCommentModel;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketMessageModel;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketModel;
import com.mitarel.myhormuud.dashboard.tickets.create.loader.model.CreateTicketModel;
import com.mitarel.myhormuud.dashboard.tickets.create.loader.model.TicketData;
import com.mitarel.myhormuud.model.RefreshTokenRequest;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.myhormuud.payments.api.model.MappingNumberModel;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.myhormuud.payments.ocs.model.PaymentOcsArg;
import com.mitarel.myhormuud.sign_in.loader.model.AuthModel;
import com.mitarel.myhormuud.sign_in.loader.model.InstallAppArg;
import com.mitarel.myhormuud.sign_in.loader.model.OtpExpireModel;
import com.mitarel.myhormuud.signup.model.CityModel;
import com.mitarel.myhormuud.signup.model.SignUpArgModel;
import com.mitarel.myhormuud.signup.model.SignUpConfirmArgModel;
import com.mitarel.myhormuud.stats.model.IMEIModel;
import com.mitarel.myhormuud.stats.model.IMSIModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MitarelServer {

    /**
     * Takes no arguments; the OTP expiry settings come back decoded as an OtpExpireModel.
     */
    @GET("metadata")
    Call<BaseResultModel<OtpExpireModel>> getExpireOtp();

    @GET("version")
    Call<BaseResultModel<Integer>> getVersion();

    @GET("terms/and/conditions")
    Call<BaseResultModel<String>> getTermsAndConditions();

    @POST("register")
    Call<BaseResultModel<String>> register(@Body SignUpArgModel signUp);

    @POST("register/confirm")
    Call<BaseResultModel<String>> registerConfirm(@Body SignUpConfirmArgModel confirm);

    @POST("login")
    Call<BaseResultModel<String>> login(@Body AuthModel auth);

    @POST("token/refresh")
    Call<BaseResultModel<RefreshTokenModel>> refreshToken(@Body RefreshTokenRequest refreshTokenRequest);

    @POST("login/otp/resend")
    Call<BaseResultModel<Boolean>> resendOtpCode(@Body AuthModel auth);

    @POST("login/confirm")
    Call<BaseResultModel<String>> loginConfirm(@Body AuthModel auth);

    @Headers("Content-Type: application/json")
    @POST("customer/logout")
    Call<BaseResultModel<Void>> logout();

    @Headers("Content-Type: application/json")
    @POST("customer/balance/total")
    Call<BaseResultModel<AccountData>> getAccountBalance();

    @Headers("Content-Type: application/json")
    @POST("customer/balance/mifi")
    Call<BaseResultModel<AccountData>> getMifiBalance(@Body MifiBalanceArg arg);

    @GET("customer/profile")
    Call<BaseResultModel<ProfileDataModel>> getProfile();

    @POST("customer/profile/save")
    Call<BaseResultModel<Boolean>> saveProfile(@Body ProfileSaveArg arg);

    /**
     * The String is encoded by whichever request converter the Retrofit instance holds; this
     * declaration does not choose the wire format.
     */
    @POST("customer/profile/picture/upload")
    Call<BaseResultModel<Boolean>> uploadAvatar(@Body String arg);

    /**
     * The result is paged: EStatementModel rows come inside a BasePaginationModel, and the
     * argument object selects which transactions come back.
     */
    @POST("customer/transactions")
    Call<BaseResultModel<BasePaginationModel<EStatementModel>>>getUserTransactions(@Body EStatementArg argPayment);

    @GET("customer/data/transfer/limits")
    Call<BaseResultModel<DayData>>getTransferLimits();

    @POST("customer/data/transfer")
    Call<BaseResultModel<String>> makeTransfer(@Body TransferDataParameter argPayment);

    @Headers("Content-Type: application/json")
    @POST("customer/data/transfer/list")
    Call<BaseResultModel<BasePaginationModel<TransferHistoryModel>>> getTransferHistory(@Body PageArgs pageArgs);

    /**
     * Returns a plain array of ServiceModel rather than a BasePaginationModel, so the whole list
     * arrives in one response.
     */
    @GET("customer/vas/subscriptions/price/list")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<ServiceModel[]>> subscriptionList();

    /**
     * The {IMSI} placeholder is filled from the offerId argument, and Retrofit URL-encodes the
     * value before inserting it.
     */
    @GET("customer/vas/offer/price/points/multi-offer/{IMSI}")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<ServiceModel[]>> subscriptionMultyOfferList(@Path("IMSI") String offerId);

    @Headers("Content-Type: application/json")
    @POST("customer/vas/subscription/verify")
    Call<BaseResultModel<Boolean>> subscriptionVerify(@Body SubscriptionArg subscriptionArg);

    @Headers("Content-Type: application/json")
    @POST("customer/vas/subscribe")
    Call<BaseResultModel<Boolean>> subscribe(@Body SubscriptionArg subscriptionArg);

    /**
     * Hits the same endpoint as subscribe but decodes the payload as an OfferSubscription instead
     * of a Boolean; pick the variant whose result type matches what the caller reads.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/vas/subscribe")
    Call<BaseResultModel<OfferSubscription>> subscribeWithError(@Body SubscriptionArg subscriptionArg);

    @Headers("Content-Type: application/json")
    @POST("customer/vas/unsubscribe")
    Call<BaseResultModel<Boolean>> unsubscribe(@Body SubscriptionArg subscriptionArg);

    /**
     * Mirrors unsubscribe on the same path, but the payload is decoded as an OfferSubscription
     * rather than a Boolean.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/vas/unsubscribe")
    Call<BaseResultModel<OfferSubscription>> unsubscribeWithError(@Body SubscriptionArg subscriptionArg);

    @GET("customer/vas/offer/price/points/{offerName}")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<PriceModel>> getPriceByOffer(@Path("offerName") String offerName);

    @Headers("Content-Type: application/json")
    @POST("customer/imsi/save")
    Call<BaseResultModel<Void>> sendIMSISimCodes(@Body IMSIModel imsiModel);

    @Headers("Content-Type: application/json")
    @POST("customer/imei/save")
    Call<BaseResultModel<Void>> saveIMEICodes(@Body IMEIModel imeiModel);

    @Headers("Content-Type: application/json")
    @POST("customer/feedback/city/list")
    Call<BaseResultModel<BasePaginationModel<OptionModel>>> getCityList(@Body PageArgs pageArgs);

    /**
     * The paging arguments go in the JSON body while the int is written in decimal into the path,
     * so cityId 12 gives customer/feedback/district/list/12.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/feedback/district/list/{cityId}")
    Call<BaseResultModel<BasePaginationModel<OptionModel>>> getDistrictList(@Body PageArgs pageArgs, @Path("cityId") int cityId);

    @Headers("Content-Type: application/json")
    @POST("customer/feedback/service/list")
    Call<BaseResultModel<BasePaginationModel<OptionModel>>> getServiceList(@Body PageArgs pageArgs);

    @Headers("Content-Type: application/json")
    @POST("customer/feedback/agency/list/{districtId}")
    Call<BaseResultModel<BasePaginationModel<OptionModel>>> getAgencyList(@Body PageArgs pageArgs, @Path("districtId") int districtId);

    /**
     * Uses a raw BaseResultModel, so the payload type is unchecked and callers receive whatever
     * the converter produces for an untyped field.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/feedback/submit")
    Call<BaseResultModel> sendFeedback(@Body FeedbackSubmitModel feedbackSubmitModel);

    @POST("city/list")
    Call<BaseResultModel<BasePaginationModel<CityModel>>> getSignUpCityList(@Body PageArgs pageArgs);

    /**
     * A body-less POST that sends the notification uuid as the last path segment and returns an
     * OfferDataModel.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/notifications/{uuid}")
    Call<BaseResultModel<OfferDataModel>> confirmNotification(@Path("uuid") String uuid);

    /**
     * Unlike most paths here, this one begins with rest/v1/, and that prefix is appended to
     * whatever path the base URL already has.
     */
    @Headers("Content-Type: application/json")
    @POST("rest/v1/customer/notifications")
    Call<BaseResultModel<BasePaginationModel<NotificationModel>>> getNotifications(@Body PageArgs pageArgs);

    @GET("customer/buymore/package/type/{offerId}")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<String>> getPackageId(@Path("offerId") String offerId);

    /**
     * The whole segment after customer/ comes from offerId; because the value is URL-encoded, a
     * slash inside it becomes %2F instead of adding another path level.
     */
    @GET("customer/{offerId}")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<Offer4vResultModel[]>> getSubscriptionOffers4UList(@Path("offerId") String offerId);

    @Headers("Content-Type: application/json")
    @POST("customer/mapping/numbers")
    Call<BaseResultModel<String[]>> getMappedNumbers(@Body MappingNumberModel mappingNumberModel);

    /**
     * The EVC purchase sends a PaymentArg body, while the OCS variant below sends only the package
     * id in the path.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/offer4u/{packageId}/buy/evc")
    Call<BaseResultModel<PaymentStatusModel>> subscribeOffer4uEvC(@Path("packageId") String packageId, @Body PaymentArg payment);

    @Headers("Content-Type: application/json")
    @POST("customer/offer4u/{packageId}/buy/ocs")
    Call<BaseResultModel<PaymentStatusModel>> subscribeOffer4uOcS(@Path("packageId") String packageId);

    @GET("customer/buymore/payments/mode")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<String>> getPaymentMethods();

    @Headers("Content-Type: application/json")
    @POST("customer/buymore/packages")
    Call<BaseResultModel<BasePaginationModel<BuyBundleServerItem>>>getPackagesByProduct(@Body ProductPackage productPackage);

    @Headers("Content-Type: application/json")
    @POST("customer/buymore/promotion/packages")
    Call<BaseResultModel<BasePaginationModel<BuyBundleServerItem>>> getPromotionPackagesByProduct(@Body ProductPackage productPackage);

    @Headers("Content-Type: application/json")
    @POST("customer/buymore/packages/voice-bundle")
    Call<BaseResultModel<BasePaginationModel<BuyBundleServerItem>>> getVoiceBundles(@Body PageArgs pageArgs);

    @Headers("Content-Type: application/json")
    @POST("customer/buymore/packages/data-recharge")
    Call<BaseResultModel<BasePaginationModel<BuyBundleServerItem>>> getInternetBundles(@Body PageArgs pageArgs);

    /**
     * packageName is an int written in decimal into the path, so 305 gives
     * customer/buymore/packages/305/buy/evc.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/buymore/packages/{packageName}/buy/evc")
    Call<BaseResultModel<PaymentStatusModel>> buyBundleEvc(@Path("packageName") int packageName, @Body PaymentArg payment);

    @Headers("Content-Type: application/json")
    @POST("customer/buymore/packages/{packageName}/buy/ocs")
    Call<BaseResultModel<PaymentStatusModel>> buyBundleOcs(@Path("packageName") int packageName, @Body PaymentOcsArg payment);

    /**
     * The boolean is rendered as the text true or false in the query string.
     */
    @GET("customer/buymore/package/types")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<PackageType[]>> loadPackageType(@Query("supportMappingNumbers ") boolean supportMappingNumbers);

    /**
     * Returns the raw ResponseBody with no conversion, so the caller must parse it and close it to
     * release the connection.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/tickets/create")
    Call<ResponseBody> getCreateTicket(@Body TicketData ticket);

    @Headers("Content-Type: application/json")
    @POST("customer/tickets")
    Call<BaseResultModel<BasePaginationModel<TicketModel>>> getTickets(@Body PageArgs pageArgs);

    @GET("customer/tickets/metadata")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<CreateTicketModel>> getTicketsMetaData();

    /**
     * The message goes in the JSON body and the int ticket id fills the {ticket} segment, so
     * ticketId 7 posts to customer/tickets/7/reply.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/tickets/{ticket}/reply")
    Call<BaseResultModel<TicketModel>> reply(@Body TicketMessageModel ticketMessage, @Path("ticket") int ticketId);

    @Headers("Content-Type: application/json")
    @POST("customer/tickets/{id}/comments")
    Call<BaseResultModel<BasePaginationModel<TicketCommentModel>>> getTicketComments(@Body PageArgs pageArgs, @Path("id") int ticketId);

    @FormUrlEncoded
    @POST("customer/preferences/tokens/firebase")
    Call<BaseResultModel> publishTocken(@Field("value") String tocken);

    @POST("customer/ticket/{uuid}/delete")
    Call<BaseResultModel<Boolean>> deleteTicket(@Path("uuid") String uuid);

    @GET("customer/market/offer")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<String>> getOfferName();

    /**
     * Overloaded with the POST below on the same path; Java picks the overload from the argument
     * list, so the no-argument form issues a GET.
     */
    @GET("customer/pinpuk")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<Map<String, String>>> getPinPuckCodeList();


    /**
     * Posts a PinPuckMsdnArg body to the same customer/pinpuk path and decodes the same
     * string-to-string map.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/pinpuk")
    Call<BaseResultModel<Map<String, String>>> getPinPuckCodeList(@Body PinPuckMsdnArg arg);

    /**
     * The map is serialized by the request converter, and its keys become the field names of the
     * JSON object sent.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/phonebook/backups/create")
    Call<BaseResultModel<String>> sendBackup(@Body HashMap<String, Object> backup);

    /**
     * Takes the same map shape as sendBackup, with the backup id as a path segment selecting which
     * backup receives the items.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/phonebook/backups/{backup}/assign-items")
    Call<BaseResultModel<String>> assignBackup(@Body HashMap<String, Object> backup, @Path("backup") String backupId);

    @Headers("Content-Type: application/json")
    @POST("customer/phonebook/backups")
    Call<BaseResultModel<BasePaginationModel<BackupModel>>> getBackup(@Body PageArgs pageArgs);

    /**
     * Pages the contacts of one backup, with the id in the path and the page selection in the
     * body.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/phonebook/backups/{backupId}/items")
    Call<BaseResultModel<BasePaginationModel<ContactServer>>> getBackupData(@Body PageArgs pageArgs, @Path("backupId") String id);

    @GET("customer/devices")
    Call<BaseResultModel<String[]>> getDeviceList();


    @GET("customer/caller-id/status/offer")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<String>> getMyStatusOfferName();

    @GET("customer/phonebook/offer")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<String>> getBackupOfferName();

    /**
     * Carries the rest/v1/ prefix like getNotifications and sends no body; the id in the path
     * alone selects the notification.
     */
    @POST("rest/v1/customer/notification/{id}/delete")
    Call<BaseResultModel<Boolean>> deleteNotification(@Path("id") String id);

    @POST("customer/banners")
    Call<BaseResultModel<BasePaginationModel<BannerModel>>> getBanners(@Body PageArgs pageArgs);

    @GET("customer/promo/submitted")
    @Headers("Content-Type: application/json")
    Call<BaseResultModel<Boolean>> isPromoSubmitted();

    @Headers("Content-Type: application/json")
    @POST("customer/promo/submit")
    Call<BaseResultModel<Boolean>> submitPromo(@Body ArgSubmitPromo arg);

    @Headers("Content-Type: application/json")
    @POST("installation/submit")
    Call<BaseResultModel<Void>> sendInstallRequest(@Body InstallAppArg installAppArg);

    @POST("customer/transactions/excel")
    Call<ResponseBody> exportUserTransactions(@Body EStatementArg argEStatement);

    @GET("customer/banner/video/get/{uniqId}")
    Call<ResponseBody> loadVideoBanner(@Path("uniqId") String uuid);
}
