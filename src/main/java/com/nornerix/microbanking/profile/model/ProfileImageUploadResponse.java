package com.nornerix.microbanking.profile.model;

/** The answer to a profile picture upload (the app does not upload one). */
public class ProfileImageUploadResponse {
}
