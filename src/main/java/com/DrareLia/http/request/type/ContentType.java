/*
 * Two ways to send a request body: normal, or as a multipart form.
 */
package com.DrareLia.http.request.type;

public enum ContentType {
    /**
     *正常发送
     */
    NORMAL,
    /**
     *表单multipart方式发送
     */
    MULTI_FORM
}
