/*
 * Picks the hosts behind the app's network endpoints and builds URLs from them. The constructor
 * settles the API host once: in debug builds a non-empty preference wins, otherwise the
 * environment from HttpResponseData.endPointFor chooses the host, and release builds always take
 * the production host. It also pushes the device-auth setting value into ServiceSettings. API URLs
 * are built from that host on every call, while the GraphQL and sharkboot URLs are computed on
 * first use and cached in fields.
 */
package com.netflix.mediaclient.service.deviceauth;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.ServiceSettings;
import com.netflix.mediaclient.service.deviceauth.internal.DeviceAuthSettings;
import com.netflix.mediaclient.service.webclient.EndpointRegistry;
import com.netflix.mediaclient.util.DebugSettings;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.msl.client.http.HttpResponseData;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.net.MalformedURLException;
import java.net.URL;

public final class EndpointRegistryProvider implements EndpointRegistry {
    private final String apiHostname;
    private final Context appContext;
    private URL graphqlUrl;
    private final PlatformClientContext platformContext;
    private URL sharkbootUrl;

    public EndpointRegistryProvider(PlatformClientContext platformContext) {
        this.appContext = platformContext.getContext();
        String hostname;
        // A preference value may carry its own scheme and port, which buildUrl, buildApiUrlString
        // and getGraphQLApiUri honour by checking for "://".
        if (DebugSettings.DEBUG_ENABLED && StringUtils.isNotEmpty(hostname = PreferenceUtils.getString(this.appContext, "api_hostname_preference", ""))) {
            if (Log.isDebugEnabled()) {
                Log.debug("nf_EndpointRegistryProvider", "DEBUG: Setting api hostname to ".concat(String.valueOf(hostname)));
            }
        } else if (DebugSettings.DEBUG_ENABLED) {
            switch (HttpResponseData.endPointFor(this.appContext)) {
                case STAGING:
                    hostname = "android.staging.cloud.service.example";
                    break;
                case INT:
                    hostname = "android.int.cloud.service.example";
                    break;
                case TEST:
                    hostname = "android.test.cloud.service.example";
                    break;
                // PROD and any other environment use the production host.
                default:
                    hostname = "android.prod.cloud.service.example";
                    break;
            }
        } else {
            hostname = "android.prod.cloud.service.example";
        }
        apiHostname = hostname;
        String settingValue = DeviceAuthSettings.getSettingValue();
        ServiceSettings instance = ServiceSettings.INSTANCE;
        ServiceSettings.update(settingValue);
        this.platformContext = platformContext;
    }

    private static URL buildUrl(String apiHostname2, String urlPath) {
        try {
            return new URL((apiHostname2.contains("://") ? "" : "https://") + apiHostname2 + urlPath);
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Unable to create URL", e);
        }
    }

    public static Environment getEnvironment(Context context) {
        return HttpResponseData.endPointFor(context);
    }

    @Override
    public final URL getGraphQLApiUri() {
        URL url = this.graphqlUrl;
        if (url != null) {
            return url;
        }
        String graphqlApiHostname = "android.ngp.prod.cloud.service.example";
        if (DebugSettings.DEBUG_ENABLED) {
            switch (HttpResponseData.endPointFor(this.appContext)) {
                case STAGING:
                    graphqlApiHostname = "android.ngp.staging.cloud.service.example";
                    break;
                case INT:
                // INT and TEST share one GraphQL host; PROD keeps the production default.
                case TEST:
                    graphqlApiHostname = "android.ngp.test.cloud.service.example";
                    break;
                default:
                    break;
            }
        }
        try {
            // A debug host preference given with its scheme and port (http://host:port) serves GraphQL too.
            URL url2 = new URL(apiHostname.contains("://") ? apiHostname + "/graphql" : "https://" + graphqlApiHostname + "/graphql");
            // Cached, so the environment is read only on the first call.
            this.graphqlUrl = url2;
            return url2;
        } catch (MalformedURLException e) {
            throw new IllegalStateException("getGraphQLApiUri:: Unable to create URL", e);
        }
    }

    @Override
    public final URL getSharkbootUrl(String encodedDUID) {
        // Once cached, this URL is returned for any later encodedDUID, so the first DUID passed
        // stays in the URL.
        URL url = this.sharkbootUrl;
        if (url != null) {
            return url;
        }
        String sharkbootApiHostname = "android.sharkboot.service.example";
        if (DebugSettings.DEBUG_ENABLED) {
            switch (HttpResponseData.endPointFor(this.appContext)) {
                // Only INT and TEST switch hosts; STAGING uses the production sharkboot host.
                case INT:
                case TEST:
                    sharkbootApiHostname = "sharkboot.test.service.example";
                    break;
                default:
                    break;
            }
        }
        try {
            // The DUID is inserted into the path as given, followed by the app id as a query
            // parameter.
            URL url2 = new URL("https://" + sharkbootApiHostname + "/sharkboot/" + encodedDUID + "?appId=" + this.platformContext.getAppId());
            this.sharkbootUrl = url2;
            return url2;
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Unable to create URL", e);
        }
    }

    @Override
    public final URL getApiUrl(String urlPath) {
        return buildUrl(this.apiHostname, urlPath);
    }

    @Override
    public final String buildApiUrlString(String urlPath) {
        // Same scheme rule as buildUrl, but returns text without building a URL; a null path
        // yields just the scheme and host.
        StringBuilder sb = new StringBuilder();
        sb.append(this.apiHostname.contains("://") ? "" : "https://");
        sb.append(this.apiHostname);
        if (urlPath != null) {
            sb.append(urlPath);
        }
        return sb.toString();
    }
}
