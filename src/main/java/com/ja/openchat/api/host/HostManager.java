/*
 * Keeps one process-wide list of chat server hosts, seeded from BuildConfig.ServerHosts.
 * requestHostConfig can replace the list with one fetched over HTTP, and checkBackupHosts then
 * returns the index of the first entry that resolves by DNS. Both calls block the calling thread.
 * The list is always swapped as a whole and never edited, so each reader sees one consistent list.
 */
package com.ja.openchat.api.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ja.openchat.BuildConfig;
import com.ja.openchat.api.host.util.HostLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The chat server's backup hosts, fetched from BuildConfig.HOST_CONFIG_URL. */
public class HostManager {
    private static final HostManager INSTANCE = new HostManager();
    /**
     * callTimeout limits the whole request to ten seconds, reading the body included.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build();
    /**
     * The field is volatile, so a list set by requestHostConfig on one thread is seen by other
     * threads.
     */
    private volatile List<String> backupHosts = new ArrayList<>(Arrays.asList(BuildConfig.ServerHosts));

    public static HostManager getInstance() {
        return INSTANCE;
    }

    /** Blocking: fetches {"code":0,"data":[hosts]}; true when a non-empty list came back. */
    public boolean requestHostConfig() {
        try (Response response = client.newCall(new Request.Builder().url(BuildConfig.HOST_CONFIG_URL).build()).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A non-zero code or a data value that is not an array keeps the previous list; a
            // missing key throws and is caught as a failure.
            if (json.get("code").getAsInt() != 0 || !json.get("data").isJsonArray()) return false;
            List<String> hosts = new ArrayList<>();
            // A non-string element throws and is caught, so a reply that is only partly bad
            // changes nothing.
            for (JsonElement e : json.getAsJsonArray("data")) hosts.add(e.getAsString());
            HostLog.d("requestHostConfig " + hosts);
            // An empty array also keeps the previous list.
            if (hosts.isEmpty()) return false;
            backupHosts = hosts;
            return true;
        } catch (Exception e) {
            HostLog.d("requestHostConfig failed: " + e);
            return false;
        }
    }

    /** Blocking: index of the first backup host whose name resolves, or -1. */
    public int checkBackupHosts() {
        // The field is read once, so the loop and the returned index refer to the same list even
        // if it is replaced meanwhile.
        List<String> hosts = backupHosts;
        for (int i = 0; i < hosts.size(); i++) {
            try {
                InetAddress.getByName(hosts.get(i));
                return i;
            } catch (Exception e) {
                HostLog.d("checkBackupHosts " + hosts.get(i) + ": " + e);
            }
        }
        return -1;
    }

    public List<String> getCurrentBackupHosts() {
        // Returns the held list itself, not a copy.
        return backupHosts;
    }
}
