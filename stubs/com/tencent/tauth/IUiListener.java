// Stand-in for the QQ SDK (com.tencent.tauth / connect): QQ is not here, so sign-in answers not signed in and sharing answers an error.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);
    void onError(UiError error);
    void onCancel();
}
