/*
 * Builds one Retrofit implementation of RheumaHelperInterface and keeps it in a static field, so
 * callers get the same instance until reset clears it. The first call fixes the base URL from
 * WebUtil.getApiEnviroment. It also adds an OkHttp interceptor that rewrites each outgoing URL
 * with extra query parameters. Gson converts the bodies, and RxJava serves the Observable return
 * types.
 */
package si.rentatro.rheumahelper.network;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import si.rentatro.rheumahelper.utils.WebUtil;

public class RheumaHelperClient {

    private static RheumaHelperInterface sMediatelyService;

    public static RheumaHelperInterface getRheumaHelperApiClient(Context context) {
        if (sMediatelyService == null) {
            String apiEnviroment = WebUtil.getApiEnviroment(context);

            // create a client that adds the app_id query parameter to every request,
            // and the os_version query parameter to requests with a "v4" path segment
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.addInterceptor(chain -> {
                Request originalRequest = chain.request();

                // The app id is read through the captured context on each request, inside the
                // interceptor, not once at build time.
                HttpUrl.Builder overridenRequestBuilder = originalRequest.url().newBuilder()
                        .addQueryParameter("app_id", WebUtil.getAppID(context));

                // The check matches a whole path segment, so a URL ending in v4/auth gets
                // os_version and one ending in v6/tools does not.
                if (originalRequest.url().pathSegments().contains("v4")) {
                    overridenRequestBuilder.addQueryParameter("os_version", WebUtil.getAndroidOSVersion());
                }

                HttpUrl overridenRequest = overridenRequestBuilder.build();

                Request request = originalRequest.newBuilder().url(overridenRequest).build();
                return chain.proceed(request);
            });

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(apiEnviroment)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            builder.client(client.build());

            Retrofit retrofit = builder.build();

            sMediatelyService = retrofit.create(RheumaHelperInterface.class);
        }
        return sMediatelyService;
    }

    /**
     * After reset, the next getRheumaHelperApiClient call builds a new client, which picks up a
     * changed API environment.
     */
    public static void reset() {
        sMediatelyService = null;
    }
}
