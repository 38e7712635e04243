// Stand-in for the Facebook SDK's GraphRequest. A "me" request answers from the signed-in device
// account, without a network: id, name, first_name and last_name ("ann.lee@example.com" is Ann
// Lee), the email, and a cover; "fields" narrows it. Callbacks run on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    final AccessToken accessToken;
    final GraphJSONObjectCallback callback;
    Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public static void executeBatchAsync(GraphRequest... requests) {
        // Each request runs on its own here, where the SDK sends a batch as one call.
        for (GraphRequest request : requests) {
            request.executeAsync();
        }
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = me();
            callback.onCompleted(me, new GraphResponse(me));
        });
    }

    JSONObject me() {
        JSONObject all = new JSONObject();
        String local = accessToken.accountName.split("@")[0];
        String[] parts = local.split("[._]", 2);
        String first = capitalised(parts[0]);
        String last = parts.length > 1 ? capitalised(parts[1]) : "";
        try {
            all.put("id", String.valueOf(Math.abs((long) accessToken.accountName.hashCode())));
            all.put("name", (first + " " + last).trim());
            all.put("first_name", first);
            all.put("last_name", last);
            all.put("email", accessToken.accountName);
            all.put("cover", new JSONObject().put("source", "https://graph.facebook.example/" + local + "/cover.jpg"));
            String fields = parameters.getString("fields");
            // With no "fields" every key comes back here, where the Graph API gives only id and
            // name.
            if (fields == null) {
                return all;
            }
            JSONObject some = new JSONObject();
            for (String field : fields.split(",")) {
                // A field that is not known is left out, where the Graph API answers with an
                // error.
                some.putOpt(field.trim(), all.opt(field.trim()));
            }
            return some;
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
    }

    static String capitalised(String word) {
        return word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }
}
