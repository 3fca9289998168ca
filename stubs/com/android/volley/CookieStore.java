// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Cookie store of the requests, by host: cookies the servers set are sent back to the same host,
 * and a cookie set with a Domain attribute to every host in that domain.
 */
public class CookieStore {
    private static final CookieStore INSTANCE = new CookieStore();
    private final Map<String, LinkedHashMap<String, HttpCookie>> byHost = new HashMap<String, LinkedHashMap<String, HttpCookie>>();
    private final LinkedHashMap<String, HttpCookie> byDomain = new LinkedHashMap<String, HttpCookie>();

    /** Session id (the JSESSIONID cookie) by host. */
    public final Map<String, String> sessionIds = new java.util.concurrent.ConcurrentHashMap<String, String>();

    public static CookieStore getInstance() { return INSTANCE; }

    /** The cookies kept for a host, each as "name=value". */
    public synchronized Vector<String> getCookies(String host) {
        LinkedHashMap<String, HttpCookie> cookies = new LinkedHashMap<String, HttpCookie>();
        for (HttpCookie c : byDomain.values()) {
            if (inDomain(host, c.getDomain())) cookies.put(c.getName(), c);
        }
        if (byHost.containsKey(host)) cookies.putAll(byHost.get(host));
        if (cookies.isEmpty()) return null;
        Vector<String> out = new Vector<String>();
        for (HttpCookie c : cookies.values()) {
            if (!c.hasExpired()) out.add(c.getName() + "=" + c.getValue());
        }
        return out;
    }

    /** Forgets all cookies. */
    public synchronized void clear() { byHost.clear(); byDomain.clear(); sessionIds.clear(); }

    /** Forgets the cookies of one host. */
    public synchronized void clear(String host) { byHost.remove(host); if (host != null) sessionIds.remove(host); }

    /** Keeps the cookies of Set-Cookie headers that a host sent. */
    public synchronized void saveCookies(String host, List<String> setCookieHeaders) {
        if (host == null || setCookieHeaders == null) return;
        LinkedHashMap<String, HttpCookie> cookies = byHost.get(host);
        if (cookies == null) {
            cookies = new LinkedHashMap<String, HttpCookie>();
            byHost.put(host, cookies);
        }
        for (String header : setCookieHeaders) {
            try {
                for (HttpCookie c : HttpCookie.parse(header)) {
                    if (c.getDomain() != null && inDomain(host, c.getDomain())) {
                        if (c.getMaxAge() == 0) byDomain.remove(c.getName() + "@" + c.getDomain());
                        else byDomain.put(c.getName() + "@" + c.getDomain(), c);
                        continue;
                    }
                    if (c.getMaxAge() == 0) cookies.remove(c.getName());
                    else cookies.put(c.getName(), c);
                    if ("JSESSIONID".equalsIgnoreCase(c.getName())) {
                        if (c.getMaxAge() == 0) sessionIds.remove(host);
                        else sessionIds.put(host, c.getValue());
                    }
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    private static boolean inDomain(String host, String domain) {
        String name = domain.startsWith(".") ? domain.substring(1) : domain;
        return host.equalsIgnoreCase(name) || host.toLowerCase().endsWith("." + name.toLowerCase());
    }

    /** The Cookie header value for a host, or null. */
    public synchronized String getCookieHeader(String host) {
        Vector<String> list = getCookies(host);
        if (list == null || list.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (String s : new ArrayList<String>(list)) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(s);
        }
        return sb.toString();
    }
}
