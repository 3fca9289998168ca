/*
 * Chat response subtype that carries an integer error type.
 */
package com.galrarel.qianbao.im.model.friends;

import com.galrarel.qianbao.sdk.logic.chat.Response;

public class ErrorResponse extends Response {

    public int errorType;

}
