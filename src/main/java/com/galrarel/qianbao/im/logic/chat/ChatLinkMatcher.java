package com.galrarel.qianbao.im.logic.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the web links in a chat or feed text, so that each can be turned into a clickable span.
 */
public final class ChatLinkMatcher {

    private static final Pattern LINK = Pattern.compile(
            "((https?|ftp)://|www\\.)[\\w\\-]+(\\.[\\w\\-]+)+([\\w\\-.,@?^=%&:/~+#!;]*[\\w\\-@?^=%&/~+#])?",
            Pattern.CASE_INSENSITIVE);

    private ChatLinkMatcher() {
    }

    public static Matcher match(String text) {
        return LINK.matcher(text);
    }

    public static Matcher matcher(String text) {
        return match(text);
    }

    public static Matcher getMatcher(String text) {
        return match(text);
    }
}
