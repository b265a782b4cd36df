/*
 * Mutable holder for a banner: a primitive long id, which starts at 0 rather than null, and an
 * image string.
 */
package com.nornerix.microbanking.model;

public class FooterBannerDetail {

    private long id;
    private String image;

    public FooterBannerDetail() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
