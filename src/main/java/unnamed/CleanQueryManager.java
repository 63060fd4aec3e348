package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Talks to the clean-query server: each query is a form POST to getServerUrl() carrying the
 * product fields (combo, ver, mid, locale, pid, extra, sign) and the query's own fields; the reply
 * is a GPBC Envelope. The answers would go into the native rule store (o_c_m_db1.dat), which the
 * app can only open with the native library; without it the reply is checked and counted only.
 */
public class CleanQueryManager {

    protected final Context context;
    protected String serverUrl;
    protected String dbName;
    protected String dbKey;
    protected String listFileName;
    protected String listFileKey;
    protected String preFilePath;
    protected String channel;
    protected String appVersion;
    protected String clientId;
    protected String locale;
    protected int productId;
    protected String extraParams;
    protected String signKey;

    /** The last query's reply, parsed (null before a query or after a failed one). */
    protected Envelope lastReply;

    public CleanQueryManager(Context context) {
        this.context = context;
    }

    /** Sets the fields of the queries; subclasses fill in their values. True when usable. */
    protected boolean initConfig() {
        return this.context != null;
    }

    /** The address queries are posted to. */
    protected String getServerUrl() {
        return this.serverUrl;
    }

    /** Asks about the folders of group.indexes; offsets[0] gets 1 when the server knew any. */
    protected boolean checkPathsOnServer(FileGroupInfo group) {
        Map fields = new HashMap();
        fields.put("tct_paths", join(group.indexes));
        Envelope reply = query(fields);
        if (reply == null) {
            group.lastIndex = -1;
            return false;
        }
        group.offsets[0] = reply.session != null || reply.summary != null ? 1L : 0L;
        return true;
    }

    /**
     * Posts info.groups (the tct_* fields) with the rule-file digests of info.items; sizes[0] gets
     * 1 when the reply carried rules.
     */
    protected boolean refreshCommonPaths(ScanResultInfo info) {
        Map fields = new HashMap();
        if (info.groups != null) {
            fields.putAll(info.groups);
        }
        if (info.items != null && !info.items.isEmpty()) {
            fields.put("tct_digests", join(info.items));
        }
        Envelope reply = query(fields);
        if (reply == null) {
            info.position = -1;
            return false;
        }
        if (info.sizes != null) {
            info.sizes[0] = reply.session != null || reply.summary != null ? 1L : 0L;
        }
        return true;
    }

    /** Asks about the preinstalled packages; the raw reply, or null. */
    protected byte[] getPreinstallInfo(TreeSet packages) {
        initConfig();
        Map fields = new HashMap();
        fields.put("tct_preinstall", join(packages));
        return post(fields);
    }

    /** Sends the list of installed software (every installed package when list is null). */
    protected boolean submitSoftwareList(List list) {
        Map fields = new HashMap();
        if (list == null) {
            list = new java.util.ArrayList();
            List apps = PackageQueries.getInstalledPackages(this.context.getPackageManager(), 0);
            for (Iterator it = apps.iterator(); it.hasNext();) {
                list.add(((android.content.pm.ApplicationInfo) it.next()).packageName);
            }
        }
        fields.put("tct_softs", join(list));
        return query(fields) != null;
    }

    /** Sends the given folders. */
    protected boolean uploadPaths(TreeSet paths) {
        initConfig();
        Map fields = new HashMap();
        fields.put("tct_paths", join(paths));
        return query(fields) != null;
    }

    private static String join(java.util.Collection items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Iterator it = items.iterator(); it.hasNext();) {
                sb.append(it.next()).append(';');
            }
        }
        return sb.toString();
    }

    /** Posts and parses the reply; null on a network error or a reply that is no Envelope. */
    private Envelope query(Map fields) {
        byte[] reply = post(fields);
        if (reply == null) {
            return null;
        }
        Envelope envelope = new Envelope();
        if (reply.length > 0 && !GPBC.mergeFrom(envelope, reply, 0, reply.length)) {
            return null;
        }
        this.lastReply = envelope;
        return envelope;
    }

    /** The body of a 200 reply to the form POST, or null. */
    private byte[] post(Map fields) {
        if (!com.qihoo360.plugin.clear.ClearModule.sNetworkSwitch) {
            return null;
        }
        String url = getServerUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            Map all = new HashMap();
            all.put("combo", this.channel);
            all.put("ver", this.appVersion);
            all.put("mid", this.clientId);
            all.put("locale", this.locale);
            all.put("pid", String.valueOf(this.productId));
            all.put("extra", this.extraParams);
            all.put("sign", this.signKey);
            all.putAll(fields);
            StringBuilder body = new StringBuilder();
            for (Iterator it = all.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                if (e.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode((String) e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            byte[] data = body.toString().getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
