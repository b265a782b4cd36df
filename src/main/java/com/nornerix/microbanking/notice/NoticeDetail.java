/*
 * Mutable holder of one notice: an id plus title, description, creation text, image reference,
 * channel and clienCode. Each value is read and written through plain getters and setters, and the
 * no-argument constructor lets an empty instance be filled field by field.
 */
package com.nornerix.microbanking.notice;

/** A notice of the bank, from the server or a push message. */
public class NoticeDetail {

    private long id;
    private String title;
    private String description;
    /**
     * The creation moment is kept as text with no parsing here, so its format is whatever the
     * producer sent.
     */
    private String created;
    private String clienCode;
    private String image;
    private String channel;

    public NoticeDetail() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getClienCode() {
        return clienCode;
    }

    public void setClienCode(String clienCode) {
        this.clienCode = clienCode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
