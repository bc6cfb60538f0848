package com.prirerio.android.sdk.imagehandler;

import com.prirerio.android.sdk.CLResponse;

/**
 * A downloaded image, as Base64 text (the form the SDK keeps item images in).
 */
public class CLDownloadImageResponse extends CLResponse {

    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
