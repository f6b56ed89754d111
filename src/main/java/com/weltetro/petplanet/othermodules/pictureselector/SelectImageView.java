/*
 * Receives an uploaded image's stored key and its unchanged position.
 */
package com.weltetro.petplanet.othermodules.pictureselector;

public interface SelectImageView {
    public void onSuccess(String key,int currPosition);
}
