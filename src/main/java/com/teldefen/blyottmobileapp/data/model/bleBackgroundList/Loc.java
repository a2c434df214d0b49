/*
 * Gson model of one location entry in a background upload: an id, a Pos and the list of Tag
 * sightings, sent under the keys id, pos and tags.
 */
package com.teldefen.blyottmobileapp.data.model.bleBackgroundList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Loc {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("pos")
    @Expose
    private Pos pos;
    /**
     * Stays null until setTags is called, and while null it is left out of the JSON.
     */
    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;

    public void setId(String id) {
        this.id = id;
    }

    public void setPos(Pos pos) {
        this.pos = pos;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
