package com.torrimex.zhang.reader.bean;

import java.io.Serializable;

/**
 * The book that the reader opens, handed to ReadActivity as the "recommendBooksBean" extra.
 */
public class BookBean implements Serializable {
    public String bookId;
    public String title;
    public String author;
    public String description;
    public String coverUrl;
}
