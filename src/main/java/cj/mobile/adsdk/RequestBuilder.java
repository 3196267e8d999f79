/*
 * Base for HTTP request descriptions: subclasses supply the URL, the method choice and the
 * parameters, and build assembles them into an asynchronous HttpRequest. Headers, URL, parameters
 * and method are set in that order, and the callback is kept in a field for later use.
 */
package cj.mobile.adsdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class RequestBuilder {
    public final Map<String, String> headers = new HashMap<>();
    public RequestCallback callback;

    private void addParams(HttpRequest builder) {
        Map<String,Object> baseParams = getBaseParams();
        Map<String,Object> params = new HashMap<>();
        // Base parameters go in first, so a custom parameter with the same key replaces it.
        if (baseParams!=null&&!baseParams.isEmpty()) {
            params.putAll(baseParams);
        }
        Map<String,Object> customParams = getParams();
        if (customParams!=null&&!customParams.isEmpty()) {
            params.putAll(customParams);
        }
        if (isPost()) {
            builder.setBody(JsonUtil.toJson(params));
        } else {
            // For GET every value becomes text through String.valueOf, so a null value is sent as
            // the string null.
            Set<String> keys = params.keySet();
            Map<String, String> textParams = new HashMap<>();
            for (String key : keys) {
                textParams.put(key, String.valueOf(params.get(key)));
            }
            builder.setParams(textParams);
        }
    }

    private void setMethod(HttpRequest builder) {
        builder.setAsync(true);
        builder.setMethod(isPost() ? "POST" : "GET");
    }

    private void setHeaders(HttpRequest builder) {
        // The shared headers map is changed in place on each build, so Content-Type is always
        // application/json and replaces any value a caller put there.
        headers.put("Content-Type", "application/json");
        builder.setHeaders(headers);
    }
    public abstract boolean isPost();

    public HttpRequest build(RequestCallback callback) {
        this.callback = callback;
        HttpRequest requestBuilder = new HttpRequest();
        setHeaders(requestBuilder);
        requestBuilder.setUrl(getUrl());
        addParams(requestBuilder);
        setMethod(requestBuilder);
        return requestBuilder;
    }


    public Map<String, Object> getBaseParams() {
        return new HashMap<>();
    }

    public abstract Map<String, Object> getParams();

    public abstract String getUrl();

    /**
     * Hashes a string made of the app identifier, the current time in milliseconds and a random
     * number from 0 to 9999, so two calls in the same millisecond usually still differ.
     */
    public String createId() {
        return HashUtil.hash(String.format("acme_android_%s_%d_%d", AppUtil.getIdentifier(SdkContext.getInstance().getApplication()), System.currentTimeMillis(), (int) (Math.random() * 10000)));
    }

    public String safeString(String str) {
        try {
            return TextUtils.isEmpty(str) ? "" : str;
        } catch (Exception e) {
            return "";
        }
    }
}
