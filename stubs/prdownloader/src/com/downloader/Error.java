package com.downloader;

/** A download that failed: the server refused it or the connection broke (PRDownloader stand-in). */
public class Error {
}
