/*
 * Builds the Hash and userId cookie strings once, then works through the three domains below. Each
 * cookie is set through the application's cookie manager with the domain passed as both arguments.
 * QianbaoApplication.isLoggedIn is read again for each cookie set.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.Iterator;
import java.util.Vector;

public final class SiteCookieManager
{

    private static final String domains[] = {
        "m.site-one.example", "m.site-two.example", "mag.site-one.example"
    };

    // Replaces the Hash and userId cookies of each domain; the values are empty when not logged in.
    public static void setLoginCookies()
    {
        // Built before the loop and used only when logged in; for example, userId 42 gives
        // userId=42;.
        String s = (new StringBuilder("Hash=")).append(Utils.getShaValue2()).append(";").toString();
        String s1 = (new StringBuilder("userId=")).append(HomeUserInfo.getInstance().getUserId()).append(";").toString();
        int i = 0;
        while (i < domains.length) 
        {
            String domain = domains[i];
            Vector<String> vector = QianbaoApplication.getInstance().getCookieManager().getCookies(domain);
            // With no list returned there is nothing to prune, so the two cookies are set straight
            // away.
            if (vector == null)
            {
                String s2;
                if (QianbaoApplication.isLoggedIn)
                {
                    s2 = s;
                } else
                {
                    s2 = "Hash=;";
                }
                QianbaoApplication.getInstance().getCookieManager().setCookie(domain, domain, s2);
                if (QianbaoApplication.isLoggedIn)
                {
                    s2 = s1;
                } else
                {
                    s2 = "userId=;";
                }
                QianbaoApplication.getInstance().getCookieManager().setCookie(domain, domain, s2);
            } else
            {
                // Pruning through the iterator avoids the ConcurrentModificationException that
                // removing inside a for-each would raise.
                Iterator<String> iterator = vector.iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    String cookie = iterator.next();
                    // No cookie can start with both prefixes, so remove runs at most once per
                    // element.
                    if (cookie.startsWith("Hash="))
                    {
                        iterator.remove();
                    }
                    if (cookie.startsWith("userId="))
                    {
                        iterator.remove();
                    }
                } while (true);
                // From here on the steps match the null-list branch.
                String s2;
                if (QianbaoApplication.isLoggedIn)
                {
                    s2 = s;
                } else
                {
                    s2 = "Hash=;";
                }
                QianbaoApplication.getInstance().getCookieManager().setCookie(domain, domain, s2);
                if (QianbaoApplication.isLoggedIn)
                {
                    s2 = s1;
                } else
                {
                    s2 = "userId=;";
                }
                QianbaoApplication.getInstance().getCookieManager().setCookie(domain, domain, s2);
            }
            i++;
        }
    }
}
