package com.alvetec.ali.app.util;

import android.content.Context;

import com.alvetec.ali.app.entity.ErrorMessage;

/**
 * 请求失败处理：区分无返回内容的失败和服务器返回的错误信息
 */
public class RequestFailureUtil {

    public interface ErrorMesCallBack {
        /** 请求失败（网络异常或无返回内容） */
        void failture();

        /** 请求超时 */
        void timeout();

        /** 服务器返回的错误信息 */
        void errorMessage(String msg);
    }

    /**
     * 服务器错误报文为 {code,message,moreInfoUrl,developerMessage,status}，
     * message 形如 "CODE--提示内容"，回调时给出提示内容
     */
    public static void failureResolve(Context context, byte[] responseBody, ErrorMesCallBack callBack) {
        if (responseBody == null || responseBody.length == 0) {
            TLog.error("RequestFailure no response body");
            callBack.failture();
            return;
        }
        String body = new String(responseBody);
        TLog.error("RequestFailure " + body);
        ErrorMessage errorMessage = Handler_Json.JsonToBean(ErrorMessage.class, body);
        if (errorMessage == null || errorMessage.getMessage() == null
                || errorMessage.getMessage().equals("") || errorMessage.getMessage().equals("null")) {
            callBack.failture();
            return;
        }
        String message = errorMessage.getMessage();
        if (message.contains("--")) {
            String text = message.substring(message.lastIndexOf("--") + 2);
            if (!text.equals("")) {
                message = text;
            }
        }
        callBack.errorMessage(message);
    }
}
