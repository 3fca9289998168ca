/*
 * Callback contract through which a typed password is handed to a caller.
 */
package com.galrarel.qianbao.im.ui.baoquan;

public interface PasswordInputListener
{
    public void onPasswordInput(String password);
}
