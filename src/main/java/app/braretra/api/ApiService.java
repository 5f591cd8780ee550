/*
 * Declares the Retrofit calls, grouped by model. Each call takes a body of a model class and
 * decodes the answer into its declared return type: mostly a list of the same model, sometimes a
 * StatusResponse. Calls that share a path and body type differ only in the body's contents and in
 * how Retrofit names them.
 */
package app.braretra.api;

import app.braretra.Notifications.TokenRequest;
import app.braretra.models.AppInfo;
import app.braretra.models.CenterRequest;
import app.braretra.models.CheckUserRequest;
import app.braretra.models.City;
import app.braretra.models.CommentRequest;
import app.braretra.models.ContactRequest;
import app.braretra.models.ForgetPasswordRequest;
import app.braretra.models.News;
import app.braretra.models.RateRequest;
import app.braretra.models.SignUpRequest;
import app.braretra.models.SocialItem;
import app.braretra.models.StatusResponse;

import retrofit2.Call;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's calls: every one posts its model, with an action, to "api"; the token to "token". */
public interface ApiService {
    @POST("api") Call<List<AppInfo>> getSettings(@Body AppInfo request);
    @POST("api") Call<List<CenterRequest>> getBanners(@Body CenterRequest request);
    /**
     * This overload of getBanners is chosen by the static type of the argument; a News body is
     * decoded into a list of News, not CenterRequest.
     */
    @POST("api") Call<List<News>> getBanners(@Body News request);
    @POST("api") Call<List<CenterRequest>> getBestCenters(@Body CenterRequest request);
    @POST("api") Call<List<CenterRequest>> postCenterRequest(@Body CenterRequest request);
    @POST("api") Call<List<CenterRequest>> searchCenters(@Body CenterRequest request);
    @POST("api") Call<List<CenterRequest>> getCenterImages(@Body CenterRequest request);
    /**
     * The answer is a single StatusResponse, not a list like the center reads above.
     */
    @POST("api") Call<StatusResponse> registerCenter(@Body CenterRequest request);
    @POST("api") Call<List<City>> getCities(@Body City request);
    @POST("api") Call<List<City>> getPlaces(@Body City request);
    @POST("api") Call<List<News>> getNews(@Body News request);
    @POST("api") Call<List<SocialItem>> getSocial(@Body SocialItem request);
    @POST("api") Call<StatusResponse> sendContact(@Body ContactRequest request);
    @POST("api") Call<StatusResponse> insertUser(@Body SignUpRequest request);
    @POST("api") Call<List<SignUpRequest>> postSignUpRequest(@Body SignUpRequest request);
    @POST("api") Call<List<CheckUserRequest>> checkUser(@Body CheckUserRequest request);
    /**
     * The answer is decoded as one ForgetPasswordRequest object, not a list.
     */
    @POST("api") Call<ForgetPasswordRequest> sendPasswordRequest(@Body ForgetPasswordRequest request);
    @POST("api") Call<StatusResponse> rate(@Body RateRequest request);
    @POST("api") Call<List<CommentRequest>> getComments(@Body CommentRequest request);
    @POST("api") Call<StatusResponse> addComment(@Body CommentRequest request);
    /**
     * This is the only call with a different path, resolved against BASE_URL.
     */
    @POST("token") Call<TokenRequest> sendToken(@Body TokenRequest request);
}
