/*
 * Declares the app's HTTP endpoints as Retrofit suspend calls, to be run from a coroutine; each
 * POST encodes its request object as the body through the configured converter. Results are
 * wrapped in retrofit2 Response, so a non-2xx status comes back as a value, not an exception.
 * Callers must check isSuccessful and handle a null body().
 */
package com.solnofen.app.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SolnoFenApi {
    
    /**
     * No leading slash, so this path is appended to the base URL's own path.
     */
    @POST("api/ss/")
    suspend fun searchApi(@Body request: SearchApiRequest): Response<SearchApiResponse>
    
    /**
     * The leading slash resolves to the host root, dropping any path in the base URL.
     */
    @POST("/")
    suspend fun rootSearch(@Body request: RootSearchRequest): Response<RootSearchResponse>
    
    /**
     * Parses into the same RootSearchResponse model as rootSearch.
     */
    @POST("api/wool/")
    suspend fun woolSearch(@Body request: WoolSearchRequest): Response<RootSearchResponse>
    
    /**
     * itemId is percent-encoded into the URL; for example "42" gives api/price-history/42/.
     */
    @POST("api/price-history/{item_id}/")
    suspend fun priceHistory(
        @Path("item_id") itemId: String,
        @Body request: PriceHistoryRequest
    ): Response<PriceHistoryResponse>
    
    @POST("compare/")
    suspend fun compareProducts(@Body request: CompareRequest): Response<CompareResponse>
    
    @POST("api/visitor-log/")
    suspend fun visitorLog(@Body request: VisitorLogRequest): Response<VisitorLogResponse>
    
    // 用户相关API
    @POST("accounts/register/")
    suspend fun register(@Body request: RegisterRequest): Response<RegisterResponse>
    
    @POST("accounts/login/")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>
    
    // 功能开关相关API
    @GET("sf/")
    suspend fun checkFeatureSwitch(): Response<String>
    
    // 用户收藏相关API
    @POST("batch_favorite/")
    suspend fun batchFavorite(@Body request: BatchFavoriteRequest): Response<BatchFavoriteResponse>
    
    // 获取用户收藏列表
    @POST("accounts/user-center/favorites/")
    suspend fun getUserFavorites(@Body request: GetFavoritesRequest): Response<FavoritesResponse>
    
    // 批量移除收藏
    @POST("accounts/user-center/batch-remove-favorite/")
    suspend fun batchRemoveFavorite(@Body request: BatchRemoveFavoriteRequest): Response<BatchRemoveFavoriteResponse>
    
    // 用户中心相关API
    @POST("accounts/user-center/password-change/")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<ChangePasswordResponse>
    
    // 商品详情相关API
    @POST("product/{item_id}/")
    suspend fun productDetail(
        @Path("item_id") itemId: String,
        @Body request: ProductDetailRequest
    ): Response<ProductDetailResponse>
}
