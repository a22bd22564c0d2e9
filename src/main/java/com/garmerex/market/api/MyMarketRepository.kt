/*
 * Declares the market HTTP API as a Retrofit interface, where each method maps to one relative
 * endpoint and returns an unexecuted Call whose body is wrapped in BaseResultModel. Arguments
 * travel as @Body objects serialized by the configured converter, so even list reads are POSTs
 * carrying a page argument, while the few GET methods take no arguments. Paged reads put
 * BasePaginationModel inside the wrapper, and writes with nothing to return use Void. Advert and
 * buy-request operations come in parallel sets that differ mainly in path and share request and
 * response models.
 */
package com.garmerex.market.api

import com.mitarel.shirkadaapp.core.PageArgs
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.filter.loader.model.CategoryModel
import com.garmerex.market.filter.loader.model.DeleteConversationModel
import com.garmerex.market.filter.loader.model.FavoriteModel
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.filter.loader.model.SubCategoryTreeModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.ui.chat.model.ChatArgument
import com.garmerex.market.ui.chat.model.ChatMessageModel
import com.garmerex.market.ui.chat.model.MessageUploadModel
import com.garmerex.market.ui.create.model.AdvertEditModel
import com.garmerex.market.ui.create.model.AdvertIdModel
import com.garmerex.market.ui.create.model.AdvertUploadModel
import com.garmerex.market.ui.create.model.DropEntity
import com.garmerex.market.ui.create.model.ImageUploadModel
import com.garmerex.market.ui.create.model.ImageUploadedModel
import com.garmerex.market.ui.create.model.RepublishModel
import com.garmerex.market.ui.home.model.SubscriptionArg
import com.garmerex.market.ui.mymessage.model.ConversationModel
import com.garmerex.market.ui.notifications.model.NotificationId
import com.garmerex.market.ui.notifications.model.NotificationModel
import com.garmerex.market.ui.profile.loader.model.Profile
import com.garmerex.market.ui.profile.loader.model.ProfileAvatar
import com.garmerex.market.ui.profile.loader.model.ProfileSaveArg

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path. Nothing
 * is sent until a caller executes or enqueues the returned Call, and each Call instance can run
 * only once.
 */
interface MyMarketRepository {
    /**
     * Paged read of the caller's own adverts. The SearchablePageArgs body drives paging for every
     * list endpoint here except getLocations and getConversation.
     */
    @POST("customer/market/adverts")
    fun getMyAdverts(@Body params: SearchablePageArgs) : Call<BaseResultModel<BasePaginationModel<AdvertModel>>>

    /**
     * Same request and response shape as getMyAdverts; only the path differs.
     */
    @POST("customer/market/adverts/all")
    fun getAllAdverts(@Body params: SearchablePageArgs) : Call<BaseResultModel<BasePaginationModel<AdvertModel>>>

    /**
     * Buy requests come back as AdvertModel items, the same item type used for adverts.
     */
    @POST("customer/market/buy/requests")
    fun getMyBuyRequests(@Body params: SearchablePageArgs) : Call<BaseResultModel<BasePaginationModel<AdvertModel>>>

    @POST("customer/market/buy/request/all")
    fun getAllBuyRequests(@Body params: SearchablePageArgs) : Call<BaseResultModel<BasePaginationModel<AdvertModel>>>

    /**
     * Looks up one advert from an AdvertIdModel body. A second overload further down posts to this
     * same path with a RepublishModel body.
     */
    @POST("customer/market/advert/details")
    fun getAdvertDetails(@Body body: AdvertIdModel) : Call<BaseResultModel<AdvertModel>>

    @POST("customer/market/buy/request/details")
    fun getBuyRequestDetails(@Body body: AdvertIdModel) : Call<BaseResultModel<AdvertModel>>

