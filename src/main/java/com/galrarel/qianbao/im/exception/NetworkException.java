/*
 * Checked exception whose getMessage returns a preset message field rather than constructor text.
 */
package com.galrarel.qianbao.im.exception;

public final class NetworkException extends Exception {
    protected String message = "网络异常，无法连接示例平台";

    @Override
    public final String getMessage() {
        return message;
    }
}
