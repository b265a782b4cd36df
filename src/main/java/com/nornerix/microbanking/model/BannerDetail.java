/*
 * Plain bean for a banner with a numeric id and an image string, which BannerDetailDao stores in
 * BANNER_DETAIL.
 */
package com.nornerix.microbanking.model;

public class BannerDetail {

    private long id;
    private String image;

    public BannerDetail() {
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
