/*
 * Declares the HTTP endpoints the app calls through Retrofit, each returning an RxJava Observable
 * that sends its request when subscribed and emits the parsed response bean. Reads use GET with
 * query parameters; list, report and feedback calls POST form-encoded fields; image upload and
 * publish calls POST multipart bodies. Paths are relative, so they resolve against the base URL of
 * whichever Retrofit instance creates this interface.
 */
package com.telnodex.colorelax.network.api;

import com.telnodex.colorelax.model.AblumBean;
import com.telnodex.colorelax.model.BannerBean;
import com.telnodex.colorelax.model.BaseBean;
import com.telnodex.colorelax.model.FeedbackBean;
import com.telnodex.colorelax.ui.gallery.discover.bean.DiscoverBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ColorRelaxNetApi {
    /**
     * The keys in the annotations, not the Java parameter names, are what the server receives;
     * Retrofit leaves out a query key whose value is null.
     */
    @GET("GetBannerInfo")
    Observable<BannerBean> getBannerInfo(@Query("mv") String appContext, @Query("sv") String appDevice);

    @GET("GetSimpleImageInfo")
    Observable<AblumBean> getInfo(@Query("uno") String uno, @Query("device") String device, @Query("operateinfo") String operateinfo, @Query("version") String version);

    @FormUrlEncoded
    @POST("likes/weibo")
    Observable<DiscoverBean> getGalleryInfo(@Field("method") String galleryMethod,
                                            @Field("page") String page,
                                            @Field("access_token") String token,
                                            @Field("uid") String commentUserId);

    @FormUrlEncoded
    @POST("weibo/getWeiboList")
    Observable<DiscoverBean> getInspiration(@Field("method") String method,
                                            @Field("type") String type,
                                            @Field("myid") String myid,
                                            @Field("page") String pageNumber,
                                            @Field("channel") String channel,
                                            @Field("access_token") String token,
                                            @Field("version") String versions,
                                            @Field("mid") String mid,
                                            @Field("img_id") String imgId);

    /**
     * typeId is an int, so it goes out as its decimal text, while every other field here is a
     * String.
     */
    @FormUrlEncoded
    @POST("Inform/add")
    Observable<BaseBean> reportGallery(@Field("method") String method,
                                       @Field("type_id") int typeId,
                                       @Field("myid") String myid,
                                       @Field("wid") String weiboId,
                                       @Field("reason") String reason,
                                       @Field("access_token") String token,
                                       @Field("version") String version);

    /**
     * The part has no name in its annotation, so the caller must build the MultipartBody.Part with
     * its own form-data name, file name and media type.
     */
    @Multipart
    @POST("UploadFeedbackImage")
    Observable<FeedbackBean> uploadFeedbackImage(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("ReportFeedback")
    Observable<BaseBean> reportFeedback(@Field("qq") String qq,
                                        @Field("phone") String phone,
                                        @Field("email") String email,
                                        @Field("content") String content,
                                        @Field("imgs") String imgs);

    /**
     * uid and imgid are sent as named parts whose content type comes from their RequestBody; the
     * file part again brings its own name.
     */
    @Multipart
    @POST("PublishImage")
    Observable<BaseBean> publishImage(@Part("uid") RequestBody uid,
                                      @Part("imgid") RequestBody imgid,
                                      @Part MultipartBody.Part file);
}
