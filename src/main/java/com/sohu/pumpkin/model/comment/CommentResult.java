/*
 * Holds a single integer id, read and written through accessors.
 */
package com.sohu.pumpkin.model.comment;

public class CommentResult {
    Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
