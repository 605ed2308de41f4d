/*
 * Reply body adding one URL string to the common status fields.
 */
package com.ralsario.models.response.body;

public class DoUploadAvatarBody extends BaseResponseBody {
    /**
     * 上传后的头像地址
     */
    public String Url;
}
