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

import c.b_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's calls: every one posts its model, with an action, to "api"; the token to "token". */
public interface ApiService {
    @POST("api") b_2<List<AppInfo>> getSettings(@Body AppInfo request);
    @POST("api") b_2<List<CenterRequest>> getBanners(@Body CenterRequest request);
    @POST("api") b_2<List<News>> getBanners(@Body News request);
    @POST("api") b_2<List<CenterRequest>> getBestCenters(@Body CenterRequest request);
    @POST("api") b_2<List<CenterRequest>> postCenterRequest(@Body CenterRequest request);
    @POST("api") b_2<List<CenterRequest>> searchCenters(@Body CenterRequest request);
    @POST("api") b_2<List<CenterRequest>> getCenterImages(@Body CenterRequest request);
    @POST("api") b_2<StatusResponse> registerCenter(@Body CenterRequest request);
    @POST("api") b_2<List<City>> getCities(@Body City request);
    @POST("api") b_2<List<City>> getPlaces(@Body City request);
    @POST("api") b_2<List<News>> getNews(@Body News request);
    @POST("api") b_2<List<SocialItem>> getSocial(@Body SocialItem request);
    @POST("api") b_2<StatusResponse> sendContact(@Body ContactRequest request);
    @POST("api") b_2<StatusResponse> insertUser(@Body SignUpRequest request);
    @POST("api") b_2<List<SignUpRequest>> postSignUpRequest(@Body SignUpRequest request);
    @POST("api") b_2<List<CheckUserRequest>> checkUser(@Body CheckUserRequest request);
    @POST("api") b_2<ForgetPasswordRequest> sendPasswordRequest(@Body ForgetPasswordRequest request);
    @POST("api") b_2<StatusResponse> rate(@Body RateRequest request);
    @POST("api") b_2<List<CommentRequest>> getComments(@Body CommentRequest request);
    @POST("api") b_2<StatusResponse> addComment(@Body CommentRequest request);
    @POST("token") b_2<TokenRequest> sendToken(@Body TokenRequest request);
}
