/*
 * Callback the album presenter uses to deliver a successful album response.
 */
package com.weltetro.petplanet.othermodules.pictureselector;

import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.pet.album.PhotoAlbumResBean;

public interface GetPhotoAlbumDataView {
    void onSuccess(ResponseBean<PhotoAlbumResBean> response);
}
