/*
 * Holds one IMAGE_SOURCE row with an optional title id, image count, username and API key, and
 * every field may be null. ImageSourceDao fills and writes it. It has no session hook or relation
 * getters, so it behaves the same whether or not it was loaded through a DAO.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;

/**
 * A place images are imported from; its key is a Provider value.
 */
public class ImageSource implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    private Long titleId;
    /**
     * Integer rather than int, so an unknown count can be kept as null and stored as SQL NULL.
     */
    private Integer imageCount;
    private String username;
    private String apiKey;

    public ImageSource() {
    }

    public ImageSource(Long id, Long titleId, Integer imageCount, String username, String apiKey) {
        this.id = id;
        this.titleId = titleId;
        this.imageCount = imageCount;
        this.username = username;
        this.apiKey = apiKey;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTitleId() {
        return titleId;
    }

    public void setTitleId(Long titleId) {
        this.titleId = titleId;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
