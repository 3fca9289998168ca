package com.galrarel.qianbao.sdk.exception;

/**
 * 验证失败
 */
public class AuthFailedException extends Exception{
	/**
	 * Creates the exception with no message and no cause.
	 */
	public AuthFailedException() {

    }

    /**
     * 构造函数
     *
     * @param message the detail message
     * @param cause   the cause
     */
    public AuthFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 构造函数
     *
     * @param message the detail message
     */
    public AuthFailedException(String message) {
        super(message);
    }

    /**
     * 构造函数
     *
     * @param cause the cause
     */
    public AuthFailedException(Throwable cause) {
        super(cause);
    }
}