    /**
     * Unlike most POSTs here, this one sets Content-Type explicitly. The wrapper carries a Boolean
     * outcome.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/vas/unsubscribe")
    fun unsubscribe(@Body page: SubscriptionArg) : Call<BaseResultModel<Boolean>>

    /**
     * GET with no parameters that still sends a Content-Type header, although the request has no
     * body.
     */
    @GET("customer/market/offer")
    @Headers("Content-Type: application/json")
    fun getMarketOfferName(): Call<BaseResultModel<String>>

    /**
     * The map is keyed by String with Int counts, and its keys are whatever the server sends. A
     * lookup for a key that is absent gives null.
     */
    @GET("customer/market/items/count")
    @Headers("Content-Type: application/json")
    fun getItemsCount(): Call<BaseResultModel<HashMap<String, Int>>>

    @POST("customer/market/categories")
    fun getAllCategories(@Body params: SearchablePageArgs): Call<BaseResultModel<BasePaginationModel<CategoryModel>>>

    /**
     * Takes the same paging args as getAllCategories, but its items are SubCategoryTreeModel
     * instead of flat CategoryModel.
     */
    @POST("customer/market/subcategories/tree")
    fun getSubCategoriesTree(@Body params: SearchablePageArgs): Call<BaseResultModel<BasePaginationModel<SubCategoryTreeModel>>>
    /**
     * Returns flat CategoryModel items, the same type as the top-level categories.
     */
    @POST("customer/market/subcategories")
    fun getAllSubCategories(@Body params: SearchablePageArgs): Call<BaseResultModel<BasePaginationModel<CategoryModel>>>

    /**
     * Only list endpoint built from PageArgs.Pages instead of SearchablePageArgs.
     */
    @POST("customer/market/locations")
    fun getLocations(@Body params: PageArgs.Pages): Call<BaseResultModel<BasePaginationModel<LocationModel>>>

    /**
     * On success the wrapper holds an Int. publishBuyRequest uses the same upload model and return
     * type.
     */
    @POST("customer/market/advert/publish")
    fun publishAdvert(@Body advertModel: AdvertUploadModel): Call<BaseResultModel<Int>>

    /**
     * AdvertEditModel serves edits of both adverts and buy requests, and the response has no
     * payload beyond the wrapper.
     */
    @POST("customer/market/advert/edit")
    fun editAdvert(@Body advertModel: AdvertEditModel): Call<BaseResultModel<Void>>

    /**
     * DropEntity is shared with dropByRequest, which targets the buy-request delete path.
     */
    @POST("customer/market/advert/delete")
    fun dropAdvert(@Body dropEntity: DropEntity): Call<BaseResultModel<Void>>
    @POST("customer/market/buy/request/delete")
    fun dropByRequest(@Body dropEntity: DropEntity): Call<BaseResultModel<Void>>

    @POST("customer/market/buy/request/publish")
    fun publishBuyRequest(@Body advertModel: AdvertUploadModel): Call<BaseResultModel<Int>>

    @POST("customer/market/buy/request/edit")
    fun editBuy(@Body advertModel: AdvertEditModel): Call<BaseResultModel<Void>>

    /**
     * Each kind has three image operations. Upload takes ImageUploadModel, while delete and
     * main-image update take ImageUploadedModel.
     */
    @POST("customer/market/advert/image/upload")
    fun uploadAdvertImage(@Body imageModel: ImageUploadModel): Call<BaseResultModel<Void>>
    @POST("customer/market/advert/image/delete")
    fun deleteAdvertImage(@Body image: ImageUploadedModel): Call<BaseResultModel<Void>>
    @POST("customer/market/advert/image/main/update")
    fun updateAdvertMainImage(@Body image: ImageUploadedModel): Call<BaseResultModel<Void>>

    /**
     * Same three image operations as for adverts, under the buy-request paths.
     */
    @POST("customer/market/buy/request/image/upload")
    fun uploadBuyRequestImage(@Body imageModel: ImageUploadModel): Call<BaseResultModel<Void>>
    @POST("customer/market/buy/request/image/delete")
    fun deleteBuyRequestImage(@Body image: ImageUploadedModel): Call<BaseResultModel<Void>>
    @POST("customer/market/buy/request/image/main/update")
    fun updateBuyRequestMainImage(@Body image: ImageUploadedModel): Call<BaseResultModel<Void>>

