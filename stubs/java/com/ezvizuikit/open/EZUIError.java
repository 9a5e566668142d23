// Stand-in for EZVIZ UIKit's com.ezvizuikit.open.EZUIError (not served): why a play attempt failed.
package com.ezvizuikit.open;

public class EZUIError {
    /**
     * Only two of the library's error-code constants exist here.
     */
    public static final String UE_ERROR_APPKEY_ERROR = "UE_ERROR_APPKEY_ERROR";
    public static final String UE_ERROR_URL_FORMAT_ERROR = "UE_ERROR_URL_FORMAT_ERROR";

    private final String errorString;
    private final int internalErrorCode;

    public EZUIError(String errorString, int internalErrorCode) {
        this.errorString = errorString;
        this.internalErrorCode = internalErrorCode;
    }

    public String getErrorString() { return errorString; }
    public int getInternalErrorCode() { return internalErrorCode; }
}
