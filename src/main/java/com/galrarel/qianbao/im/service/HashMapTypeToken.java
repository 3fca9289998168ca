/*
 * Gson type token carrying the full generic type HashMap<String, String>, for deserializing JSON
 * into string-to-string maps.
 */
package com.galrarel.qianbao.im.service;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class HashMapTypeToken extends TypeToken<HashMap<String, String>> {
    HashMapTypeToken(IMPacketDispatcher owner) {
        this.owner = owner;
    }

    final IMPacketDispatcher owner;
}
