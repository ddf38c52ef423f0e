/*
 * Plain holder filled from JSON by field name; each comment carries only its author's userId.
 */
package com.ja.openchat.data;

import java.util.List;

/** A post of the album, with the authors of its comments. */
public class PublishInfo {
    public String content;
    public long createTime;
    public List<Comment> comments;

    public static class Comment {
        public String userId;
    }
}
