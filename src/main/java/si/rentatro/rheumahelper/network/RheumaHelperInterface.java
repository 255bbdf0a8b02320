package si.rentatro.rheumahelper.network;

import rx.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import si.rentatro.rheumahelper.network.entity.Ad;
import si.rentatro.rheumahelper.network.entity.AuthRequest;
import si.rentatro.rheumahelper.network.entity.AuthResponse;
import si.rentatro.rheumahelper.network.entity.ButtonStoryResult;
import si.rentatro.rheumahelper.network.entity.CreateUserRequest;
import si.rentatro.rheumahelper.network.entity.CreateUserResponse;
import si.rentatro.rheumahelper.network.entity.EmailConsentObject;
import si.rentatro.rheumahelper.network.entity.NewsItem;
import si.rentatro.rheumahelper.network.entity.Tool;
import si.rentatro.rheumahelper.network.entity.User;

/**
 * The interface used for communicating with RheumaHelper API server
 */
public interface RheumaHelperInterface {

    /**
     * Attempts to authenticate the user with defined credentials.
     *  @param authRequest the user credentials
     * @return the authentication response
     */
    @POST("v4/auth")
    Observable<AuthResponse> auth(@Body AuthRequest authRequest);

    /**
     * Paths are relative to the base URL set in RheumaHelperClient. Its interceptor adds app_id to
     * every call and os_version only to the "v4" paths, so v6/tools gets app_id alone. The etag
     * parameters go out as If-None-Match headers. This call PUTs to the same v4/users path as
     * updateUserInfo, but sends only the consent object, with the access token as a query
     * parameter.
     */
    @PUT("v4/users")
    Observable<User> updateEmailConsent(@Query("access_token") String accessToken, @Body EmailConsentObject emailConsentObject);

    /**
     * Loads the authenticated user's information.
     *  @param access_token the access token
     * @return the basic information about the authenticated user
     */
    @GET("v4/users")
    Observable<User> getUserInfo(@Query("access_token") String access_token);

    /**
     * Loads the authenticated user's information.
     *  @param access_token the access token
     * @param fullDownload  whether full download should be performed
     * @return the basic information about the authenticated user
     */
    @GET("v4/users")
    Observable<User> downloadUserInfo(@Query("access_token") String access_token, @Query("full_download") int fullDownload);

    /**
     * Updates the authenticated user's information
     *
     * @param accessToken the access token
     * @param user        the basic information about the authenticated user
     * @return a network call, whose completion indicates success or failure of the request
     */
    @PUT("v4/users")
    Call<User> updateUserInfo(@Query("access_token") String accessToken, @Body User user);

    /**
     * Creates a new user based on given parameters
     *
     * @param user the information for the new user
     * @return a network call which is resolved with a create user response
     */
    @POST("v4/users")
    Call<CreateUserResponse> createUser(@Body CreateUserRequest user);

    /**
     * Deletes the authenticated user from the API
     *  @param accessToken the access token
     * @return a network call which is resolved with a map response
     */
    @DELETE("v4/users")
    Observable<Map<String, String>> deleteUser(@Query("access_token") String accessToken);

    /**
     * Downloads the tools for the current application
     *
     *  @param etag       the etag used for tracking local changes
     * @param parameters the query parameters
     * @return the list of tools
     */
    @GET("v6/tools")
    Call<List<Tool>> getTools(@Header("If-None-Match") String etag, @QueryMap Map<String, String> parameters);

    /**
     * Downloads the newsfeed items
     *
     * @param etag       the etag used for tracking local changes
     * @param parameters the parameters
     * @return all items in the newsfeed
     */
    @GET("v4/newsfeed")
    Call<List<List<NewsItem>>> getNewsFeed(@Header("If-None-Match") String etag, @QueryMap Map<String, String> parameters);

    /**
     * Downloads the ads for the current application
     *
     * @param etag the etag used for tracking local changes
     * @param parameters the query parameters
     * @return the list of ads
     */
    @GET("v4/ads")
    Call<List<Ad>> getAds(@Header("If-None-Match") String etag, @QueryMap Map<String, String> parameters);

    /**
     * Updates the result of a button news story for the user
     *  @param buttonStoryResult the story result to post
     * @return the response body
     */
    @POST("v4/newsfeed/results")
    Observable<ResponseBody> postStoryResult(@Body ButtonStoryResult buttonStoryResult);

    /**
     * Checks if given email is valid
     *
     * @param queryMap the parameters
     * @return true or false
     */
    @GET("v4/users/validate_email")
    Observable<Map<String, Boolean>> checkMail(@QueryMap Map<String, String> queryMap);
}