    /**
     * Republish takes a RepublishModel body, the same type the overloaded details lookups below
     * use.
     */
    @POST("customer/market/advert/republish")
    fun republishAdvert(@Body body: RepublishModel): Call<BaseResultModel<Void>>

    /**
     * Overload of getAdvertDetails, chosen by parameter type. It hits the same path as the
     * AdvertIdModel version but serializes a RepublishModel.
     */
    @POST("customer/market/advert/details")
    fun getAdvertDetails(@Body params: RepublishModel): Call<BaseResultModel<AdvertModel>>
    /**
     * Posts to the same path as getBuyRequestDetails, with a RepublishModel body in place of
     * AdvertIdModel.
     */
    @POST("customer/market/buy/request/details")
    fun getBuyReauestDetails(@Body params: RepublishModel): Call<BaseResultModel<AdvertModel>>
    @POST("customer/market/buy/request/republish")
    fun republishBuyRequest(@Body body: RepublishModel): Call<BaseResultModel<Void>>

    /**
     * Notifications are paged with the same SearchablePageArgs as the advert lists.
     */
    @POST("customer/market/notifications")
    fun getNotifications(@Body pageArgs: SearchablePageArgs) : Call<BaseResultModel<BasePaginationModel<NotificationModel>>>

    @POST("customer/market/advert/favourites/list")
    fun getFavoriteAdverts(@Body params: SearchablePageArgs) : Call<BaseResultModel<BasePaginationModel<AdvertModel>>>

    /**
     * Add and remove share FavoriteModel and differ only in path.
     */
    @POST("customer/market/advert/favourites/add")
    fun addFavorites(@Body body: FavoriteModel) : Call<BaseResultModel<Void>>
    @POST("customer/market/advert/favourites/remove")
    fun deleteFavorites(@Body body: FavoriteModel) : Call<BaseResultModel<Void>>
    /**
     * The notification to drop is identified by a NotificationId body.
     */
    @POST("customer/market/notification/delete")
    fun dropNotification(@Body notification: NotificationId) : Call<BaseResultModel<Void>>

    @POST("customer/market/message/conversations")
    fun getConversations(@Body searchablePageArgs: SearchablePageArgs) : Call<BaseResultModel<BasePaginationModel<ConversationModel>>>

    /**
     * Messages of one conversation come back paged, with a ChatArgument body in place of
     * SearchablePageArgs.
     */
    @POST("customer/market/message/conversation")
    fun getConversation(@Body searchablePageArgs: ChatArgument) : Call<BaseResultModel<BasePaginationModel<ChatMessageModel>>>

    /**
     * Posting a message returns only the wrapper status.
     */
    @POST("customer/market/message/post")
    fun postComment(@Body message: MessageUploadModel) : Call<BaseResultModel<Void>>

    @POST("customer/market/message/conversation/delete")
    fun deleteConversation(@Body body: DeleteConversationModel) : Call<BaseResultModel<Void>>

    /**
     * GET without the explicit Content-Type header that getMarketOfferName and getItemsCount send.
     */
    @GET("customer/market/profile")
    fun getProfile() : Call<BaseResultModel<Profile>>
    @POST("customer/market/profile/save")
    fun saveProfile(@Body profileSaveArg: ProfileSaveArg): Call<BaseResultModel<Void>>
    /**
     * Avatar upload reports a Boolean in the wrapper, not Void.
     */
    @POST("customer/market/profile/picture/upload")
    fun uploadAvatar(@Body avatar: ProfileAvatar): Call<BaseResultModel<Boolean>>
    /**
     * The unread message total arrives as an Int inside the wrapper.
     */
    @GET("customer/market/message/total/unread")
    fun getTotalUnreadMessages(): Call<BaseResultModel<Int>>
}
